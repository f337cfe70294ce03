/*
 * Holds the chat contact list for the whole app. refreshAllUser posts the saved account token to
 * the server; on a successful reply it stores the contacts locally, caches them and hands a copy
 * to the main screen on the main thread. getContactList serves the cache, falling back once to the
 * local database.
 */
package com.welsavel.ahuijia.emob;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.emob.db.DemoDBManager;
import com.welsavel.ahuijia.emob.db.UserDao;
import com.welsavel.ahuijia.index.ui.MainActivity;
import com.welsavel.ahuijia.message.been.ContactsEntity;
import com.welsavel.library_emob.domain.EaseFriend;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the chat contacts: fetches them from the server, saves them and hands them to the main screen.
 */
public class DemoHelper {

    private static final String TAG = "DemoHelper";

    private static DemoHelper instance = null;

    private List<EaseFriend> contactList;

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * Reloads every chat contact of the account (all pads); may be called off the main thread.
     */
    public void refreshAllUser() {
        // An empty token is sent when no account is saved; the server's reply decides what
        // follows.
        String token = AHJApplication.context.getSharedPreferences("Apptoken", Context.MODE_PRIVATE).getString("token", "");
        RequestParams params = new RequestParams("https://api.app.example/Api/AppMessage/deviceAppPerson");
        params.addBodyParameter("token", token);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ContactsEntity entity = new Gson().fromJson(result, ContactsEntity.class);
                // A reply that is not flagged success, or has no data, changes nothing: the cache
                // and the saved contacts stay as they were.
                if (!"success".equals(entity.getFlag()) || entity.getData() == null) {
                    Log.e(TAG, "deviceAppPerson: " + entity.getInfo());
                    return;
                }
                final List<EaseFriend> list = new ArrayList<EaseFriend>(entity.getData());
                // Saved before the cache is replaced, so the next start finds the same contacts.
                new UserDao(AHJApplication.context).saveContactList(list);
                contactList = list;
                // The main screen is updated through the main-thread handler, so this works
                // whichever thread runs the callback.
                AHJApplication.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // When there is no main screen, only the cache and the database are
                        // updated.
                        if (MainActivity.getInstance() != null) {
                            MainActivity.getInstance().refreshPersonList(new ArrayList<EaseFriend>(list));
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "deviceAppPerson failed", ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * The last fetched contacts, or the saved ones before the first fetch.
     */
    public List<EaseFriend> getContactList() {
        if (contactList == null) {
            // An empty database gives an empty list, not null, so the database is read at most
            // once per process until a fetch replaces the cache.
            contactList = DemoDBManager.getInstance().getContactList();
        }
        return contactList;
    }
}
