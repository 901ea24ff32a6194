/*
 * Demo screen that wires an activity to the FN SDK's share and social-login calls. init stores the
 * activity, sets FNConfig values, sends the app-open, login, server and enter-game events, builds
 * the list of share targets from FNShare, and reveals a share button. Tapping that button opens a
 * dialog whose buttons read its text fields and build an FNShareItem. A second dialog then picks a
 * target, which is passed to FNShare.share together with the listeners held in fields. Every
 * handler uses mActivity, so init must run first; the latest inflated dialog view is kept in
 * mContentView for createMiniProgram.
 */
package com.lanvelor.fnsdk.demo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.share.FNShare;
import com.lanvelor.fnsdk.core.share.FNShareDialogListener;
import com.lanvelor.fnsdk.core.share.FNShareFactory;
import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.lanvelor.fnsdk.core.share.FNShareListener;
import com.lanvelor.fnsdk.platform.FNConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试分享
 *
 */
public class TestShare {

    /**
     * Eagerly created singleton: getInstance always returns this one object, so mActivity,
     * mContentView and surportList are shared by every caller.
     */
    private static TestShare mTest = new TestShare();
    
    /**
     * Labels for the target picker, in the order they are shown; showSelectShareTo maps a tapped
     * index back through this list, so the dialog items and this list must keep the same order.
     */
    private final List<String> surportList = new ArrayList<String>();
    
    public static TestShare getInstance(){
        return mTest;
    }
    
    private Activity mActivity = null;
    private View mContentView = null;
    
