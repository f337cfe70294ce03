/*
 * Displays one report as a rose chart plus five text sections that can be expanded and collapsed.
 * onCreate inflates the layout, injects views and calls init, which reads the intent extras and
 * asks a presenter for the report. On success, getReportInfo fills the header and section texts,
 * builds the chart data and measures each section's full and five-line heights. On failure, faild
 * shows the error frame and a chart of zero scores. Each shrink arrow then animates its section
 * between the two measured heights, tracking the state in a boolean and the heights in a
 * ReportViewHeighBean.
 */
package com.welsavel.ahuijia.home.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.adapter.HomeHealthyAdapter;
import com.welsavel.ahuijia.home.HeightAnim;
import com.welsavel.ahuijia.home.bean.AdBean;
import com.welsavel.ahuijia.home.bean.ArticleInfoBean;
import com.welsavel.ahuijia.home.bean.ArtucleBean;
import com.welsavel.ahuijia.home.bean.BackLogBean;
import com.welsavel.ahuijia.home.bean.BackLogFindBean;
import com.welsavel.ahuijia.home.bean.BackLogSelectBean;
import com.welsavel.ahuijia.home.bean.DeviceBean;
import com.welsavel.ahuijia.home.bean.MonthMarkBean;
import com.welsavel.ahuijia.home.bean.ReportInfoBean;
import com.welsavel.ahuijia.home.bean.ReportListBean;
import com.welsavel.ahuijia.home.bean.ReportViewHeighBean;
import com.welsavel.ahuijia.home.present.HomePresnetImpl;
import com.welsavel.ahuijia.home.present.PresenterInterface.HomePresenterInterface;
import com.welsavel.ahuijia.home.ui.View.HomeViewInterface;
import com.welsavel.ahuijia.utils.LogoutUtils;
import com.welsavel.library.widget.windrosediagram.WindRoseDiagramView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the shared home view interface, but only the report-info, failure and token-expiry
 * callbacks do anything here.
 */
public class HomeHealthyActivity extends AppCompatActivity implements HomeViewInterface{

