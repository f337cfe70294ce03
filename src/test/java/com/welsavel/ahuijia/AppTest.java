/*
 * Base class for the app's Robolectric tests. It starts one in-process ServerStandIn shared by
 * every test in the JVM and sets system properties before each test that point the app and all
 * plain HTTP at that server. Screens built through open are tracked so closeScreens can destroy
 * them after each test. Replies arrive on okhttp's threads, so settle and waitFor keep running the
 * main looper until the posted work has run. A typical test calls signIn before launch, so the
 * launcher finds a stored token, and calls follow after each action that starts an activity.
 */
package com.welsavel.ahuijia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.ServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the server stand-in in-process, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ServerStandIn server;
    /**
     * Static so phone numbers keep differing across test classes run in the same JVM.
     */
    private static int phones;
    /**
     * Every controller returned through open, oldest first; cleared at the end of each test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void pointAtServer() {
        if (server == null) server = ServerStandIn.start(0);
        // The standard Java proxy properties send plain HTTP for any host to the server's port as
        // well.
        System.setProperty("app.server", server.origin());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** Screens left open would stay on the app's event bus and chat listeners and answer a later test's events. */
    @After
    public void closeScreens() throws Exception {
        // Settling first lets late replies reach screens that are still alive, not destroyed ones.
        settle();   // replies still on their way are handled by the screens that asked
        // Newest first, so a screen opened from another is torn down before the screen that opened
        // it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> screen = opened.get(i);
            // Screens already destroyed through leave are skipped.
            if (screen.get().isDestroyed()) continue;
            // A screen that called finish() goes straight to destroy; any other goes through pause
            // and stop first, as the system would.
            if (!screen.get().isFinishing()) screen.pause().stop();
            screen.destroy();
        }
        opened.clear();
    }

    /** Lets the replies on their way land: no request running, then what they posted is run. */
    protected static void settle() throws Exception {
        // runningCallsCount reaches 0 once no okhttp call is in flight; the idle afterwards runs
        // the callbacks those calls posted to the main thread.
        waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user leaves the screen: it is destroyed. */
    protected static void leave(Activity screen) {
        // Matches by identity; a screen not built through open is ignored.
        for (ActivityController<?> c : opened) if (c.get() == screen) c.pause().stop().destroy();
    }

    /** Builds and starts the activity as the system would; it is destroyed after the test. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives create, start, resume and visible, as a real launch does.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Clicks the view and runs what the click posted. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done is true (replies come from okhttp's threads). */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        // Absolute deadline; each pass below costs at least the 20 ms sleep.
        long end = System.currentTimeMillis() + 30000;   // patient on a busy machine
        while (true) {
            // The looper is idled before every check, so work posted by okhttp threads runs and a
            // condition that is already true returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** A new phone number each call, so each test has its own account on the stand-in. */
    protected static String newPhone() {
        // The counter keeps numbers apart within a run and the nanoTime term shifts them by
        // thousands; e.g. the 1st call with nanoTime ending in 437 gives 13700000000 + 1 + 437000
        // = 13700437001.
        return String.valueOf(13700000000L + (++phones) + 1000L * (System.nanoTime() % 1000));
    }

    /** An account with n pads on the stand-in, stored in the app as after a login; returns its token. */
    protected static String signIn(String phone, int pads) {
        String token = server.accountWithPads(phone, pads);
        // commit() writes synchronously, so a launch right after already reads the token, hxName
        // and hxPwd.
        app().getSharedPreferences("Apptoken", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("hxName", phone).putString("hxPwd", "pwd").commit();
        return token;
    }

    /** Starts the activity that from started last, as the system would, and returns it. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity can be followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        // Comparing class names gives a clear failure when a different screen was started.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    /** Launches the manifest's launcher activity. */
    protected static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        // Takes the first launcher activity the package manager resolves; get(0) throws if the
        // manifest declares none.
        String name = app().getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        return open(Class.forName(name).asSubclass(Activity.class), main);
    }
}
