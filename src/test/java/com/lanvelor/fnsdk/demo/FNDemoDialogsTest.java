/*
 * Drives the demo FNBaseActivity under Robolectric and checks what its share form, standalone pay
 * form, invoke-by-name dialog, special API dialog and channel buttons call and show. Each test
 * scripts canned results on the SsjjFNSDK, SsjjFNSpecial and FNShare singletons with setAnswer,
 * starts the activity, clicks real views, and asserts on the latest toast, dialog text or the
 * "fnsdk" log returned by TestSupport.log. A call with no scripted answer comes back as a "not
 * supported: <name>" failure, and the failure-path tests rely on this. The singletons and a static
 * in SpecialApiTest outlive a single test, so reset clears them before each one.
 */
package com.lanvelor.fnsdk.demo;

import static com.aldalia.test.TestSupport.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;
import com.lanvelor.fnsdk.core.SsjjFNSpecialAdapter.MomoUserInfo;
import com.lanvelor.fnsdk.core.share.FNShare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The FN SDK test screen's share, standalone pay, invoke and special API dialogs, and its channel buttons. */
@RunWith(RobolectricTestRunner.class)
public class FNDemoDialogsTest {

    /**
     * Process-wide singletons rather than fresh objects, so answers scripted on them stay until
     * reset clears them.
     */
    private final SsjjFNSDK sdk = SsjjFNSDK.getInstance();
    private final SsjjFNSpecial special = SsjjFNSpecial.getInstance();
    /**
     * Stays null until start() runs; JUnit makes a new instance of this class for each test.
     */
    private FNBaseActivity activity;

    /**
     * Runs before every test so that answers or static state left by an earlier test cannot change
     * the next test's results.
     */
    @Before
    public void reset() throws Exception {
        sdk.clearAnswers();
        special.clearAnswers();
        FNShare.getInstance().clearAnswers();
        // The sandbox keeps statics between tests: SpecialApiTest's momoOtherUid.
        Field f = SpecialApiTest.class.getDeclaredField("mSpecialApiTest");
        // The field is private, so setAccessible is needed; set(null, null) works without an
        // instance because the field is static.
        f.setAccessible(true);
        f.set(null, null);
    }

    // ---- share ----

