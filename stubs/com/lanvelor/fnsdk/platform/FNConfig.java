// Stand-in for the FN SDK (not served by any registry): the app's platform and game ids, as the test screen's share test sets them.
package com.lanvelor.fnsdk.platform;

public class FNConfig {
    public static String fn_platformId = "1";
    public static String fn_platformTag = "4399";
    public static String fn_gameId = "YOUR_FN_GAME_ID";
}
