/*
 * Checks the app's start-up. Without a stored account the launcher shows the login form; with a
 * token stored by signIn it forwards to MainActivity, whose three tab fragments swap visibility as
 * the tabs are clicked. It also checks that an uncaught exception on a worker thread is logged
 * with a report and then handed to the handler kept in
 * AHJApplication.defaultUncaughtExceptionHandler.
 */
package com.welsavel.ahuijia;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.Base.BaseUncaughtExceptionHandler;

import com.welsavel.ahuijia.home.ui.HomeFragment;
import com.welsavel.ahuijia.index.ui.LoginActivity;
import com.welsavel.ahuijia.index.ui.MainActivity;
import com.welsavel.ahuijia.message.ui.MessageFragment;
import com.welsavel.ahuijia.more.ui.MoreFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsTheLoginForm() throws Exception {
        Activity launcher = launch();
        assertTrue(launcher instanceof LoginActivity);
        assertNotNull(launcher.findViewById(R.id.id_device_code_et));
        assertNotNull(launcher.findViewById(R.id.id_login_btn));
        assertNotNull(launcher.findViewById(R.id.id_register_tv));
    }

    @Test
    public void storedAccountOpensMainWithItsThreeTabs() throws Exception {
        // The account is stored before launch, so the launcher sees a token and starts
        // MainActivity.
        signIn(newPhone(), 1);
        MainActivity main = follow(launch(), MainActivity.class);
        Fragment home = fragment(main, HomeFragment.class), message = fragment(main, MessageFragment.class),
                more = fragment(main, MoreFragment.class);
        // Home is the only fragment shown on start; each tab click below shows one fragment and
        // hides the one shown before.
        assertTrue(home.isVisible() && !message.isVisible() && !more.isVisible());
        click(main, R.id.id_tab_message);
        assertTrue(message.isVisible() && !home.isVisible());
        click(main, R.id.id_tab_more);
        assertTrue(more.isVisible() && !message.isVisible());
        assertFalse(home.isVisible());
    }

    @Test
    public void uncaughtExceptionIsLoggedAndHandedOn() throws Exception {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof BaseUncaughtExceptionHandler);
        final Object[] handedOn = new Object[2];
        // The previous handler is kept and restored in finally, so later tests in the JVM are not
        // left with the recorder.
        Thread.UncaughtExceptionHandler system = AHJApplication.defaultUncaughtExceptionHandler;
        // The recorder takes the place of the handler the app passes crashes on to, so the hand-on
        // can be seen without ending the test JVM.
        AHJApplication.defaultUncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {   // as the system's handler would get it
                handedOn[0] = t;
                handedOn[1] = e;
            }
        };
        final RuntimeException crash = new RuntimeException("worker failed");
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw crash;
            }
        });
        try {
            worker.start();
            // The uncaught handler runs on the worker before it dies, so after join the log entry
            // and the recorder are both filled.
            worker.join();
        } finally {
            AHJApplication.defaultUncaughtExceptionHandler = system;
        }
        String report = null;
        // Scans every ERROR entry under the tag "Exception" and keeps the last one that carries
        // the crash's message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Exception")) {
            if (item.type == Log.ERROR && item.msg.contains("worker failed")) report = item.msg;
        }
        assertNotNull(report);
        // The report must say the exception was not on the main thread but was in the main
        // process, since the worker runs in the test's own process.
        assertTrue(report, report.contains("是否在主线程中发生异常false\n是否在主进程中发生异常true\n"));
        assertEquals(worker, handedOn[0]);
        assertEquals(crash, handedOn[1]);
    }

    /**
     * Returns the first fragment of the type in the support fragment manager, failing the test
     * with the type's name when none has been added.
     */
    static <F extends Fragment> F fragment(AppCompatActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }
}
