/*
 * Screen for picking a reminder tone from the device's internal audio. A CursorLoader queries the
 * MediaStore internal audio table for each file's display name and path, sorted by name.
 * onLoadFinished strips the file extensions, drops repeated names and builds the adapter list.
 * setRing writes the chosen tone to the application's shared preferences under ringName and
 * ringUrl. It runs when a row is tapped, which also plays the tone, and when the loaded list
 * contains the saved name. Confirming therefore only shows a toast and returns result 1994 with an
 * empty intent, and playback stops in onDestroy.
 */
package com.welsavel.ahuijia.home.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.adapter.HomeThingVoiceAdapter;
import com.welsavel.ahuijia.alarmclock.AudioPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 首页待办--提示音界面
 */
public class HomeThingVoiceActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private boolean isTrue = false;
    @InjectView(R.id.ring_lv)
    ListView ringLv;
    HomeThingVoiceAdapter mAdapter;
    private Context mContext;

    private Uri uri;
    /**
     * Tone name currently saved; read in init, updated by setRing, and given to the adapter to
     * mark the matching row.
     */
    private String savedRingName;
    private final String TAG = "HomeThingVoiceActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_thing_voice_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        init();
    }

    private void init() {
        // Read before the loader starts so that onLoadFinished can match rows against it.
        savedRingName = AHJApplication.SP.getString("ringName", "");
        ringLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                HomeThingVoiceAdapter.ViewHolder mHolder = new HomeThingVoiceAdapter.ViewHolder(view);
                // The ViewHolder is built over the tapped row's view only to reach its iv image
                // and set it non-clickable.
                mHolder.iv.setClickable(false);
                Map<String, String> map = mAdapter.getName(position);
                mAdapter.updateSelection(map.get("ring_name"));
                mAdapter.notifyDataSetChanged();
                // Playback goes through the shared AudioPlayer instance, which onDestroy stops.
                AudioPlayer.getInstance(mContext).play(map.get("ring_url"), false, false, false);
                // The tapped tone is saved right away, so it stays chosen even if the user then
                // leaves with back instead of confirm.
                setRing(map.get("ring_name"), map.get("ring_url"));
            }
        });
        // LoaderManager reuses an existing loader with this id, so onLoadFinished can be called
        // again with its current cursor.
        getSupportLoaderManager().initLoader(LOADER_ID, null, this);
    }


    @OnClick({R.id.id_back_lin, R.id.id_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_lin:
                finish();
                break;
            case R.id.id_right_tv:
                Toast.makeText(mContext, "提示音保存成功", Toast.LENGTH_SHORT).show();
                // The result carries no extras; the choice lives only in the preferences written
                // by setRing.
                HomeThingVoiceActivity.this.setResult(1994, new Intent());
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any tone still playing from a row tap once the screen is destroyed.
        AudioPlayer.getInstance(mContext).stop();
    }

    /**
     * The id under which init starts the loader and that onLoadFinished checks before reading the
     * cursor.
     */
    private static final int LOADER_ID = 0X01;

    /**
     * Sorting by display name sets both the list order and which file is kept when two names match
     * after their extensions are stripped.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        //根据URI读取内部存储中的音频
        return new CursorLoader(this, MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA},
                null, null,
                MediaStore.Audio.Media.DISPLAY_NAME);
    }

    /**
     * Index of the row matching the saved name; it is only assigned when a match is found.
     */
    private int ringPosition;

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case LOADER_ID:
                List<Map<String, String>> list = new ArrayList<>();
                HashSet<String> set = new HashSet<>();//按名称去重
                String ringName = null;
                String ringurl;
                if (cursor != null) {
                    // On an empty cursor, moveToFirst fails and isAfterLast is true, so the loop
                    // is skipped and the adapter gets an empty list.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        ringName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                        ringurl = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                        if (ringName != null) {
                            // For example, "Beep.ogg" and "Beep.mp3" both become "Beep"; only the
                            // first in sort order is kept.
                            ringName = removeEx(ringName);
                            if (!set.contains(ringName)) {
                                set.add(ringName);
                                Log.e(TAG, "未选中: " + ringurl);
                                Map<String, String> map = new HashMap<>();
                                map.put("ring_name", ringName);
                                map.put("ring_url", ringurl);
                                list.add(map);
                                // When the saved name is found, setRing stores it again with this
                                // row's path, so ringUrl follows the file actually present.
                                if (ringName.equals(this.savedRingName)) {
                                    ringPosition = list.size() - 1;
                                    setRing(list.get(ringPosition).get("ring_name"), list.get(ringPosition).get("ring_url"));
                                }
                            }
                        }

                        cursor.moveToNext();
                    }
                }
                // A new adapter is created on each load, replacing any list built earlier.
                mAdapter = new HomeThingVoiceAdapter(this, list, savedRingName);
                ringLv.setAdapter(mAdapter);
                break;
        }
    }

    private void setRing(String ring_name, String ring_url) {
        // Nothing is stored unless both name and path are non-empty.
        if (!TextUtils.isEmpty(ring_name) && !TextUtils.isEmpty(ring_url)) {
            this.savedRingName = ring_name;
            // Each commit writes to storage synchronously, so the name and the path are saved by
            // two separate writes.
            AHJApplication.EDIT.putString("ringName", ring_name).commit();
            AHJApplication.EDIT.putString("ringUrl", ring_url).commit();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Cuts the name at the last dot, for example "a.b.mp3" becomes "a.b". A null or empty name, or
     * one with no dot, is returned unchanged.
     */
    public String removeEx(String fileName) {
        if ((fileName != null) && (fileName.length() > 0)) {
            int dot = fileName.lastIndexOf('.');
            if ((dot > -1) && (dot < (fileName.length()))) {
                return fileName.substring(0, dot);
            }
        }
        return fileName;
    }
}