    /**
     * Precondition: the activity's layout must contain R.id.fn_btn_share, otherwise findViewById
     * returns null and the setEnabled call below throws.
     */
    public void init(final Activity activity) {
        
    	mActivity = activity;
    	
		FNConfig.fn_gameId = "YOUR_FN_GAME_ID";
		FNConfig.fn_platformId = "1";
		FNConfig.fn_platformTag = "4399";
        
        SsjjFNLogManager.getInstance().logAppOpen(activity);
        
        String uid = "uid111";
        String roleId = "123";
        String roleName = "角色111";
        String roleLevel = "2";
        String serverId = "999";
        String serverName = "测试服";
    	
        // FNShare is initialised before its supported list is read on the next lines.
        FNShare.getInstance().init(activity);
        // Clearing first keeps a repeated init from stacking duplicate labels.
        this.surportList.clear();
        this.surportList.addAll(FNShare.getInstance().getSurportList());
        // Two labels go in front of the SDK's targets; for example, an SDK list of [wechat, qq]
        // becomes [all, all_dialog_api, wechat, qq].
        this.surportList.add(0, "all");
        this.surportList.add(1, "all_dialog_api");
        
        if (surportList == null || surportList.size() <= 0) {
            return;
        }
        
        // demo测试直接触发日志
        SsjjFNSDK.getInstance().logLoginFinish(uid);
        // The login-finish event goes through both SsjjFNSDK and SsjjFNLogManager with the same
        // demo uid.
        SsjjFNLogManager.getInstance().logLoginFinish(uid);
        
        SsjjFNSDK.getInstance().logSelectServer(roleLevel, roleName, serverId);
        // Server and role events use the fixed demo values declared above rather than a real login
        // result.
        SsjjFNSDK.getInstance().logEnterGame(roleId, roleName, roleLevel,
				serverId, serverName);
        
        /*
		 * 添加显示分享按钮
		 */
        View btn = activity.findViewById(R.id.fn_btn_share);
        btn.setEnabled(true);
        btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                test();
            }
        });
    }
    
    /**
     * A new dialog and a freshly inflated content view are built on every tap of the share button.
     */
    private void test() {
        // 分享接口
        AlertDialog.Builder builder = DemoUtils.getDialog(mActivity);
        builder.setTitle("分享接口");
        
        View v = getView(mActivity);
        // Overwritten on each open, so createMiniProgram always reads the thumbnail field of the
        // most recently shown dialog.
        mContentView = v;
        builder.setCancelable(true);
        builder.setView(v);
        builder.show();
    }
    
    @SuppressLint("InflateParams")
    private View getView(Activity activity) {
        
        // Inflated with a null parent because AlertDialog.Builder.setView attaches it later, which
        // is why the lint warning is suppressed.
        final View v = activity.getLayoutInflater().inflate(R.layout.fnsdk_demo_test_share, null);
        
        // 文字分享
        v.findViewById(R.id.fn_btn_share_text).setOnClickListener(onClick);
        // Each share button stores the dialog's root view in its tag, so the single shared onClick
        // can locate the text fields from whichever button was pressed.
        v.findViewById(R.id.fn_btn_share_text).setTag(v);

        // 链接分享
        v.findViewById(R.id.fn_btn_share_link).setOnClickListener(onClick);
        v.findViewById(R.id.fn_btn_share_link).setTag(v);

        // 图片URL分享
        v.findViewById(R.id.fn_btn_share_image_url).setOnClickListener(onClick);
        v.findViewById(R.id.fn_btn_share_image_url).setTag(v);
        
        // 图片路径分享
        v.findViewById(R.id.fn_btn_share_image_path).setOnClickListener(onClick);
        v.findViewById(R.id.fn_btn_share_image_path).setTag(v);
        
        // Line图文 
        v.findViewById(R.id.fn_btn_share_image_path_with_text).setOnClickListener(onClick);
        v.findViewById(R.id.fn_btn_share_image_path_with_text).setTag(v);

        // Kakao
        v.findViewById(R.id.fn_btn_share_kakao).setOnClickListener(onClick);
        v.findViewById(R.id.fn_btn_share_kakao).setTag(v);

        // 微信小程序
        v.findViewById(R.id.fn_btn_share_wx_miniprogram).setOnClickListener(onClick);
        v.findViewById(R.id.fn_btn_share_wx_miniprogram).setTag(v);
        
        // 图片信息获取
        v.findViewById(R.id.fn_share_btn_image_path).setOnClickListener(onClick);
        v.findViewById(R.id.fn_share_btn_image_path).setTag(v);
        v.findViewById(R.id.fn_share_btn_thumb_path).setOnClickListener(onClick);
        v.findViewById(R.id.fn_share_btn_thumb_path).setTag(v);
        
        // Login and logout buttons get no tag; mLoginOnClick dispatches on the view id alone.
        v.findViewById(R.id.fn_btn_login_wechat).setOnClickListener(mLoginOnClick);
        v.findViewById(R.id.fn_btn_login_tencent).setOnClickListener(mLoginOnClick);
        v.findViewById(R.id.fn_btn_login_weibo).setOnClickListener(mLoginOnClick);
        
        v.findViewById(R.id.fn_btn_logout_wechat).setOnClickListener(mLoginOnClick);
        v.findViewById(R.id.fn_btn_logout_tencent).setOnClickListener(mLoginOnClick);
        v.findViewById(R.id.fn_btn_logout_weibo).setOnClickListener(mLoginOnClick);
        
        return v;
    }
    
    /**
     * Shared handler for every share and image-pick button: it reads all input fields, then
     * chooses how to build the item from the button id.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            
            // tag保存的是分享界面的根布局
            View view = (View)v.getTag();
            
            int id = v.getId();
            
            // The casts assume each of these ids is an EditText in fnsdk_demo_test_share; every
            // field is read on every click, even when the chosen branch uses none of them.
            String title = ((EditText)view.findViewById(R.id.fn_share_edt_title)).getText().toString();
            String desc = ((EditText)view.findViewById(R.id.fn_share_edt_desc)).getText().toString();
            String link = ((EditText)view.findViewById(R.id.fn_share_edt_link)).getText().toString();
            String imageUrl = ((EditText)view.findViewById(R.id.fn_share_edt_image_url)).getText().toString();
            String imagePath = ((EditText)view.findViewById(R.id.fn_share_edt_image_path)).getText().toString();
            String thumbPath = ((EditText)view.findViewById(R.id.fn_share_edt_thumb_path)).getText().toString();
            String kakaoButtonText = ((EditText)view.findViewById(R.id.fn_share_edt_kakao_button_text)).getText().toString();
            String kakaoButtonLink = ((EditText)view.findViewById(R.id.fn_share_edt_kakao_button_link)).getText().toString();
            
            FNShareItem item = null;
            
            if (id == R.id.fn_btn_share_link) { // 链接分享
                // A link share carries title, description, URL and the local thumbnail path.
                item = FNShareFactory.createLink(title, desc, link, thumbPath);
            } else if (id == R.id.fn_btn_share_image_url) { // 网络图片分享
                item = FNShareFactory.createImageByUrl(imageUrl);
            } else if (id == R.id.fn_btn_share_image_path) { // 本地图片分享
                item = FNShareFactory.createImage(imagePath);
            } else if (id == R.id.fn_btn_share_image_path_with_text) { // Line图文分享
                item = FNShareFactory.createImageWithText(imagePath, desc);
            } else if (id == R.id.fn_btn_share_kakao) { // Kakao分享
                // 不创建item
            } else if (id == R.id.fn_btn_share_wx_miniprogram) { // 小程序
                item = createMiniProgram();
            } else if(id == R.id.fn_btn_share_text) {
            	item = FNShareFactory.createText(desc);
            } else if (id == R.id.fn_share_btn_image_path) { // 选择本地图片
                // The pick buttons fill a text field through the SDK picker and return early, so
                // no share dialog opens.
                pickImg(view.findViewById(R.id.fn_share_edt_image_path));
                return;
            } else if (id == R.id.fn_share_btn_thumb_path) { // 选择本地缩略图
                pickImg(view.findViewById(R.id.fn_share_edt_thumb_path));
                return;
            } else { // 文字分享
            	// Any id not matched above falls back to a plain text share of the description.
            	item = FNShareFactory.createText(desc);
            }
            
            // Only the Kakao branch leaves item null here, so it always ends in the failure toast.
            if (item != null) {

                // Every item that reaches the target picker carries the extra key "fightmode" with
                // value "999".
                item.add("fightmode", "999");
            
                showSelectShareTo(item);

            } else {
                Toast.makeText(mActivity, "share fail! item is null", Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Builds the mini-program item by hand instead of through FNShareFactory, setting shareType
     * "miniProgram" and putting the program id and an empty path. It reads the thumbnail from
     * mContentView, which test() sets when the dialog containing this button is shown.
     */
    private FNShareItem createMiniProgram() {
        final FNShareItem item = new FNShareItem();
        item.title = "测试小程序";
        item.desc = "这是一个小程序";
        item.shareType = "miniProgram";
        item.put("miniProgramId", "YOUR_MINI_PROGRAM_ID");
        item.put("miniProgramPath", "");
        item.thumbPath = ((EditText)mContentView.findViewById(R.id.fn_share_edt_thumb_path)).getText().toString();
        return item;
    }
    
    /**
     * Login results share one convention across all three providers: res 0 is success, 2 is
     * cancelled, and any other value is failure.
     */
    private View.OnClickListener mLoginOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            
            int id = v.getId();

            if(id == R.id.fn_btn_login_wechat) {    // 微信登录
                SsjjFNSDK.getInstance().invoke(mActivity, "loginWeixin", null, new SsjjFNListener() {
                    @Override
                    public void onCallback(int res, String msg, SsjjFNParams data) {
                        if ( res == 0) {
                            Toast.makeText(mActivity, "登录成功: " + msg, Toast.LENGTH_SHORT).show();
                            // Only the success branch inspects data, passing it to
                            // testVerifyLogin.
                            testVerifyLogin(data);
                        } else if (res == 2) {
                            Toast.makeText(mActivity, "登录取消: " + msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mActivity, "登录失败: " + msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else if(id == R.id.fn_btn_login_tencent) {    // QQ登录
                SsjjFNSDK.getInstance().invoke(mActivity, "loginQQ", null, new SsjjFNListener() {
                    @Override
                    public void onCallback(int res, String msg, SsjjFNParams data) {
                        if ( res == 0) {
                            Toast.makeText(mActivity, "登录成功: " + msg, Toast.LENGTH_SHORT).show();
                            testVerifyLogin(data);
                        } else if (res == 2) {
                            Toast.makeText(mActivity, "登录取消: " + msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mActivity, "登录失败: " + msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            } else if(id == R.id.fn_btn_login_weibo) {  //  微博登录
                SsjjFNSDK.getInstance().invoke(mActivity, "loginWeibo", null, new SsjjFNListener() {
                    @Override
                    public void onCallback(int res, String msg, SsjjFNParams data) {
                        if ( res == 0) {
                            Toast.makeText(mActivity, "登录成功: " + msg, Toast.LENGTH_SHORT).show();
                            testVerifyLogin(data);
                        } else if (res == 2) {
                            Toast.makeText(mActivity, "登录取消: " + msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mActivity, "登录失败: " + msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            } else if(id == R.id.fn_btn_logout_wechat) {    // logout
                // Logout calls pass a null listener, so their outcome is never reported back to
                // the demo.
                SsjjFNSDK.getInstance().invoke(mActivity, "logoutWeixin", null, null);
            } else if(id == R.id.fn_btn_logout_tencent) {
                SsjjFNSDK.getInstance().invoke(mActivity, "logoutQQ", null, null);
            } else if(id == R.id.fn_btn_logout_weibo) {
                SsjjFNSDK.getInstance().invoke(mActivity, "logoutWeibo", null, null);
            }
            
        }
    };
    
    /**
     * Used only on the "all_dialog_api" path, where the SDK shows its own target dialog and
     * reports clicks, cancels and whether that dialog opened.
     */
    private FNShareDialogListener dialogListener = new FNShareDialogListener() {
        
        @Override
        public void onClickShareTo(String shareTo, FNShareItem item) {
            Toast.makeText(mActivity, "点击: " + shareTo, Toast.LENGTH_SHORT).show();
            LogUtil.i("点击: " + shareTo);
        }
        
        @Override
        public void onCancel(FNShareItem item) {
            Toast.makeText(mActivity, "取消分享点击shareTo", Toast.LENGTH_SHORT).show();
            LogUtil.i("取消分享点击shareTo");
        }
        
        @Override
        public void onShowSucc(FNShareItem item) {
            Toast.makeText(mActivity, "打开分享对话框成功", Toast.LENGTH_SHORT).show();
            LogUtil.i("打开分享对话框成功");
        }
        
        @Override
        public void onShowFail(FNShareItem item, String errMsg) {
            Toast.makeText(mActivity, "打开分享对话框失败：" + errMsg, Toast.LENGTH_SHORT).show();
            LogUtil.i("打开分享对话框失败：" + errMsg);
        }
    };

    
    /**
     * Reports the final share outcome, naming the target through item.shareTo.
     */
    private FNShareListener shareListener = new FNShareListener() {
        @Override
        public void onSucceed(FNShareItem item) {
            Toast.makeText(mActivity, item.shareTo + " 分享成功", Toast.LENGTH_SHORT).show();
            LogUtil.i(item.shareTo + " 分享成功 " + item.shareTo);
        }

        @Override
        public void onFail(FNShareItem item, String errMsg) {
            Toast.makeText(mActivity, item.shareTo + " 分享失败： " + errMsg, Toast.LENGTH_SHORT).show();
            LogUtil.i(item.shareTo + " 分享失败： " + errMsg);
        }

        @Override
        public void onCancel(FNShareItem item) {
            Toast.makeText(mActivity, item.shareTo + " 分享取消", Toast.LENGTH_SHORT).show();
            LogUtil.i(item.shareTo + " 分享取消");
        }
        
    };
    
    /**
     * A whitespace-only string counts as empty here: "  " gives false, " a " gives true.
     */
    private boolean isNotEmpty(String str) {
        return str != null && str.trim().length() > 0;
    }
    
    /**
     * Exact negation of isNotEmpty: true for null, "" and whitespace-only strings.
     */
    private boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
    
    /**
     * Reads uid, name and ext from the login result and only logs them; data must be non-null, or
     * the first get throws.
     */
    private void testVerifyLogin(SsjjFNParams data) {

        String uid = data.get("uid");
        String name = data.get("name");
        String ext = data.get("ext");

        LogUtil.i("uid="+uid);
        LogUtil.i("name="+name);
        LogUtil.i("ext="+ext);
    }
    

    /**
     * 选择图片
     */
    private void pickImg(final EditText edt) {
        // The picker is invoked with an empty parameter set.
        SsjjFNParams params = new SsjjFNParams();
        SsjjFNSDK.getInstance().invoke(mActivity, "pickImageFromLocal",params , new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                // Only code 0 writes the returned outputPath into the field; any other code leaves
                // the current text unchanged without notice.
                if (code == 0) {
                    String path = data.get("outputPath");
                    edt.setText(path);
                }
            }
        });
    }
    
    /**
     * Second dialog: lists every label in surportList and routes the chosen one to the matching
     * FNShare.share overload.
     */
    private void showSelectShareTo(final FNShareItem item) {
        AlertDialog.Builder builder = DemoUtils.getDialog(mActivity);
        builder.setCancelable(true);
        builder.setTitle("分享到");
        // The array is built from surportList in the same order, so the "which" index below lines
        // up with the list.
        String[] items = surportList.toArray(new String[surportList.size()]);
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                
                // For example, with [all, all_dialog_api, wechat, qq], which = 1 selects
                // "all_dialog_api" and which = 2 selects "wechat".
                String shareTo = surportList.get(which);
                
                if ("all_dialog_api".equalsIgnoreCase(shareTo)) {
                    // The list is fetched again from the SDK, so it contains only real targets
                    // without the two added labels; both listeners are passed for the SDK's own
                    // picker.
                    List<String> shareToList = FNShare.getInstance().getSurportList();
                    FNShare.getInstance().share(mActivity, shareToList, item, dialogListener, shareListener);
                } else {
                    // Every other label, "all" included, is passed to the SDK as a single target
                    // string with only the result listener.
                    FNShare.getInstance().share(mActivity, shareTo, item, shareListener);
                }
            }
        });

        // The positive button is labelled cancel and simply dismisses the picker without sharing.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
    
}
