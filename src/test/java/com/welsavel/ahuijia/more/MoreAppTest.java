/*
 * Gives the More tab tests a common way in: seededAccount writes a login for the seeded account,
 * openMore launches the app, moves on to MainActivity and switches to the More tab, and the text
 * helpers read a TextView by id from an activity or a row.
 */
package com.welsavel.ahuijia.more;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welsavel.ahuijia.AppTest;
import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.index.ui.MainActivity;

/** Opens the More tab from the launcher. */
abstract class MoreAppTest extends AppTest {
    /** Launcher with the stored account → MainActivity → 更多, its header loaded. */
    MainActivity openMore() throws Exception {
        MainActivity main = follow(launch(), MainActivity.class);
        click(main, R.id.id_tab_more);
        waitFor(() -> !text(main, R.id.id_user_name_tv).equals("未登录"));   // the profile has come
        return main;
    }

    /** Seeded 13800000001 (张伟), on pad 1. */
    static void seededAccount() {
        app().getSharedPreferences("Apptoken", Context.MODE_PRIVATE).edit()
                .putString("token", server.token("13800000001")).putString("hxName", "13800000001").commit();
        // The pad id goes through AHJApplication.EDIT, an editor separate from the Apptoken file
        // above; commit writes both at once, before any launch reads them.
        AHJApplication.EDIT.putString("padId", "1").commit();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // Throws NullPointerException when the root holds no view with this id, and
        // ClassCastException when that view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
