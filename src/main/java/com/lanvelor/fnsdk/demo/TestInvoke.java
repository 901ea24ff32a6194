/*
 * A reusable dialog that calls any SDK function by name, built from "key:value" text rows. The
 * function name and valid rows are saved to SharedPreferences when the dialog is cancelled and
 * reloaded the next time show runs, with rows stored as one string joined by "||". Each click on
 * the add button adds an empty row, and the invoke button turns the rows into an SsjjFNParams
 * bundle and shows the callback's code, message and data.
 */
package com.lanvelor.fnsdk.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;

import java.util.ArrayList;
import java.util.List;

public class TestInvoke implements View.OnClickListener {
	/**
	 * The preferences file and the two keys used to persist the function name and the joined
	 * parameter rows.
	 */
	private static final String SP_NAME = "test_invoke";
	private static final String SP_KEY_FUNC = "test_invoke_func";
	private static final String SP_KEY_PARAMS = "test_invoke_params";
	
	private static TestInvoke sInstance = new TestInvoke();

	public static TestInvoke getInstance() {
		return sInstance;
	}

	private Activity mActivity;
	private EditText edtFunc;
	private LinearLayout frame;
	
	/**
	 * The parameter rows currently in the dialog, in display order. Cleared on each show because
	 * the old rows belong to the previous view.
	 */
	private List<EditText> paramsList = new ArrayList<EditText>();

	public void show(Activity activity) {
		paramsList.clear();
		
		mActivity = activity;
		View v = activity.getLayoutInflater().inflate(
				R.layout.fnsdk_demo_test_special_api, null);

		v.findViewById(R.id.fn_btn_invoke).setOnClickListener(this);
		v.findViewById(R.id.fn_btn_add_param).setOnClickListener(this);
		frame = v.findViewById(R.id.fn_test_special_api_frame);
		edtFunc = v.findViewById(R.id.fn_edt_func);

		// Must run after frame and edtFunc are bound, because it writes into them.
		fillParams();

		AlertDialog.Builder builder = DemoUtils.getDialog(mActivity);
		builder.setTitle("蜂鸟Invoke接口测试");
		builder.setCancelable(true);
		builder.setView(v);
		// State is saved only when the dialog is cancelled, not on every edit.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				saveParams();
			}
		});
		builder.show();

	}

	/**
	 * The row is prefilled only when p has a colon that is not its first character: "a:1" is
	 * shown, while ":1" or "abc" leave an empty row with the hint.
	 */
	private void addParams(String p) {
		EditText edt = new EditText(mActivity);
		edt.setHint("key:value");

		if (!TextUtils.isEmpty(p) && p.contains(":") && p.indexOf(":") != 0) {
			edt.setText(p);
		}

		frame.addView(edt);
		paramsList.add(edt);
	}

	/**
	 * Splits each row at its first colon, so "k:v:w" gives key "k" and value "v:w". Rows without a
	 * colon are skipped. A leading colon is accepted here, so ":x" gives an empty key, although
	 * such rows are not saved.
	 */
	private SsjjFNParams getParams() {
		SsjjFNParams ret = new SsjjFNParams();

		for (EditText edt : paramsList) {
			String strParam = edt.getText().toString();

			int index = strParam.indexOf(":");
			if (index != -1) {
				String key = strParam.substring(0, index);
				String value = strParam.substring(index + 1, strParam.length());
				ret.put(key, value);
			}
		}

		return ret;
	}

	public void onClick(View v) {
		if (v.getId() == R.id.fn_btn_invoke) {
			final String func = edtFunc.getText().toString();

			// An empty function name does nothing.
			if (TextUtils.isEmpty(func)) {
				return;
			}else{
				SsjjFNSDK.getInstance().invoke(mActivity, func, getParams(),
						new SsjjFNListener() {
							public void onCallback(int code, String msg,
									SsjjFNParams data) {
								String str = "func: " + func + "\n";
								str += ("ret code: " + code + (code == 0 ? " succ " : " fail ") + "\n");
								str += ("ret msg: " + msg + "\n");
								str += ("ret data: " + (data == null ? "null" : data.toString()) + "\n");
								
								Log.i("fnsdk", "testInvoke -> " + str);
								Toast.makeText(mActivity, str, Toast.LENGTH_SHORT).show();
							}
						});
			}
			
		} else if (v.getId() == R.id.fn_btn_add_param) {
			addParams(null);
		}
	}

	/**
	 * An empty function name clears both keys. Otherwise each valid row is appended, followed by
	 * "||" unless it is the last row. For example, rows "a:1", "b:2", "" give "a:1||b:2||", which
	 * is then trimmed to "a:1||b:2". Invalid rows are dropped along with their separator.
	 */
	private void saveParams() {
		SharedPreferences sp = mActivity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		String func = edtFunc.getText().toString();
		if (TextUtils.isEmpty(func)) {
			editor.putString(SP_KEY_FUNC, null).putString(SP_KEY_PARAMS, null).apply();
			return;
		}

		String params = "";
		for (int i = 0; i < paramsList.size(); i++) {
			EditText edt = paramsList.get(i);
			if (edt != null && !TextUtils.isEmpty(edt.getText().toString())) {
				String p = edt.getText().toString();

				if (!TextUtils.isEmpty(p) && p.contains(":") && p.indexOf(":") != 0) {
					params += p;
					if (i != paramsList.size() - 1) {
						params += "||";
					}
				}
			}
		}

		editor.putString(SP_KEY_FUNC, func);
		// With no valid rows, the params key is cleared, while the function name written just
		// above is still saved in the same editor.
		if (TextUtils.isEmpty(params)) {
			editor.putString(SP_KEY_PARAMS, null).apply();

		} else {
			if (params.endsWith("||")) {
				params = params.substring(0, params.lastIndexOf("||"));
			}

			editor.putString(SP_KEY_PARAMS, params);
		}

		editor.apply();
	}

	/**
	 * With no saved function name, any stale params entry is cleared and no rows are restored.
	 */
	private void fillParams() {
		SharedPreferences sp = mActivity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		String func = sp.getString(SP_KEY_FUNC, null);
		
		if (func == null) {
			sp.edit().putString(SP_KEY_PARAMS, null).apply();
			return;
		}else{
			edtFunc.setText(func);
		}

		String paramStr = sp.getString(SP_KEY_PARAMS, null);
		if (TextUtils.isEmpty(paramStr)) {
			return;
		}

		// The separator is escaped because split takes a regex, in which a bare | means
		// alternation.
		String[] params = paramStr.split("\\|\\|");
		
		Log.i("TEST", "#### p: " + paramStr + " size: " + params.length);

		for (String p : params) {
			// Each piece is checked again with the same rule as in saveParams, so malformed pieces
			// produce no row.
			if (!TextUtils.isEmpty(p) && p.contains(":") && p.indexOf(":") != 0) {
				addParams(p);
			}
		}
	}
}
