/*
 * Holds constants for the YYB YSDK channel: api names for QQ and WeChat login, the player info
 * query and the trusted-device setting, with the result codes and JSON keys each uses. The login
 * and query names and their info keys match SpecialApiYYB_MSDK.
 */
package com.lanvelor.fnsdk.demo;

public class SpecialApiYYB_YSDK {

	public static final String API_yybLoginQQ = "login_qq";//QQ授权登录
	public static final String API_yybLoginWeiXin = "login_weixin";//微信登录
	public static final String API_yybQueryMyInfo = "yybQueryMyInfo";//查询玩家信息

	//查询QQ玩家信息返回码
	public static final int CODE_YYB_QUERY_MYINFO_SUCCESS = 15600;
	public static final int CODE_YYB_QUERY_MYINFO_FAILED = 15601;
	public static final String KEY_OPENID = "openId";
	public static final String KEY_NICKNAME = "nickname";
	public static final String KEY_PICTURE_SMALL = "pictureSmall";
	public static final String KEY_PICTURE_MIDDLE = "pictureMiddle";
	public static final String KEY_PICTURE_LARGE = "pictureLarge";
	public static final String KEY_GENDER = "gender";
	public static final String KEY_PROVINCE = "province";
	public static final String KEY_CITY = "city";
	/**
	 * The yellow-VIP keys extend the player info fields shared with SpecialApiYYB_MSDK.
	 */
	public static final String KEY_IS_YELLOW_HIGH_VIP = "is_yellow_high_vip";
	public static final String KEY_IS_YELLOW_YEAR_VIP = "is_yellow_year_vip";
	public static final String KEY_IS_YELLOW_VIP = "is_yellow_vip";
	public static final String KEY_YELLOW_VIP_LEVEL = "yellow_vip_level";

	//设置信任设备
	public static final String API_setFreePwdLogin = "set_free_password_login";
	//设置信任设备返回值
	public static final int CODE_SET_FREE_PWD_LOGIN_SUCCESS = 30001;
	public static final int CODE_SET_FREE_PWD_LOGIN_FAILED = 30002;
	/**
	 * Keys used with set_free_password_login, alongside its success and failure codes above.
	 */
	public static final String KEY_SET_FREE_PWD_LOGIN_UID = "uid";
	public static final String KEY_SET_FREE_PWD_LOGIN_ROLE_ID = "roleid";
	public static final String KEY_SET_FREE_PWD_LOGIN_SERVER_ID = "serverid";
	public static final String KEY_SET_FREE_PWD_LOGIN_ROLE_NAME = "rolename";
	public static final String KEY_SET_FREE_PWD_LOGIN_NAME = "name";
	public static final String KEY_SET_FREE_PWD_LOGIN_DEVICE_TYPE = "deviceType";

	public static final String KEY_SET_FREE_PWD_LOGIN_PC_USERNAME = "pcUsername";
	public static final String KEY_SET_FREE_PWD_LOGIN_PC_VERIFY_CODE = "pcVerifyCode";


}
