// Stand-in for the FN SDK (not served by any registry): the answers that only a test's setAnswer call gives.
package com.lanvelor.fnsdk.core;

import java.util.HashMap;

class Answers extends HashMap<String, Answers.Answer> {
    static class Answer {
        final int code;
        final String msg;
        final SsjjFNParams data;

        Answer(int code, String msg, SsjjFNParams data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        Object obj(String key) {
            return data == null ? null : data.getObj(key);
        }

        String str(String key) {
            return data == null ? null : data.get(key);
        }
    }

    // The answer set for name, else code -1 "not supported: <name>".
    Answer find(String name) {
        Answer a = get(name);
        return a != null ? a : new Answer(-1, "not supported: " + name, null);
    }

    boolean invoke(String func, SsjjFNParams params, SsjjFNListener listener) {
        log("invoke", func, params);
        Answer a = find(func);
        if (listener != null) listener.onCallback(a.code, a.msg, a.data);
        return containsKey(func);
    }

    static void log(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name);
        for (Object o : args) sb.append(' ').append(o);
        LogUtil.i(sb.toString());
    }
}
