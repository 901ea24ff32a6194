/*
 * Drives a demo panel of channel-specific SDK calls. init stores the activity, asks SsjjFNSpecial
 * which APIs the current channel supports, and for each supported one makes its button enabled,
 * visible and wired to the shared onClick listener. onClick maps the clicked view id to one
 * private method. That method builds fixed test inputs and calls a dedicated SsjjFNSpecial method,
 * the generic invoke with a string API name, or a SpecialApiYYB_MSDK helper, then reports the
 * callback through toasts, dialogs or log lines. init must run before any button is pressed, and
 * the friend-list call records a user id that the other-user info button later reads.
 */
package com.lanvelor.fnsdk.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;
import com.lanvelor.fnsdk.core.SsjjFNSpecialAdapter.MomoFriendListListener;
import com.lanvelor.fnsdk.core.SsjjFNSpecialAdapter.MomoGetUserInfoListener;
import com.lanvelor.fnsdk.core.SsjjFNSpecialAdapter.MomoShareListener;
import com.lanvelor.fnsdk.core.SsjjFNSpecialAdapter.MomoUserInfo;
import com.lanvelor.fnsdk.core.SsjjFNSpecialAdapter.QihooQueryAntiAddictionListener;
import com.lanvelor.fnsdk.core.SsjjFNSpecialAdapter.QihooRegRealNameListener;
import com.lanvelor.fnsdk.core.SsjjFNSpecialAdapter.QihooShareInfo;
import com.lanvelor.fnsdk.core.SsjjFNSpecialAdapter.QihooShareListener;
import com.lanvelor.fnsdk.core.SsjjFNSpecialAdapter.UCShowVipPageListener;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;

import java.io.File;
import java.util.ArrayList;

/**
 * A single shared instance that holds one Activity at a time, so a later init call replaces the
 * activity that every later call and callback uses.
 */
public class SpecialApiTest {
	
	private static SpecialApiTest mSpecialApiTest = null;
	/**
	 * Set only by init and null until then, so enableButton would throw a NullPointerException if
	 * it ran before init.
	 */
	private Activity mActivity = null;
	
