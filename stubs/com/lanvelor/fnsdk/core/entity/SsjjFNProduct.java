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

    // Its fields, so the SDK's invoke log shows what reached it.
    @Override
    public String toString() {
        return "SsjjFNProduct{uid=" + uid + ", productName=" + productName + ", productDesc=" + productDesc + ", price=" + price
                + ", productCount=" + productCount + ", rate=" + rate + ", productId=" + productId + ", coinName=" + coinName
                + ", callbackInfo=" + callbackInfo + ", serverId=" + serverId + ", roleName=" + roleName + ", roleId=" + roleId + ", level=" + level + "}";
    }
}
