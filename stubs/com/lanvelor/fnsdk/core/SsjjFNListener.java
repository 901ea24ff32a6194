// Stand-in for the FN SDK (not served by any registry): the callback of invoke.
package com.lanvelor.fnsdk.core;

public interface SsjjFNListener {
    void onCallback(int code, String msg, SsjjFNParams data);
}
