/*
 * Frame layout that stacks three full-size children (a loading view, a shared error view and a
 * success view from the subclass) and keeps exactly one of them visible according to mState.
 * Construction inflates all three, shows the loading view and starts loadDataAndRefreshPage. That
 * method runs the subclass's loadData on a background thread after a 1.5 second pause. loadData is
 * expected to report its outcome through setCurrementState, which redraws on the UI thread.
 */
package com.welsavel.ahuijia.Base;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.utils.CommonUtil;

/**
 * 加载Loading页面，失败页面，成功页面的类，根据服务器的状态，动态显示 需要在具体的activity中实现createSuccessView()方法
 *
 */
public abstract class LoadingPager extends FrameLayout {
    /**
     * Starts as STATE_LOADING, so the first showPage during construction reveals the loading view.
     */
    private PageState mState = PageState.STATE_LOADING;// 默认显示loading页面
    private View successView;
    private View loadingView;
    private View errorView;

    private TextView tv_da;
    private TextView tv_xiao;
    private TextView tv_tittle;

    /**
     * Can be called from the background thread that runs loadData: the field is written at once,
     * but the views are touched only inside the runnable posted through CommonUtil.runOnUIThread.
     */
    public void setCurrementState(PageState state){
        this.mState = state;
        CommonUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                showPage();
            }
        });
    }

    /**
     * 定义枚举，标记页面的四种状态，Loading,error,success,nonetwork
     */
    public enum PageState {
        STATE_LOADING, STATE_ERROR, STATE_SUCCESS, STATE_NONETWORK;
    }

    public LoadingPager(Context context) {
        super(context);
        initLoadingPage();
    }

    public LoadingPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLoadingPage();
    }

    public LoadingPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLoadingPage();
    }

    /**
     * 初始化各个进度条布局
     */
    private void initLoadingPage() {
        // 添加三种loading页面

        // 1.加载loading界面
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        if (loadingView == null) {
            loadingView = View.inflate(getContext(), R.layout.page_loading,
                    null);
        }
        addView(loadingView, params);

        // 2.加载error页面
        if (errorView == null) {
            errorView = View.inflate(getContext(), R.layout.page_error, null);
            Button btn_reload = (Button) errorView.findViewById(R.id.btn_reload);
            tv_da = (TextView) errorView.findViewById(R.id.tv_da);
            tv_xiao = (TextView) errorView.findViewById(R.id.tv_xiao);
            tv_tittle = (TextView) errorView.findViewById(R.id.tv_tittle);
            btn_reload.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 刷新页面
                    mState = PageState.STATE_LOADING;
                    // Click handlers run on the UI thread, so showPage is called directly here
                    // instead of through setCurrementState.
                    showPage();
                    // 重新加载服务器数据，刷新页面的状态；
                    loadDataAndRefreshPage();
                }
            });
            Button btn_back = (Button) errorView.findViewById(R.id.btn_back);
            btn_back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 关闭当前页面
                    finishActivity();
                }
            });
        }
        addView(errorView, params);

        // 3.加载successView页面
        if (successView == null) {
            // This runs while the LoadingPager constructor is still executing, so a subclass's own
            // field initializers and constructor body have not run yet when createSuccessView and
            // the first loadDataAndRefreshPage are called.
            successView = createSuccessView();
        }
        if (successView == null) {
            throw new IllegalArgumentException(
                    "The method createSuccessView() can not return null!");
        }
        addView(successView, params);

        // 加载Loading，正在加载服务器数据，刷新页面的状态；
        showPage();
        loadDataAndRefreshPage();
    }

    protected abstract void finishActivity();

    /**
     * Hides all three children first, then reveals one. STATE_ERROR and STATE_NONETWORK share
     * errorView and differ only in the texts written into its three TextViews before it is shown.
     */
    private void showPage(){
        // 对页面的显示进行控制
        loadingView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
        successView.setVisibility(View.INVISIBLE);

        switch (mState) {
            case STATE_LOADING:
                loadingView.setVisibility(View.VISIBLE);
                break;
            case STATE_ERROR:
                tv_tittle.setText("连接出错");
                tv_da.setText("哎呀，出错了！");
                tv_xiao.setText("   与设备连接出错\n请检查设备，请再尝试一次吧!");
                errorView.setVisibility(View.VISIBLE);
                break;
            case STATE_SUCCESS:
                successView.setVisibility(View.VISIBLE);
                break;
            case STATE_NONETWORK:
                tv_tittle.setText("无网络连接");
                tv_da.setText("哎呀，来福迷路了！");
                tv_xiao.setText("您的网络不稳定\n请在尝试一次吧");
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * 联网请求服务器数据，并刷新页面
     */
    public void loadDataAndRefreshPage() {
        // Each call starts its own thread, so a retry pressed while an earlier load is pending
        // runs loadData again in parallel. loadData always runs off the UI thread and must not
        // touch views directly.
        new Thread() {
            @Override
            public void run() {
                SystemClock.sleep(1500);
                loadData();
            }
        }.start();
    }

    /**
     * 联网请求，并且改变四种状态. 在子类中实现，不同的activity实现不同的内容；需要在子线程中调用
     */
    public abstract void loadData();

    /**
     * 创建加载成功页面的具体view
     */
    public abstract View createSuccessView();
}
