/*
 * Shows the news list and opens articles. onCreate wires a scroll listener and asks the presenter
 * for num rows, and the presenter answers through setArtucleList, which builds the adapter on the
 * first reply and afterwards passes later replies to it. The row count of each reply is compared
 * with num to decide whether the load-more footer stays. hasMore and isLoading are shared by the
 * scroll listener and the callbacks so that only one request is pending at a time and none is sent
 * once a reply comes back short. A tap or a newsId extra goes to getArticleInfo, whose reply
 * appears in a dialog.
 */
package com.welsavel.ahuijia.home.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.adapter.HomeAdapter;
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
import com.welsavel.ahuijia.home.present.HomePresnetImpl;
import com.welsavel.ahuijia.home.present.PresenterInterface.HomePresenterInterface;
import com.welsavel.ahuijia.home.ui.View.HomeViewInterface;
import com.welsavel.ahuijia.utils.LogoutUtils;

import java.util.List;

/**
 * The whole news list (AppIndex/article asks for a total count, so each reply replaces the rows and
 * the list grows by 10 whenever its end shows). A tapped article is fetched (AppIndex/articleInfo)
 * and shown in a dialog. Extras: "token", and optionally "newsId" to show that article at once.
 */
public class HomeNewsActivity extends AppCompatActivity implements HomeViewInterface {

    private RecyclerView mRecyclerView;
    private LinearLayoutManager lm;
    private HomeAdapter adapter;
    private HomePresenterInterface homePresenter;
    /**
     * Sent with every presenter call; it is read once from the intent and never refreshed here.
     */
    private String token;
    /**
     * Total rows requested; it grows by 10 per scroll-triggered load (10, 20, 30 ...), and a reply
     * shorter than it ends paging.
     */
    private int num = 10;
    /**
     * True while the last reply filled num rows, meaning more may exist; the scroll trigger checks
     * it.
     */
    private boolean hasMore;
    /**
     * Set before a request and cleared in setArtucleList or faild, so the stream of scroll events
     * while waiting sends nothing more.
     */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_news_activity_layout);
        findViewById(R.id.id_back_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.id_recyclerview);
        lm = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(lm);
        // adapter is null until the first reply, so scrolling before then never triggers a load.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // the footer (last item) is on screen: ask for 10 more
                if (adapter != null && hasMore && !isLoading
                        && lm.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    // Set first because onScrolled fires many times per swipe; without it one
                    // swipe could send several requests.
                    isLoading = true;
                    // num grows before the call because each request asks for the total count, not
                    // only the next 10.
                    num += 10;
                    homePresenter.getNesData(token, num);
                }
            }
        });
        token = getIntent().getStringExtra("token");
        homePresenter = new HomePresnetImpl(this);
        // The first load uses num = 10; the article request below is sent right after it without
        // waiting for the list.
        homePresenter.getNesData(token, num);
        String newsId = getIntent().getStringExtra("newsId");
        // A missing or empty newsId opens nothing.
        if (!TextUtils.isEmpty(newsId)) {
            homePresenter.getArticleInfo(token, newsId);
        }
    }

    @Override
    public void setArtucleList(List<ArtucleBean.DataBean> data) {
        // First reply: build the adapter, hook up taps and decide on the footer; every later reply
        // goes to the else branch.
        if (adapter == null) {
            adapter = new HomeAdapter(this, data);
            adapter.setOnItemClickListener(new HomeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ArtucleBean.DataBean item) {
                    homePresenter.getArticleInfo(token, item.getId());
                }
            });
            // A full reply means more may exist: with num = 10, 10 rows add the footer, while 7
            // rows add none and stop paging.
            hasMore = data.size() >= num;
            if (hasMore) {
                adapter.addLoadMoreItem();
            }
            mRecyclerView.setAdapter(adapter);
        } else {
            // Later replies: e.g. num = 20 answered with 14 rows is short of num, so paging stops
            // and the footer is removed.
            adapter.addLoadMore(data);
            if (data.size() < num) {
                hasMore = false;
                adapter.removeLoadMoreItem();
            }
        }
        // Cleared last, so another scroll can only request again after the adapter holds these
        // rows.
        isLoading = false;
    }

    @Override
    public void setArticleInfoData(ArticleInfoBean.DataBean data) {
        // A reply that arrives while the screen is closing shows nothing.
        if (isFinishing()) {
            return;
        }
        // The dialog has only a close button, which dismisses it with no further action.
        new AlertDialog.Builder(this)
                .setTitle(data.getTitle())
                .setMessage(data.getContent())
                .setPositiveButton("关闭", null)
                .show();
    }

    @Override
    public void faild(String message) {
        // the presenter has shown the message; a later scroll may try again
        isLoading = false;
    }

    @Override
    public void tokenExpired(String info) {
        // An expired token logs the user out through LogoutUtils instead of retrying.
        LogoutUtils.logout(this, new Handler());
    }

    /**
     * The callbacks from here on serve other home screens that share HomeViewInterface; they do
     * nothing on this screen.
     */
    @Override
    public void faildReport(String message) {
    }

    @Override
    public void setAdSuccess(List<AdBean.DataBean> dataBeanList) {
    }

    @Override
    public void getBackLog(BackLogBean backLogBean) {
    }

    @Override
    public void getBackLogSelect(BackLogSelectBean backLogSelectBean) {
    }

    @Override
    public void getBackLogFind(BackLogFindBean backLogFindBean) {
    }

    @Override
    public void getReport(List<ReportListBean.DataBean> dataBeans) {
    }

    @Override
    public void getReportInfo(ReportInfoBean.DataBean infoDataBean) {
    }

    @Override
    public void getMarkList(MonthMarkBean monthMarkBean) {
    }

    @Override
    public void setDeviceData(List<DeviceBean.DataBean> deviceDataBeanList) {
    }
}
