package com.aldalia.test;

import android.app.Activity;

import java.io.File;

/**
 * Holds the folder the game's versions are kept in, which the engine preloads from.
 */
public class UpdateDownloader {

    public static UpdateDownloader ins = new UpdateDownloader();

    public String _rootPath_abs;
    JsProxy jsProxy;

    public void init(Activity activity) {
        _rootPath_abs = activity.getFilesDir().getAbsolutePath() + "/games/";
        new File(_rootPath_abs).mkdirs();
    }

    public void setJsProxy(JsProxy jsProxy) {
        this.jsProxy = jsProxy;
    }
}
