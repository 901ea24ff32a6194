/*
 * Holds plugin and channel settings as mutable static strings. The report switches hold the text
 * "true" or "false" rather than booleans.
 */
package com.lanvelor.fnsdk.tool.xm_game_data_center;

public class FNToolConfig {

    public static String fn_pluginTag = "xm_game_data_center";//对应插件标记
    public static String fn_pluginId = "362";//对应插件id
    public static String VERSION = "20251120";//当前插件版本
    public static String fnChannelName = "小米";//对应渠道名称

    public static String gameChannelId = "4399_fn_xiaomi";// 例子：xxx_fn  对应渠道名称+_fn
    public static String isReportOpenApp = "true";// 是否开启上报打开sdk时
    public static String isReportLoginFinish = "true";// 是否开启上报登录结束时
    public static String isReportCreateRole = "true";// 是否开启上报创角色时
    public static String isReportEnterGame = "true";// 是否开启上报进入游戏时
    public static String isReportOnline = "true";// 是否开启上报在线时
    public static String isReportPayOrder = "true";// 是否开启上报支付时
    /**
     * Unlike the report switches above, this one starts as false.
     */
    public static String isTesterServer = "false";
}
