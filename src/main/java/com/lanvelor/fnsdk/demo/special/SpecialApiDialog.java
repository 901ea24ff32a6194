/*
 * Builds a test dialog that lists special SDK APIs as JSON entries and collects server, role,
 * output-path and permission inputs in edit texts. Each button press is routed to a method that
 * calls SsjjFNSDK.invoke: the click listener reads the pressed view's tag as an API name and
 * dispatches on it. Each handler fills an SsjjFNParams from fixed values or the edit texts and
 * reports the asynchronous result through the toast helpers. The crop and upload flows chain two
 * invoke calls, feeding the image path returned by the local picker into the second call.
 * setEditTextList must have run before any handler that reads the edit-text fields.
 */
package com.lanvelor.fnsdk.demo.special;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.util.ThreadUtils;
import com.lanvelor.fnsdk.demo.FNBaseTestDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialApiDialog extends FNBaseTestDialog {
	
	/**
	 * Tag for every log() line; only the three-argument toast calls log(), so the two-argument
	 * toast leaves no log entry.
	 */
	private static final String TAG = "FN_DEMO_TEST";
	
	/**
	 * Held as an Activity because invoke takes one; the chained crop and upload callbacks, and the
	 * createShareImage callback, use this field rather than their method argument.
	 */
	private Activity mActivity;
	
	/**
	 * Created in setEditTextList; the server, role and level inputs are read only by
	 * loadShareConfig.
	 */
	TestEditText mServerIdText;
	TestEditText mServerNameText;
	TestEditText mRoleIdText;
	TestEditText mRoleNameText;
	TestEditText mLevelText;
	/**
	 * Read by getPictureOutputPath for the camera and crop flows; left empty, it selects each
	 * flow's own timestamped default file.
	 */
	TestEditText mOutputPathEditText;
	/**
	 * Its whole text is sent as a single 'permissions' value by reqPermission, so the prefilled
	 * default asks for external-storage read access only.
	 */
	TestEditText mReqPermissionText;
	
	

	public SpecialApiDialog(Context context) {
		super(context);
		// The cast throws ClassCastException unless the dialog is constructed with an Activity as
		// its context.
		mActivity = (Activity) context;
	}
	

	@Override
	protected ArrayList<JSONObject> getApiList() {
		// Each entry comes from transformJson; the boolean flag marks APIs that want edit-text
		// input, and it is true here only for camera, crop and permission.
		ArrayList<JSONObject> mFNApiList = new ArrayList<JSONObject>();
		
		//分享相关
		String FUNC_FN_SHARE = "share";
		mFNApiList.add(transformJson(FUNC_FN_SHARE, SpecialFuncName.FUNC_setConfig, "设置分享配置", false));
		mFNApiList.add(transformJson(FUNC_FN_SHARE, SpecialFuncName.FUNC_getShareUrl, "获取分享URl", false));
		mFNApiList.add(transformJson(FUNC_FN_SHARE, SpecialFuncName.FUNC_getInviteUrl, "获取邀请URl", false));
		mFNApiList.add(transformJson(FUNC_FN_SHARE, SpecialFuncName.FUNC_uploadImage, "上传分享图片", false));
		mFNApiList.add(transformJson(FUNC_FN_SHARE, SpecialFuncName.FUNC_createShareImage, "生成分享图片", false));
		mFNApiList.add(transformJson(FUNC_FN_SHARE, SpecialFuncName.FUNC_mergeTextToImage, "文字和图片合成", false));
		
		//图片相关
		String FUNC_FN_PICTURE = "picture";
		mFNApiList.add(transformJson(FUNC_FN_PICTURE, SpecialFuncName.FUNC_pickImageFromCamera, "从相机获取图片", true));
		mFNApiList.add(transformJson(FUNC_FN_PICTURE, SpecialFuncName.FUNC_pickImageFromLocal, "从本地选择图片", false));
		mFNApiList.add(transformJson(FUNC_FN_PICTURE, SpecialFuncName.FUNC_pickFileFromLocal, "从本地获取文件", false));
		mFNApiList.add(transformJson(FUNC_FN_PICTURE, SpecialFuncName.FUNC_pickImageFromCrop, "剪裁图片", true));
		
		//更新相关
		String FUNC_FN_CHECK_UPDATE = "update";
		mFNApiList.add(transformJson(FUNC_FN_CHECK_UPDATE, SpecialFuncName.FUNC_checkUpdate, "下载整包更新", false));
		
		//权限相关
		String FUNC_FN_PERMISSION = "permission";
		mFNApiList.add(transformJson(FUNC_FN_PERMISSION, SpecialFuncName.FUNC_checkPermissions, "请求权限", true));
		
		//监控相关
		String FUNC_FN_MONITOR = "monitor";
		mFNApiList.add(transformJson(FUNC_FN_MONITOR, SpecialFuncName.FUNC_getMnqTag, "获取模拟器标识", false));
		
		//分享相关
		mFNApiList.add(transformJson(FUNC_FN_SHARE, SpecialFuncName.FUNC_uploadImage, "上传分享图片", false));
		mFNApiList.add(transformJson(FUNC_FN_SHARE, SpecialFuncName.FUNC_createShareImage, "创建分享图片", false));
		mFNApiList.add(transformJson(FUNC_FN_SHARE, SpecialFuncName.FUNC_loadShareConfig, "获取图片合成模板配置", false));
		
		return mFNApiList;
	}

	@Override
	protected void setEditTextList() {
		// Each call passes a hint and a prefilled default, so the role and server fields work
		// without typing; only the output path starts empty.
		mServerIdText = getDialogEditText("输入服Id", 20, "999");
		mServerNameText = getDialogEditText("输入服务器名称", 20, "999服");
		mRoleIdText = getDialogEditText("输入角色Id", 20, "1010");
		mRoleNameText = getDialogEditText("输入角色名称", 20, "赵四");
		mLevelText = getDialogEditText("输入角色等级", 20, "1");
		mOutputPathEditText = getDialogEditText("输入保存图片的输出路径，以SD卡为跟目录", 20, "");
		mReqPermissionText = getDialogEditText("输入要请求的权限名称，默认请求读写sd卡权限", 20, "android.permission.READ_EXTERNAL_STORAGE");

	}

	@Override
	protected View.OnClickListener getBtnClickListener() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Views without a tag are ignored; a tag that is not a String would make the cast
				// below throw ClassCastException.
				if(null == v.getTag()) {
					return;
				}
				
				String funcName = (String) v.getTag();
				// Names are matched case-insensitively, so a tag differing only in letter case
				// still dispatches; a tag matching no branch does nothing.
				if(SpecialFuncName.FUNC_pickImageFromCamera.equalsIgnoreCase(funcName)) {
					pickImageFromCamera(mActivity);
				} else if(SpecialFuncName.FUNC_pickImageFromLocal.equalsIgnoreCase(funcName)) {
					pickImageFromLocal(mActivity);
				} else if(SpecialFuncName.FUNC_pickFileFromLocal.equalsIgnoreCase(funcName)) {
					pickFileFromLocal(mActivity);
				} else if(SpecialFuncName.FUNC_pickImageFromCrop.equalsIgnoreCase(funcName)) {
					
					// Crop first runs the local picker and only on code 0 passes the returned
					// 'outputPath' on as the crop input.
					SsjjFNSDK.getInstance().invoke(mActivity, SpecialFuncName.FUNC_pickImageFromLocal, new SsjjFNParams(), new SsjjFNListener() {

						@Override
						public void onCallback(int code, String msg, SsjjFNParams data) {
							if(code == 0) {
								String path = data.get("outputPath");
								pickImageFromCrop(mActivity, path);
							} else {
								toast(mActivity, false, "");
							}
						}
					}); 
				} else if(SpecialFuncName.FUNC_checkUpdate.equalsIgnoreCase(funcName)) {
					checkUpdate(mActivity);
				} else if(SpecialFuncName.FUNC_checkPermissions.equalsIgnoreCase(funcName)) {
					reqPermission(mActivity);
				} else if(SpecialFuncName.FUNC_getMnqTag.equalsIgnoreCase(funcName)) {
					getMnqTag(mActivity);
				} else if(SpecialFuncName.FUNC_getShareData.equalsIgnoreCase(funcName)) {
				} else if(SpecialFuncName.FUNC_uploadImage.equalsIgnoreCase(funcName)) {
					// 上传分享图片
					uploadImage(mActivity);
				} else if(SpecialFuncName.FUNC_createShareImage.equalsIgnoreCase(funcName)) {
					// 生成分享图片
					createShareImage(mActivity);
				} else if(SpecialFuncName.FUNC_getShareUrl.equalsIgnoreCase(funcName)) {
				} else if(SpecialFuncName.FUNC_loadShareConfig.equalsIgnoreCase(funcName)) {
					//加载图片合成模板配置
					loadShareConfig(mActivity);
				}
			}
		};
	}
	
	private void pickImageFromCamera(final Activity activity) {
		
		// The default is the public DCIM directory plus /Camera/, then a yyyyMMdd_HHmmss timestamp
		// and .jpg; the timestamp has one-second resolution.
		String defaultPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + 
								"/Camera/" + 
								new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
		String outputPath = getPictureOutputPath(mOutputPathEditText.getValue(), defaultPath);
		SsjjFNParams params = new SsjjFNParams();
		params.add("outputPath", outputPath);
		SsjjFNSDK.getInstance().invoke(activity, SpecialFuncName.FUNC_pickImageFromCamera, params, new SsjjFNListener() {
	
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 0) {
					// On code 0 the path read back under 'outputPath', the same key used to send
					// it, is shown in the toast.
					String path = data.get("outputPath");
					toast(activity, true, path);
				} else {
					toast(activity, false, "");
				}
			}
		});
	}
	
	public void pickImageFromLocal(final Activity activity) {
		// Sent with empty params; the chosen image's path comes back under 'outputPath', the key
		// the crop and upload flows also read.
		SsjjFNParams params = new SsjjFNParams();
		SsjjFNSDK.getInstance().invoke(activity, SpecialFuncName.FUNC_pickImageFromLocal, params, new SsjjFNListener() {

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 0) {
					String path = data.get("outputPath");
					toast(activity, true, path);
				} else {
					toast(activity, false, "");
				}
			}
		});
	}
	
	public void pickImageFromCrop(final Activity activity, String path) {
		// The default lands in the external storage root, with 'crop.jpg' appended directly after
		// the timestamp and no separator between them.
		String defaultPath = Environment.getExternalStorageDirectory() + File.separator + 
				new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "crop.jpg";
		String outputPath = getPictureOutputPath(mOutputPathEditText.getValue(), defaultPath);
		SsjjFNParams params = new SsjjFNParams();
		params.add("inputPath", path);
		params.add("outputPath", outputPath);
		// aspectW and aspectH are both sent as the string 1, giving a 1:1 aspect.
		params.add("aspectW", "1");
		params.add("aspectH", "1");
		SsjjFNSDK.getInstance().invoke(activity, SpecialFuncName.FUNC_pickImageFromCrop, params, new SsjjFNListener() {

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 0) {
					String path = data.get("outputPath");
					toast(activity, true, "path:" + path);
				} 
			}
		});
	}
	
	public void pickFileFromLocal(final Activity activity) {
		// Passes null for the params instead of an empty SsjjFNParams, unlike the image pickers.
		SsjjFNSDK.getInstance().invoke(activity, SpecialFuncName.FUNC_pickFileFromLocal, null, new SsjjFNListener() {
			
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 0) {
					String path = data.get("outputPath");
					toast(activity, true, "path:" + path);
				} else {
					toast(activity, false, "path:");
				}
			}
		});
	}
	
	private void getMnqTag(final Activity activity) {
		FNInfo.getValue("mnqTag");
		SsjjFNSDK.getInstance().invoke(activity, SpecialFuncName.FUNC_getMnqTag, null, new SsjjFNListener() {
			
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				// The value is shown whenever data is non-null, whatever the code; with null data
				// nothing is shown.
				if(data != null) {
					String value = data.get("mnqTag");
					toast(activity, "mnqTag:" + value);
				}
			}
		});
	}
	
	private void reqPermission(final Activity activity) {
		SsjjFNParams params = new SsjjFNParams();
		params.put("title", "title");
		params.put("msg", "content");
		params.put("btnCancelTxt", "btnCancelTxt");
		params.put("btnOkTxt", "btnOkTxt");
		// The permission name is taken from the edit text as typed; 'needShowCustomRequestDialog'
		// is sent as the string 'true', like every other value here.
		params.put("permissions", mReqPermissionText.getValue());
		params.put("needShowCustomRequestDialog", "true");
		
		SsjjFNSDK.getInstance().invoke(activity, SpecialFuncName.FUNC_checkPermissions, params, new SsjjFNListener() {

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 0) {
					//授权成功
					toast(activity, true, "授权成功");
				} else {
					//授权失败
					toast(activity, false, "授权失败");
				}
			}
		});
	}
	
	public void checkUpdate(final Activity activity) {
		// Passes null params; each listed code maps to one fixed message, and any other code, such
		// as 0 or 2, shows nothing.
		SsjjFNSDK.getInstance().invoke(activity, SpecialFuncName.FUNC_checkUpdate, null, new SsjjFNListener() {

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 8){
					//强更取消
					toast(activity, "强更取消，退出游戏");
				}else if(code == 7) {
					//取消非强更
					toast(activity, "取消非强更");
				}else if(code == 10) {
					//下载成功，更新成功
					toast(activity, "下载成功，更新成功");
				}else if(code == 1) {
					//没有新版本！
					toast(activity, "没有新版本！");
				}else if(code == -1) {
					//检查新版本失败!
					toast(activity, "检查新版本失败!");
				}else if(code == -6) {
					//下载过程中失败!
					toast(activity, "下载过程中失败!");
				}else if(code == 9) {
					//下载过程失败后，再次下载
					toast(activity, "下载过程失败后，再次下载");
				}else if(code == -7) {
					//下载成功后，apk解析失败!
					toast(activity, "下载成功后，apk解析失败!");
				}else if(code == 3) {
					//弹出非强更页面!
					toast(activity, "弹出非强更页面!");
				}else if(code == 4) {
					//弹出强更页面
					toast(activity, "弹出强更页面");
				}else if(code == 5) {
					//点击下载按钮，开始非强更下载
					toast(activity, "点击下载按钮，开始非强更下载");
				}else if(code == 6) {
					//点击下载按钮，开始强更下载
					toast(activity, "点击下载按钮，开始强更下载");
				}
			}
		});
	}
	
	private void loadShareConfig(final Activity activity) {
		SsjjFNParams param = new SsjjFNParams();
		// uid is always sent as '1'; the role and server values come from the edit texts, so their
		// prefilled defaults apply unless edited.
		param.put("uid", "1");
		param.put("roleId", mRoleIdText.getValue());
		param.put("roleName", mRoleNameText.getValue());
		param.put("roleLevel", mLevelText.getValue());
		param.put("serverId", mServerIdText.getValue());
		param.put("serverName", mServerNameText.getValue());
		SsjjFNSDK.getInstance().invoke(activity, SpecialFuncName.FUNC_loadShareConfig, param, new SsjjFNListener() {

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 0) {
					toast(activity, true, "加载配置成功");
				} else {
					toast(activity, false, "加载配置失败");
				}
			}
			
		});
	}
	
	private void createShareImage(final Activity activity) {
		
		/**
		 * savePath：保存图片的路径
		 * 
		 * 元素名：元素值
		 * 分享图片模板中的元素名和元素值
		 */
		
		SsjjFNParams params = new SsjjFNParams();
		// action is a fixed string, and savePath is share.jpg in the external storage root, so
		// every run targets the same file path.
		params.put("action", "xxxxxx");
		
		// sd根路径下的share.jpg
		params.put("savePath", Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "share.jpg");
		params.put("[元素名]", "[元素值]");
		
		SsjjFNSDK.getInstance().invoke(activity, SpecialFuncName.FUNC_createShareImage, params, new SsjjFNListener() {
					
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 0) {
					// mActivity is the same Activity that the click listener passed in as
					// activity.
					toast(mActivity, "生成成功");
				} else {
					toast(mActivity, "生成失败");
				}
			}
		});
	}
	
	private void uploadImage(final Activity activity) {
		SsjjFNParams params = new SsjjFNParams();
		// Step one picks an image locally; only on code 0 is its path sent as 'imagePath' to
		// uploadImage, so a failed pick never reaches the upload.
		SsjjFNSDK.getInstance().invoke(activity, SpecialFuncName.FUNC_pickImageFromLocal, params, new SsjjFNListener() {
					
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 0) {
					String path = data.get("outputPath");
					SsjjFNParams param = new SsjjFNParams();
					param.put("imagePath", path);
					SsjjFNSDK.getInstance().invoke(mActivity, SpecialFuncName.FUNC_uploadImage, param, new SsjjFNListener() {
								
						@Override
						public void onCallback(int code, String msg, SsjjFNParams data) {
							if (code == 0) {
								toast(mActivity, true, "上传成功");
							} else {
								toast(mActivity, false, "上传失败");
							}
						}
					});
					
				} else {
					// Pick failure and upload failure produce different messages, which shows
					// which of the two steps failed.
					toast(activity, false, "选择图片失败");
				}
			}
		});
		
	}
	
	/**
	 * Prefixes 成功 or 失败 according to isSuc and logs the same text before showing it; for example,
	 * (true, "path:a.jpg") both toasts and logs 成功：path:a.jpg.
	 */
	private void toast(final Context context, final boolean isSuc, final String result) {
		//必须在主线程才能弹出toast
		ThreadUtils.runOnUiThread(context, new Runnable() {
			
			@Override
			public void run() {
				if(isSuc) {
					log("成功：" + result);
					Toast.makeText(context, "成功：" + result, Toast.LENGTH_SHORT).show();
				} else {
					log("失败：" + result);
					Toast.makeText(context, "失败：" + result, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * Shows result exactly as given, with no prefix and no log line.
	 */
	private void toast(final Context context, final String result) {
		//必须在主线程才能弹出toast
		ThreadUtils.runOnUiThread(context, new Runnable() {

			@Override
			public void run() {
				Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	
	// 输入路径相对于SD卡根目录，为空时使用默认路径
	private String getPictureOutputPath(String inputPath, String defaultPath){
		// TextUtils.isEmpty also treats null as empty; for example, input pics/a.jpg becomes the
		// absolute storage root, then File.separator, then pics/a.jpg, with no check that the
		// directory exists.
		String realPath;
		if (!TextUtils.isEmpty(inputPath)) {
			realPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + inputPath;
		} else {
			 realPath = defaultPath;
		}
		return realPath;
	}
	
	public void log(String msg) {
		Log.i(TAG, msg);
	}
	
	/**
	 * On JSONException the stack trace is printed, and the object is still returned with whatever
	 * keys were set before the failure.
	 */
	private JSONObject transformJson(String funcType, String apiName, String apiDescription, boolean needEditText) {
		JSONObject json = new JSONObject();
		try {
			json.put("funcType", funcType);
			json.put("apiName", apiName);
			json.put("apiDescription", apiDescription);
			json.put("needEditText", needEditText);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

}
