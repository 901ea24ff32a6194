package com.lanvelor.fnsdk.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;

/** Small helpers shared by the demo's test dialogs. */
public class DemoUtils {

    public static AlertDialog.Builder getDialog(Activity activity) {
        return new AlertDialog.Builder(activity);
    }

    /** The window's decor view drawn into a bitmap, as JPEG bytes; null on any failure. */
    public static byte[] GetCurrentImageData(Activity activity) {
        Bitmap bmp = null;
        try {
            View v = activity.getWindow().getDecorView();
            if (v.getWidth() <= 0 || v.getHeight() <= 0) {
                return null;
            }
            bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(bmp));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            return bmp.compress(Bitmap.CompressFormat.JPEG, 90, out) ? out.toByteArray() : null;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bmp != null) {
                bmp.recycle();
            }
        }
    }
}