	/**
	 * Private so that instances come only from getInstance.
	 */
	private SpecialApiTest() {
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static SpecialApiTest getInstance() {
		if (mSpecialApiTest == null){
			mSpecialApiTest = new SpecialApiTest();
		}
		return mSpecialApiTest;
	}
	
	/**
	 * Looks the view up by id three times and makes it usable: enabled, visible and routed to
	 * onClick. The id must exist in the activity's current layout, otherwise findViewById returns
	 * null and the first call throws.
	 */
	private void enableButton(int id) {
		mActivity.findViewById(id).setEnabled(true);
		mActivity.findViewById(id).setVisibility(View.VISIBLE);
		mActivity.findViewById(id).setOnClickListener(onClick);
	}
	
	/**
	 * Stores the activity before any button is touched, because enableButton reads mActivity. Each
	 * support check is independent, so any mix of buttons may appear, and a button whose API is
	 * unsupported keeps the state the layout gave it.
	 */
	public void init(Activity activity) {
		mActivity = activity;
		
		if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_qihooRegRealName)) {// 360功能
			enableButton(R.id.fn_btn_360_realname);
		}
		if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_qihooQueryAntiAddiction)) {// 360功能
			enableButton(R.id.fn_btn_360_antiaddiction);
		}
		if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_qihooShare)) {// 360功能
			enableButton(R.id.fn_btn_360_share);
		}
		if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_ucShowVipPage)) {// UC功能
			enableButton(R.id.fn_btn_uc_show_vip);
		}
		if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetUserInfo)) {// 陌陌功能
			enableButton(R.id.fn_btn_momo_userInfo_personal);
		}
		// Both the personal and the other-user info buttons are gated by the same
		// API_momoGetUserInfo tag, so they always appear together.
		if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetUserInfo)) {// 陌陌功能
			enableButton(R.id.fn_btn_momo_userInfo_other);
		}
		if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetShareWithUiItent)) {// 陌陌功能
			enableButton(R.id.fn_btn_momo_share);
		}
		if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShareToFeed)) {// 陌陌功能
			enableButton(R.id.fn_btn_momo_feedshare);
		}
		if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShareToFriend)) {// 陌陌功能
			enableButton(R.id.fn_btn_momo_friendshare);
		}
		if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetFriendList)) {// 陌陌功能
			enableButton(R.id.fn_btn_momo_friend_list);
		}
		if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShowUserCenterLogo)) {// 陌陌功能
			enableButton(R.id.fn_btn_momo_show_user_center_logo);
		}
		if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoHideUserCenterLogo)) {// 陌陌功能
			enableButton(R.id.fn_btn_momo_hide_user_center_logo);
		}
		if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShowUserCenter)) {// 陌陌功能
			enableButton(R.id.fn_btn_momo_show_user_center);
		}
		if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoFeedback)) {// 陌陌功能
			enableButton(R.id.fn_btn_momo_feed);
		}
		if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_wxLogin)) {// 腾讯功能
			enableButton(R.id.fn_btn_tengxun_wxlogin);
		}
		if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_gfanModifyUser)) {// 机锋功能（盒子）
			enableButton(R.id.fn_btn_gfan_modifyUser);
		}
		if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_gfanIsLoginGuest)) {// 机锋功能（盒子）
			enableButton(R.id.fn_btn_gfan_loginGuest);
		}
		if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_cwNearbyUser)) {// 畅玩功能
			enableButton(R.id.fn_btn_changwan_nearbyUser);
		}
		// 应用宝功能
		if (SsjjFNSpecial.getInstance().isSurportApi("yybShare")) {
			enableButton(R.id.fn_btn_yyb_share);
		}
		// From here the checks use raw string names instead of SsjjFNTag constants, and each
		// string must match the name its handler checks again and passes to invoke.
		if (SsjjFNSpecial.getInstance().isSurportApi("yybShareWithPhoto")) {
			enableButton(R.id.fn_btn_yyb_share_with_photo);
		}
		if (SsjjFNSpecial.getInstance().isSurportApi("yybShowNotice")) {
			enableButton(R.id.btn_yyb_show_notice);
		}
		// login_qq and login_weixin are checked under the same strings that yybLoginQQ and
		// yybLoginWeiXin later hand to invoke.
		if (SsjjFNSpecial.getInstance().isSurportApi("login_qq")) {
			enableButton(R.id.btn_yyb_login_with_qq);
		}
		if (SsjjFNSpecial.getInstance().isSurportApi("login_weixin")) {
			enableButton(R.id.btn_yyb_login_with_weixin);
		}
		if (SsjjFNSpecial.getInstance().isSurportApi("yybQueryMyInfo")) {
			enableButton(R.id.btn_yyb_query_myInfo);
		}
		if(SsjjFNSpecial.getInstance().isSurportApi("set_free_password_login")){
			enableButton(R.id.btn_yyb_free_pwd_login);
		}
		// This check gates the only button whose handler compares its results with
		// SpecialApiBDGame codes.
		if (SsjjFNSpecial.getInstance().isSurportApi("queryLoginUserAuthenticateState")) {
			enableButton(R.id.fn_btn_bdgame_queryLoginUserAuthenticateState);
		}
	}

	/**
	 * Starts the qihooRegRealName flow. The listener body is empty, so the completion value is
	 * received but has no effect.
	 */
	private void qihooRegRealName() {
		SsjjFNSpecial.getInstance().qihooRegRealName(mActivity, new QihooRegRealNameListener() {

			@Override
			public void onCompleted(String value) {
			}
		});
	}
	
	/**
	 * The callback tells three string codes apart, but every branch is empty, so the result
	 * changes nothing. Any value other than "0", "1" or "2" falls through all of them.
	 */
	private void qihooQueryAntiAddiction() {
		SsjjFNSpecial.getInstance().qihooQueryAntiAddiction(mActivity, new QihooQueryAntiAddictionListener() {

			@Override
			public void onCompleted(String value) {
				if("0".equals(value)){// 未成年
				}
				else if("1".equals(value)){// 已成年
				}
				else if("2".equals(value)){// 未知
				}
			}
		});
	}
	
	/**
	 * Fills a QihooShareInfo with fixed test values: picture and icon use the same absolute file
	 * path, and bgImg is an empty string. Only the outcome is shown; the shareWay argument passed
	 * to onSuccess is not used.
	 */
	private void qihooShare() {
		QihooShareInfo info = new QihooShareInfo();
		info.title = "测试";
		info.desc = "这是一个测试！";
		info.picture = "/sdcard/gdlricon.png";
		info.icon = "/sdcard/gdlricon.png";
		info.bgImg = "";
		info.isLandScape = true;
		SsjjFNSpecial.getInstance().qihooShare(mActivity, info, new QihooShareListener() {

			@Override
			public void onSuccess(String shareWay) {
				Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailed(String msg) {
				Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	// ***********应用宝------------
	private void yybShare() {
		// Repeats the support check from init, so a call that is reached anyway without support
		// returns without doing anything.
		if (!SsjjFNSpecial.getInstance().isSurportApi("yybShare")) {
			return;
		}
		
		// title, desc, url and imgUrl go in through add as strings. The screenshot bytes go in
		// through addObj under imgData, because they are a byte array rather than a string.
		SsjjFNParams fnParams = new SsjjFNParams();
		fnParams.add("title", "title");
		fnParams.add("desc", "desc");
		fnParams.add("url", "http://www.qq.com");// 分享链接,点击分享内容后打开的网页地址
		fnParams.add("imgUrl", "http://imgcache.qq.com/music/photo/mid_album_300/g/l/002ma2S64Gjtgl.jpg");
		// 截图
		byte[] bytes = DemoUtils.GetCurrentImageData(mActivity);
		// A failed screenshot abandons the share before FNYYBShare is called, so only the
		// screenshot-failure toast appears and no share callback follows.
		if(bytes == null) {
			Toast.makeText(mActivity, "截图失败", Toast.LENGTH_SHORT).show();
			return;
		}
		fnParams.addObj("imgData", bytes);
		
		// 分享方式
		fnParams.add("shareWay", "16613");

		// The listener compares codes with constants from SpecialApiYYB_MSDK, the same class that
		// performs the share.
		SpecialApiYYB_MSDK.FNYYBShare(mActivity, fnParams, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				// Only the cancel, success and failure codes give feedback. Any other code is ignored
				// silently.
				switch (code) {
					case SpecialApiYYB_MSDK.CODE_YYB_SHARE_CANCEL:
						Toast.makeText(mActivity, "取消分享", Toast.LENGTH_SHORT).show();
						break;
					case SpecialApiYYB_MSDK.CODE_YYB_SHARE_SUCCEED:
						Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
						break;
					case SpecialApiYYB_MSDK.CODE_YYB_SHARE_FAILED:
						Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
				}
			}
		});
	}
	
	/**
	 * Sends both a fixed imgPath and freshly captured imgData in one params object. As in
	 * yybShare, a null screenshot ends the method before any share call.
	 */
	private void yybShareWithPhoto() {
		if (!SsjjFNSpecial.getInstance().isSurportApi("yybShareWithPhoto")) {
			return;
		}
		
		SsjjFNParams fnParams = new SsjjFNParams();
		fnParams.add("imgPath", "/sdcard/shareImg.jpg");
		// 截图
		byte[] bytes = DemoUtils.GetCurrentImageData(mActivity);
		if(bytes == null) {
			Toast.makeText(mActivity, "截图失败", Toast.LENGTH_SHORT).show();
			return;
		}
		fnParams.addObj("imgData", bytes);
		// 分享方式
		fnParams.add("shareWay", "16613");
		SpecialApiYYB_MSDK.FNYYBShareWithPhoto(mActivity, fnParams, new SsjjFNListener() {
			
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				// Handles the same three share codes as yybShare, and any other code produces no
				// feedback.
				switch (code) {
				case SpecialApiYYB_MSDK.CODE_YYB_SHARE_CANCEL:
					Toast.makeText(mActivity, "取消分享", Toast.LENGTH_SHORT).show();
					break;
				case SpecialApiYYB_MSDK.CODE_YYB_SHARE_SUCCEED:
					Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
					break;
				case SpecialApiYYB_MSDK.CODE_YYB_SHARE_FAILED:
					Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
		});
	}

	private void yybShowNotice(){
		if(!SsjjFNSpecial.getInstance().isSurportApi("yybShowNotice")){
			return;
		}
		// Passes the fixed string "288" as the second argument, unchanged.
		SpecialApiYYB_MSDK.FNYYBShowNotice(mActivity, "288");
	}
	
	private void yybLoginQQ(){
		if(!SsjjFNSpecial.getInstance().isSurportApi("login_qq")){
			return;
		}
		// Uses the generic invoke with null params and a null listener, so the login result is not
		// observed here.
		SsjjFNSpecial.getInstance().invoke(mActivity, "login_qq", null, null);
	}
	
	private void yybLoginWeiXin(){
		if(!SsjjFNSpecial.getInstance().isSurportApi("login_weixin")){
			return;
		}
		// Same pattern as yybLoginQQ, differing only in the API name string passed to invoke.
		SsjjFNSpecial.getInstance().invoke(mActivity, "login_weixin", null, null);
	}
	
	private void yybQueryMyInfo(){
		if(!SsjjFNSpecial.getInstance().isSurportApi("yybQueryMyInfo")){
			return;
		}
		// No params are sent, and the result arrives only through the listener compared against
		// SpecialApiYYB_MSDK codes.
		SsjjFNSpecial.getInstance().invoke(mActivity, "yybQueryMyInfo", null, new SsjjFNListener() {
			
			@Override
			public void onCallback(int state, String message, SsjjFNParams params) {
				// Only the success state reads params, in its own branch. Every other state shows the
				// failure toast.
				if (state == SpecialApiYYB_MSDK.CODE_YYB_QUERY_MYINFO_SUCCESS) {
					// Eight keys are read one after another, and each value is joined into the
					// toast text, where a null value shows up as the text "null".
					String nickname = params.get("nickname");
					String openId = params.get("openId");
					String gender = params.get("gender");
					String pictureSmall = params.get("pictureSmall");
					String pictureMiddle = params.get("pictureMiddle");
					String pictureLarge = params.get("pictureLarge");
					String province = params.get("province");
					String city = params.get("city");
					// The whole multi-line profile is shown in a single short toast.
					Toast.makeText(mActivity, "获取用户信息成功：\n" 
							+ "nickname : " + nickname + "\n"
							+ "openId : " + openId + "\n"
							+ "gender : " + gender + "\n"
							+ "pictureSmall : " + pictureSmall + "\n"
							+ "pictureMiddle : " + pictureMiddle + "\n"
							+ "pictureLarge : " + pictureLarge + "\n"
							+ "province : " + province + "\n"
							+ "city : " + city + "\n", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mActivity, "获取用户信息失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * Unlike the other handlers, the support check wraps the whole body instead of returning
	 * early, with the same effect. The eight fields are fixed test values added under the keys the
	 * call expects.
	 */
	private void yybSetFreePwdLogin(){
		if (SsjjFNSpecial.getInstance().isSurportApi("set_free_password_login")) {
			SsjjFNParams params = new SsjjFNParams();
			String uid = "TEST_UID_1001";
			String name = "TEST_NAME";
			String pcUsername = "11111111";
			String pcVerifyCode = "43999";
			String roleid = "439999";
			String rolename = "测试名";
			String serverid = "999";
			String deviceType = "android";
			params.add("uid", uid);
			params.add("name", name);
			params.add("pcUsername", pcUsername);
			params.add("pcVerifyCode", pcVerifyCode);
			params.add("roleid", roleid);
			params.add("rolename", rolename);
			params.add("serverid", serverid);
			params.add("deviceType", deviceType);
			
			// The listener compares states with SpecialApiYYB_YSDK constants, although the request
			// goes through SsjjFNSpecial.invoke.
			SsjjFNListener listener = new SsjjFNListener() {
				
				@Override
				public void onCallback(int state, String message, SsjjFNParams params) {
					// Only success and failure are logged, and any other state is dropped. Nothing is
					// shown to the user.
					if (state == SpecialApiYYB_YSDK.CODE_SET_FREE_PWD_LOGIN_FAILED) {
						LogUtil.i("invoke yybFreePwdLogin response fail: " + message);
					} else if (state == SpecialApiYYB_YSDK.CODE_SET_FREE_PWD_LOGIN_SUCCESS){
						LogUtil.i("invoke yybFreePwdLogin response success");
					}
				}
			};
			// The listener is built before this call and passed in with the params, so any
			// response is handled by the logging branches above.
			SsjjFNSpecial.getInstance().invoke(mActivity, "set_free_password_login", params, listener);
		}
	}
	
	/**
	 * Queries the logged-in user's authentication state through invoke with null params, and the
	 * listener's state code alone decides which toast appears.
	 */
	private void bdgameQueryLoginUserAuthenticateState(){
		if (!SsjjFNSpecial.getInstance().isSurportApi("queryLoginUserAuthenticateState")) {
			return;
		}
		SsjjFNSpecial.getInstance().invoke(mActivity, "queryLoginUserAuthenticateState", null, new SsjjFNListener() {
			
			@Override
			public void onCallback(int state, String message, SsjjFNParams params) {
				// The four query codes each get a toast, and any other state is ignored.
				switch (state) {
				case SpecialApiBDGame.CODE_QUERY_USER_AUTHENTICATE_STATE_SUCCEED_AND_UNAUTHERIZED:		//未实名认证
					Toast.makeText(mActivity, "该用户未进行实名认证", Toast.LENGTH_SHORT).show();
					break;
				case SpecialApiBDGame.CODE_QUERY_USER_AUTHENTICATE_STATE_SUCCEED_AND_MINOR:		//未成年
					Toast.makeText(mActivity, "该用户已认证，未成年", Toast.LENGTH_SHORT).show();
					break;
				case SpecialApiBDGame.CODE_QUERY_USER_AUTHENTICATE_STATE_SUCCEED_AND_ADULT:		//已成年
					Toast.makeText(mActivity, "该用户已认证，已成年", Toast.LENGTH_SHORT).show();
					break;
				case SpecialApiBDGame.CODE_QUERY_USER_AUTHENTICATE_STATE_FAILED:		//查询失败
					Toast.makeText(mActivity, "查询失败", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
		});
	}

	
	// ***********陌陌功能
	private String momoOtherUid;

	/**
	 * Opens the VIP page. Both the failure and the exit callbacks are empty, so neither outcome
	 * has a visible effect.
	 */
	private void ucShowVipPage() {
		SsjjFNSpecial.getInstance().ucShowVipPage(mActivity, new UCShowVipPageListener() {

			@Override
			public void onFailed() {
			}

			@Override
			public void onExitPage() {
			}
		});
	}

	/**
	 * Shows a progress dialog before the call, using the indeterminate flag true and cancelable
	 * false, so the user cannot dismiss it. Both callbacks dismiss it. authType 0 is passed
	 * unchanged.
	 */
	private void momoGetFriendList() {
		final ProgressDialog dialog = ProgressDialog.show(mActivity, "朋友信息", "正在获取朋友信息，请稍后...", true, false);
		int authType = 0;
		SsjjFNSpecial.getInstance().momoGetFriendList(authType,
				new MomoFriendListListener() {

					@Override
					public void onFriendListSuccess(ArrayList<MomoUserInfo> friendList) {
						StringBuffer sb = new StringBuffer();
						// Each pass appends one name per line and overwrites momoOtherUid, so the
						// field ends up holding the userId of the last friend listed. An empty
						// list leaves the field unchanged and produces an empty dialog message.
						for (MomoUserInfo info : friendList) {
							sb.append(info.name).append("\n");
							momoOtherUid = info.userId;
						}
						
						new AlertDialog.Builder(mActivity)
							.setTitle("朋友资料")
							.setMessage(sb.toString())
							.show();
						
						// The result dialog is shown first and the progress dialog is dismissed
						// after it. On failure the progress dialog is only dismissed, with no
						// message.
						dialog.dismiss();
					}

					@Override
					public void onFriendListFailed() {
						dialog.dismiss();
					}
				});
	}

	/**
	 * Fetches the current user's own profile and shows MomoUserInfo.toString in a dialog. A
	 * failure shows a toast, and both paths dismiss the progress dialog.
	 */
	private void momoGetUserInfo() {
		final ProgressDialog dialog = ProgressDialog.show(mActivity, "信息", "正在获取信息，请稍后...", true, false);
		SsjjFNSpecial.getInstance().momoGetUserInfo(new MomoGetUserInfoListener() {

			@Override
			public void onGetInfoSuccess(MomoUserInfo userInfo) {
				
				new AlertDialog.Builder(mActivity)
					.setTitle("个人资料")
					.setMessage(userInfo.toString())
					.show();
				
				dialog.dismiss();
			}

			@Override
			public void onGetInfoFailed() {
				Toast.makeText(mActivity, "获取用户信息失败", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}
		});
	}

	/**
	 * The null check runs before the progress dialog is created, so the early return never leaves
	 * a spinner on screen. otherUserId is null until a friend-list call succeeds.
	 */
	private void momoGetUserInfo(String otherUserId) {
		if(otherUserId == null){
			Toast.makeText(mActivity, "请先获取好友列表资料。", Toast.LENGTH_SHORT).show();
			return;
		}
		final ProgressDialog dialog = ProgressDialog.show(mActivity, "信息", "正在获取信息，请稍后...", true, false);
		SsjjFNSpecial.getInstance().momoGetUserInfo(otherUserId, new MomoGetUserInfoListener() {

			@Override
			public void onGetInfoSuccess(MomoUserInfo userInfo) {
				new AlertDialog.Builder(mActivity)
					.setTitle("他人资料")
					.setMessage(userInfo.toString())
					.show();
				
				
				dialog.dismiss();
			}

			@Override
			public void onGetInfoFailed() {
				Toast.makeText(mActivity, "获取用户信息失败", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}
		});
	}

	/**
	 * Passes type 2, a fixed content string, an absolute image path and the callbackId "U678"
	 * unchanged. Each of the three outcomes shows a toast and dismisses the progress dialog.
	 */
	private void momoGetShareWithUiItent() {
		final ProgressDialog dialog = ProgressDialog.show(mActivity, "分享", "正在分享，请稍后...", true, false);
		int type = 2;
		String content = "分享内容";
		String imageUrl = "/mnt/sdcard/test.png";
		String callbackId = "U678";
		SsjjFNSpecial.getInstance().momoGetShareWithUiItent(mActivity,
				type, content, imageUrl, callbackId, new MomoShareListener() {

					@Override
					public void onShareSuccess() {
						Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}

					@Override
					public void onShareFailed() {
						Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}

					@Override
					public void onShareCancel() {
						Toast.makeText(mActivity, "分享取消", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}
				});
	}

	/**
	 * imageFile is deliberately left null, so the feed share carries text and callbackId only.
	 */
	private void momoShareToFeed() {
		final ProgressDialog dialog = ProgressDialog.show(mActivity, "分享到留言板", "正在分享，请稍后...", true, false);
		String content = "分享内容";
		File imageFile = null;
		String callbackId = "U678";
		SsjjFNSpecial.getInstance().momoShareToFeed(mActivity, content,
				imageFile, callbackId, new MomoShareListener() {

					@Override
					public void onShareSuccess() {
						Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}

					@Override
					public void onShareFailed() {
						Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}

					@Override
					public void onShareCancel() {
						Toast.makeText(mActivity, "分享取消", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}
				});
	}

	/**
	 * friendId is an empty string, so no particular friend is named in the request.
	 */
	private void momoShareToFriend() {
		final ProgressDialog dialog = ProgressDialog.show(mActivity, "分享到好友", "正在分享，请稍后...", true, false);
		String friendId = "";
		String content = "分享内容";
		String callbackId = "U678";

		SsjjFNSpecial.getInstance().momoShareToFriend(mActivity, friendId,
				content, callbackId, new MomoShareListener() {
					@Override
					public void onShareSuccess() {
						Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}

					@Override
					public void onShareFailed() {
						Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}

					@Override
					public void onShareCancel() {
						Toast.makeText(mActivity, "分享取消", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}
				});
	}

	/**
	 * Opens the feedback screen with the stored activity. No listener is passed, so the outcome is
	 * not reported back.
	 */
	private void momoFeedback() {
		SsjjFNSpecial.getInstance().momoFeedback(mActivity);
	}

	private void momoShowUserCenterLogo() {
		// Shows the user-center logo, passing the fixed position 2 unchanged.
		int position = 2;
		SsjjFNSpecial.getInstance().momoShowUserCenterLogo(mActivity, position);
	}

	private void momoHideUserCenterLogo() {
		// Counterpart of momoShowUserCenterLogo, taking only the activity.
		SsjjFNSpecial.getInstance().momoHideUserCenterLogo(mActivity);
	}

	private void momoShowUserCenter() {
		// Opens the user center directly, with no listener.
		SsjjFNSpecial.getInstance().momoShowUserCenter(mActivity);
	}

	// ---------腾讯微信
	private void tengxunWxLogin() {
		// Starts the login with only the activity, and no result is handled here.
		SsjjFNSpecial.getInstance().wxLogin(mActivity);
	}

	// ---------畅玩
	private void cwNearbyUser() {
		// Opens the nearby-user entry with only the activity and no callback.
		SsjjFNSpecial.getInstance().cwEntryThirdNearbyUser(mActivity);
	}
	
	/**
	 * The one listener that enableButton attaches to every button. It compares the view id with
	 * each R.id in an if/else chain, so an id that matches none of them does nothing.
	 */
	private View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.fn_btn_360_realname) {
				qihooRegRealName();
			}
			else if (id == R.id.fn_btn_360_antiaddiction) {
				qihooQueryAntiAddiction();
			}
			else if (id == R.id.fn_btn_360_share) {
				qihooShare();
			} else if (id == R.id.fn_btn_uc_show_vip) {
				ucShowVipPage();
			} else if (id == R.id.fn_btn_momo_friend_list) {
				momoGetFriendList();
			} else if (id == R.id.fn_btn_momo_userInfo_personal) {
				momoGetUserInfo();
			} else if (id == R.id.fn_btn_momo_userInfo_other) {
				// Passes the uid recorded by the last successful friend-list call, which is null
				// before one has happened, so the handler then shows a prompt toast instead.
				momoGetUserInfo(momoOtherUid);
			} else if (id == R.id.fn_btn_momo_share) {
				momoGetShareWithUiItent();
			} else if (id == R.id.fn_btn_momo_feedshare) {
				momoShareToFeed();
			} else if (id == R.id.fn_btn_momo_friendshare) {
				momoShareToFriend();
			} else if (id == R.id.fn_btn_momo_feed) {
				momoFeedback();
			} else if (id == R.id.fn_btn_momo_show_user_center_logo) {
				momoShowUserCenterLogo();
			} else if (id == R.id.fn_btn_momo_hide_user_center_logo) {
				momoHideUserCenterLogo();
			} else if (id == R.id.fn_btn_momo_show_user_center) {
				momoShowUserCenter();
			} else if (id == R.id.fn_btn_tengxun_wxlogin) {
				tengxunWxLogin();
			} else if (id == R.id.fn_btn_changwan_nearbyUser) {
				cwNearbyUser();
			}
			else if (id == R.id.fn_btn_yyb_share) {
				yybShare();
			}
			else if(id == R.id.fn_btn_yyb_share_with_photo){
				yybShareWithPhoto();
			}
			else if(id == R.id.btn_yyb_show_notice){
				yybShowNotice();
			}
			else if(id == R.id.btn_yyb_login_with_qq){
				yybLoginQQ();
			}
			else if(id == R.id.btn_yyb_login_with_weixin){
				yybLoginWeiXin();
			}
			else if(id == R.id.btn_yyb_query_myInfo){
				yybQueryMyInfo();
			}
			else if (id == R.id.btn_yyb_free_pwd_login) {
				// Reaches yybSetFreePwdLogin, which checks support itself and does nothing when
				// set_free_password_login is unsupported.
				yybSetFreePwdLogin();
			}
			else if (id == R.id.fn_btn_bdgame_queryLoginUserAuthenticateState) {
				bdgameQueryLoginUserAuthenticateState();
			}
		}
	};
}
