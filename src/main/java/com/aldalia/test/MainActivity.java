/*
 * Hosts an Egret native game runtime in one Android activity and ties it to the SsjjFNSDK platform
 * SDK and a JavaScript bridge. onCreate sets up the window, configures the runtime from an
 * optional native_config.json, registers the game-to-native interfaces, builds JsProxy, hands it
 * to FNSdkProxy and CommonJsProxy, and then starts the SDK. initEgretGame is public and is not
 * called from this class; it must run after onCreate, because it uses the runtime and jsProxy. It
 * loads the game URL, builds the view tree and shows the splash and loading layers. Lifecycle
 * callbacks are forwarded to the SDK, and the back key and both exit paths end in exitGame.
 */
package com.aldalia.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.misara.FakeLoadingView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

public class MainActivity extends Activity {

    /**
     * Appended to the game URL as the sdk query parameter in initEgretGame.
     */
    static String SDK_TYPE = "fn";

    /**
     * Appended to the game URL as the type query parameter in initEgretGame.
     */
    static String CONFIG_TYPE = "release";
    /**
     * Assigned at the start of onCreate, so other classes can reach the most recently created
     * activity.
     */
    public static MainActivity main;

    /**
     * Created before the OpenGL check in onCreate, so it is non-null even when onCreate returns
     * early; the lifecycle and bridge methods all dereference it.
     */
    private EgretNativeAndroid nativeAndroid;

    private final String TAG = "MainActivity";

    public FakeLoadingView fkloadingview;

    /**
     * Null until initEgretGame has set the content view; hideSplashView depends on it.
     */
    public FrameLayout rootView;
    public GameWaitLayer gameWaitLayer;
    JsProxy jsProxy;
    MyBroadcastReceiver mbcr = new MyBroadcastReceiver();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        main = this;

        initConfig();

        this.nativeAndroid = new EgretNativeAndroid(this);

        // Without OpenGL ES 2.0 the method stops after the toast, so no interfaces, JsProxy or SDK
        // are set up.
        if (!this.nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The values come from native_config.json when it exists, otherwise from the built-in
        // defaults; only disableNativeRender and clearCache are taken from it, and the other
        // runtime settings are fixed here.
        JSONObject config = loadInitializeConfig();
        this.nativeAndroid.config.showFPS = false;
        this.nativeAndroid.config.fpsLogTime = 30;
        this.nativeAndroid.config.disableNativeRender = config.getBoolean("disableNativeRender");

        this.nativeAndroid.config.clearCache = config.getBoolean("clearCache");
        this.nativeAndroid.config.loadingTimeout = 0;
        this.nativeAndroid.config.immersiveMode = true;
        nativeAndroid.config.useCutout = true;


        // Registered here, before initEgretGame loads the game, so handlers exist by the time the
        // game starts sending messages.
        setExternalInterfaces();


        jsProxy = new JsProxy(this,this.nativeAndroid);
        jsProxy.regist();


        // Both proxies receive the same JsProxy, and initSdk runs only after both are initialised.
        FNSdkProxy.ins.init(jsProxy, MainActivity.this);
        CommonJsProxy.ins.init(jsProxy, MainActivity.this);

        FNSdkProxy.ins.initSdk();
    }

