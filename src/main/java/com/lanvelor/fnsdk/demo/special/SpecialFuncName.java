/*
 * Holds the function-name strings that the demo dialog uses both as button tags and as the name
 * argument to SsjjFNSDK.invoke. Each constant's value is its own name without the FUNC_ prefix, so
 * a string seen in a tag or a log leads straight back to its constant. The dialog compares tags
 * with equalsIgnoreCase, so two values that differ only in letter case would dispatch to the same
 * branch. The class and its constants are plain string holders, and the class is package-private,
 * visible only within this package.
 */
package com.lanvelor.fnsdk.demo.special;

/**
 * 特殊api名称
 */
class SpecialFuncName {
	

	//从浏览器点击的链接
	public static final String FUNC_getClickLinkFromBroswer = "getClickLinkFromBroswer";
	
	
	/**
	 * 实名制相关
	 */
	
	//注册实名制回调
	public static final String FUNC_setAntiAddictionListener = "setAntiAddictionListener";
	
	//实名制
	public static final String FUNC_realNameAntiAddiction = "realNameAntiAddiction";
	
	//防沉迷
	public static final String FUNC_openAntiAddiction = "openAntiAddiction";

	
	/**
	 * Like every value here, this string is passed unchanged as the function name, so renaming it
	 * changes what reaches the SDK.
	 */
	public static final String FUNC_upFCode = "upFCode";
	
	
	//防沉迷状态回调
	public static final String FUNC_setCallbackAntiAddictionStateListener = "setCallbackAntiAddictionStateListener";
	
	
	//FN统一的SDK版本号获取
	public static final String FUNC_getFNSDKVersion = "getFNSDKVersion";
	
	//检查图片
	public static final String FUNC_checkImage = "checkImage";
	//上报违法图片
	public static final String FUNC_reportIllegalImage = "reportIllegalImage";
	
	//服务器时间
	public static final String FUNC_getServerTime = "getServerTime";
	
	public static final String FUNC_getPuzzleUrl = "getPuzzleUrl";

	
	/**
	 * 分享相关
	 */
	//-----------------------------
	//获取分享数据
	public static final String FUNC_getShareData = "getShareData";
	//获取分享链接
	public static final String FUNC_getShareUrl = "getShareUrl";
	//上传分享图片
	public static final String FUNC_uploadImage = "uploadImage";
	//创建分享图片
	public static final String FUNC_createShareImage = "createShareImage";
	//获取图片合成模板配置
	public static final String FUNC_loadShareConfig = "loadShareConfig";
	//文字和图片合成
	public static final String FUNC_mergeTextToImage = "mergeTextToImage";
	/**
	 * Has no label comment of its own; its value still follows the rule of matching the constant
	 * name without FUNC_.
	 */
	public static final String FUNC_getSharePriceConfig = "getSharePriceConfig";
	public static final String FUNC_opSharePrice = "opSharePrice";
	//-----------------------------
	
	
	
	/**
	 * 上报相关
	 */
	//-----------------------------
	public static final String FUNC_tlog = "tlog";
	
	public static final String FUNC_logGameEvent = "logGameEvent";
	//自定义事件
	public static final String FUNC_logCustomEvent = "logCustomEvent";
	//礼品码激活上报
	public static final String FUNC_logGiftCodeActive = "logGiftCodeActive";
	//-----------------------------
	
	
	
	//刘海屏
	//-----------------------------
	public static final String FUNC_hasCutout = "hasCutout";
	public static final String FUNC_adaptCutout = "adaptCutout";
	public static final String FUNC_unAdaptCutout = "unAdaptCutout";
	public static final String FUNC_getCutoutSize = "getCutoutSize";
	public static final String FUNC_getStatusBarHeight = "getStatusBarHeight";
	public static final String FUNC_onAttachedToWindow = "onAttachedToWindow";
	//-----------------------------
	
	
	//-----------------------------
	//获取ip相关信息
	public static final String FUNC_getIpInfo = "getIpInfo";
	//-----------------------------
	
	
	//-----------------------------
	//获取元数据
	public static final String FUNC_getMetaData = "getMetaData";
	//设置配置
	public static final String FUNC_setConfig = "setConfig";
	//-----------------------------
	
	//监听相关
	//-----------------------------
	//添加监听
	public static final String FUNC_addFNEventListener = "addFNEventListener";
	//移除监听
	public static final String FUNC_removeFNEventListener = "removeFNEventListener";
	//通知监听
	public static final String FUNC_notifyFNEventListener = "notifyFNEventListener";
	//-----------------------------

	
	//-----------------------------
	public static final String FUNC_tlogSetEnable = "tlogSetEnable";
	public static final String FUNC_tlogSetDebug = "tlogSetDebug";
	
	//支付
	//-----------------------------
	public static final String FUNC_djPay = "djPay";
	public static final String FUNC_djPayConfig = "djPayConfig";
	/**
	 * Follows the same name-equals-value rule as the rest of this group.
	 */
	public static final String FUNC_djSetPayResultListener = "djSetPayResultListener";
	//确认订单
	public static final String FUNC_djConfirmOrder = "djConfirmOrder";
	//检测订单
	public static final String FUNC_djCheckOrder = "djCheckOrder";
	//获取订单历史记录
	public static final String FUNC_djGetHistoryOrders = "djGetHistoryOrders";
	public static final String FUNC_djCheckOrderLoop = "djCheckOrderLoop";
	//-----------------------------
	
	public static final String FUNC_getShareImageActionList = "getShareImageActionList";
	public static final String FUNC_getShareImageActionKeyList = "getShareImageActionKeyList";
	/**
	 * Listed in the dialog's share group, between the getShareUrl and uploadImage entries.
	 */
	public static final String FUNC_getInviteUrl = "getInviteUrl";
	
	//-----------------------------
	//图片相关
	public static final String FUNC_pickImageFromCamera = "pickImageFromCamera";
	/**
	 * Invoked from three places: its own button, and as the first step of both the crop flow and
	 * the upload flow.
	 */
	public static final String FUNC_pickImageFromLocal = "pickImageFromLocal";
	//选择文件
	public static final String FUNC_pickFileFromLocal = "pickFileFromLocal";
	//剪切图片
	public static final String FUNC_pickImageFromCrop = "pickImageFromCrop";
	//下载整包更新
	public static final String FUNC_checkUpdate = "checkUpdate";
	
	/**
	 * Used as both the button tag and the invoke name; the value the callback reads comes back
	 * under the key 'mnqTag'.
	 */
	public static final String FUNC_getMnqTag = "getMnqTag";

	//权限
	public static final String FUNC_checkPermissions = "checkPermissions";

}
