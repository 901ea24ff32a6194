// Stand-in for the FN SDK (not served by any registry): the data of an FNSDK callback.
package com.lanvelor.fnsdk.lib.sdk;

import com.lanvelor.fnsdk.core.SsjjFNParams;

public class FNParam extends SsjjFNParams {
}
