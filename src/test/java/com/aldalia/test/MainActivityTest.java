package com.aldalia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.aldalia.test.TestSupport.log;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String GAME_URL = "http://game.com/header.html?&sdk=fn&type=release&version_code=22042101";

    @Before
    public void resetSdk() {
        SsjjFNSDK.getInstance().clearAnswers();
    }

    @Test
    public void startInitsSdkThenGameAndHidesSplashAfter2500ms() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EgretNativeAndroid engine = engine(activity);

        assertTrue(log("EgretNative").contains("initialize " + GAME_URL));
        assertEquals(activity.getFilesDir().getAbsolutePath() + "/games/", engine.config.preloadPath);
        assertTrue(new File(engine.config.preloadPath).isDirectory());
        assertTrue(engine.config.disableNativeRender);
        assertFalse(engine.config.clearCache);
        assertSame(engine.getRootFrameLayout(), activity.rootView.getChildAt(0));
        assertNotNull(((ImageView) activity.findViewById(R.id.spliash_imageview)).getDrawable());
        assertEquals(View.GONE, activity.findViewById(R.id.ui_fakeloading).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ui_gameWaitLayer).getVisibility());

        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertNull(activity.findViewById(R.id.spliash_imageview));
    }

    @Test
    public void configFileReplacesTheDefaults() throws Exception {
        write("text/native_config.json", "{\"game_url\":\"http://x.test/g.html?v=1\",\"disableNativeRender\":false,\"clearCache\":true}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(log("EgretNative").contains("initialize http://x.test/g.html?v=1&sdk=fn&type=release&version_code=22042101"));
        assertFalse(engine(activity).config.disableNativeRender);
        assertTrue(engine(activity).config.clearCache);
    }

    @Test
    public void backKeyAsksBeforeExitingTheGame() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否退出?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(log("EgretNative").contains("exitGame"));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        final AlertDialog exitDialog = dialog;
        assertEquals(Integer.valueOf(0), TestSupport.exitStatus(new Runnable() {
            @Override
            public void run() {
                exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                ShadowLooper.idleMainLooper();
            }
        }));
        assertTrue(log("EgretNative").contains("exitGame"));
        assertTrue(log("fnsdk").contains("exit"));
    }

    @Test
    public void lifecycleReachesSdkAndEngineAndHooksOnlyWhenSupported() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop().restart().start().resume().newIntent(new Intent("x"));
        String sdk = log("fnsdk");
        for (String event : new String[]{"onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent"}) {
            assertTrue(event, sdk.contains(event));
        }
        assertTrue(log("EgretNative").contains("pause\nresume"));

        controller.get().onWindowFocusChanged(true);
        assertFalse(log("fnsdk").contains("invoke onWindowFocusChanged"));
        SsjjFNSDK.getInstance().setAnswer("onWindowFocusChanged", 0, "", null);
        controller.get().onWindowFocusChanged(true);
        assertTrue(log("fnsdk").contains("invoke onWindowFocusChanged"));

        controller.pause().stop().destroy();
        assertTrue(log("fnsdk").contains("onDestroy"));
    }

    @Test
    public void jsMessagesReachNativeOnlyOnceTheGameStarts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EgretNativeAndroid engine = engine(activity);

        engine.callFromJs("sendToNative", "hi");
        assertTrue(log("EgretNative").contains("callExternalInterface sendToJS Get message: hi"));

        engine.callFromJs("callNative", "{\"func\":\"login\"}");
        assertTrue(log("JsProxy").contains("callJs dropped, JS not started: onLoginFailed"));
        engine.callFromJs("@onState", "");
        engine.callFromJs("callNative", "{\"func\":\"logout\"}");
        assertTrue(log("JsProxy").contains("callJs dropped, JS not started: onLogoutException"));

        engine.callFromJs("@onState", "{\"state\":\"starting\"}");
        SsjjFNParams user = new SsjjFNParams();
        user.put("uid", "u1");
        user.put("name", "n1");
        user.put("ext", "e1");
        SsjjFNSDK.getInstance().setAnswer("login", 0, "", user);
        engine.callFromJs("callNative", "{\"func\":\"login\"}");
        assertTrue(log("EgretNative").contains("callExternalInterface callJS {\"func\":\"onLoginSucceed\",\"params\":{\"uid\":\"u1\",\"name\":\"n1\",\"ext\":\"e1\"}}"));

        engine.callFromJs("callNative", "{\"func\":\"logCreateRole\",\"params\":{\"roleId\":\"7\",\"roleName\":\"r\",\"serverId\":\"9\",\"serverName\":\"s9\"}}");
        assertTrue(log("fnsdk").contains("logCreateRole 7 r 9 s9"));
        engine.callFromJs("callNative", "{\"func\":\"logEnterGame\",\"params\":{\"roleId\":\"7\",\"roleName\":\"r\",\"roleLevel\":\"3\",\"serverId\":\"9\",\"serverName\":\"s9\"}}");
        assertTrue(log("fnsdk").contains("logEnterGame 7 r 3 9 s9"));

        engine.callFromJs("callNative", "{\"func\":\"fly\",\"params\":{}}");
        assertTrue(log("JsProxy").contains("callNative: unknown func fly"));
    }

    @Test
    public void jsDrivesTheForumPageAndTheLoadingView() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EgretNativeAndroid engine = engine(activity);

        engine.callFromJs("callNative", "{\"func\":\"open4399bbs\",\"params\":{\"url\":\"http://bbs.test/\"}}");
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://bbs.test/", started.getStringExtra("url"));

        engine.callFromJs("callNative", "{\"func\":\"setTips\",\"params\":{\"tips\":\"loading map\"}}");
        engine.callFromJs("callNative", "{\"func\":\"startLoading\",\"params\":{\"useTime\":600,\"progressRatio\":0.5}}");
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        View loading = activity.findViewById(R.id.ui_fakeloading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("loading map", ((TextView) activity.findViewById(R.id.ui_ym_txt_tips)).getText().toString());
        assertEquals("50.0%", ((TextView) activity.findViewById(R.id.ui_ym_txt_progress)).getText().toString());

        engine.callFromJs("callNative", "{\"func\":\"completeLoading\",\"params\":{\"time\":200,\"autoRemove\":true}}");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("100.0%", ((TextView) activity.findViewById(R.id.ui_ym_txt_progress)).getText().toString());
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void renameVersionDirFollowsTheMarkerOnce() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        write("games/v1/res/a.txt", "a");
        write("text/need_rename.json", "{\"oldpath\":\"v1/res\",\"newname\":\"done\"}");

        engine(activity).callFromJs("__rename_version_dir", "");

        File games = new File(activity.getFilesDir(), "games/v1");
        assertTrue(new File(games, "done/a.txt").isFile());
        assertFalse(new File(games, "res").exists());
        assertFalse(new File(activity.getFilesDir(), "text/need_rename.json").exists());
    }

    private static EgretNativeAndroid engine(MainActivity activity) throws Exception {
        Field field = MainActivity.class.getDeclaredField("nativeAndroid");
        field.setAccessible(true);
        return (EgretNativeAndroid) field.get(activity);
    }

    private static void write(String path, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), path);
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
    }
}
