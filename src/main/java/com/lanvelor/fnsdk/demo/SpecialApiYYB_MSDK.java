/*
 * Wraps special api calls for the YYB MSDK channel. Each static helper passes an api name
 * constant, optional SsjjFNParams and a listener to SsjjFNSpecial.getInstance().invoke. The share,
 * login and query helpers first ask isSurportApi and do nothing when it returns false, so their
 * listener is then never called. The key and code constants name the params a caller fills in and
 * the codes and result fields the listener reads.
 */
package com.lanvelor.fnsdk.demo;

import android.app.Activity;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;

public class SpecialApiYYB_MSDK {


    public static final String API_yybLoginQQ = "login_qq";//QQ授权登录
    public static final String API_yybLoginWeiXin = "login_weixin";//微信登录
    public static final String API_yybShare = "yybShare";//分享好友
    public static final String API_yybShareWithPhoto = "yybShareWithPhoto";//把自定义截图分享到好友
    public static final String API_yybShowNotice = "yybShowNotice";//显示游戏公告
    public static final String API_yybQueryMyInfo = "yybQueryMyInfo";//查询玩家信息

    /**
     * Param key under which FNYYBShowNotice passes its sceneId argument.
     */
    public static final String KEY_YYB_SCENEID = "sceneId";

    public static final String KEY_YYB_SHARE_IMG_URL = "imgUrl";
    public static final String KEY_YYB_SHARE_TITLE = "title";
    public static final String KEY_YYB_SHARE_DESC = "desc";
    public static final String KEY_YYB_SHARE_URL = "url";
    public static final String KEY_YYB_SHARE_IMG_DATA = "imgData";
    public static final String KEY_YYB_SHARE_IMG_PATH = "imgPath";
    public static final String KEY_YYB_SHOW_SHARE_WAY = "shareWay";


    public static final int YYB_SHOW_SHARE_WAY_QQ = 16611;
    public static final int YYB_SHOW_SHARE_WAY_WEIXIN = 16612;
    public static final int YYB_SHOW_SHARE_WAY_QQ_ADN_WEIXIN = 16613;

    /**
     * Outcome codes for the listener given to the share helpers.
     */
    public static final int CODE_YYB_SHARE_CANCEL = 16600;
    public static final int CODE_YYB_SHARE_SUCCEED = 16601;
    public static final int CODE_YYB_SHARE_FAILED = 16602;
    //查询玩家信息返回值定义
    public static final int CODE_YYB_QUERY_MYINFO_SUCCESS = 15600;
    public static final int CODE_YYB_QUERY_MYINFO_FAILED = 15601;
    /**
     * Result field keys for the success JSON of FNYYBQueryMyInfo, matching the fields named in its
     * comment.
     */
    public static final String KEY_OPENID = "openId";
    public static final String KEY_NICKNAME = "nickname";
    public static final String KEY_PICTURE_SMALL = "pictureSmall";
    public static final String KEY_PICTURE_MIDDLE = "pictureMiddle";
    public static final String KEY_PICTURE_LARGE = "pictureLarge";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_PROVINCE = "province";
    public static final String KEY_CITY = "city";
    
    
    
    
    public static void FNYYBShowNotice(Activity activity, String sceneId){
 		SsjjFNParams params = new SsjjFNParams();
 		params.add(KEY_YYB_SCENEID, sceneId);
 		// Unlike the helpers below, this call skips the isSurportApi check and passes no listener,
 		// so no result comes back to the caller.
 		SsjjFNSpecial.getInstance().invoke(activity, API_yybShowNotice,params, null);
 	}
    
    /**
     * The caller builds params with the KEY_YYB_SHARE_* keys; when the api is unsupported, nothing
     * is invoked.
     */
    public static void FNYYBShare(final Activity activity, SsjjFNParams params, SsjjFNListener listener){
  		if(SsjjFNSpecial.getInstance().isSurportApi(API_yybShare)){
  			SsjjFNSpecial.getInstance().invoke(activity, API_yybShare, params, listener);
  		}
  	}
   
    public static void FNYYBShareWithPhoto(final Activity activity, SsjjFNParams params, SsjjFNListener listener){
  		if(SsjjFNSpecial.getInstance().isSurportApi(API_yybShareWithPhoto)){
  			SsjjFNSpecial.getInstance().invoke(activity, API_yybShareWithPhoto, params, listener);
  		}
  	}
    
    public static void FNYYBLoginQQ(Activity activity){
  		if(SsjjFNSpecial.getInstance().isSurportApi(API_yybLoginQQ)){
  			// The login helpers pass neither params nor a listener to invoke.
  			SsjjFNSpecial.getInstance().invoke(activity, API_yybLoginQQ, null, null);
  		}
  	}
   
    public static void FNYYBLoginWeiXin(Activity activity){
  		if(SsjjFNSpecial.getInstance().isSurportApi(API_yybLoginWeiXin)){
  			SsjjFNSpecial.getInstance().invoke(activity, API_yybLoginWeiXin, null, null);
  		}
  	}
    
    
    
    /*
     *
     * 用户信息查询
     * 输入参数 ： 无
     * 回调函数在SsjjFNListener中  若查询成功则返回值code为CODE_YYB_QUERY_MYINFO_SUCCESS
     * 同时json数据中会有openId,nickname,pictureSmall,pictureMiddle,pictureLarge,gender,province,city等玩家信息字段
     * 若查询失败则返回值code为 CODE_YYB_QUERY_MYINFO_FAILED
     *
     *  */

    public static void FNYYBQueryMyInfo(final Activity activity, SsjjFNListener callback){
     	// Success or failure arrives in callback as CODE_YYB_QUERY_MYINFO_SUCCESS or
     	// CODE_YYB_QUERY_MYINFO_FAILED.
     	if(SsjjFNSpecial.getInstance().isSurportApi(API_yybQueryMyInfo)){
     			SsjjFNSpecial.getInstance().invoke(activity, API_yybQueryMyInfo, null,callback);
     	}
      }
}
