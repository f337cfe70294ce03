/*
 * Runs once per process before any screen. It fills the static fields that the rest of the app
 * reads directly, starts the xUtils framework and its to-do database, starts the chat client, and
 * installs the app's crash handler. Every static field is null until onCreate has run, so code
 * that reads them must run after the application is created.
 */
package com.welsavel.ahuijia.Base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * The application: shared state every screen reads (context, main-thread handler, app preferences,
 * the to-do database) and the crash handler.
 */
public class AHJApplication extends Application {
    public static Context context;
    public static Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler;
    public static Handler mainHandler;
    public static DbManager db;
    /** App preferences: padId, ringName, ringUrl, deleteToDoId. The account lives in "Apptoken". */
    public static SharedPreferences SP;
    /**
     * One editor is shared by all callers; writes made through it are saved only when someone
     * calls commit or apply on it.
     */
    public static SharedPreferences.Editor EDIT;
    // Placeholders: the real WeChat / Alipay ids and key are configuration, never kept in the code.
    public static String WXAppId = "";
    public static String AppID = "";
    public static String RSA_PRIVATE = "";
    public static WindowManager windowManager;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
        SP = getSharedPreferences("ahuijia", MODE_PRIVATE);
        EDIT = SP.edit();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // xUtils must be initialised before x.getDb or x.http is used, so this line stays ahead of
        // the database.
        x.Ext.init(this);
        db = x.getDb(new DbManager.DaoConfig().setDbName("ahuijia.db").setDbVersion(1));
        EMClient.getInstance().init(this, new EMOptions());

        // Save the system handler first: BaseUncaughtExceptionHandler hands main-process crashes to it.
        // (Not again if ours is already installed, or it would hand crashes to itself.)
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof BaseUncaughtExceptionHandler)) {
            defaultUncaughtExceptionHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(new BaseUncaughtExceptionHandler());
        }
    }
}
