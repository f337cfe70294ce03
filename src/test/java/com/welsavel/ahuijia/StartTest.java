package com.welsavel.ahuijia;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.welsavel.ahuijia.home.ui.HomeFragment;
import com.welsavel.ahuijia.index.ui.LoginActivity;
import com.welsavel.ahuijia.index.ui.MainActivity;
import com.welsavel.ahuijia.message.ui.MessageFragment;
import com.welsavel.ahuijia.more.ui.MoreFragment;

import org.junit.Test;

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
        signIn(newPhone(), 1);
        MainActivity main = follow(launch(), MainActivity.class);
        Fragment home = fragment(main, HomeFragment.class), message = fragment(main, MessageFragment.class),
                more = fragment(main, MoreFragment.class);
        assertTrue(home.isVisible() && !message.isVisible() && !more.isVisible());
        click(main, R.id.id_tab_message);
        assertTrue(message.isVisible() && !home.isVisible());
        click(main, R.id.id_tab_more);
        assertTrue(more.isVisible() && !message.isVisible());
        assertFalse(home.isVisible());
    }

    static <F extends Fragment> F fragment(AppCompatActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }
}
