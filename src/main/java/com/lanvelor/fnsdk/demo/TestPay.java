package com.lanvelor.fnsdk.demo;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;

/**
 * The test screen's pay panel: builds an SsjjFNProduct from the panel's fields (fn_pay_*, one per
 * product field) and sends it to the SDK as "productInfo".
 */
public class TestPay {
    private Activity activity;
    private View payView;

    public TestPay(Activity activity, View payView) {
        this.activity = activity;
        this.payView = payView;
    }

    public void pay(String uid) {
        final Activity act = activity;
        SsjjFNSDK.getInstance().invoke(act, "pay", params(uid), new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams data) {
                Toast.makeText(act, code == 0 ? "支付成功" : "支付失败: " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void doPurchaseLog(String uid) {
        SsjjFNSDK.getInstance().invoke(activity, "logPurchase", params(uid), null);
    }

    public void release() {
        activity = null;
        payView = null;
    }

    private SsjjFNParams params(String uid) {
        SsjjFNProduct p = new SsjjFNProduct();
        p.uid = uid;
        p.productName = text(R.id.fn_pay_productName);
        p.productDesc = text(R.id.fn_pay_productDesc);
        p.price = text(R.id.fn_pay_price);
        p.productCount = text(R.id.fn_pay_productCount);
        try {
            p.rate = Integer.parseInt(text(R.id.fn_pay_rate).trim());
        } catch (NumberFormatException e) {
            p.rate = 0; // not a number: sent as 0
        }
        p.productId = text(R.id.fn_pay_productId);
        p.coinName = text(R.id.fn_pay_coinName);
        p.callbackInfo = text(R.id.fn_pay_callbackInfo);
        p.serverId = text(R.id.fn_pay_serverId);
        p.roleName = text(R.id.fn_pay_roleName);
        p.roleId = text(R.id.fn_pay_roleId);
        p.level = text(R.id.fn_pay_level);
        SsjjFNParams params = new SsjjFNParams();
        params.addObj("productInfo", p);
        return params;
    }

    private String text(int id) {
        return ((EditText) payView.findViewById(id)).getText().toString();
    }
}
