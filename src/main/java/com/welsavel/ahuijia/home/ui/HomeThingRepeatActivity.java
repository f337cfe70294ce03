/*
 * Screen for choosing how often a to-do item repeats, returning the choice as a row index. init
 * builds six fixed labels (never, daily, weekly, every two weeks, monthly, yearly) and gives them
 * to the adapter along with the incoming repeatType. Each row tap updates repeatType. The
 * right-hand button returns it with result code 1991, while back finishes without a result.
 * Because the returned value is the row position, the order of the labels defines the codes: 0 is
 * never and 5 is yearly.
 */
package com.welsavel.ahuijia.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.adapter.HomeThingRepeatAdapter;

import java.util.ArrayList;

public class HomeThingRepeatActivity extends AppCompatActivity {
    @InjectView(R.id.id_back_lin)
    LinearLayout idBackLin;
    @InjectView(R.id.id_right_tv)
    TextView idRightTv;
    @InjectView(R.id.repeot_lv)
    ListView repeotLv;
    HomeThingRepeatAdapter adapter;
    private int repeatType;
    /**
     * Filled once in init; each new activity instance starts with an empty list, so the labels are
     * never duplicated.
     */
    private ArrayList<String> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_thing_repeot_activity_layout);
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        // A missing extra defaults to 0, the first row ("永不").
        repeatType = this.getIntent().getIntExtra("repeatType", 0);
        // The order of these adds fixes what each returned index means; reordering them changes
        // the stored repeat codes.
        list.add("永不");
        list.add("每天");
        list.add("每周");
        list.add("每两周");
        list.add("每月");
        list.add("每年");
        adapter = new HomeThingRepeatAdapter(this, list, repeatType);
        repeotLv.setAdapter(adapter);
        repeotLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                adapter.map.clear();
                // The map is keyed by position here. Clearing it first leaves exactly one marked
                // row.
                adapter.map.put(position, true);
                repeatType = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.id_back_lin, R.id.id_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_lin:
                finish();
                break;
            case R.id.id_right_tv:
                //传出数据
                Intent intent = new Intent();
                // If no row was tapped, the incoming repeatType, or 0 when absent, is returned
                // unchanged.
                intent.putExtra("repeatType", repeatType);
                HomeThingRepeatActivity.this.setResult(1991, intent);
                finish();
                break;
        }
    }
}