    private final String TAG = HomeHealthyActivity.class.getSimpleName();
    @InjectView(R.id.id_rosediagramview)
    WindRoseDiagramView mRosediagramview;
    private HomeHealthyAdapter mAdapter;
    /**
     * Rows for the chart adapter, each a map with a "name" label and a Float "percent". buildData
     * appends five rows per call.
     */
    private ArrayList<Map<String, Object>> dataList = new ArrayList<>();
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.person)
    TextView person;
    @InjectView(R.id.item)
    TextView item;
    @InjectView(R.id.fl_error_item)
    FrameLayout flErrorItem;
    @InjectView(R.id.ll_zongjie)
    LinearLayout llZongjie;
    @InjectView(R.id.id_back_lin)
    LinearLayout idBackLin;
    @InjectView(R.id.liveContent)
    TextView liveContent;
    @InjectView(R.id.answerContent)
    TextView answerContent;
    @InjectView(R.id.healthContent)
    TextView healthContent;
    @InjectView(R.id.recreationContent)
    TextView recreationContent;
    @InjectView(R.id.talkContent)
    TextView talkContent;
    @InjectView(R.id.live_shrink)
    ImageView liveShrink;
    @InjectView(R.id.answer_shrink)
    ImageView answerShrink;
    @InjectView(R.id.health_shrink)
    ImageView healthShrink;
    @InjectView(R.id.recreation_shrink)
    ImageView recreationShrink;
    @InjectView(R.id.talk_shrink)
    ImageView talkShrink;
    /**
     * One bean per section, holding the full and five-line heights recorded by
     * getItemMinMaxHeight's layout listeners. onClick reads them, so they are only meaningful
     * after those layouts have run.
     */
    private ReportViewHeighBean liveBean= new ReportViewHeighBean();
    private ReportViewHeighBean answerBean = new ReportViewHeighBean();
    private ReportViewHeighBean healthBean = new ReportViewHeighBean();
    private ReportViewHeighBean recreationBean = new ReportViewHeighBean();
    private ReportViewHeighBean talkBean = new ReportViewHeighBean();
    /**
     * True while a section is expanded with its arrow pointing up. Every section starts collapsed
     * to match the five-line limit set during measuring.
     */
    private boolean isLiveShrink = false;
    private boolean isAnswerShrink = false;
    private boolean isHealthShrink = false;
    private boolean isRecreationShrink = false;
    private boolean isTalkShrink = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_healthy_activity_layout);
        // inject must follow setContentView so the ids can be found, and init must follow inject
        // because it writes to person.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        // getStringExtra returns null for an absent extra, and these values go to the text view
        // and presenter as they are.
        String token  = getIntent().getStringExtra("token");
        String reportId = getIntent().getStringExtra("reportId");
        String name = getIntent().getStringExtra("name");
        person.setText(name);
        // The presenter gets this activity as its view. Of the callbacks it can invoke, only
        // getReportInfo, faild and tokenExpired act here.
        HomePresenterInterface homePresenter = new HomePresnetImpl(this);
        homePresenter.getReportInfo(token, reportId);
    }

    /**
     * 构建图表的数据
     */
    private void buildData(ReportInfoBean.DataBean data) {
        List<Integer> seriesData = new ArrayList<>();
        Map<String, Object> map;
        map = new HashMap<>();
        //需要把 ‘得分’ 换成百分比表示
        float live=Float.parseFloat(data.getLive())/100;
        float answer=Float.parseFloat(data.getAnswer())/100;
        float recreation=Float.parseFloat(data.getRecreation())/100;
        float talk=Float.parseFloat(data.getTalk())/100;
        float health=Float.parseFloat(data.getHealth())/100;

        // Rows are added in the order live, health, talk, recreation, answer, which sets the
        // chart's order rather than the order the scores were parsed.
        map.put("name", "生活");
        map.put("percent", live);
        dataList.add(map);

        map = new HashMap<>();
        map.put("name", "健康");
        map.put("percent", health);
        dataList.add(map);

        map = new HashMap<>();
        map.put("name", "交流");
        map.put("percent", talk);
        dataList.add(map);

        map = new HashMap<>();
        map.put("name", "娱乐");
        map.put("percent", recreation);
        dataList.add(map);

        map = new HashMap<>();
        map.put("name", "解惑");
        map.put("percent", answer);
        dataList.add(map);
        // A new adapter is created on every call, wrapping the same dataList instance.
        mAdapter = new HomeHealthyAdapter(dataList);
        mRosediagramview.setAdapter(mAdapter);
    }


    @OnClick({R.id.id_back_lin, R.id.live_shrink, R.id.answer_shrink, R.id.health_shrink, R.id.recreation_shrink, R.id.talk_shrink})
    public void onClick(View view) {
        // The back row closes the screen. Each shrink case toggles one section using its own bean,
        // flag, text view and arrow.
        switch (view.getId()) {
            case R.id.id_back_lin:
                finish();
                break;
            case R.id.live_shrink: {
                int minHeight = liveBean.getMinHeight();
                int maxHeight = liveBean.getMaxHeight();
                HeightAnim anim = null;
                // When expanded, this collapses: it animates from the max height to the min
                // height, restores end ellipsis and shows the down arrow. Otherwise it removes
                // ellipsis first so the full text can show, then animates from min to max. For
                // example, with min 120 and max 300, the first tap animates from 120 to 300 and
                // the next from 300 to 120.
                if (isLiveShrink) {
                    liveContent.setEllipsize(TextUtils.TruncateAt.END);
                    anim = new HeightAnim(liveContent, maxHeight, minHeight);
                    liveShrink.setImageResource(R.mipmap.arr_down);
                    isLiveShrink = false;
                } else {
                    liveContent.setEllipsize(null);
                    anim = new HeightAnim(liveContent, minHeight, maxHeight);
                    liveShrink.setImageResource(R.mipmap.arr_up);
                    isLiveShrink = true;
                }
                anim.start(500);
                break;
            }
            case R.id.answer_shrink: {
                // Reading max before min here, unlike the live case, makes no difference to the
                // result.
                int maxHeight = answerBean.getMaxHeight();
                int minHeight = answerBean.getMinHeight();
                HeightAnim anim = null;
                if (isAnswerShrink) {
                    answerContent.setEllipsize(TextUtils.TruncateAt.END);
                    anim = new HeightAnim(answerContent, maxHeight, minHeight);
                    answerShrink.setImageResource(R.mipmap.arr_down);
                    isAnswerShrink = false;
                } else {
                    answerContent.setEllipsize(null);
                    anim = new HeightAnim(answerContent, minHeight, maxHeight);
                    answerShrink.setImageResource(R.mipmap.arr_up);
                    isAnswerShrink = true;
                }
                anim.start(500);
                break;
            }

            case R.id.health_shrink: {
                int minHeight = healthBean.getMinHeight();
                int maxHeight = healthBean.getMaxHeight();
                HeightAnim anim = null;
                if (isHealthShrink) {
                    healthContent.setEllipsize(TextUtils.TruncateAt.END);
                    anim = new HeightAnim(healthContent, maxHeight, minHeight);
                    healthShrink.setImageResource(R.mipmap.arr_down);
                    isHealthShrink = false;
                } else {
                    healthContent.setEllipsize(null);
                    anim = new HeightAnim(healthContent, minHeight, maxHeight);
                    healthShrink.setImageResource(R.mipmap.arr_up);
                    isHealthShrink = true;
                }
                anim.start(500);
                break;
            }
            case R.id.recreation_shrink: {
                int maxHeight = recreationBean.getMaxHeight();
                int minHeight = recreationBean.getMinHeight();
                HeightAnim anim = null;
                if (isRecreationShrink) {
                    recreationContent.setEllipsize(TextUtils.TruncateAt.END);
                    anim = new HeightAnim(recreationContent, maxHeight, minHeight);
                    recreationShrink.setImageResource(R.mipmap.arr_down);
                    isRecreationShrink = false;
                } else {
                    recreationContent.setEllipsize(null);
                    anim = new HeightAnim(recreationContent, minHeight, maxHeight);
                    recreationShrink.setImageResource(R.mipmap.arr_up);
                    isRecreationShrink = true;
                }
                anim.start(500);
                break;
            }
            case R.id.talk_shrink: {
                int maxHeight = talkBean.getMaxHeight();
                int minHeight = talkBean.getMinHeight();
                HeightAnim anim = null;
                if (isTalkShrink) {
                    talkContent.setEllipsize(TextUtils.TruncateAt.END);
                    anim = new HeightAnim(talkContent, maxHeight, minHeight);
                    talkShrink.setImageResource(R.mipmap.arr_down);
                    isTalkShrink = false;
                } else {
                    talkContent.setEllipsize(null);
                    anim = new HeightAnim(talkContent, minHeight, maxHeight);
                    talkShrink.setImageResource(R.mipmap.arr_up);
                    isTalkShrink = true;
                }
                anim.start(500);
                break;
            }
        }
    }

    /**
     * Interface callbacks this screen does not need are left empty.
     */
    @Override
    public void setArtucleList(List<ArtucleBean.DataBean> data) {

    }

    @Override
    public void setAdSuccess(List<AdBean.DataBean> data) {

    }

    @Override
    public void setDeviceData(List<DeviceBean.DataBean> data) {

    }

    @Override
    public void setArticleInfoData(ArticleInfoBean.DataBean data) {

    }

    @Override
    public void getReport(List<ReportListBean.DataBean> data) {

    }


    @SuppressLint("SimpleDateFormat")
    @Override
    public void getReportInfo(ReportInfoBean.DataBean data) {
        // Success swaps the error frame for the summary layout.
        flErrorItem.setVisibility(View.GONE);
        llZongjie.setVisibility(View.VISIBLE);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd E HH:mm");
        // Appending "000" to the time string scales seconds to milliseconds before building the
        // Date, e.g. "12" becomes 12000. The pattern shows the date, the short weekday name and
        // hours:minutes in the default locale.
        String format = sdf.format(new Date(Long.parseLong(data.getTime() + "000")));
        time.setText(format);
        item.setText(data.getItem());
        //中央内容
        liveContent.setText(data.getLiveContent());
        answerContent.setText(data.getAnswerContent());
        healthContent.setText(data.getHealthContent());
        recreationContent.setText(data.getRecreationContent());
        talkContent.setText(data.getTalkContent());
        // The chart is built before measuring. Measuring happens after the texts are set so the
        // heights reflect the new content.
        buildData(data);
        //设置收缩按钮高度
        getItemMinMaxHeight(liveShrink, liveContent, liveBean);
        getItemMinMaxHeight(answerShrink, answerContent, answerBean);
        getItemMinMaxHeight(healthShrink, healthContent, healthBean);
        getItemMinMaxHeight(recreationShrink, recreationContent, recreationBean);
        getItemMinMaxHeight(talkShrink, talkContent, talkBean);
    }



    /**
     * Measures a text view twice across two layout passes. With unlimited lines, the first pass
     * gives the full height. It then limits the view to five lines with end ellipsis, which
     * triggers another layout, and the nested listener records that height. If the text fits in
     * five lines both heights match, and the arrow is hidden.
     */
    private void getItemMinMaxHeight(final ImageView iv, final TextView tv, final ReportViewHeighBean bean ){
        tv.setMaxLines(Integer.MAX_VALUE);
        //获取最大值
        tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each listener removes itself first so it records only one layout pass and does
                // not fire again on later relayouts.
                tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bean.setMaxHeight(tv.getHeight());
                //获取最小值放在监听里(里面嵌一个监听)
                tv.setMaxLines(5);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        bean.setMinHeight(tv.getHeight());
                        // Equal heights mean there is nothing to expand, so the toggle arrow is
                        // removed from the layout.
                        if (bean.getMinHeight() == bean.getMaxHeight()) {//如果等于,不显示按钮
                            iv.setVisibility(View.GONE);
                        } else {//否则显示
                            iv.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void getBackLog(BackLogBean info) {

    }

    @Override
    public void getBackLogSelect(BackLogSelectBean bean) {

    }

    @Override
    public void getBackLogFind(BackLogFindBean bean) {

    }

    @Override
    public void getMarkList(MonthMarkBean bean) {

    }

    @Override
    public void faild(String message) {
        // Failure hides the summary, shows the error frame and still draws a chart: each "0"
        // parses to 0.0, giving five zero-percent rows.
        flErrorItem.setVisibility(View.VISIBLE);
        llZongjie.setVisibility(View.GONE);
        ReportInfoBean.DataBean data=new ReportInfoBean.DataBean();
        data.setLive("0");
        data.setAnswer("0");
        data.setRecreation("0");
        data.setTalk("0");
        data.setHealth("0");
        buildData(data);
    }

    @Override
    public void tokenExpired(String message) {
        // An expired token logs the user out through the shared utility, passing a Handler created
        // on the calling thread.
        LogoutUtils.logout(this,new Handler());
    }

    @Override
    public void faildReport(String message) {

    }
}
