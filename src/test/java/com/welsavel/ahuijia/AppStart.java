/*
 * Runs as one JUnit method under Robolectric with native graphics, so the views really draw into a
 * Bitmap. The order matters. The server starts and the system properties are set before the
 * activity is built, so the app's first requests already reach it. The looper loop then lets the
 * replies arrive. Only after that are the texts printed and the screen drawn, and the server is
 * stopped last.
 */
package com.welsavel.ahuijia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import standin.ServerStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: `mvn -B test -Dtest=AppStart` (surefire leaves it out otherwise).
 * Starts the server stand-in, points the app at it, launches the manifest's launcher activity under
 * Robolectric, prints the texts on its screen and writes target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The port comes from the standin.port system property, and is 0 when that is not set.
        ServerStandIn server = ServerStandIn.start(Integer.getInteger("standin.port", 0));
        System.setProperty("app.server", server.origin());
        // Sends plain HTTP through the local server as a proxy, so requests to any host reach it.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Finds the MAIN/LAUNCHER activities in the app's own package. found.get(0) throws if the
        // manifest declares none.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so it is attached
        // to a window and laid out.
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        for (int i = 0; i < 50; i++) {   // replies arrive; the app's clock moves on with them, so views lay out again
            // idleFor moves the paused main looper's clock on by 20ms and runs whatever is due.
            // The real sleep gives the network threads time to answer, about one second in total
            // over 50 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + launcher.getName() + " (server stand-in at " + server.origin() + ")");
        printTexts(root);
        // At least 1x1 pixel, because createBitmap throws when the view has zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
        server.stop();
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty TextView falls back to its hint, so empty input fields still print what
            // they ask for.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println(shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
