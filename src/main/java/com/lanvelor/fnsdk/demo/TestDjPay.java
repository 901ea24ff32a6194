/*
 * A singleton that builds a test dialog for the standalone payment calls. Each button sends an
 * SsjjFNParams bundle to SsjjFNSDK.invoke under a function name and shows the callback result
 * through showMsg. Creating an order starts a chain: the new ID is added to the spinner list,
 * checkOrderLoop polls it, and a state of "1" leads to confirm. The check and confirm buttons read
 * the order ID from mEtOrder, which the spinner selection also fills. init must run before test,
 * because every invoke and toast uses mActivity and showMsg needs the views that getView binds.
 */
package com.lanvelor.fnsdk.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;

import java.util.ArrayList;
import java.util.List;

public class TestDjPay {
	/**
	 * Created eagerly, so every caller shares the same activity, uid and order list.
	 */
	private static TestDjPay mInstance = new TestDjPay();
	
	/**
	 * Set by init; it stays null until then, and any dialog or invoke would fail.
	 */
	private Activity mActivity = null;
	private String mUid = "";
	
	/**
	 * Holds the order IDs created in this process, newest first. It backs mSpAdapter, so each
	 * change must be followed by notifyDataSetChanged. Because the instance is a singleton, the
	 * list outlives each dialog and is wrapped again by every getView call.
	 */
	private List<String> mOrders = new ArrayList<String>();
	
	private TextView mTvMsg;
	private EditText mEtPrice;
	private EditText mEtCheckTime;
	private EditText mEtStatus;
	private EditText mEtOrder;
	private Spinner mSpOrder;
	ArrayAdapter<String> mSpAdapter;
	
	/**
	 * Sent as the "secretKey" parameter by the config button.
	 */
	private String publicKey = "YOUR_PUBLIC_KEY";
	
	public static TestDjPay getInstance() {
		return mInstance;
	}
	
	public void init(Activity activity, String uid) {
		mActivity = activity;
		mUid = uid;
		
		LogUtil.i("test djpay --> pid: " + FNInfo.getRawFNPid());
		LogUtil.i("test djpay --> gid: " + FNInfo.getFNGid());
	}
	
	/**
	 * Inflates a fresh view on each call, so the widget fields always point at the most recently
	 * opened dialog.
	 */
	public void test() {
		AlertDialog.Builder builder = DemoUtils.getDialog(mActivity);
		builder.setTitle("单机版充值测试");
		View v = getView(mActivity);
		builder.setCancelable(true);
		builder.setView(v);
		builder.show();
	}
	
