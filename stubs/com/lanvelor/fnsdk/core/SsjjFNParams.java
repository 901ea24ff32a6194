// Stand-in for the FN SDK (not served by any registry): a map of named values.
package com.lanvelor.fnsdk.core;

import java.util.LinkedHashMap;

public class SsjjFNParams {
    private final LinkedHashMap<String, Object> map = new LinkedHashMap<>();

    public void put(String key, String value) {
        map.put(key, value);
    }

    public void add(String key, String value) {
        map.put(key, value);
    }

    public void putObj(String key, Object value) {
        map.put(key, value);
    }

    public void addObj(String key, Object value) {
        map.put(key, value);
    }

    public String get(String key) {
        Object v = map.get(key);
        return v instanceof String ? (String) v : null;
    }

    public Object getObj(String key) {
        return map.get(key);
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
