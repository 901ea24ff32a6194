package com.lanvelor.fnsdk.demo;

import static com.aldalia.test.TestSupport.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aldalia.test.TestSupport;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;
import com.lanvelor.fnsdk.core.share.FNShare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FNBaseActivityTest {

    private static final SsjjFNSDK SDK = SsjjFNSDK.getInstance();

    @Before
    public void resetSdk() {
        SDK.clearAnswers();
        SsjjFNSpecial.getInstance().clearAnswers();
        FNShare.getInstance().clearAnswers();
    }

    @Test
    public void startShowsInitAndTitleAndEnablesButtonsPerSupport() {
        FNBaseActivity a = start();
        assertEquals("初始化成功", msg(a));
        assertEquals("FN SDK 测试\t\t[4399, 1, YOUR_FN_GAME_ID]", a.getTitle().toString());
        assertTrue(log("fnsdk").contains("初始化前调用\ninvoke adaptCutout null\n"));
        assertTrue(log("fnsdk").contains("openDebug")); // reached after CustomTester is skipped
        for (int id : new int[]{R.id.fn_btn_login, R.id.fn_btn_pay, R.id.fn_btn_exit, R.id.fn_btn_update, R.id.fn_btn_log_test,
                R.id.fn_btn_share, R.id.fn_btn_test_djpay, R.id.fn_btn_special, R.id.fn_btn_log_pay_finish, R.id.fn_btn_sepcial_api_test}) {
            assertTrue(a.findViewById(id).isEnabled());
        }
        String[] funcs = {"showUserCenter", "showGameCenter", "showFloatBar", "hideFloatBar", "showBBS", "logout", "switchUser"};
        int[] ids = {R.id.fn_btn_user_center, R.id.fn_btn_game_center, R.id.fn_btn_show_float, R.id.fn_btn_hide_float,
                R.id.fn_btn_bbs, R.id.fn_btn_logout, R.id.fn_btn_switch};
        for (int i = -1; i < funcs.length; i++) {
            SDK.clearAnswers();
            if (i >= 0) answer(funcs[i], 0, null);
            FNBaseActivity b = start();
            for (int j = 0; j < ids.length; j++) {
                assertEquals(funcs[j] + " supported: " + (i >= 0 ? funcs[i] : "none"), i == j, b.findViewById(ids[j]).isEnabled());
            }
            if (i >= 0 && i < 5) {
                click(b, ids[i]);
                assertTrue(log("fnsdk").endsWith("\n" + funcs[i] + "\n"));
            }
        }
    }

    @Test
    public void loginShowsTheUserThenFailsVerificationOfflineAndSwitchAndLogoutWork() throws Exception {
        answer("switchUser", 0, user("u2", "n2", "e2"));
        answer("logout", 0, null);
        FNBaseActivity a = start();
        click(a, R.id.fn_btn_login);
        assertEquals("登录失败: not supported: login", msg(a));

        answer("login", 0, user("u1", "n1", "e1"));
        click(a, R.id.fn_btn_login);
        String shown = "\n name = n1\n uid = u1\n ext = e1\n\n 正在进行登录验证...";
        assertEquals(shown, msg(a));
        waitForMsg(a, shown + "\n\n登录验证失败！\n");
        assertTrue(log("fnsdk").contains("setOauthData \n"));
        click(a, R.id.fn_btn_log_finish_login);
        assertTrue(log("fnsdk").endsWith("logLoginFinish u1\n"));

        click(a, R.id.fn_btn_switch);
        shown = "\n name = n2\n uid = u2\n ext = e2\n\n 正在进行登录验证...";
        assertEquals(shown, msg(a));
        waitForMsg(a, shown + "\n\n登录验证失败！\n");

        click(a, R.id.fn_btn_logout);
        assertEquals("注销成功", msg(a));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payIsUnpaidUntilAnsweredAndPanelsOpenCloseAndAreRemembered() {
        FNBaseActivity a = start();
        assertPanels(a, false, false);
        click(a, R.id.fn_cb_openPayconfig);
        click(a, R.id.fn_cb_open_log_config);
        assertPanels(a, true, true);

        ((TextView) a.findViewById(R.id.fn_pay_price)).setText("6");
        String product = "{productInfo=SsjjFNProduct{uid=, productName=月卡, productDesc=测试礼包, price=6, productCount=100, rate=10, "
                + "productId=2, coinName=元宝, callbackInfo=aaa, serverId=1, roleName=测试角色, roleId=99990001, level=2}}\n";
        click(a, R.id.fn_btn_pay);
        assertEquals("支付失败: not supported: pay", ShadowToast.getTextOfLatestToast());
        assertTrue(log("fnsdk").endsWith("invoke pay " + product));
        answer("pay", 0, null);
        click(a, R.id.fn_btn_pay);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        click(a, R.id.fn_btn_log_pay_finish);
        assertTrue(log("fnsdk").endsWith("invoke logPurchase " + product));

        FNBaseActivity b = start();
        assertPanels(b, true, true);
        click(b, R.id.fn_cb_openPayconfig);
        assertPanels(b, false, true);
        assertPanels(start(), false, true);
    }

    @Test
    public void logTestSendsFiveLogsInOrderAndEachPanelButtonSendsTheFields() {
        FNBaseActivity a = start();
        int[] fields = {R.id.fn_edt_user_name, R.id.fn_edt_server_id, R.id.fn_edt_server_name, R.id.fn_edt_role_id,
                R.id.fn_edt_role_name, R.id.fn_edt_role_level, R.id.fn_edt_event, R.id.fn_edt_event_name, R.id.fn_edt_event_value};
        String[] values = {"un", "s1", "sn", "r1", "rn", "9", "ev", "en", "evv"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) a.findViewById(fields[i])).setText(values[i]);
        }
        int from = log("fnsdk").length();
        click(a, R.id.fn_btn_log_test);
        assertEquals("logLoginFinish \nlogSelectServer 9 un s1\nlogCreateRole r1 rn s1 sn\nlogEnterGame r1 rn 9 s1 sn\nlogRoleLevel 9 s1\n",
                log("fnsdk").substring(from));
        assertEquals("已发送日志：\nlogLoginFinish\nlogSelectServer\nlogCreateRole\nlogEnterGame\nlogRoleLevel",
                ShadowToast.getTextOfLatestToast());

        from = log("fnsdk").length();
        for (int id : new int[]{R.id.fn_btn_log_finish_login, R.id.fn_btn_log_select_server, R.id.fn_btn_log_create_role,
                R.id.fn_btn_log_role_level, R.id.fn_btn_log_enter_game, R.id.fn_btn_log_game_event, R.id.fn_btn_log_custom_event}) {
            click(a, id);
        }
        assertEquals("logLoginFinish \nlogSelectServer 9 un s1\nlogCreateRole r1 rn s1 sn\nlogRoleLevel 9 s1\nlogEnterGame r1 rn 9 s1 sn\n"
                        + "invoke logGameEvent {event=store_click, event_value=1}\ninvoke logCustomEvent {event=ev, eventname=en, eventvalue=evv}\n",
                log("fnsdk").substring(from));
    }

    @Test
    public void updateCheckInBothModesAndExitThroughTheDialog() {
        FNBaseActivity a = start();
        click(a, R.id.fn_btn_update);
        assertEquals("检测版本失败", ShadowToast.getTextOfLatestToast());
        click(a, R.id.checkbox_use_newupdate);
        click(a, R.id.checkbox_foucs_use_normal_update);

        answer("checkUpdate", 1, null);
        FNBaseActivity b = start(); // both boxes restored
        click(b, R.id.fn_btn_update);
        assertTrue(log("fnsdk").endsWith("invoke checkUpdate {focusUseNormalUpdate=true}\nupdate code: 1 , msg: \n"));
        assertEquals("没有新版本！", ShadowToast.getTextOfLatestToast());
        click(b, R.id.checkbox_foucs_use_normal_update);
        click(b, R.id.fn_btn_update);
        assertTrue(log("fnsdk").endsWith("invoke checkUpdate {focusUseNormalUpdate=false}\nupdate code: 1 , msg: \n"));

        click(b, R.id.fn_btn_exit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出吗？", shadowOf(dialog).getMessage());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(log("fnsdk").contains("\nexit\n"));

        b.onBackPressed();
        final AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit != dialog && exit.isShowing());
        assertEquals("退出", exit.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(Integer.valueOf(0), exitStatus(exit.getButton(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(log("fnsdk").contains("\nexit\n"));
        assertTrue(b.isFinishing());

        // With the platform's exit dialog supported, no local dialog: cancel stays, exit releases and ends.
        answer("showPlatformExitDialog", -1, null);
        click(a, R.id.fn_btn_exit);
        assertSame(exit, ShadowDialog.getLatestDialog());
        assertFalse(a.isFinishing());
        answer("showPlatformExitDialog", 0, null);
        assertEquals(Integer.valueOf(0), exitStatus(a.findViewById(R.id.fn_btn_exit)));
        assertSame(exit, ShadowDialog.getLatestDialog());
        assertTrue(a.isFinishing());
    }

    @Test
    public void urlRulesAndHandshankDispatch() {
        Bundle p = FNBaseActivity.decodeUrl("http://h/p?a=1&b&c=3");
        assertEquals(1, p.size());
        assertEquals("1", p.getString("a"));
        p = FNBaseActivity.decodeUrl("a=1=2&b=x%20y&c=");
        assertEquals(2, p.size());
        assertEquals("1", p.getString("a"));
        assertEquals("x y", p.getString("b"));
        assertEquals(0, FNBaseActivity.decodeUrl(null).size());

        answer("handshank_dispatchKeyEvent", 0, null);
        FNBaseActivity a = start();
        Uri uri = Uri.parse("fn://open?a=1");
        assertEquals("fn://open?a=1", a.getClickLink(new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)));
        assertEquals("", a.getClickLink(new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE)));
        assertEquals("", a.getClickLink(new Intent(Intent.ACTION_VIEW, uri)));
        assertEquals("", a.getClickLink(new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_DEFAULT)));
        assertEquals("", a.getClickLink(new Intent(Intent.ACTION_SEND, uri).addCategory(Intent.CATEGORY_BROWSABLE)));
        assertEquals("", a.getClickLink(null));

        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A);
        answer("handshank", 0, null); // too late: read at init
        assertFalse(a.dispatchKeyEvent(key));
        FNBaseActivity h = start();
        assertTrue(h.dispatchKeyEvent(key));
        assertTrue(log("fnsdk").endsWith("invoke handshank_dispatchKeyEvent {KeyEvent=" + key + ", superResult=false}\n"));
        SDK.clearAnswers();
        answer("handshank", 0, null);
        assertFalse(h.dispatchKeyEvent(key));
        assertEquals(1, log("fnsdk").split("invoke handshank_dispatchKeyEvent", -1).length - 1);
    }

    private static FNBaseActivity start() {
        return Robolectric.buildActivity(FNBaseActivity.class).setup().get();
    }

    private static void answer(String name, int code, SsjjFNParams data) {
        SDK.setAnswer(name, code, "", data);
    }

    private static SsjjFNParams user(String uid, String name, String ext) {
        SsjjFNParams p = new SsjjFNParams();
        p.put("uid", uid);
        p.put("name", name);
        p.put("ext", ext);
        return p;
    }

    private static void click(FNBaseActivity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String msg(FNBaseActivity a) {
        return ((TextView) a.findViewById(R.id.fn_tv_msg_bottom)).getText().toString();
    }

    private static void assertPanels(FNBaseActivity a, boolean pay, boolean log) {
        assertEquals(pay, ((CheckBox) a.findViewById(R.id.fn_cb_openPayconfig)).isChecked());
        assertEquals(pay ? View.VISIBLE : View.GONE, a.findViewById(R.id.fn_payView).getVisibility());
        assertEquals(log, ((CheckBox) a.findViewById(R.id.fn_cb_open_log_config)).isChecked());
        assertEquals(log ? View.VISIBLE : View.GONE, a.findViewById(R.id.fn_log_view).getVisibility());
    }

    /** Lets the verify task fail on its thread and its result reach the main looper, for at most 5 s. */
    private static void waitForMsg(FNBaseActivity a, String expected) throws InterruptedException {
        for (int i = 0; i < 100 && !expected.equals(msg(a)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(expected, msg(a));
    }

    private static Integer exitStatus(final View button) {
        return TestSupport.exitStatus(new Runnable() {
            @Override
            public void run() {
                button.performClick();
                ShadowLooper.idleMainLooper();
            }
        });
    }
}
