package com.welsavel.ahuijia.more.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.welsavel.ahuijia.R;

/**
 * Terms page of the bind screen (opened from its 条款 link, no extras): a title bar with back and the
 * terms text.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_layout);
        findViewById(R.id.id_back_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
