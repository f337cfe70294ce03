/*
 * Hosts a three-page order list in a ViewPager with a tab row above it (all, unpaid, paid), each
 * tab made of a label and an underline view. onCreate inflates the layout, binds the views, and
 * init builds parallel lists of underlines, labels and fragments that all share the same index. A
 * tap on a tab row and a swipe of the pager both end in updataSelected. That method recolours the
 * labels, moves the underline and keeps oldPosition in step with the pager.
 */
package com.welsavel.ahuijia.more.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welsavel.ahuijia.R;
import com.welsavel.library.fragment.FragmentPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreOrderActivity extends AppCompatActivity {
    private Context mContext;
    @InjectView(R.id.id_viewpager)
    ViewPager mViewpager;

    @InjectView(R.id.id_all_tv)
    TextView mAllTv;
    @InjectView(R.id.id_allpay_view)
    View mAllView;
    @InjectView(R.id.id_unpay_tv)
    TextView mUnpayTv;
    @InjectView(R.id.id_unpay_view)
    View mUnpayView;
    @InjectView(R.id.id_payed_tv)
    TextView mPayedTv;
    @InjectView(R.id.id_payed_view)
    View mPayedView;
    private Fragment fragment1;
    private Fragment fragment2;
    private Fragment fragment3;
    /**
     * Pages in tab order; index 0 is the all-orders page, 1 unpaid, 2 paid.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Underline views indexed the same way as fragments, so one position selects both.
     */
    private List<View> mViewList = new ArrayList<>();
    /**
     * Tab labels indexed the same way as mViewList and fragments.
     */
    private List<TextView> mTvList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_order_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        init();
    }

    private void init() {
        // The add order must match the fragment order below, or a tab would highlight while a
        // different page is shown.
        mViewList.add(mAllView);
        mViewList.add(mUnpayView);
        mViewList.add(mPayedView);
        mTvList.add(mAllTv);
        mTvList.add(mUnpayTv);
        mTvList.add(mPayedTv);

        fragment1 = new MoreOrderFragment();
        fragment2 = new MoreOrderFragment2();
        fragment3 = new MoreOrderFragment3();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(),
                fragments);
        mViewpager.setAdapter(adapter);
        // Keep all three lists: a tab's view rebuilt later would start again from page 1.
        mViewpager.setOffscreenPageLimit(2);
        // Swipes reach updataSelected through this listener, so the tabs follow the pager as well
        // as the other way round.
        mViewpager.setOnPageChangeListener(pageListener);
    }

    @OnClick({R.id.id_back_lin, R.id.id_all_lin, R.id.id_unpay_lin, R.id.id_payed_lin})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.id_back_lin:
                finish();
                break;

            case R.id.id_all_lin:
                updataSelected(0);
                break;
            case R.id.id_unpay_lin:
                updataSelected(1);
                break;
            case R.id.id_payed_lin:
                updataSelected(2);
                break;

            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Only onPageSelected acts; scroll progress and state changes are ignored.
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager
            .OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int
                positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            updataSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Index of the tab currently highlighted; it starts at 0, the pager's first page.
     */
    private int oldPosition = 0;

    /**
     * Expects a position from 0 to 2; anything else throws from the list lookups. Example: showing
     * page 0 and tapping the unpaid tab gives posion 1. Underline 0 is hidden, underline 1 shown,
     * label 0 greyed and label 1 themed. Then oldPosition becomes 1 and the pager moves to page 1.
     */
    public void updataSelected(int posion) {
        mViewList.get(oldPosition).setVisibility(View.INVISIBLE);
        mViewList.get(posion).setVisibility(View.VISIBLE);
        mTvList.get(oldPosition).setTextColor(getResources().getColor(R.color.text_4b4b4b_color));
        mTvList.get(posion).setTextColor(getResources().getColor(R.color.theme_color));

        // When setCurrentItem fires onPageSelected, updataSelected runs again with the same
        // position. This check then skips the second setCurrentItem, so the two methods do not
        // call each other in a loop.
        if (posion != oldPosition) {
            oldPosition = posion;
            mViewpager.setCurrentItem(posion);
        }
    }
}