	private View getView(Activity activity) {
		View v = activity.getLayoutInflater().inflate(R.layout.fnsdk_demo_test_djpay, null);
		v.findViewById(R.id.fn_btn_djpay).setOnClickListener(mOnClick);
		v.findViewById(R.id.fn_btn_djcheck).setOnClickListener(mOnClick);
		v.findViewById(R.id.fn_btn_djcheckloop).setOnClickListener(mOnClick);
		v.findViewById(R.id.fn_btn_djconfirm).setOnClickListener(mOnClick);
		v.findViewById(R.id.fn_btn_djsetlistener).setOnClickListener(mOnClick);
		v.findViewById(R.id.fn_btn_djconfig).setOnClickListener(mOnClick);
		v.findViewById(R.id.fn_btn_djgetorder).setOnClickListener(mOnClick);
		
		mTvMsg = v.findViewById(R.id.fn_tv_msg);
		mEtPrice = v.findViewById(R.id.fn_et_pay_price);
		// Default values: price "1", check timeout "3", status filter "1".
		mEtPrice.setText("1");
		mEtCheckTime = v.findViewById(R.id.fn_et_check_time);
		mEtCheckTime.setText("3");
		mEtStatus = v.findViewById(R.id.fn_et_status);
		mEtStatus.setText("1");
		
		mEtOrder = v.findViewById(R.id.fn_et_order);
		mSpOrder = v.findViewById(R.id.fn_sp_order_selector);
		// The adapter wraps mOrders itself, so inserts into the list show up after
		// notifyDataSetChanged.
		mSpAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, mOrders);
		mSpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpOrder.setAdapter(mSpAdapter);
		// Picking an order copies its ID into mEtOrder, which is what the check, loop-check and
		// confirm buttons send.
		mSpOrder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				mEtOrder.setText(mOrders.get(pos));
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		return v;
	}
	
	/**
	 * One listener serves every button and dispatches on the clicked view's id.
	 */
	View.OnClickListener mOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			int vid = v.getId();
			if(vid == R.id.fn_btn_djpay) { // 创建订单
				SsjjFNProduct info = new SsjjFNProduct();
				info.uid = mUid;
				info.productName = "月卡";
				info.productDesc = "测试礼包";
				// The price is sent as the raw field text and is not checked here.
				info.price = mEtPrice.getText().toString();
				info.productCount = "100";
				info.rate = 10;
				info.productId = "2";
				info.coinName = "元宝";
				info.callbackInfo = "aaa";
				info.serverId = "1";
				info.roleName = "测试角色";
				info.roleId = "99990001";
				info.level = "2";
				
				SsjjFNParams params = new SsjjFNParams();
				params.addObj("productInfo", info);
				
				SsjjFNSDK.getInstance().invoke(mActivity, "djPay", params, new SsjjFNListener() {
					public void onCallback(int code, String msg, SsjjFNParams data) {
						// A result counts as success only when the code is 0 and data is non-null.
						// Otherwise the SDK message is shown.
						if(code == 0 && data != null) {
							mOrderId = data.get("orderId");
							showMsg("创建订单成功: " + mOrderId);
							
							mEtOrder.setText(mOrderId);
							// Inserting at index 0 keeps the newest first: creating A and then B
							// gives [B, A].
							mOrders.add(0, mOrderId);
							mSpAdapter.notifyDataSetChanged();
							// Polls the new order and, on success, confirms it without further
							// clicks.
							checkOrderLoop(mOrderId);
							
						} else {
							showMsg("创建订单失败: " + msg);
						}
					}
				});
				
			} else if(vid == R.id.fn_btn_djcheck) { // 轮询查询一次
				SsjjFNParams params = new SsjjFNParams();
				// The ID comes from the text field, not from the last created order, so a typed or
				// selected ID takes precedence.
				mOrderId = mEtOrder.getText().toString();
				params.add("orderId", mOrderId);
				params.add("uid", mUid);
				
				SsjjFNSDK.getInstance().invoke(mActivity, "djCheckOrder", params, new SsjjFNListener() {
					public void onCallback(int code, String msg, SsjjFNParams data) {
						if(code == 0 && data != null) {
							String state = data.get("state");
							// Only state "1" shows the order fields. States "2" and any other
							// value both show just the SDK message.
							if("1".equalsIgnoreCase(state)) { // 订单状态: 1-成功
								
								String price, callbackInfo, orderId, gameId, serverId, fnpid, payWay, uid;
								orderId = data.get("orderId");
								price = data.get("price");
								callbackInfo = data.get("callbackInfo");
								gameId = data.get("gameId");
								serverId = data.get("serverId");
								fnpid = data.get("fnpid");
								payWay = data.get("payWay");
								uid = data.get("uid");
								
								showMsg("check succ: " + msg + ", price: " + price + 
										", orderid: " + orderId + ", callbackInfo: " + callbackInfo + ", uid: " + uid);
								
								return;
								
							} else if("2".equalsIgnoreCase(state)) {
								showMsg(msg);
								
							} else {
								showMsg(msg);
							}
						} else {
							showMsg("fail: " + msg);
						}
					}
				});
				
			} else if(vid == R.id.fn_btn_djcheckloop) { // 轮询查询循环
				SsjjFNParams params = new SsjjFNParams();
				mOrderId = mEtOrder.getText().toString();
				params.add("orderId", mOrderId);
				params.add("uid", mUid);
				// Unlike checkOrderLoop, this call passes a timeOut taken from the field as a
				// string (default "3").
				params.add("timeOut", mEtCheckTime.getText().toString());
				params.add("jflj", "dljf");
				
				SsjjFNSDK.getInstance().invoke(mActivity, "djCheckOrderLoop", params, new SsjjFNListener() {
					public void onCallback(int code, String msg, SsjjFNParams data) {
						
						if(code == 0 && data != null) {
							String state = data.get("state");
							if("1".equalsIgnoreCase(state)) { // 订单状态: 1-成功
								
								String price, callbackInfo, orderId, gameId, serverId, fnpid, payWay, uid;
								orderId = data.get("orderId");
								price = data.get("price");
								callbackInfo = data.get("callbackInfo");
								gameId = data.get("gameId");
								serverId = data.get("serverId");
								fnpid = data.get("fnpid");
								payWay = data.get("payWay");
								uid = data.get("uid");
								
								showMsg("check loop succ: " + msg + ", price: " + price + 
										", orderid: " + orderId + ", callbackInfo: " + callbackInfo + ", uid: " + uid);
							} else if("2".equalsIgnoreCase(state)) {
								showMsg(msg);
								
							} else {
								showMsg(msg);
							}
							
						} else {
							showMsg("fail: " + msg);
						}
						
					}
					
				});
				
			} else if(vid == R.id.fn_btn_djconfirm) { // 确认订单
				SsjjFNParams params = new SsjjFNParams();
				mOrderId = mEtOrder.getText().toString();
				params.add("orderId", mOrderId);
				params.add("uid", mUid);
				
				// test
				params.add("jflj", "dljf");
				params.add("j2fdj", "dljf");
				params.add("j3j", "dljf");
				
				SsjjFNSDK.getInstance().invoke(mActivity, "djConfirmOrder", params, new SsjjFNListener() {
					public void onCallback(int code, String msg, SsjjFNParams data) {
						// Only the code decides the outcome here; data is not read.
						if(code == 0) {
							showMsg("确认订单成功");
						} else {
							showMsg("确认订单失败: " + msg);
						}
					}
				});
				
			} else if(vid == R.id.fn_btn_djsetlistener) { // 设置轮询回调监听
				SsjjFNParams params = new SsjjFNParams();
				
				// The callback always builds str from msg. A success state adds the order fields,
				// and every other outcome shows str alone.
				SsjjFNSDK.getInstance().invoke(mActivity, "djSetPayResultListener", params, new SsjjFNListener() {
					@Override
					public void onCallback(int code, String msg, SsjjFNParams data) {
						
						String str = "轮询回调: " + msg;
						if(code == 0) {
							String state = data.get("state");
							if("1".equalsIgnoreCase(state)) { // 订单状态: 1-成功
								
								String price, callbackInfo, orderId, gameId, serverId, fnpid, payWay, uid;
								orderId = data.get("orderId");
								price = data.get("price");
								callbackInfo = data.get("callbackInfo");
								gameId = data.get("gameId");
								serverId = data.get("serverId");
								fnpid = data.get("fnpid");
								payWay = data.get("payWay");
								uid = data.get("uid");
								
								showMsg("check succ: " + str + ", price: " + price + 
										", orderid: " + orderId + ", callbackInfo: " + callbackInfo + ", uid: " + uid);
								
								return;
								
							} else if("2".equalsIgnoreCase(state)) {
								showMsg(str);
								
							} else {
								showMsg(str);
							}
						} else {
							showMsg(str);
						}
					}
				});
				
			} else if(vid == R.id.fn_btn_djconfig) { // 配置
				SsjjFNParams params = new SsjjFNParams();
				params.add("secretKey", publicKey);
				
				SsjjFNSDK.getInstance().invoke(mActivity, "djPayConfig", params, new SsjjFNListener() {
					@Override
					public void onCallback(int code, String msg, SsjjFNParams data) {
						if(code == 0) {
							showMsg("配置成功");
						} else {
							showMsg("配置失败");
						}
					}
				});
				
			} else if(vid == R.id.fn_btn_djgetorder) { // 获取账号的订单
				SsjjFNParams params = new SsjjFNParams();
				params.add("uid", mUid);
				
				params.add("undone", "1");
				// The status field value (default "1") is sent under the key "undone".
				params.add("undone", mEtStatus.getText().toString());
				params.add("unused", "haha");
				
				params.add("jflj", "dljf");
				params.add("j2fdj", "dljf");
				params.add("j3j", "dljf");
				
				SsjjFNSDK.getInstance().invoke(mActivity, "djGetHistoryOrders", params, new SsjjFNListener() {
					@Override
					public void onCallback(int code, String msg, SsjjFNParams data) {
						showMsg(msg);
						if(code == 0) {
							// The list is read through getObj with an unchecked cast. Each order
							// goes to showMsg, so mTvMsg ends up showing only the last order.
							List<SsjjFNParams> orders = (List<SsjjFNParams>) data.getObj("list");
							for(SsjjFNParams order : orders) {
								String uid, orderId, gameId, serverId, fnpid, fnpidRaw, payWay, price;
								String callbackInfo, orderStatus, failedDesc;
								
								uid = order.get("uid");
								orderId = order.get("orderId");
								gameId = order.get("gameId");
								serverId = order.get("serverId");
								fnpid = order.get("fnpid");
								fnpidRaw = order.get("fnpidRaw");
								payWay = order.get("payWay");
								price = order.get("price");
								callbackInfo = order.get("callbackInfo");
								orderStatus = order.get("orderStatus");
								failedDesc = order.get("failedDesc");
								
								showMsg(order.toString());
								
							}
						}
					}
				});
				
			}
		}
	};
	
	/**
	 * Written by the create callback and by each check or confirm click; it holds whichever value
	 * was stored last.
	 */
	String mOrderId = "";
	/**
	 * Sends only orderId and uid, with no timeOut, unlike the loop-check button. On success, the
	 * local orderId read from the response shadows the parameter and is passed to confirm. The
	 * other branches append the parameter instead.
	 */
	private void checkOrderLoop(String orderId) {
		SsjjFNParams params = new SsjjFNParams();
		params.add("orderId", orderId);
		params.add("uid", mUid);
		
		showMsg("check order: " + orderId);
		
		SsjjFNSDK.getInstance().invoke(mActivity, "djCheckOrderLoop", params, new SsjjFNListener() {
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 0 && data != null) {
					String state = data.get("state");
					if("1".equalsIgnoreCase(state)) { // 订单状态: 1-成功
						
						String price, callbackInfo, orderId, gameId, serverId, fnpid, payWay, uid;
						orderId = data.get("orderId");
						price = data.get("price");
						callbackInfo = data.get("callbackInfo");
						gameId = data.get("gameId");
						serverId = data.get("serverId");
						fnpid = data.get("fnpid");
						payWay = data.get("payWay");
						uid = data.get("uid");
						
						showMsg("check loop succ: " + msg + ", price: " + price + 
								", orderid: " + orderId + ", callbackInfo: " + callbackInfo + ", uid: " + uid);
						
						confirm(orderId);
						return;
						
					} else if("2".equalsIgnoreCase(state)) {
						showMsg(msg + ": " + orderId);
						
					} else {
						showMsg(msg + ": " + orderId);
					}
				} else {
					showMsg(msg + ": " + orderId);
				}
			}
		});
	}
	
	/**
	 * orderId is final so the callback can label its messages with the ID it confirmed.
	 */
	private void confirm(final String orderId) {
		SsjjFNParams params = new SsjjFNParams();
		params.add("orderId", orderId);
		params.add("uid", mUid);
		
		showMsg("confirm order: " + orderId);
		
		SsjjFNSDK.getInstance().invoke(mActivity, "djConfirmOrder", params, new SsjjFNListener() {
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 0) {
					showMsg("确认订单成功: " + orderId);
				} else {
					showMsg("确认订单失败: " + msg + ": " + orderId);
				}
			}
		});
	}
	
	/**
	 * Writes each message to the log under "TEST", to mTvMsg and to a short toast. mTvMsg must
	 * already be bound by getView.
	 */
	private void showMsg(String msg) {
		Log.i("TEST", msg);
		mTvMsg.setText(msg);
		Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
	}
	
}
