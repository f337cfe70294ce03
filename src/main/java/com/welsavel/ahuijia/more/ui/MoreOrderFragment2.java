/*
 * Shows a paged list of orders in a RecyclerView inside a SwipeRefreshLayout, loaded through a
 * presenter with a token read from shared preferences. onActivityCreated builds the presenter,
 * then init requests page 1 and wires pull-to-refresh to getData(true) and reaching the last row
 * to a delayed getData(false). Results come back through loadDataForView or loadError, which read
 * the isFrash flag set by those listeners to replace or append rows. The page counter, row list
 * and adapter are shared among these and reset when the view is destroyed; four rows count as a
 * full page.
 */
package com.welsavel.ahuijia.more.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.more.adapter.AllordersAdapter;
import com.welsavel.ahuijia.more.bean.MyoderBean;
import com.welsavel.ahuijia.more.present.AllOrderPresent2;
import com.welsavel.ahuijia.more.present.AllOrderPresentInface2;
import com.welsavel.ahuijia.more.view.MoreOrderAllInterface2;

import java.util.ArrayList;

public class MoreOrderFragment2 extends Fragment implements MoreOrderAllInterface2 {
    private View mView;
    private FragmentActivity mActivity;
    /**
     * Last page asked of the presenter; getData raises or resets it and loadError takes a failed
     * load-more back.
     */
    private int page = 1;
    private String token;
    /**
     * Rows on screen; the same list is given to the adapter and indexed by the item click handler,
     * so positions must match it.
     */
    private ArrayList<MyoderBean.DataBean> DataBean = new ArrayList<>();
    /**
     * True when the next result replaces the rows, false when it is appended; set by the refresh
     * and scroll listeners and read when the result arrives.
     */
    private boolean isFrash = true;
    private int num;
    /**
     * Holds the delayed load-more request so refresh and onDestroyView can cancel it.
     */
    private Handler handler = new Handler();
    @InjectView(R.id.id_listview)
    RecyclerView mListview;
    @InjectView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private AllOrderPresentInface2 inface;
    private PopupWindow mPayPop;

    @Override
    public void onAttach(Activity activity) {
        // The cast fails with ClassCastException unless the host is a FragmentActivity.
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        mView = layoutInflater.inflate(R.layout.more_order_fragment_layout, null, false);
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter must exist before init, which makes the first request through it.
        inface = new AllOrderPresent2(this);
        init();
    }

    private void init() {
        // An empty string is sent as the token when none is stored.
        token = getActivity().getSharedPreferences("Apptoken", getActivity().MODE_PRIVATE).getString("token", "");
        // Asks for page 1 while page and isFrash still hold their initial values, so the result
        // builds a new adapter.
        inface.loadDataOfModel(page, token);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListview.setLayoutManager(manager);
        mListview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = manager.
                        findLastVisibleItemPosition();
                // Load the next page once the last item is visible
                if (lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                    // Waits 1000 ms before asking for the next page; getData(false) advances page
                    // by one. A load still waiting is dropped first, so a gesture asks only once.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getData(false);
                            isFrash = false;
                        }
                    }, 1000);
                }
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging to page 1 and marks the coming result as a replacement; a load-more
                // still waiting is dropped.
                handler.removeCallbacksAndMessages(null);
                getData(true);
                isFrash = true;
            }
        });
        initPayPop();
    }


    /**
     * Null until the first successful load and again after onDestroyView; loadDataForView creates
     * it on each refresh result.
     */
    private AllordersAdapter adapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the adapter and presenter are dropped along with them, and a new
        // view starts again from page 1.
        ButterKnife.reset(this);
        adapter = null;
        handler.removeCallbacksAndMessages(null);
        page = 1;
        isFrash = true;
        inface.destrory();
    }

    private void initPayPop() {
        View popView = LayoutInflater.from(mActivity).inflate(R.layout.more_order_pay_dialog_layout, null);
        // A focusable popup filling the window, built from the pay dialog layout.
        mPayPop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPayPop.setContentView(popView);
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        mPayPop.setWidth(width);
        mPayPop.setBackgroundDrawable(getResources().getDrawable(R.color.prompt_dialog_bg_color));
        mPayPop.setOutsideTouchable(true);
    }

    @Override
    public void loadDataForView(MyoderBean myoderBean) {
        refresh.setRefreshing(false);
        if (isFrash) {
            DataBean.clear();
            DataBean.addAll(myoderBean.getData());
            // A fresh adapter wraps DataBean, so any earlier adapter and its load-more item are
            // discarded.
            adapter = new AllordersAdapter(getActivity(), getActivity(), DataBean,0);
            adapter.setOnClick(new AllordersAdapter.onItemClickListen() {
                @Override
                public void setOnItemClik(View view, int postion) {
                    Intent intent = new Intent(mActivity, MoreOrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Copies the tapped order's id, name, money and project id, plus the token,
                    // into extras for MoreOrderDetailActivity.
                    bundle.putString("orderId", DataBean.get(postion).getId() + "");
                    bundle.putString("token", token);
                    bundle.putString("projectId", DataBean.get(postion).getProjectId());
                    bundle.putString("orderldName", DataBean.get(postion).getProjectName());
                    bundle.putString("orderldMoney", DataBean.get(postion).getTotalMoney());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            // A first page of four or more rows may have a next one, so a load-more item is added;
            // fewer means the list is complete.
            if (myoderBean.getData().size() >= 4) {
                adapter.addLoadMoreItem();
            }
            mListview.setAdapter(adapter);

        } else {
            DataBean.addAll(myoderBean.getData());
            adapter.setData(DataBean);
            // Drops the load-more item once the list falls short of page times four: on page 3
            // with 10 entries, 10 < 12 removes it, while 12 keeps it.
            if (adapter.getmList().size() < page *4){
                adapter.removeLoadMoreItem();
            }
            adapter.notifyDataSetChanged();
        }
        num = adapter.getItemCount();
    }


    @Override
    public void loadError(String error) {
        refresh.setRefreshing(false);
        // A failed load-more gives its page back and keeps the rows shown. No adapter exists before
        // the first successful load; after that, a failed refresh clears every row.
        if (!isFrash) {
            page--;
        } else if (adapter != null) {
            adapter.removeAllItem();
        }
    }


    /**
     * The parameter, not the field, picks the branch; callers set the isFrash field themselves. A
     * refresh always asks for page 1, a load-more for the next page.
     */
    public void getData(boolean isFrash) {
        if (isFrash) {
            page = 1;
            inface.loadDataOfModel(1, token);
        } else {
            page++;
            inface.loadDataOfModel(page, token);
        }
    }
}
