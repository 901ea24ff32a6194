// Stand-in for the FN SDK (not served by any registry): a product to pay for.
package com.lanvelor.fnsdk.core.entity;

public class SsjjFNProduct {
    public String uid;
    public String productName;
    public String productDesc;
    public String price;
    public String productCount;
    public int rate;
    public String productId;
    public String coinName;
    public String callbackInfo;
    public String serverId;
    public String roleName;
    public String roleId;
    public String level;
}
