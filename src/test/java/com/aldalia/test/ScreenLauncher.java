package com.aldalia.test;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvelor.fnsdk.demo.FNBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts one screen as Android does, lets it run a few seconds, prints its visible texts and
 * writes target/&lt;screen&gt;-&lt;n&gt;s.png after each second. Not part of the test run; see the README:
 * mvn -B test -Dtest=ScreenLauncher -Dscreen=main (or fn).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenLauncher {

    @Test
    public void launch() throws Exception {
        String screen = System.getProperty("screen", "main");
        Class<? extends Activity> type = screen.equals("fn") ? FNBaseActivity.class : MainActivity.class;
        Activity activity = Robolectric.buildActivity(type).setup().get();
        View decor = activity.getWindow().getDecorView();
        for (int second = 1; second <= 3; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            System.out.println("== after " + second + " s: " + activity.getTitle());
            printTexts(decor);
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target", screen + "-" + second + "s.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== window written to " + png.getAbsolutePath());
        }
    }

    /** Prints each shown text, and each other shown leaf view by its type and id. */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println((text.isEnabled() ? "  " : "  (disabled) ") + text.getText());
        } else if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        } else {
            String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
            System.out.println("  [" + view.getClass().getSimpleName() + id + "]");
        }
    }
}