    @Test
    public void shareButtonPreparesThenSharesEachItemKindToThePickedChannel() {
        // Result code 0 becomes the success toast and code 2 the cancel toast. The picker lists
        // these two after its two "all" rows, in the order they were scripted.
        FNShare.getInstance().setAnswer("wechat", 0, "");
        FNShare.getInstance().setAnswer("line", 2, "");
        start();
        View button = activity.findViewById(R.id.fn_btn_share);
        // The first click only runs the app-open, login, server and enter-game logging steps and
        // opens no dialog. The share form appears on the second click.
        button.performClick();
        assertTrue(log("fnsdk").contains("logAppOpen\nlogLoginFinish uid111\nlogLoginFinish uid111\n"
                + "logSelectServer 2 角色111 999\nlogEnterGame 123 角色111 2 999 测试服\n"));
        assertNull(ShadowDialog.getLatestDialog());

        button.performClick();
        View form = view(latest());
        // Each pick button calls pickImageFromLocal and copies the returned outputPath into its
        // field. The answer is scripted again before the second pick so the thumb gets a different
        // path.
        sdk.setAnswer("pickImageFromLocal", 0, "", data("outputPath", "/sd/img.png"));
        click(form, R.id.fn_share_btn_image_path);
        sdk.setAnswer("pickImageFromLocal", 0, "", data("outputPath", "/sd/thumb.png"));
        click(form, R.id.fn_share_btn_thumb_path);
        assertEquals("/sd/img.png", text(form, R.id.fn_share_edt_image_path));
        assertEquals("/sd/thumb.png", text(form, R.id.fn_share_edt_thumb_path));
        type(form, R.id.fn_share_edt_title, "T");
        type(form, R.id.fn_share_edt_desc, "D");
        type(form, R.id.fn_share_edt_link, "L");
        type(form, R.id.fn_share_edt_image_url, "U");

        // Row 2 of the picker [all, all_dialog_api, first channel, second channel] is the first
        // scripted channel (code 0, success). Row 3 is the second (code 2, cancel).
        assertEquals("wechat 分享成功", share(form, R.id.fn_btn_share_text, 2));
        assertEquals("[all, all_dialog_api, wechat, line]", Arrays.toString(shadowOf(latest()).getItems()));
        assertEquals("wechat 分享成功", share(form, R.id.fn_btn_share_link, 2));
        assertEquals("wechat 分享成功", share(form, R.id.fn_btn_share_image_url, 2));
        assertEquals("wechat 分享成功", share(form, R.id.fn_btn_share_image_path, 2));
        assertEquals("line 分享取消", share(form, R.id.fn_btn_share_image_path_with_text, 3));
        assertEquals("wechat 分享成功", share(form, R.id.fn_btn_share_wx_miniprogram, 2));
        // Every share log line ends with this extra map holding fightmode=999. The mini program
        // share puts its own id and path keys in front of it.
        String extra = " {fightmode=999}\n";
        // After the kind come title, desc, link, image URL, image path and thumb path. Each kind
        // fills only its own fields, so the text share keeps just D and the link share adds T, L
        // and the thumb.
        assertTrue(log("fnsdk").contains("share wechat text null D null null null null" + extra
                + "wechat 分享成功 wechat\nshare wechat link T D L null null /sd/thumb.png" + extra));
        assertTrue(log("fnsdk").contains("share wechat imageUrl null null null U null null" + extra));
        assertTrue(log("fnsdk").contains("share wechat image null null null null /sd/img.png null" + extra));
        assertTrue(log("fnsdk").contains("share line imageWithText null D null null /sd/img.png null" + extra));
        assertTrue(log("fnsdk").contains("share wechat miniProgram 测试小程序 这是一个小程序 null null null /sd/thumb.png "
                + "{miniProgramId=YOUR_MINI_PROGRAM_ID, miniProgramPath=, fightmode=999}\n"));

        // A kind with no item toasts a failure and opens no picker, so the latest dialog is still
        // the same object.
        Dialog before = latest();
        assertEquals("share fail! item is null", click(form, R.id.fn_btn_share_kakao));
        assertSame(before, latest());

        // Row 1 goes through the dialog API. The SDK opens its own picker with only the two
        // scripted channels, and tapping one toasts its name before the share result.
        assertEquals("打开分享对话框成功", share(form, R.id.fn_btn_share_text, 1));
        assertEquals("[wechat, line]", Arrays.toString(shadowOf(latest()).getItems()));
        shadowOf(latest()).clickOnItem(0);
        assertTrue(ShadowToast.showedToast("点击: wechat"));
        assertEquals("wechat 分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thirdPartyLoginsReportSuccessCancelOrFailureAndLogoutsReachInvoke() {
        start();
        // Two clicks reach the share form, as in the test above; the login and logout buttons live
        // on that form.
        activity.findViewById(R.id.fn_btn_share).performClick();
        activity.findViewById(R.id.fn_btn_share).performClick();
        View form = view(latest());
        // The second login gets code 2, which is reported as a cancel. The third login has no
        // answer, so it fails as not supported.
        sdk.setAnswer("loginWeixin", 0, "hi", data("uid", "u1"));
        sdk.setAnswer("loginQQ", 2, "back", null);

        assertEquals("登录成功: hi", click(form, R.id.fn_btn_login_wechat));
        assertEquals("登录取消: back", click(form, R.id.fn_btn_login_tencent));
        assertEquals("登录失败: not supported: loginWeibo", click(form, R.id.fn_btn_login_weibo));
        click(form, R.id.fn_btn_logout_wechat);
        click(form, R.id.fn_btn_logout_tencent);
        click(form, R.id.fn_btn_logout_weibo);
        // Only the successful login logs the returned uid, name and ext. The three logouts are
        // checked through this log alone.
        assertTrue(log("fnsdk").contains("invoke loginWeixin null\nuid=u1\nname=null\next=null\ninvoke loginQQ null\n"
                + "invoke loginWeibo null\ninvoke logoutWeixin null\ninvoke logoutQQ null\ninvoke logoutWeibo null\n"));
    }

    // ---- standalone pay ----

    @Test
    public void standalonePayCreatesPollsAndConfirmsAnOrderAndEachButtonShowsItsResult() {
        start();
        // state "1" is what makes the chained pay flow confirm an order; the newest-first test
        // shows that state "2" does not.
        SsjjFNParams paid = data("state", "1", "orderId", "o1", "price", "6", "callbackInfo", "cb", "uid", "u");
        sdk.setAnswer("djPay", 0, "", data("orderId", "o1"));
        sdk.setAnswer("djCheckOrderLoop", 0, "paid", paid);
        sdk.setAnswer("djConfirmOrder", 0, "", null);
        // djPay, djCheckOrderLoop and djConfirmOrder are all scripted, so a single press of the
        // pay button runs the whole create, poll and confirm chain.
        View pay = openDjPay();

        // The message view ends on the confirm text. The create and poll results appear only as
        // the toasts checked below.
        assertEquals("确认订单成功: o1", msg(pay, R.id.fn_btn_djpay));
        // The new order id fills the order field and goes to the top of the order spinner.
        assertEquals("o1", text(pay, R.id.fn_et_order));
        assertEquals("o1", ((Spinner) pay.findViewById(R.id.fn_sp_order_selector)).getItemAtPosition(0));
        assertTrue(ShadowToast.showedToast("创建订单成功: o1"));
        assertTrue(ShadowToast.showedToast("check loop succ: paid, price: 6, orderid: o1, callbackInfo: cb, uid: u"));
        // The chained poll and confirm send only orderId and an empty uid, unlike the standalone
        // buttons below, which add extra keys.
        assertTrue(log("fnsdk").contains("invoke djCheckOrderLoop {orderId=o1, uid=}\ninvoke djConfirmOrder {orderId=o1, uid=}\n"));

        sdk.setAnswer("djCheckOrder", 0, "ok", paid);
        assertEquals("check succ: ok, price: 6, orderid: o1, callbackInfo: cb, uid: u", msg(pay, R.id.fn_btn_djcheck));
        assertEquals("check loop succ: paid, price: 6, orderid: o1, callbackInfo: cb, uid: u", msg(pay, R.id.fn_btn_djcheckloop));
        // The standalone loop button sends the same params plus timeOut=3 and a jflj key.
        assertTrue(log("fnsdk").contains("invoke djCheckOrderLoop {orderId=o1, uid=, timeOut=3, jflj=dljf}\n"));
        assertEquals("确认订单成功", msg(pay, R.id.fn_btn_djconfirm));
        sdk.setAnswer("djSetPayResultListener", 0, "later", paid);
        // The listener result runs through the same check formatting, with the polling-callback
        // prefix added to its message.
        assertEquals("check succ: 轮询回调: later, price: 6, orderid: o1, callbackInfo: cb, uid: u", msg(pay, R.id.fn_btn_djsetlistener));
        sdk.setAnswer("djPayConfig", 0, "", null);
        assertEquals("配置成功", msg(pay, R.id.fn_btn_djconfig));
        // djPayConfig receives a single secretKey entry.
        assertTrue(log("fnsdk").contains("invoke djPayConfig {secretKey=YOUR_PUBLIC_KEY}\n"));
        // The history answer carries a mutable list of two params. Each is toasted in turn, and
        // the message view ends on the last one, h2.
        List<SsjjFNParams> orders = new ArrayList<>(Arrays.asList(data("orderId", "h1"), data("orderId", "h2")));
        sdk.setAnswer("djGetHistoryOrders", 0, "two", data("list", orders));
        assertEquals("{orderId=h2}", msg(pay, R.id.fn_btn_djgetorder));
        assertTrue(ShadowToast.showedToast("two") && ShadowToast.showedToast("{orderId=h1}"));
    }

    @Test
    public void standalonePayButtonsShowTheirFailureWithoutAnswers() {
        start();
        View pay = openDjPay();
        assertEquals("创建订单失败: not supported: djPay", msg(pay, R.id.fn_btn_djpay));
        // No order was created, so the id is typed by hand; the buttons below read their order id
        // from this field.
        type(pay, R.id.fn_et_order, "o9");
        assertEquals("fail: not supported: djCheckOrder", msg(pay, R.id.fn_btn_djcheck));
        assertEquals("fail: not supported: djCheckOrderLoop", msg(pay, R.id.fn_btn_djcheckloop));
        assertEquals("确认订单失败: not supported: djConfirmOrder", msg(pay, R.id.fn_btn_djconfirm));
        assertEquals("轮询回调: not supported: djSetPayResultListener", msg(pay, R.id.fn_btn_djsetlistener));
        assertEquals("配置失败", msg(pay, R.id.fn_btn_djconfig));
        assertEquals("not supported: djGetHistoryOrders", msg(pay, R.id.fn_btn_djgetorder));
        // The standalone confirm adds three keys that the chained confirm does not send, all with
        // the same value.
        assertTrue(log("fnsdk").contains("invoke djConfirmOrder {orderId=o9, uid=, jflj=dljf, j2fdj=dljf, j3j=dljf}\n"));
    }

    @Test
    public void orderListShowsTheNewestFirstAndOnlyAPaidOrderIsConfirmed() {
        start();
        View pay = openDjPay();
        sdk.setAnswer("djPay", 0, "", data("orderId", "o1"));
        // With no poll answer, the message is the not-supported text for djCheckOrderLoop with ":
        // o1" added.
        assertEquals("not supported: djCheckOrderLoop: o1", msg(pay, R.id.fn_btn_djpay));
        sdk.setAnswer("djPay", 0, "", data("orderId", "o2"));
        sdk.setAnswer("djCheckOrderLoop", 0, "waiting", data("state", "2", "orderId", "o2"));
        assertEquals("waiting: o2", msg(pay, R.id.fn_btn_djpay));
        assertFalse(log("fnsdk").contains("invoke djConfirmOrder"));

        // Each created order is inserted at position 0, so the newer o2 sits above o1.
        Spinner orders = (Spinner) pay.findViewById(R.id.fn_sp_order_selector);
        assertEquals("o2", orders.getItemAtPosition(0));
        assertEquals("o1", orders.getItemAtPosition(1));
        assertEquals("o2", text(pay, R.id.fn_et_order));
        // Selecting a row copies its id into the order field. The selection callback is delivered
        // through the main looper, so the looper is idled before checking.
        orders.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("o1", text(pay, R.id.fn_et_order));
    }

    // ---- invoke by name ----

    @Test
    public void invokeDialogCallsTheNamedFunctionAndRestoresItAfterCancel() {
        start();
        sdk.setAnswer("getIpInfo", 0, "ok", data("ip", "1.2.3.4"));
        View form = openInvoke();
        String before = log("fnsdk");
        // The toast count is taken before the click so the test can show that an empty function
        // name makes invoke do nothing: no log line and no toast.
        int toasts = ShadowToast.shownToastCount();
        click(form, R.id.fn_btn_invoke);
        assertEquals(before, log("fnsdk"));
        assertEquals(toasts, ShadowToast.shownToastCount());

        type(form, R.id.fn_edt_func, "getIpInfo");
        // A field is split at its first colon only, so "url:x:y" becomes key url with value "x:y".
        params(form, "a:1", "url:x:y");
        // The result lists the function name, the code with "succ" for 0, the message and the data
        // map.
        assertEquals("func: getIpInfo\nret code: 0 succ \nret msg: ok\nret data: {ip=1.2.3.4}\n", click(form, R.id.fn_btn_invoke));
        assertTrue(log("fnsdk").contains("invoke getIpInfo {a=1, url=x:y}\n"));

        // Cancelling saves the name and the fields, and the reopened dialog restores both.
        cancel();
        form = openInvoke();
        assertEquals("getIpInfo", text(form, R.id.fn_edt_func));
        assertEquals("[a:1, url:x:y]", fields(form));
    }

    @Test
    public void invokeKeepsOnlyKeyValueFieldsJoinedByBarsAndForgetsAnEmptyName() {
        start();
        View form = openInvoke();
        type(form, R.id.fn_edt_func, "f");
        // Saving drops a field with an empty key (":v"), a field with no colon ("junk") and an
        // empty field. The rest are joined with "||" under test_invoke_params in the test_invoke
        // preferences.
        params(form, "a:1", ":v", "b:2", "junk", "");
        cancel();
        assertEquals("a:1||b:2", activity.getSharedPreferences("test_invoke", Context.MODE_PRIVATE).getString("test_invoke_params", null));
        form = openInvoke();
        assertEquals("[a:1, b:2]", fields(form));

        // Saving an empty name clears the stored fields too, so the reopened form has no name and
        // no fields.
        type(form, R.id.fn_edt_func, "");
        cancel();
        form = openInvoke();
        assertEquals("", text(form, R.id.fn_edt_func));
        assertEquals("[]", fields(form));
    }

    // ---- special API dialog ----

    @Test
    public void specialApiButtonsReachTheirCallsAndToast() {
        start();
        sdk.setAnswer("pickImageFromLocal", 0, "", data("outputPath", "/sd/p.png"));
        sdk.setAnswer("pickImageFromCamera", 0, "", data("outputPath", "/sd/cam.jpg"));
        sdk.setAnswer("pickImageFromCrop", 0, "", data("outputPath", "/sd/c.png"));
        // uploadImage and createShareImage answer with code 0 and checkUpdate with code 1. The
        // config load and the file pick are left unscripted, so their buttons fail.
        sdk.setAnswer("uploadImage", 0, "", null);
        sdk.setAnswer("createShareImage", 0, "", null);
        sdk.setAnswer("checkUpdate", 1, "", null);
        sdk.setAnswer("getMnqTag", 0, "", data("mnqTag", "m1"));
        ViewGroup fields = openSpecial();
        // Default save paths are built under the external storage directory, so the expected log
        // params are built from it too.
        String sd = Environment.getExternalStorageDirectory().getAbsolutePath();

        // The upload button first picks a local image, then uploads the path that was picked.
        assertEquals("成功：上传成功", press(fields, "上传分享图片"));
        assertTrue(log("fnsdk").contains("invoke pickImageFromLocal {}\ninvoke uploadImage {imagePath=/sd/p.png}\n"));
        assertEquals("生成成功", press(fields, "创建分享图片"));
        assertTrue(log("fnsdk").contains("invoke createShareImage {action=xxxxxx, savePath=" + sd + "/share.jpg, [元素名]=[元素值]}\n"));
        // The config load sends the fixed role and server values shown and toasts a failure
        // because it has no answer.
        assertEquals("失败：加载配置失败", press(fields, "获取图片合成模板配置"));
        assertTrue(log("fnsdk").contains("invoke loadShareConfig {uid=1, roleId=1010, roleName=赵四, roleLevel=1, serverId=999, serverName=999服}\n"));

        ((EditText) fields.getChildAt(5)).setText("pics/a.jpg");
        assertEquals("成功：/sd/cam.jpg", press(fields, "从相机获取图片"));
        assertTrue(log("fnsdk").contains("invoke pickImageFromCamera {outputPath=" + sd + "/pics/a.jpg}\n"));
        assertEquals("成功：/sd/p.png", press(fields, "从本地选择图片"));
        // The file pick has no answer, so the toast is the failure prefix with an empty path.
        assertEquals("失败：path:", press(fields, "从本地获取文件"));
        assertTrue(log("fnsdk").contains("invoke pickFileFromLocal null\n"));
        // Crop also picks a local image first, then crops it into the typed output path with a 1:1
        // aspect.
        assertEquals("成功：path:/sd/c.png", press(fields, "剪裁图片"));
        assertTrue(log("fnsdk").contains("invoke pickImageFromLocal {}\ninvoke pickImageFromCrop "
                + "{inputPath=/sd/p.png, outputPath=" + sd + "/pics/a.jpg, aspectW=1, aspectH=1}\n"));
        // checkUpdate code 1 is shown as "no new version".
        assertEquals("没有新版本！", press(fields, "下载整包更新"));
        // The permission request has no answer and fails; its log shows that the default storage
        // permission was requested.
        assertEquals("失败：授权失败", press(fields, "请求权限"));
        assertTrue(log("fnsdk").contains("permissions=android.permission.READ_EXTERNAL_STORAGE, needShowCustomRequestDialog=true}\n"));
        assertEquals("mnqTag:m1", press(fields, "获取模拟器标识"));
    }

    @Test
    public void specialApiTwoStepButtonsStopWhenThePickFails() {
        // Neither pick is scripted, so both two-step buttons toast the pick failure and never make
        // their second call, even though that call has an answer.
        start();
        ViewGroup fields = openSpecial();
        sdk.setAnswer("uploadImage", 0, "", null);
        sdk.setAnswer("pickImageFromCrop", 0, "", data("outputPath", "/sd/c.png"));
        assertEquals("失败：选择图片失败", press(fields, "上传分享图片"));
        assertEquals("失败：", press(fields, "剪裁图片"));
        assertFalse(log("fnsdk").contains("invoke uploadImage"));
        assertFalse(log("fnsdk").contains("invoke pickImageFromCrop"));
    }

    @Test
    public void specialApiDialogShowsFieldsHintAndOneSectionPerTypeAndReopensAfterClosingOrWhileOpen() {
        start();
        ViewGroup fields = openSpecial();
        // Layout order: seven field hints, one note text, then each section's type label followed
        // by a grid of its buttons.
        String expected = "输入服Id|输入服务器名称|输入角色Id|输入角色名称|输入角色等级|输入保存图片的输出路径，以SD卡为跟目录|"
                + "输入要请求的权限名称，默认请求读写sd卡权限|注意：下方用特殊颜色标记的按钮表示需要配合输入框使用|"
                + "share|[设置分享配置, 获取分享URl, 获取邀请URl, 上传分享图片, 生成分享图片, 文字和图片合成, 上传分享图片, 创建分享图片, "
                + "获取图片合成模板配置]|picture|[从相机获取图片, 从本地选择图片, 从本地获取文件, 剪裁图片]|"
                + "update|[下载整包更新]|permission|[请求权限]|monitor|[获取模拟器标识]|";
        assertEquals(expected, describe(fields));

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back closes the dialog, and reopening must rebuild the same layout from scratch.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertEquals(expected, describe(openSpecial()));
        ShadowDialog.getLatestDialog().cancel(); // a tap outside
        // Idles the looper so the cancel callback posted to it runs before the dialog is reopened.
        ShadowLooper.idleMainLooper();
        assertEquals(expected, describe(openSpecial()));
        assertEquals(expected, describe(openSpecial())); // a second dialog while the first is open
    }

    // ---- channel buttons ----

    @Test
    public void channelButtonsShowOnlyWhenSupportedAndReachTheirCalls() {
        // Code-0 answers for the buttons checked only through the log. Each must be scripted
        // before start() for its button to be shown.
        for (String api : new String[]{"momoShowUserCenterLogo", "momoHideUserCenterLogo", "momoShowUserCenter", "momoFeedback",
                "wxLogin", "cwNearbyUser", "yybShowNotice", "login_qq", "login_weixin"}) {
            special.setAnswer(api, 0, "", null);
        }
        special.setAnswer("qihooShare", 0, "", data("shareWay", "qq"));
        special.setAnswer("momoGetShareWithUiItent", 0, "", null);
        special.setAnswer("momoGetUserInfo", 0, "", data("userInfo", user("me", "9")));
        // These buttons compare against their own success codes: 15600 for the info query, 10003
        // for the state expected at the end, 30001 for free-password login and 16601 for the
        // share.
        special.setAnswer("yybQueryMyInfo", 15600, "", data("nickname", "nick", "openId", "o"));
        special.setAnswer("queryLoginUserAuthenticateState", 10003, "", null);
        special.setAnswer("set_free_password_login", 30001, "", null);
        special.setAnswer("yybShare", 16601, "", null);
        // Answers are set before setup because visibility is checked right after it. The share
        // button whose call has an answer is visible and enabled; the real-name button stays gone
        // and disabled.
        start();

        View hidden = activity.findViewById(R.id.fn_btn_360_realname);
        assertTrue(hidden.getVisibility() == View.GONE && !hidden.isEnabled());
        View shown = activity.findViewById(R.id.fn_btn_360_share);
        assertTrue(shown.getVisibility() == View.VISIBLE && shown.isEnabled());

        assertEquals("分享成功", click(activity, R.id.fn_btn_360_share));
        assertEquals("分享成功", click(activity, R.id.fn_btn_momo_share));
        // The personal info result appears as an alert title and message rather than a toast.
        click(activity, R.id.fn_btn_momo_userInfo_personal);
        assertEquals("个人资料: name=me, userId=9", titleAndMessage());
        for (int id : new int[]{R.id.fn_btn_momo_show_user_center_logo, R.id.fn_btn_momo_hide_user_center_logo,
                R.id.fn_btn_momo_show_user_center, R.id.fn_btn_momo_feed, R.id.fn_btn_tengxun_wxlogin,
                R.id.fn_btn_changwan_nearbyUser, R.id.btn_yyb_show_notice, R.id.btn_yyb_login_with_qq, R.id.btn_yyb_login_with_weixin}) {
            click(activity, id);
        }
        assertTrue(log("fnsdk").contains("momoShowUserCenterLogo 2\nmomoHideUserCenterLogo\nmomoShowUserCenter\nmomoFeedback\n"
                + "wxLogin\ncwEntryThirdNearbyUser\ninvoke yybShowNotice {sceneId=288}\ninvoke login_qq null\ninvoke login_weixin null\n"));
        // The free-password login sends fixed test identity fields and logs a response line after
        // the invoke.
        click(activity, R.id.btn_yyb_free_pwd_login);
        assertTrue(log("fnsdk").contains("invoke set_free_password_login {uid=TEST_UID_1001, name=TEST_NAME, pcUsername=11111111, "
                + "pcVerifyCode=43999, roleid=439999, rolename=测试名, serverid=999, deviceType=android}\n"
                + "invoke yybFreePwdLogin response success\n"));
        // The toast lists each returned key and value on its own line; only the beginning is
        // checked.
        assertTrue(click(activity, R.id.btn_yyb_query_myInfo).startsWith("获取用户信息成功：\nnickname : nick\nopenId : o\n"));
        assertEquals("该用户已认证，已成年", click(activity, R.id.fn_btn_bdgame_queryLoginUserAuthenticateState));
        assertEquals("分享成功", click(activity, R.id.fn_btn_yyb_share));
        // Under Robolectric's default (legacy) graphics the window's picture is drawn, so yybShare sends its bytes.
        assertTrue(log("fnsdk").contains("invoke yybShare {title=title, desc=desc, url=http://www.qq.com, "
                + "imgUrl=http://imgcache.qq.com/music/photo/mid_album_300/g/l/002ma2S64Gjtgl.jpg, imgData=[B@"));
        // Every progress dialog shown while these calls ran must be closed by the end.
        assertNoProgressShowing();
    }

    @Test
    public void channelResultCodesPickTheirToasts() {
        // Codes other than each button's success code select the failure or cancel toasts below.
        special.setAnswer("qihooShare", -1, "no", null);
        special.setAnswer("momoShareToFeed", 2, "", null);
        special.setAnswer("momoShareToFriend", -1, "", null);
        special.setAnswer("momoGetUserInfo", -1, "", null);
        special.setAnswer("yybQueryMyInfo", 15601, "", null);
        special.setAnswer("queryLoginUserAuthenticateState", 0, "", null);
        start();

        assertEquals("分享失败", click(activity, R.id.fn_btn_360_share));
        assertEquals("分享取消", click(activity, R.id.fn_btn_momo_feedshare));
        assertEquals("分享失败", click(activity, R.id.fn_btn_momo_friendshare));
        assertEquals("获取用户信息失败", click(activity, R.id.fn_btn_momo_userInfo_personal));
        assertEquals("分享失败", click(activity, R.id.fn_btn_360_share));
        assertEquals("获取用户信息失败", click(activity, R.id.btn_yyb_query_myInfo));
        String[] toasts = {"查询失败", "该用户未进行实名认证", "该用户已认证，未成年"};
        // Codes 10000 to 10002 map in order onto the three toasts, so code - 10000 is the index;
        // for example, 10001 gives the second.
        for (int code = 10000; code <= 10002; code++) {
            special.setAnswer("queryLoginUserAuthenticateState", code, "", null);
            assertEquals(toasts[code - 10000], click(activity, R.id.fn_btn_bdgame_queryLoginUserAuthenticateState));
        }
        // The count is taken first because code 10004 matches no handled case, so the click must
        // show no toast at all.
        int count = ShadowToast.shownToastCount();
        special.setAnswer("queryLoginUserAuthenticateState", 10004, "", null);
        click(activity, R.id.fn_btn_bdgame_queryLoginUserAuthenticateState);
        assertEquals(count, ShadowToast.shownToastCount());
        assertNoProgressShowing();
    }

    @Test
    public void momoOtherUserAsksForTheFriendListFirstThenUsesTheLastFriend() {
        special.setAnswer("momoGetUserInfo", 0, "", data("userInfo", user("bo", "2")));
        special.setAnswer("momoGetFriendList", 0, "", data("friendList", new ArrayList<>(Arrays.asList(user("al", "1"), user("bo", "2")))));
        start();

        // Without a friend list fetched first, the other-user button toasts a prompt and makes no
        // momoGetUserInfo call.
        assertEquals("请先获取好友列表资料。", click(activity, R.id.fn_btn_momo_userInfo_other));
        assertFalse(log("fnsdk").contains("momoGetUserInfo"));
        // The friend list dialog prints each name on its own line. The last friend, bo with id 2,
        // becomes the target of the other-user lookup.
        click(activity, R.id.fn_btn_momo_friend_list);
        assertEquals("朋友资料: al\nbo\n", titleAndMessage());
        click(activity, R.id.fn_btn_momo_userInfo_other);
        assertTrue(log("fnsdk").contains("momoGetUserInfo 2\n"));
        assertEquals("他人资料: name=bo, userId=2", titleAndMessage());
        assertNoProgressShowing();
    }

    // ---- helpers ----

    private void start() {
        // setup() takes the activity through its lifecycle up to visible, so any answers the
        // activity reads during setup must be scripted before this.
        activity = Robolectric.buildActivity(FNBaseActivity.class).setup().get();
    }

    private View openDjPay() {
        // Both open helpers click a button on the activity and return the decor view of the dialog
        // it shows, so findViewById can reach that dialog's form.
        activity.findViewById(R.id.fn_btn_test_djpay).performClick();
        return view(latest());
    }

    private View openInvoke() {
        activity.findViewById(R.id.fn_btn_special).performClick();
        return view(latest());
    }

    /** Opens the special API dialog and returns the layout holding its fields and sections. */
    private ViewGroup openSpecial() {
        activity.findViewById(R.id.fn_btn_sepcial_api_test).performClick();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The first child of the content frame is the dialog's root, and that root's first child
        // is the layout holding the fields. This depends on the nesting the dialog builds.
        return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private static AlertDialog latest() {
        // The cast fails if the latest dialog is not an AlertDialog, so callers use this only when
        // one is showing.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Cancels the latest dialog as back or an outside tap does; its cancel listener runs from the looper. */
    private static void cancel() {
        latest().cancel();
        ShadowLooper.idleMainLooper();
    }

    private static View view(Dialog dialog) {
        // Uses the decor view so lookups cover the whole dialog window.
        return dialog.getWindow().getDecorView();
    }

    /** Clicks a view and returns the latest toast. */
    private static String click(View root, int id) {
        root.findViewById(id).performClick();
        // Returns the latest toast shown, which comes from an earlier action if this click shows
        // none.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String click(FNBaseActivity activity, int id) {
        // Same lookup, but over the activity's whole window.
        return click(activity.getWindow().getDecorView(), id);
    }

    /** Presses a share item button, then row `pick` of the channel picker; returns the latest toast. */
    private static String share(View form, int button, int pick) {
        form.findViewById(button).performClick();
        shadowOf(latest()).clickOnItem(pick);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks a standalone pay button and returns the message it shows. */
    private static String msg(View pay, int id) {
        pay.findViewById(id).performClick();
        // Reads the message view straight after the click, with no looper idling, so the handler
        // must already have set the result.
        return text(pay, R.id.fn_tv_msg);
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Adds one invoke parameter field per value and types the value into it. */
    private static void params(View form, String... values) {
        // Each add click appends a field to the frame, so the last child is the one just added.
        ViewGroup frame = form.findViewById(R.id.fn_test_special_api_frame);
        for (String value : values) {
            form.findViewById(R.id.fn_btn_add_param).performClick();
            ((EditText) frame.getChildAt(frame.getChildCount() - 1)).setText(value);
        }
    }

    /**
     * Reads every field of the invoke frame in order, for example "[a:1, b:2]".
     */
    private static String fields(View form) {
        ViewGroup frame = form.findViewById(R.id.fn_test_special_api_frame);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < frame.getChildCount(); i++) {
            texts.add(((EditText) frame.getChildAt(i)).getText().toString());
        }
        return texts.toString();
    }

    /** Presses the special API button with this label and returns the latest toast. */
    private static String press(ViewGroup layout, String label) {
        // Searches only the grid children. If two buttons share a label, as the share section
        // does, the first in layout order is pressed. It throws when no label matches, so a
        // renamed button fails the test clearly.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof GridLayout) {
                GridLayout grid = (GridLayout) layout.getChildAt(i);
                for (int j = 0; j < grid.getChildCount(); j++) {
                    Button b = (Button) grid.getChildAt(j);
                    if (b.getText().toString().equals(label)) {
                        b.performClick();
                        return ShadowToast.getTextOfLatestToast();
                    }
                }
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** Field hints, texts and each section's button labels, in layout order. */
    private static String describe(ViewGroup layout) {
        // EditText is tested before TextView because it extends TextView; fields contribute their
        // hint and plain labels their text, each followed by "|".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            if (v instanceof EditText) {
                sb.append(((EditText) v).getHint()).append('|');
            } else if (v instanceof TextView) {
                sb.append(((TextView) v).getText()).append('|');
            } else if (v instanceof GridLayout) {
                List<CharSequence> labels = new ArrayList<>();
                for (int j = 0; j < ((GridLayout) v).getChildCount(); j++) {
                    labels.add(((Button) ((GridLayout) v).getChildAt(j)).getText());
                }
                sb.append(labels).append('|');
            }
        }
        return sb.toString();
    }

    private static String titleAndMessage() {
        // Joins the latest alert's title and message with ": ", for example "个人资料: name=me,
        // userId=9".
        AlertDialog dialog = latest();
        return shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
    }

    private static void assertNoProgressShowing() {
        // Checks every dialog shown so far, not just the latest, so a progress dialog still
        // showing behind another one fails the test.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ProgressDialog && d.isShowing());
        }
    }

    /**
     * Takes keys and values in alternating order, and each key must be a String. data("a", 1)
     * gives {a=1}, while an odd count throws ArrayIndexOutOfBoundsException when the missing value
     * is read.
     */
    private static SsjjFNParams data(Object... keyValues) {
        SsjjFNParams p = new SsjjFNParams();
        for (int i = 0; i < keyValues.length; i += 2) {
            p.putObj((String) keyValues[i], keyValues[i + 1]);
        }
        return p;
    }

    /**
     * Builds a user record with only name and userId set, the two fields the result dialogs print.
     */
    private static MomoUserInfo user(String name, String id) {
        MomoUserInfo u = new MomoUserInfo();
        u.name = name;
        u.userId = id;
        return u;
    }
}
