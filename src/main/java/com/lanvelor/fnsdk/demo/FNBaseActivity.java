/*
 * Builds a test screen for a game SDK singleton, driving most of its calls from buttons. onCreate
 * inflates the layout, restores checkbox states from SharedPreferences, requests SDK init and
 * enables the buttons, which are routed through one shared click listener. When init succeeds the
 * user listener is registered. A login or account switch stores the uid in mUid and starts an HTTP
 * verification on a background task, whose JSON reply updates the bottom message view. mUid is
 * shared by the pay, log and special-test actions, so they send an empty uid until a login has
 * happened. The lifecycle callbacks from onStart to onDestroy are forwarded to the SDK, along with
 * several input and state callbacks (some only when the SDK reports the named function as
 * supported), and exit goes through a confirmation dialog, then SDK release, then process exit.
 */
package com.lanvelor.fnsdk.demo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.RefUtil;
import com.lanvelor.fnsdk.core.SsjjFNDebugUtils;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.core.share.FNShareFactory;
import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.lanvelor.fnsdk.core.share.FNShareListener;
import com.lanvelor.fnsdk.core.share.ShareStat;
import com.lanvelor.fnsdk.demo.special.SpecialApiDialog;
import com.lanvelor.fnsdk.lib.sdk.FNBack;
import com.lanvelor.fnsdk.lib.sdk.FNCode;
import com.lanvelor.fnsdk.lib.sdk.FNParam;
import com.lanvelor.fnsdk.lib.sdk.FNSDK;
import com.lanvelor.fnsdk.platform.FNConfig;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity owns all SDK wiring for the demo: views are looked up once in onCreate and kept in
 * fields, and SDK callbacks reach back into those fields.
 */
public class FNBaseActivity extends Activity {
	private final static String TAG = "FNSDKDemo";

    public static final String FN_EVENT_INIT = "init";
    public static final String FN_EVENT_LOGIN = "login";
    public static final String FN_EVENT_LOGOUT = "logout";
    public static final String FN_EVENT_REG = "reg";
    public static final String FN_EVENT_EXIT = "exit";
    public static final String FN_EVENT_PAY = "pay";
    public static final String FN_EVENT_CREATE_ORDER = "create_order";
    public static final String FN_EVENT_EXIT_DIALOG = "exit_dialog";

    /**
     * One SharedPreferences file holds the checkbox states under these four keys; getCheckbox
     * returns false for any key not yet written, so on first launch every section starts
     * unchecked.
     */
    private String CHECKBOX_SP_FILE = "checkbox_sp_file";
    private String CHECKBOX_KEY_UPDATE = "checkbox_key_update";
    private String CHECKBOX_KEY_UPDATE_TYPE = "checkbox_key_update_type";
    private String CHECKBOX_KEY_OPENPAY = "checkbox_key_pay";
    private String CHECKBOX_KEY_OPENLOG = "checkbox_key_log";

    private CheckBox useNewUpdateCB;
    private CheckBox focusUseNormalUpdateCB;

    private CheckBox openPayCB;
    private View payView;

    private CheckBox openLogCB;
    private View logView;
    private EditText edtRoleId;
    private EditText edtRoleName;
    private EditText edtRoleLevel;
    private EditText edtUserName;
    private EditText edtServerId;
    private EditText edtServerName;
    private EditText edtEvent;
    private EditText edtEventName;
    private EditText edtEventValue;
    private Button btnLogFinishLogin;
    private Button btnLogSelectServer;
    private Button btnLogCreateRole;
    private Button btnLogRoleLevel;
    private Button btnLogEnterGame;
    private Button btnLogGameEvent;
    private Button btnLogCustomEvent;

    /**
     * Created in initPayView and released and set to null in onDestroy; the pay and purchase-log
     * buttons call straight into it.
     */
    private TestPay testPay;

    /**
     * Starts empty and is set by onLoginSucceed or onSwitchUser, then replaced by the uid from a
     * successful verification reply; the pay, log and dj-pay tests read it at click time.
     */
    private String mUid = "";

