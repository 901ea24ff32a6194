// Stand-in for the FN SDK (not served by any registry): a reflection helper.
package com.lanvelor.fnsdk.core;

public class RefUtil {
    public static Object invoke(Object target, String method, Class<?>[] types, Object[] args) throws Exception {
        return target.getClass().getMethod(method, types).invoke(target, args);
    }
}
