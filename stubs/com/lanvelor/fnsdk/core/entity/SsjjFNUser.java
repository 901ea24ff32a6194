// Stand-in for the FN SDK (not served by any registry): a signed-in user.
package com.lanvelor.fnsdk.core.entity;

public class SsjjFNUser {
    public String uid;
    public String name;
    public String ext;
}
