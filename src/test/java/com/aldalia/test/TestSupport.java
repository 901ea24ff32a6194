package com.aldalia.test;

import org.robolectric.shadows.ShadowLog;

import java.security.Permission;

/** What several test classes need: the log of one tag, and a run that stops at System.exit. */
public class TestSupport {

    public static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /** Runs the action and returns the status it asked System.exit for, or null if it did not. */
    public static Integer exitStatus(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        final Integer[] status = {null};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            if (status[0] == null) {
                throw e;
            }
        } finally {
            System.setSecurityManager(before);
        }
        return status[0];
    }
}