    /**
     * Dispatches by view id. It is attached only through enableButton, so a button that enableView
     * skips never reaches this listener.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.fn_btn_login) {
                login();
            } else if (id == R.id.fn_btn_pay) {
                pay();
            } else if (id == R.id.fn_btn_user_center) {
                showUserCenter();
            } else if (id == R.id.fn_btn_game_center) {
                showGameCenter();
            } else if (id == R.id.fn_btn_show_float) {
                showFloatBar();
            } else if (id == R.id.fn_btn_hide_float) {
                hideFloatBar();
            } else if (id == R.id.fn_btn_logout) {
                logout();
            } else if (id == R.id.fn_btn_switch) {
                switchUser();
            } else if (id == R.id.fn_btn_exit) {
                showExitDialog();
            } else if (id == R.id.fn_btn_bbs) {
                showBBS();
            } else if (id == R.id.fn_btn_log_test) {
                testLogApi();
            } else if (id == R.id.fn_btn_update) {
                checkUpdate();
            } else if (id == R.id.fn_btn_share) {
                // Initialises the share test with this activity on every click.
                TestShare.getInstance().init(FNBaseActivity.this);
            } else if (id == R.id.fn_btn_test_djpay) {
                // Passes the current mUid on each click, so a login made after an earlier click is
                // picked up the next time.
                TestDjPay.getInstance().init(FNBaseActivity.this, mUid);
                TestDjPay.getInstance().test();
            } else if (id == R.id.fn_btn_special) {
                TestInvoke.getInstance().show(FNBaseActivity.this);
            } else if (id == R.id.fn_btn_log_pay_finish) {
                testPay.doPurchaseLog(mUid);
            } else if (id == R.id.fn_btn_sepcial_api_test) {
                SpecialApiDialog dlg = new SpecialApiDialog(FNBaseActivity.this);
                dlg.show();
            }
        }
    };

    /**
     * All text fields are read before branching, so every log button sends the current field
     * contents; an empty field is sent as an empty string.
     */
    private View.OnClickListener logOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final String uid = mUid;
            String userName = edtUserName.getText().toString();
            String roleId = edtRoleId.getText().toString();
            String roleName = edtRoleName.getText().toString();
            String roleLevel = edtRoleLevel.getText().toString();
            String serverId = edtServerId.getText().toString();
            String serverName = edtServerName.getText().toString();
            // Buttons are told apart by object identity, which needs the button fields to have
            // been assigned in initLogView before any click arrives.
            if (v == btnLogFinishLogin) {
                SsjjFNSDK.getInstance().logLoginFinish(uid);
            } else if (v == btnLogSelectServer) {
                SsjjFNSDK.getInstance().logSelectServer(roleLevel, userName, serverId);
            } else if (v == btnLogCreateRole) {
                SsjjFNSDK.getInstance().logCreateRole(roleId, roleName, serverId, serverName);
            } else if (v == btnLogRoleLevel) {
                SsjjFNSDK.getInstance().logRoleLevel(roleLevel, serverId);
            } else if (v == btnLogEnterGame) {
                SsjjFNSDK.getInstance().logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
            } else if (v == btnLogGameEvent) {
                // Sends a fixed event name with the value "1" and no result callback.
                SsjjFNParams param = new SsjjFNParams();
                param.put("event", "store_click");
                param.put("event_value", "1");
                SsjjFNSDK.getInstance().invoke(FNBaseActivity.this, "logGameEvent", param, null);
            } else if (v == btnLogCustomEvent) {
                // The custom event takes its three values from the text fields under the keys
                // event, eventname and eventvalue.
                SsjjFNParams param = new SsjjFNParams();
                param.put("event", edtEvent.getText().toString());
                param.put("eventname", edtEventName.getText().toString());
                param.put("eventvalue", edtEventValue.getText().toString());
                SsjjFNSDK.getInstance().invoke(FNBaseActivity.this, "logCustomEvent", param, null);
            }
        }
    };

    protected static Bundle decodeUrl(String s) {
		Bundle params = new Bundle();
		if (s != null) {
			int idx = s.indexOf("?");
			String[] q;
			if (idx >= 0) {
				q = s.substring(idx + 1).split("&");
			} else {
				q = s.split("&");
			}
			for (int i = 0; i < q.length; i++) {
				String[] m = q[i].split("=");
				if (m == null || m.length < 2) {
					break;
				}
				params.putString(URLDecoder.decode(m[0]), URLDecoder.decode(m[1]));
			}
		}
		return params;
	}

	/**
	 * Returns the data URI only for an ACTION_VIEW intent that carries CATEGORY_BROWSABLE and has
	 * data; in every other case it returns an empty string, never null.
	 */
	public String getClickLink(final Intent intent) {
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Set<String> categories = intent.getCategories();
            if (null != categories) {
                if (categories.contains(Intent.CATEGORY_BROWSABLE)) {
                    Uri uri = intent.getData();
                    if (null != uri) {
                        return uri.toString();
                    }
                }
            }
        }
        return "";
    }

    /**
     * setContentView must run before any findViewById. The view sections are set up before the SDK
     * so their fields exist when SDK callbacks arrive, and enableView runs right after init is
     * requested rather than inside the init callback.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fnsdk_demo_activity_main);

        // Sends a request only when the SDK already reports getServerTime as supported, which is
        // checked here before init has been requested.
        getServerTime();

		// root is the view that testCutout shifts by the status bar height, and contentLayout is
		// handed to the optional custom tester in enableView.
		root = findViewById(R.id.root);
		contentLayout = findViewById(R.id.fn_content_layout);

		initUpdateView();//更新渠道更新进行的设置
        initPayView();
        initLogView();

		LogUtil.i("初始化前调用");
		// adaptCutout is invoked before init, with no parameters and no callback.
		SsjjFNSDK.getInstance().invoke(this, "adaptCutout", null, null);
		initFNSDK();
		enableView();
	}

    /**
     * Runs only from the init success callback. After a failed init, therefore, no user listener
     * is registered here and the handshank flag stays false.
     */
    private void initAfterFnSdkInit(){
        String pid = FNConfig.fn_platformId;
        String tag = FNConfig.fn_platformTag;
        // Appends platform tag, platform id and game id to the existing window title.
        setTitle(getTitle() + "\t\t[" + tag + ", " + pid + ", " + FNConfig.fn_gameId + "]");
        setUserListener();

        SpecialApiTest.getInstance().init(this);
        LogUtil.log("FNInfo.getFNPid() = " + FNInfo.getFNPid());
        LogUtil.log("FNInfo.getDeviceName() = " + FNInfo.getDeviceName());

        // Stored once so the key and motion dispatch overrides can skip the SDK cheaply when the
        // feature is off.
        isSurportHandshank = SsjjFNSDK.getInstance().isSurportFunc("handshank");
    }

    /**
     * Both update checkboxes are restored before their listeners are attached, so the restore does
     * not write the value back to preferences.
     */
    private void initUpdateView() {
		useNewUpdateCB = findViewById(R.id.checkbox_use_newupdate);
		useNewUpdateCB.setChecked(getCheckbox(CHECKBOX_KEY_UPDATE));
		useNewUpdateCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Persists each toggle at once; checkUpdate reads the checkbox itself, not the
				// stored value.
				setCheckbox(CHECKBOX_KEY_UPDATE,isChecked);
			}
		});
		
		focusUseNormalUpdateCB = findViewById(R.id.checkbox_foucs_use_normal_update);
        focusUseNormalUpdateCB.setChecked(getCheckbox(CHECKBOX_KEY_UPDATE_TYPE));
        focusUseNormalUpdateCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setCheckbox(CHECKBOX_KEY_UPDATE_TYPE,isChecked);
			}
		});
	}

    private void initPayView() {
        payView = findViewById(R.id.fn_payView);

        openPayCB = findViewById(R.id.fn_cb_openPayconfig);
        // Here the listener is attached before the restore, so it toggles visibility and saves the
        // state on every later change.
        openPayCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCheckbox(CHECKBOX_KEY_OPENPAY, isChecked);
                payView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // Visibility is also set explicitly because setChecked fires no callback when the box is
        // already in that state, for example on a first launch where the stored value is false.
        boolean isOpenPay = getCheckbox(CHECKBOX_KEY_OPENPAY);
        openPayCB.setChecked(isOpenPay);
        payView.setVisibility(isOpenPay ? View.VISIBLE : View.GONE);

        // TestPay is given payView so it can read the pay inputs shown in that section.
        testPay = new TestPay(this, payView);
    }

    private void initLogView() {
        logView = findViewById(R.id.fn_log_view);

        openLogCB = findViewById(R.id.fn_cb_open_log_config);
        // Same pattern as the pay section: the toggle saves its state and shows or hides the log
        // panel.
        openLogCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCheckbox(CHECKBOX_KEY_OPENLOG, isChecked);
                logView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // Explicit visibility for the same reason as in initPayView: restoring an unchanged state
        // fires no listener.
        boolean isOpenLog = getCheckbox(CHECKBOX_KEY_OPENLOG);
        openLogCB.setChecked(isOpenLog);
        logView.setVisibility(isOpenLog ? View.VISIBLE : View.GONE);


        btnLogFinishLogin = findViewById(R.id.fn_btn_log_finish_login);
        btnLogSelectServer = findViewById(R.id.fn_btn_log_select_server);
        btnLogCreateRole = findViewById(R.id.fn_btn_log_create_role);
        btnLogRoleLevel = findViewById(R.id.fn_btn_log_role_level);
        btnLogEnterGame = findViewById(R.id.fn_btn_log_enter_game);
        btnLogGameEvent = findViewById(R.id.fn_btn_log_game_event);
        btnLogCustomEvent = findViewById(R.id.fn_btn_log_custom_event);

        // All seven log buttons share logOnClick, which tells them apart by comparing the clicked
        // view with these fields.
        btnLogFinishLogin.setOnClickListener(logOnClick);
        btnLogSelectServer.setOnClickListener(logOnClick);
        btnLogCreateRole.setOnClickListener(logOnClick);
        btnLogRoleLevel.setOnClickListener(logOnClick);
        btnLogEnterGame.setOnClickListener(logOnClick);
        btnLogGameEvent.setOnClickListener(logOnClick);
        btnLogCustomEvent.setOnClickListener(logOnClick);

        // The text fields are assigned after the buttons but before onCreate returns, so no click
        // can reach logOnClick while they are still null.
        edtRoleId = findViewById(R.id.fn_edt_role_id);
        edtRoleName = findViewById(R.id.fn_edt_role_name);
        edtRoleLevel = findViewById(R.id.fn_edt_role_level);
        edtUserName = findViewById(R.id.fn_edt_user_name);
        edtServerId = findViewById(R.id.fn_edt_server_id);
        edtServerName = findViewById(R.id.fn_edt_server_name);
        edtEvent = findViewById(R.id.fn_edt_event);
        edtEventName = findViewById(R.id.fn_edt_event_name);
        edtEventValue = findViewById(R.id.fn_edt_event_value);
    }

    private View contentLayout;
    /**
     * Static wrapper so the static createButton can ask the SDK about function support without an
     * instance.
     */
    private static boolean isSurportFunc(String funcName) {
        return SsjjFNSDK.getInstance().isSurportFunc(funcName);
    }

    /**
     * Enabling and attaching the click listener always happen together. A button never passed here
     * keeps the state it has in the layout and has no listener.
     */
    private void enableButton(int id) {
        findViewById(id).setEnabled(true);
        findViewById(id).setOnClickListener(onClick);
    }

    /**
     * Adds a wrap-content button to the given group. The listener is attached in every case, but
     * when the SDK does not report fnFuncName as supported the button is disabled, so it never
     * delivers clicks.
     */
    public static Button createButton(ViewGroup/* Linearlayout */ contentLayout, String text, String fnFuncName, View.OnClickListener onClick) {
        Button btn = new Button(contentLayout.getContext());
        btn.setText(text);
        btn.setOnClickListener(onClick);
        if (!isSurportFunc(fnFuncName)) {
            btn.setEnabled(false);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btn.setLayoutParams(params);
        contentLayout.addView(btn);
        return btn;
    }

    /**
     * Sends five log calls in a fixed order (login finish, select server, create role, enter game,
     * role level) using the current field values. The toast then lists the same five names.
     */
    private void testLogApi() {
        final String uid = mUid;
        String userName = edtUserName.getText().toString();
        String roleId = edtRoleId.getText().toString();
        String roleName = edtRoleName.getText().toString();
        String roleLevel = edtRoleLevel.getText().toString();
        String serverId = edtServerId.getText().toString();
        String serverName = edtServerName.getText().toString();

        SsjjFNSDK.getInstance().logLoginFinish(uid);
        SsjjFNSDK.getInstance().logSelectServer(roleLevel, userName, serverId);
        SsjjFNSDK.getInstance().logCreateRole(roleId, roleName, serverId, serverName);
        SsjjFNSDK.getInstance().logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
        SsjjFNSDK.getInstance().logRoleLevel(roleLevel, serverId);

        toast("已发送日志：\nlogLoginFinish\nlogSelectServer\nlogCreateRole\nlogEnterGame\nlogRoleLevel");
    }

    /**
     * The init listener only reports the result. On success it logs FNInfo values and runs
     * initAfterFnSdkInit; on failure it shows the error text in the bottom message view.
     */
    private void initFNSDK() {
		SsjjFNSDK.getInstance().init(this, new SsjjFNInitListener() {
			@Override
			public void onSucceed() {
				log("初始化成功");
                // setMsgText posts to the UI thread, so this works whichever thread the SDK calls
                // back on.
                setMsgText("初始化成功");

                LogUtil.i("FnInfo: " + FNInfo.getValue("all"));
                LogUtil.i("cid: " + FNInfo.getValue("cid"));

                initAfterFnSdkInit();
			}

			@Override
			public void onFailed(String error) {
				log("初始化失败");
                Log.d("TEST", "初始化失败：" + error);
				setMsgText("初始化失败：" + error);
			}
		});
	}

	/**
	 * Ten buttons are enabled unconditionally. The seven below are enabled only when the SDK
	 * reports the matching SsjjFNTag function as supported.
	 */
	private void enableView() {
		enableButton(R.id.fn_btn_login);
		enableButton(R.id.fn_btn_pay);
		enableButton(R.id.fn_btn_exit);
		enableButton(R.id.fn_btn_update);
		enableButton(R.id.fn_btn_log_test);
		enableButton(R.id.fn_btn_share);
        enableButton(R.id.fn_btn_test_djpay);
        enableButton(R.id.fn_btn_special);
        enableButton(R.id.fn_btn_log_pay_finish);
        enableButton(R.id.fn_btn_sepcial_api_test);

		if (isSurportFunc(SsjjFNTag.FUNC_showUserCenter))
			enableButton(R.id.fn_btn_user_center);
		if (isSurportFunc(SsjjFNTag.FUNC_showGameCenter))
			enableButton(R.id.fn_btn_game_center);
		if (isSurportFunc(SsjjFNTag.FUNC_showFloatBar))
			enableButton(R.id.fn_btn_show_float);
		if (isSurportFunc(SsjjFNTag.FUNC_hideFloatBar))
			enableButton(R.id.fn_btn_hide_float);
		if (isSurportFunc(SsjjFNTag.FUNC_logout))
			enableButton(R.id.fn_btn_logout);
		if (isSurportFunc(SsjjFNTag.FUNC_switchUser))
			enableButton(R.id.fn_btn_switch);
		if (isSurportFunc(SsjjFNTag.FUNC_showBBS))
			enableButton(R.id.fn_btn_bbs);
		
		// Loads an optional tester class by name and calls onSetupCustom(Activity, ViewGroup) on
		// it through RefUtil. When the class is absent, the exception is caught and printed and
		// the screen continues without it.
		try {
			Object testObj = Class.forName("com.lanvelor.fnsdk.demo.CustomTester").getConstructor().newInstance();
			RefUtil.invoke(testObj, "onSetupCustom", new Class<?>[] {Activity.class, ViewGroup.class}, new Object[] {FNBaseActivity.this, contentLayout});
		} catch (Exception e) {
			e.printStackTrace();
		}

        // Debug mode is switched on after the buttons are wired, on every launch.
        SsjjFNDebugUtils.openDebug();
	}

	/**
	 * Login and account switch follow the same path: show the user fields, store the uid, then
	 * verify with the server. Failure, cancel and logout only report a message, and
	 * onLogoutException only logs.
	 */
	private void setUserListener() {
		SsjjFNSDK.getInstance().setUserListener(new SsjjFNUserListener() {
			@Override
			public void onLoginSucceed(final SsjjFNUser user) {
				String msg = "";
				msg += "\n" + " name = " + user.name;
				msg += "\n" + " uid = " + user.uid;
				msg += "\n" + " ext = " + user.ext;
				msg += "\n\n" + " 正在进行登录验证...";
				
				mUid = user.uid;  //测试打点需要
				
				setMsgText(msg);
				log(msg);

				// Verification continues in verifyLogin0; the status text set just above is kept
				// and extended by the verification result.
				testVerifyLogin(user);
			}

			@Override
			public void onLoginFailed(String message) {
				String msg = "登录失败: " + message;
				setMsgText(msg);

                log(msg);
			}

			@Override
			public void onLoginCancel() {
				String msg = "登录取消";
				setMsgText(msg);
				toast(msg);
				log(msg);
			}

			// A switch is handled exactly like a fresh login, so mUid is replaced and the new
			// account is verified again.
			@Override
			public void onSwitchUser(final SsjjFNUser user) {
				log("切换账号成功");
				String msg = "";
				msg += "\n" + " name = " + user.name;
				msg += "\n" + " uid = " + user.uid;
				msg += "\n" + " ext = " + user.ext;
				msg += "\n\n" + " 正在进行登录验证...";
				
				mUid = user.uid;  //测试打点需要
				
				setMsgText(msg);
				log(msg);
				
				testVerifyLogin(user);
			}

			@Override
			public void onLogout() {
				Log.i("wangLei", "注销成功，回到游戏界面...");
				
				String msg = "注销成功";
				setMsgText(msg);
				toast(msg);
				log(msg);
			}

			// Only logs; the message view keeps whatever it showed before.
			@Override
			public void onLogoutException(String msg) {
				log("注销异常");
			}
		});
	}

	/**
	 * The login result comes back through the listener registered in setUserListener, not from
	 * this call.
	 */
	private void login() {
		SsjjFNSDK.getInstance().login(this);
	}

	private void pay() {
		// Reads mUid at click time, so before any login the pay test gets an empty uid.
		testPay.pay(mUid);
	}

	private void showUserCenter() {
		SsjjFNSDK.getInstance().showUserCenter(this);
	}

	private void showBBS() {
		SsjjFNSDK.getInstance().showBBS(this);
	}

	private void showGameCenter() {
		SsjjFNSDK.getInstance().showGameCenter(this);
	}

	private void showFloatBar() {
		SsjjFNSDK.getInstance().showFloatBar(this);
	}

	private void hideFloatBar() {
		SsjjFNSDK.getInstance().hideFloatBar(this);
	}

	private void logout() {
		SsjjFNSDK.getInstance().logout(this);
	}

	private void switchUser() {
		SsjjFNSDK.getInstance().switchUser(this);
	}

	/**
	 * finish and System.exit run only inside the SDK completion callback. Exiting before it fires
	 * would end the process before the SDK reports its release as complete.
	 */
	private void releaseSDKAndExitApp() {
		SsjjFNSDK.getInstance().exit(new SsjjFNExitListener() {
			@Override
			public void onCompleted() {
				log("资源SDK释放完成，游戏可以退出");
				finish();
				System.exit(0);
			}
		});
	}

	/**
	 * Uses the platform exit dialog when the SDK supports one, and otherwise a local AlertDialog.
	 * Both reach releaseSDKAndExitApp only on the exit choice, and cancelling leaves the activity
	 * running.
	 */
	private void showExitDialog() {
		if (isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog)) {
			SsjjFNSDK.getInstance().showPlatformExitDialog(new SsjjFNExitDialogListener() {
				@Override
				public void onExit() {
					log("showPlatformExitDialog onEixt");
					releaseSDKAndExitApp();
				}

				@Override
				public void onCancel() {
				}
			});

		} else { //游戏自己挂载的Dialog
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定退出吗？");
			builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					releaseSDKAndExitApp();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
		}
	}

	/**
	 * Repeats the prefix after every newline so that each logcat line is tagged. For example,
	 * "a\nb" is logged as "fnsdk: [demo]: a" and "fnsdk: [demo]: b" on two lines. A null message
	 * is logged as the text "null".
	 */
	private void log(String msg) {
		final String TAG_PRE = "fnsdk: [demo]: ";
		msg = msg == null ? "null" : msg.replace("\n", "\n" + TAG_PRE);

		Log.i(TAG, TAG_PRE + msg);
	}

	/**
	 * The Thread object is only used as a Runnable for runOnUiThread; it is never started, so the
	 * toast is always shown on the main thread.
	 */
	private void toast(final String msg) {
		this.runOnUiThread(new Thread() {
			@Override
			public void run() {
				Toast.makeText(FNBaseActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Safe to call from SDK or background callbacks because the update is posted to the UI thread;
	 * the "" + msg concatenation turns null into "null".
	 */
	private void setMsgText(final String msg) {
		this.runOnUiThread(new Thread() {
			@Override
			public void run() {
				((TextView) findViewById(R.id.fn_tv_msg_bottom)).setText("" + msg);
			}
		});
	}

	/**
	 * Reads the view on the calling thread; its only caller here is onPostExecute, which runs on
	 * the main thread.
	 */
	private String getCurMsg() {
		return ((TextView) findViewById(R.id.fn_tv_msg_bottom)).getText().toString();
	}

	/**
	 * Hops to the UI thread before creating the AsyncTask, since AsyncTask is meant to be created
	 * and executed from the main thread and the login callback may arrive on another thread.
	 */
	private void testVerifyLogin(final SsjjFNUser user) {
		this.runOnUiThread(new Thread() {
			@Override
			public void run() {
				verifyLogin0(user);
			}
		});
	}
	
	/**
	 * True only for a pid of exactly four characters that begins with prefix. With prefix "40",
	 * "4012" matches, while "40123" and "401" do not.
	 */
	private boolean isOverSea(String pid, String prefix) {
		return pid.length() == 4 && pid.startsWith(prefix);
	}

	/**
	 * Hold the uid and name from the most recent successful verification reply.
	 */
	private String testUid="";
	private String testUsername="";
	/**
	 * The background step builds the verification URL and performs a GET. onPostExecute then hands
	 * the raw reply to the SDK and parses it to update the message view.
	 */
	private void verifyLogin0(final SsjjFNUser user) {
		new AsyncTask<String, String, String>() {
			@Override
			protected String doInBackground(String... params) {
				String ret = "";
				// 登录验证接口地址，按海外pid前缀选择
				String url = "https://login-cn.example/sdk/api/login.php";
				// Branches are tried in order, and a pid that matches none of the four-character
				// prefixes keeps the default endpoint assigned above.
				if(isOverSea(FNInfo.getRawFNPid(), "40")){
				 	url = "https://login-en.example/sdk/api/login.php";
				}else if(isOverSea(FNInfo.getRawFNPid(), "20")) {
					url = "https://login-hk.example/sdk/api/login.php";
				} else if (isOverSea(FNInfo.getRawFNPid(), "30")) {
					url = "https://login-kr.example/sdk/api/login.php";
				} else if (isOverSea(FNInfo.getRawFNPid(), "50")) {
					url = "https://login-th.example/sdk/api/login.php";

				} else if (isOverSea(FNInfo.getRawFNPid(), "60")) {
					url = "https://login-ru.example/sdk/api/login.php";

				}
				// name, uid and ext are URL-encoded as query parameters, so reserved characters in
				// ext cannot break the query string.
				url += "?";
				url += "name=" + URLEncoder.encode(user.name);
				url += "&uid=" + URLEncoder.encode(user.uid);
				url += "&ext=" + URLEncoder.encode(user.ext);

				log("ext = " + user.ext);
				log(url);
				// A new client is created for each request, and its connection manager is shut
				// down in finally, so every call releases its connections.
				HttpClient httpclient = new DefaultHttpClient();
				try {
					HttpGet httpGet = new HttpGet(url);
					HttpResponse response = httpclient.execute(httpGet);
					log("status = " + response.getStatusLine().getStatusCode());
					// Any status other than 200, or any exception, leaves ret as an empty string,
					// which onPostExecute treats as a failed verification.
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						ret = EntityUtils.toString(response.getEntity());
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					httpclient.getConnectionManager().shutdown();
				}
				return ret;
			}

			@Override
			protected void onPostExecute(final String result) {
				// The SDK receives the raw reply before any parsing, including an empty string
				// when the request failed.
				SsjjFNSDK.getInstance().setOauthData(FNBaseActivity.this, result);
				
				log("" + result);
				boolean isLoginOk = false;
				String msg = "";
				// A reply is accepted only when code is 1. content is read with getString and
				// parsed again, which works whether the server sends a nested object or a string
				// holding JSON. For example, {"code":1,"content":{"uid":"9","name":"a"}} sets mUid
				// to "9". Any other code shows "code = N" followed by the server's msg.
				if (result != null && result.trim().length() > 0) {
					try {
						JSONObject json = new JSONObject(result);
						int code = json.getInt("code");
						if (code == 1) {// 1 success
							JSONObject content = new JSONObject(json.getString("content"));
							String uid = content.getString("uid");
							mUid = uid;
							String name = content.getString("name");
							msg = "\nname = " + name;
							msg += "\nuid = " + uid;
							
							testUid = uid;
							testUsername = name;
							
							isLoginOk = true;
						} else {
							msg = "code = " + code + "\n" + json.getString("msg");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// The result is appended to the text already in the view, keeping the user details
				// written by the login callback above it.
				String msgText;
				if (isLoginOk) {
					msgText = getCurMsg() + "\n\n" + "登录验证成功！\n" + msg;
				} else {
					msgText = getCurMsg() + "\n\n" + "登录验证失败！\n" + msg;
				}

				setMsgText(msgText);
				log(msg);
			}
		}.execute();
	}

	/**
	 * These callbacks create toasts directly without runOnUiThread, so they rely on the share code
	 * calling them on the main thread.
	 */
	private FNShareListener shareListener = new FNShareListener() {
		@Override
		public void onSucceed(FNShareItem item) {
			Toast.makeText(FNBaseActivity.this, item.shareTo + " 分享成功", Toast.LENGTH_SHORT).show();
			LogUtil.i(item.shareTo + " 分享成功 " + item.shareTo);
		}

		@Override
		public void onFail(FNShareItem item, String errMsg) {
			Toast.makeText(FNBaseActivity.this, item.shareTo + " 分享失败： " + errMsg, Toast.LENGTH_SHORT).show();
			LogUtil.i(item.shareTo + " 分享失败： " + errMsg);
		}

		@Override
		public void onCancel(FNShareItem item) {
			Toast.makeText(FNBaseActivity.this, item.shareTo + " 分享取消", Toast.LENGTH_SHORT).show();
			LogUtil.i(item.shareTo + " 分享取消");
		}
	};

    /**
     * Builds a text share item whose role and server fields are bracketed placeholder strings,
     * then passes it to ShareStat together with the activity.
     */
    private void testShareStat() {
        FNShareItem item = FNShareFactory.createText("好玩的游戏~");
        item.uid = "[玩家uid]";
        item.roleId = "[角色id]";
        item.roleName = "[角色名称]";
        item.serverId = "[服务器id]";
        item.shareScene = "[当前的分享场景]";
        item.action = "[分享图片合成接口传的action]";
        ShareStat.getInstance().shareStat(FNBaseActivity.this, item, 3);
    }

	/**
	 * An unchecked new-update box uses the listener-based update call. A checked box goes through
	 * invoke with focusUseNormalUpdate sent as "true" or "false" from the second checkbox.
	 */
	private void checkUpdate() {
		if (!useNewUpdateCB.isChecked()) {
			SsjjFNSDK.getInstance().checkAndUpdateVersion(FNBaseActivity.this, mSsjjFNUpdateListener);
		} else {
			SsjjFNParams param = new SsjjFNParams();
            param.put("focusUseNormalUpdate", ""+focusUseNormalUpdateCB.isChecked());
            SsjjFNSDK.getInstance().invoke(this, "checkUpdate", param, new SsjjFNListener() {
                @Override
                public void onCallback(int result, String msg, SsjjFNParams params) {
        			LogUtil.i("update code: " + result + " , msg: " + msg);
        			if (result == 1){
                        showMsgToast("没有新版本！");
                    }else if (result == -1){
                        showMsgToast("检查新版本失败!");

                    }else if (result == -6){
                        showMsgToast("下载过程中失败!");

                    }else if (result == 9){
                        showMsgToast("下载过程失败后，再次下载...");

                    }else if (result == -7){
                        showMsgToast("下载成功后，apk解析失败!");

                    }else if (result == 3){
                        StringBuffer info = new StringBuffer("打开非强更页面!");
                        info.append("\n");
                        info.append("\n");
                        info.append("url: " + params.get("url") ).append("\n")
                                .append("desc: " + params.get("desc") ).append("\n")
                                .append("size:" + params.get("size") ).append("\n")
                                .append("isForce:" + params.get("isForce") ).append("\n")
                                .append("md5:" + params.get("md5") ).append("\n")
                                .append("version: " + params.get("version") ).append("\n");
                        showMsgToast(info.toString());

                    }else if (result == 4){
                        StringBuffer info = new StringBuffer("打开强更页面!");
                        info.append("\n");
                        info.append("\n");
                        info.append("url: " + params.get("url") ).append("\n")
                                .append("desc: " + params.get("desc") ).append("\n")
                                .append("size:" + params.get("size") ).append("\n")
                                .append("isForce:" + params.get("isForce") ).append("\n")
                                .append("md5:" + params.get("md5") ).append("\n")
                                .append("version: " + params.get("version") ).append("\n");
                        showMsgToast(info.toString());

                    }else if (result == 5){
                        showMsgToast("开始非强更下载...");

                    }else if (result == 6){
                        showMsgToast("开始强更下载...");

                    }else if (result == 7){
                        showMsgToast("取消非强更");

                    }else if (result == 8){
                        showMsgToast("取消强更");

                    }else if (result == 10){
                        showMsgToast("下载成功，更新成功");

                    }else if (result == 11){
                        showMsgToast("没有SD卡，下载到cache目录");

                    }
                }
            });

		}

	}

    /**
     * Every callback logs a fixed message and shows the same text in a toast. showMsgToast does
     * not switch threads, so these must arrive on the main thread.
     */
    private SsjjFNUpdateListener mSsjjFNUpdateListener = new SsjjFNUpdateListener() {

        public void onNotSDCard() {
            String msg = "未发现SD卡";
            log(msg);
            showMsgToast(msg);

        }

        public void onNotNewVersion() {
            String msg = "未发现新版本";
            log(msg);
            showMsgToast(msg);

        }

        public void onNormalUpdateLoading() {
            String msg = "普通更新加载中...";
            log(msg);
            showMsgToast(msg);

        }

        public void onNetWorkError() {
            String msg = "检查更新网络错误";
            log(msg);
            showMsgToast(msg);

        }

        public void onForceUpdateLoading() {
            String msg = "强制更新加载中...";
            log(msg);
            showMsgToast(msg);

        }

        public void onException(String error) {
            String msg = "更新异常: " + error;
            log(msg);
            showMsgToast(msg);

        }

        public void onCheckVersionFailure() {
            String msg = "检测版本失败";
            log(msg);
            showMsgToast(msg);

        }

        public void onCancelNormalUpdate() {
            String msg = "用户取消普通更新";
            log(msg);
            showMsgToast(msg);

        }

        public void onCancelForceUpdate() {
            String msg = "用户取消强制更新";
            log(msg);
            showMsgToast(msg);
        }
    };
	
	/**
	 * Unlike toast, this calls Toast directly on the current thread.
	 */
	private void showMsgToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each forwarding override calls super first and then passes the event to the SDK
        // singleton.
        SsjjFNSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SsjjFNSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SsjjFNSDK.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SsjjFNSDK.getInstance().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SsjjFNSDK.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SsjjFNSDK.getInstance().onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SsjjFNSDK.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        // The SDK is told first, and then the pay test releases its resources; testPay is nulled
        // afterwards so the released instance is no longer referenced.
        super.onDestroy();
        SsjjFNSDK.getInstance().onDestroy();
        testPay.release();
        testPay = null;
    }

    /**
     * Forwarded only when the SDK reports the function as supported; the request code and both
     * arrays are passed as objects under fixed keys.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (SsjjFNSDK.getInstance().isSurportFunc("onRequestPermissionsResult")) {
            SsjjFNParams params = new SsjjFNParams();
            params.putObj("requestCode", requestCode);
            params.putObj("permissions", permissions);
            params.putObj("grantResults", grantResults);
            SsjjFNSDK.getInstance().invoke(this, "onRequestPermissionsResult", params, null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super runs first so the bundle already holds the view state when the SDK adds to it.
        super.onSaveInstanceState(outState);

        if (SsjjFNSDK.getInstance().isSurportFunc("onSaveInstanceState")) {
            SsjjFNParams params = new SsjjFNParams();
            params.putObj("bundle", outState);
            SsjjFNSDK.getInstance().invoke(this, "onSaveInstanceState", params, null);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (SsjjFNSDK.getInstance().isSurportFunc("onRestoreInstanceState")) {
            SsjjFNParams params = new SsjjFNParams();
            params.putObj("bundle", savedInstanceState);
            SsjjFNSDK.getInstance().invoke(this, "onRestoreInstanceState", params, null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (SsjjFNSDK.getInstance().isSurportFunc("onConfigurationChanged")) {
            SsjjFNParams params = new SsjjFNParams();
            params.putObj("configuration", newConfig);
            SsjjFNSDK.getInstance().invoke(this, "onConfigurationChanged", params, null);
        }
    }
    
    /**
     * False until initAfterFnSdkInit asks the SDK, so input events go only through the normal
     * dispatch before a successful init.
     */
    private boolean isSurportHandshank = false;

	/**
	 * Normal dispatch runs first and its result is passed on as superResult. When both the
	 * handshank flag and the specific function are supported and the SDK invoke returns true, the
	 * event is reported as consumed; otherwise the super result stands.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = super.dispatchKeyEvent(event);

		if (isSurportHandshank) {
			if (SsjjFNSDK.getInstance().isSurportFunc("handshank_dispatchKeyEvent")) {
				SsjjFNParams params = new SsjjFNParams();
				params.addObj("KeyEvent", event);
				params.addObj("superResult", ret);

				if (SsjjFNSDK.getInstance().invoke(this, "handshank_dispatchKeyEvent", params, null)) {
					return true;
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Same two gates and result rule as dispatchKeyEvent, applied to generic motion events.
	 */
	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event){
		boolean ret = super.dispatchGenericMotionEvent(event);
        if (isSurportHandshank){
            if (SsjjFNSDK.getInstance().isSurportFunc("handshank_dispatchGenericMotionEvent")){
                SsjjFNParams params = new SsjjFNParams();
        		params.addObj("MotionEvent", event);
           		params.addObj("superResult", ret);

                if (SsjjFNSDK.getInstance().invoke(this, "handshank_dispatchGenericMotionEvent", params, null)){
                    return true;
                }        		
        	}       	
        }
        return ret;
	}
	
	/**
	 * Same pattern once more for onGenericMotionEvent, under its own function name.
	 */
	@Override
	public boolean onGenericMotionEvent(MotionEvent event){
		boolean ret = super.onGenericMotionEvent(event);
		if (isSurportHandshank){
		     if (SsjjFNSDK.getInstance().isSurportFunc("handshank_onGenericMotionEvent")){
	                SsjjFNParams params = new SsjjFNParams();
	        		params.addObj("MotionEvent", event);
	           		params.addObj("superResult", ret);

	                if (SsjjFNSDK.getInstance().invoke(this, "handshank_onGenericMotionEvent", params, null)){
	                    return true;
	                }        		
	        	}
        
		}
        return ret;
	}

    /**
     * super is not called, so back never closes the activity directly; leaving always goes through
     * the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }
    
    /**
     * Reads from a private preferences file, and returns false when the key has never been
     * written.
     */
    public boolean getCheckbox(String key) {
    	SharedPreferences pref = getSharedPreferences(CHECKBOX_SP_FILE, MODE_PRIVATE);
    	return pref.getBoolean(key, false);
    }
    
    public void setCheckbox(String key,boolean isChecked) {
    	SharedPreferences pref = getSharedPreferences(CHECKBOX_SP_FILE, MODE_PRIVATE);
    	// commit writes synchronously on the calling thread, which here is the UI thread through
    	// the checkbox listeners; its boolean result is not checked.
    	pref.edit().putBoolean(key, isChecked).commit();
    }

    /**
     * A code of 0 means the SDK reports the permissions as granted. Otherwise the denied
     * permissions are taken from the reply params when there are any.
     */
    private void checkPermissions() {
        // This variant passes the permissions as one "|"-joined string. checkPermissionsWithArray
        // passes a String[] instead.
        String permissions = Manifest.permission.READ_PHONE_STATE + "|" + Manifest.permission.WRITE_EXTERNAL_STORAGE;
        SsjjFNParams params = new SsjjFNParams();
        params.put("title", "自定义标题");
        params.put("msg", "自定义说明内容balabalabala");
        params.put("btnCancelTxt", "我偏不");
        params.put("btnOkTxt", "听你的");
        params.put("permissions", permissions);
        SsjjFNSDK.getInstance().invoke(this, "checkPermissions", params, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams params) {
                Log.i("fnsdk","fnsdk[demo] checkPermissions" + code);
                if (code ==0){
                    Toast.makeText(FNBaseActivity.this, "申请权限成功", Toast.LENGTH_SHORT).show();
                } else{
                    if (params != null){
                        Toast.makeText(FNBaseActivity.this, "申请权限失败: " + params.get("permissions"), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Sends the permissions as an array through putObj, with needShowCustomRequestDialog set to
     * "false". On a failure code the denied list is read back as a String[] and shown in a toast.
     */
    private void checkPermissionsWithArray() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        SsjjFNParams params = new SsjjFNParams();
        params.put("title", "Permission Request");
        params.put("msg", "Чтобы обеспечить нормальную работу игры，дайте право на запись и позиционирование，иначе это может повлиять на нормальную работу игры.");
        params.put("btnCancelTxt", "cancel");
        params.put("btnOkTxt", "ok");
        params.put("needShowCustomRequestDialog", "false");
        params.putObj("permissions", permissions);
        SsjjFNSDK.getInstance().invoke(this, "checkPermissions", params, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams params) {
                Log.i("fnsdk","fnsdk[demo] checkPermissions1" + code);
                if (code ==0){
                    Toast.makeText(FNBaseActivity.this, "申请权限成功", Toast.LENGTH_SHORT).show();
                } else{
                    String[] deniedPermissions = (String[])params.getObj("permissions");
                    Toast.makeText(FNBaseActivity.this, "申请权限失败: " + String.valueOf(Arrays.asList(deniedPermissions)), Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    /**
     * Set by the hasCutout callback and read by the getStatusBarHeight callback to decide whether
     * root needs a margin.
     */
    boolean hasCutout = false;
    private View root;
    private void testCutout() {
        FNSDK.invoke("hasCutout", null, new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam params) {
                hasCutout = FNCode.isSucc(code);

                Log.i("fnsdk","invoke adaptCutout");
                SsjjFNSDK.getInstance().invoke(FNBaseActivity.this, "adaptCutout", null, null);
            }
        });
        // Logs whatever hasCutout holds when invoke returns, which is the callback's value only if
        // FNSDK called back before returning.
        Log.i("fnsdk","fnsdk[demo] hasCutout ? " + hasCutout);

        SsjjFNSDK.getInstance().invoke(this, "getStatusBarHeight", null, new SsjjFNListener() {

            @Override
            public void onCallback(int code, String msg, SsjjFNParams params) {
                if (params != null){
                    String direction = params.get("direction");
                    String statusBarHeight = params.get("statusBarHeight");
                    Log.i("fnsdk","fnsdk[demo] direction=" + direction);
                    Log.i("fnsdk","fnsdk[demo] statusBarHeight=" + statusBarHeight);

                    // The margin goes on the side named by direction. For example, "left" with a
                    // statusBarHeight of "80" gives root an 80-pixel left margin, while "top" puts
                    // it on the top. Any other direction leaves root's layout unchanged.
                    if (hasCutout && direction.equalsIgnoreCase("left")){
                    	FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(Integer.valueOf(statusBarHeight), 0, 0, 0);
                        root.setLayoutParams(layoutParams);
                    }else if (hasCutout && direction.equalsIgnoreCase("top")){
                    	FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(0, Integer.valueOf(statusBarHeight), 0, 0);
                        root.setLayoutParams(layoutParams);
                    }
                }
            }
        });


        // Only logs the cutout direction, width and height; the layout is not changed.
        SsjjFNSDK.getInstance().invoke(this, "getCutoutSize", null, new SsjjFNListener() {

            @Override
            public void onCallback(int code, String msg, SsjjFNParams params) {
                if (params != null){
                    String direction = params.get("direction");
                    String width = params.get("width");
                    String height = params.get("height");
                    Log.i("fnsdk","fnsdk[demo] direction=" + direction);
                    Log.i("fnsdk","fnsdk[demo] width=" + width);
                    Log.i("fnsdk","fnsdk[demo] height=" + height);
                }
            }
        });


    }

    /**
     * The request is made only when the SDK reports getServerTime as supported, and the callback
     * reads result, serverTime and serverTimeMS from the reply params.
     */
    private void getServerTime() {
        if (SsjjFNSDK.getInstance().isSurportFunc("getServerTime")){
            SsjjFNSDK.getInstance().invoke(this, "getServerTime", null, new SsjjFNListener() {

                @Override
                public void onCallback(int code, String msg, SsjjFNParams params) {
                    if (params != null){
                        String result = params.get("result");
                        String serverTime = params.get("serverTime");
                        String serverTimeMs = params.get("serverTimeMS");
                    }
                }
            });

        }


    }


}