    /**
     * Crash reporting and the update downloader are set up first, because the downloader's root
     * path becomes the runtime's preload path and must be set before initialize is called.
     */
    public void initEgretGame()
    {
        CrashReport.setIsDevelopmentDevice(this, false);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        UpdateDownloader.ins.init(this);
        UpdateDownloader.ins.setJsProxy(jsProxy);

        this.nativeAndroid.config.preloadPath = UpdateDownloader.ins._rootPath_abs;

        JSONObject config = loadInitializeConfig();
        String game_url = config.getString("game_url");
        if (!game_url.contains("?")) {
            game_url += "?";
        }



        game_url += "&sdk=" + SDK_TYPE +
                "&type=" + CONFIG_TYPE +
                "&version_code=" + "22042101";

        // On failure the method returns before setContentView, so rootView, the loading view and
        // the wait layer stay null.
        if(!nativeAndroid.initialize(game_url)) {
            Toast.makeText(this, "游戏初始化失败", Toast.LENGTH_LONG).show();
            return;
        }

        // The runtime's own frame layout is inserted at index 0, so it is drawn beneath the views
        // declared in the layout.
        setContentView(R.layout.activity_main);

        this.rootView = this.findViewById(R.id.main_root_framelayout);
        this.rootView.addView(this.nativeAndroid.getRootFrameLayout(), 0);


        AssetManager assetMgr = this.getAssets();
        InputStream bitmapIs;
        // A missing or unreadable splash asset is only logged, and the image view keeps whatever
        // the layout gives it.
        try{
            bitmapIs = assetMgr.open("bin/Data/splash.png");
            Bitmap bm = BitmapFactory.decodeStream(bitmapIs);
            bitmapIs.close();
            ImageView iv = this.findViewById(R.id.spliash_imageview);
            iv.setImageBitmap(bm);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The splash image is removed 2.5 seconds from now, on the thread that runs this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                hideSplashView();

            }
        }, 2500);


        this.fkloadingview = new FakeLoadingView();
        this.fkloadingview.initView(this.getApplicationContext(),this.findViewById(R.id.ui_fakeloading));

        // A background saved under files/fakeLoading/bg.jpg overrides the bundled drawable; only
        // one of the two fields is set.
        String useBgPath = this.getFilesDir().getAbsolutePath()+ File.separator+"fakeLoading/bg.jpg";
        if(FileUtils.isFileExists(useBgPath))
        {
            this.fkloadingview.useBgBitmap = BitmapFactory.decodeFile(useBgPath);
        }else {
            this.fkloadingview.useBgResId = R.drawable.fake_loading_bg;
        }


        this.gameWaitLayer = new GameWaitLayer();
        this.gameWaitLayer.initView(this.getApplicationContext(),this.findViewById(R.id.ui_gameWaitLayer));


        long useTime = TimeUtils.getNowMills();
        Log.w("egret test", "unzip use time" + (TimeUtils.getNowMills() - useTime));
    }


    /**
     * Opens WebViewActivity and passes the given URL in its "url" extra.
     */
    public void open4399bbs(String url) {
        Intent intent = new Intent(MainActivity.this,
                WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("xxx", "xxx");
        startActivity(intent);
    }



    /**
     * Needs initEgretGame to have run; otherwise rootView is null.
     */
    void hideSplashView()
    {
        this.rootView.removeView(this.findViewById(R.id.spliash_imageview));
    }

    /**
     * Stops the Egret runtime first and then asks the SDK to exit; the process is killed only when
     * the SDK reports completion.
     */
    void exitGame() {
        nativeAndroid.exitGame();

        SsjjFNSDK.getInstance().exit(new SsjjFNExitListener() {
            @Override
            public void onCompleted() {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
    }


    /**
     * Reads files/text/native_config.json. If the file is missing or parses to null, a default map
     * is serialised and parsed back, with game_url, disableNativeRender true and clearCache false,
     * so the result is never null; malformed text throws from parseObject instead of falling back.
     */
    JSONObject loadInitializeConfig() {
        JSONObject result = null;
        String _rootPath = this.getFilesDir().getPath() + "/";
        String file_path = _rootPath + "text/native_config.json";
        if (FileUtils.isFileExists(file_path)) {
            String text = FileIOUtils.readFile2String(file_path);
            result = JSON.parseObject(text);
            Log.w("Game test", "使用启动配置" + text);
        }
        if (result == null) {
            Log.w("Game test", "使用默认启动配置");
            result = JSON.parseObject(JSON.toJSONString(Tools.createMap(new Object[]{
                    "game_url", "http://game.com/header.html",
                    "disableNativeRender", true,
                    "clearCache", false
            })));
        }
        return result;
    }
    /**
     * Performs a pending directory rename described by files/text/need_rename.json; the game
     * triggers it through the __rename_version_dir interface. For example,
     * {"oldpath":"a/v2","newname":"v3"} deletes files/games/a/v3 if it exists, renames
     * files/games/a/v2 to v3, and then deletes the instruction file so the rename runs once.
     * Nothing happens when the file is absent.
     */
    void renameTest() {
        String _rootPath = this.getFilesDir().getPath() + "/";
        String _path = _rootPath + "text/need_rename.json";
        if (FileUtils.isFileExists(_path)) {
            String text = FileIOUtils.readFile2String(_path);
            JSONObject need_rename = JSON.parseObject(text);
            if (need_rename != null) {
                String oldpath = this.getFilesDir().getAbsolutePath() + "/games/" + need_rename.getString("oldpath");
                String newdir = FileUtils.getFileByPath(oldpath).getParent() + "/" + need_rename.getString("newname");
                FileUtils.delete(newdir);
                FileUtils.rename(oldpath, need_rename.getString("newname"));
                FileUtils.delete(_path);
            }
        }
    }

    /**
     * Keeps the screen on and lets content draw behind a transparent navigation bar; the colour
     * and layout flags are applied only on API 21 and above, where setNavigationBarColor exists.
     */
    void initConfig()
    {
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setNavigationBarColor(Color.TRANSPARENT);
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    /**
     * The SDK is paused before the runtime, and onResume also resumes the SDK before the runtime.
     */
    protected void onPause() {
        super.onPause();

        SsjjFNSDK.getInstance().onPause();

        Log.d("MainActivity", "蜂鸟生命周期 onPause");

        nativeAndroid.pause();
    }

    protected void onResume() {
        super.onResume();

        SsjjFNSDK.getInstance().onResume();

        nativeAndroid.resume();

        Log.d("MainActivity", "蜂鸟生命周期 onResume");
    }

    /**
     * The back key is consumed here and routed to showExitDialog, so the default handling never
     * sees it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    private void setExternalInterfaces() {
        // Echo interface: each message from the game is logged and sent back through sendToJS with
        // a prefix.
        this.nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("MainActivity", "Get message: " + message);

                nativeAndroid.callExternalInterface("sendToJS", "Get message: " + message);
            }
        });

        // The bridge stays disabled until the runtime reports the "starting" state; null or empty
        // messages are ignored.
        this.nativeAndroid.setExternalInterface("@onState", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e("MainActivity", "Get @onState: " + message);
                if(message == null || message.isEmpty())
                    return;
                JSONObject js = JSON.parseObject(message);
                String state = js.getString("state");
                if(state.equals("starting")) {
                    jsProxy.enabled = true;
                }
            }
        });

        this.nativeAndroid.setExternalInterface("@onError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e("MainActivity", "Get @onError: " + message);
            }
        });
        this.nativeAndroid.setExternalInterface("@onJSError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e("MainActivity", "Get @onJSError: " + message);
            }
        });


        // Lets the game trigger renameTest; the message content is not used.
        this.nativeAndroid.setExternalInterface("__rename_version_dir", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e("MainActivity", "__rename_version_dir");
                renameTest();
            }
        });

    }

    /**
     * Uses the SDK's platform dialog when the SDK supports it; cancel there does nothing.
     * Otherwise a local dialog asks whether to quit: the positive button exits and the negative
     * one only dismisses.
     */
    private void showExitDialog() {
        boolean isSurport = SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog);
        if(isSurport){
            SsjjFNSDK.getInstance().showPlatformExitDialog(new SsjjFNExitDialogListener(){

                @Override
                public void onCancel() {

                }

                @Override
                public void onExit() {
                    exitGame();
                }

            });
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    exitGame();
                }
            });
            builder.setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setMessage("是否退出?");
            builder.show();

        }
    }

    /**
     * The SDK is notified before the activity's own teardown.
     */
    protected void onDestroy() {

        SsjjFNSDK.getInstance().onDestroy();
        super.onDestroy();
        Log.d("MainActivity", "蜂鸟生命周期 onDestroy");
    }


    /**
     * Reads a whole asset into a byte array sized by available(); on any exception it returns the
     * empty array.
     */
    private static byte[] getBytesFromAssets(Context context, String json) {
        byte[] buffer = {};
        try {
            InputStream is = context.getResources().getAssets().open(json);
            int length = is.available();
            buffer = new byte[length];
            is.read(buffer);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Copies an asset to SAVE_PATH/SAVE_NAME only when that file does not exist yet, so an
     * existing copy is never overwritten. Only the last directory level is created, so the parent
     * of SAVE_PATH must already exist, and errors are printed and swallowed.
     */
    public void copy(Context context, String ASSETS_NAME, String SAVE_PATH, String SAVE_NAME) {

        String filename = SAVE_PATH + "/" + SAVE_NAME;
        File dir = new File(SAVE_PATH);
        if (!dir.exists())
            dir.mkdir();
        try {
            if (!(new File(filename)).exists()) {
                InputStream is = context.getResources().getAssets().open(ASSETS_NAME);
                FileOutputStream fos = new FileOutputStream(filename);
                // The buffer size only limits each read; the loop writes exactly the count
                // returned and stops at end of stream.
                byte[] buffer = new byte[7168];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This and the following lifecycle overrides call super and then forward the same event to the
     * SDK, logging the event name.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SsjjFNSDK.getInstance().onNewIntent(intent);

        Log.d("MainActivity", "蜂鸟生命周期 onNewIntent");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SsjjFNSDK.getInstance().onActivityResult(requestCode, resultCode, data);

        Log.d("MainActivity", "蜂鸟生命周期 onActivityResult");
    }

    @Override
    protected void onStart() {
        super.onStart();
        SsjjFNSDK.getInstance().onStart();

        Log.d("MainActivity", "蜂鸟生命周期 onStart");
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        SsjjFNSDK.getInstance().onRestart();

        Log.d("MainActivity", "蜂鸟生命周期 onRestart");
    }

    @Override
    protected void onStop() {
        super.onStop();

        SsjjFNSDK.getInstance().onStop();

        Log.d("MainActivity", "蜂鸟生命周期 onStop");
    }

    /**
     * Results are forwarded only when the SDK reports support for this hook, with the three values
     * stored under requestCode, permissions and grantResults.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isSurport = SsjjFNSDK.getInstance().isSurportFunc("onRequestPermissionsResult");
        if(isSurport){
            SsjjFNParams p = new SsjjFNParams();
            p.putObj("requestCode", requestCode);
            p.putObj("permissions", permissions);
            p.putObj("grantResults", grantResults);

            SsjjFNSDK.getInstance().invoke(this, "onRequestPermissionsResult", p, null);
        }

        Log.d("MainActivity", "蜂鸟生命周期 onRequestPermissionsResult");
    }

    /**
     * Forwarded after super has filled outState, so the SDK receives the same bundle and can add
     * to it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        boolean isSurport = SsjjFNSDK.getInstance().isSurportFunc("onSaveInstanceState");
        if(isSurport){
            SsjjFNParams p = new SsjjFNParams();
            p.putObj("bundle", outState);

            SsjjFNSDK.getInstance().invoke(this, "onSaveInstanceState", p, null);
        }

        Log.d("MainActivity", "蜂鸟生命周期 onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The restored bundle is passed under the key "bundle", the same key onSaveInstanceState
        // uses.
        boolean isSurport = SsjjFNSDK.getInstance().isSurportFunc("onRestoreInstanceState");
        if(isSurport){
            SsjjFNParams p = new SsjjFNParams();
            p.putObj("bundle", savedInstanceState);

            SsjjFNSDK.getInstance().invoke(this, "onRestoreInstanceState", p, null);
        }

        Log.d("MainActivity", "蜂鸟生命周期 onRestoreInstanceState");
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The new configuration is handed over under the key "configuration" when the SDK supports
        // this hook.
        boolean isSurport = SsjjFNSDK.getInstance().isSurportFunc("onConfigurationChanged");
        if(isSurport){
            SsjjFNParams p = new SsjjFNParams();
            p.putObj("configuration", newConfig);

            SsjjFNSDK.getInstance().invoke(this, "onConfigurationChanged", p, null);
        }

        Log.d("MainActivity", "蜂鸟生命周期 onConfigurationChanged");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Hooks without arguments pass null instead of a params object.
        boolean isSurport = SsjjFNSDK.getInstance().isSurportFunc("onAttachedToWindow");
        if(isSurport){
            SsjjFNSDK.getInstance().invoke(this, "onAttachedToWindow", null, null);
        }

        Log.d("MainActivity", "蜂鸟生命周期 onAttachedToWindow");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        boolean isSurport = SsjjFNSDK.getInstance().isSurportFunc("onWindowFocusChanged");
        if(isSurport){
            SsjjFNParams p = new SsjjFNParams();
            // The focus flag is boxed into the params under "hasFocus".
            p.putObj("hasFocus", hasFocus);

            SsjjFNSDK.getInstance().invoke(this, "onWindowFocusChanged", p, null);
        }

        Log.d("MainActivity", "蜂鸟生命周期 onWindowFocusChanged");
    }

    @Override
    public void onBackPressed() {
        // super runs first, and back presses that reach this method are then also passed to the
        // SDK when it supports the hook.
        super.onBackPressed();

        boolean isSurport = SsjjFNSDK.getInstance().isSurportFunc("onBackPressed");
        if(isSurport){
            SsjjFNSDK.getInstance().invoke(this, "onBackPressed", null, null);
        }

        Log.d("MainActivity", "蜂鸟生命周期 onBackPressed");
    }
}
