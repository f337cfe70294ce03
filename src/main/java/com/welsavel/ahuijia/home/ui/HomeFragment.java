/*
 * Drives the home tab: it loads news, bound devices and ads through a presenter, fills in the
 * views bound by its injector, and reacts to taps, bus events and scrolling. Results come back
 * through the HomeViewInterface callbacks. setDeviceData picks the current device (padId) and
 * requests its report, which getReport or faildReport then shows. setArtucleList and the scroll
 * listener page the news list in steps of five. A Handler message advances the ad pager every five
 * seconds between onStart and onStop, and the views, bus registration and presenter exist only
 * between onCreateView and onDestroyView.
 */
package com.welsavel.ahuijia.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.rd.PageIndicatorView;
import com.squareup.otto.Subscribe;
import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.adapter.AdViewpagerAdapter;
import com.welsavel.ahuijia.adapter.HomeAdapter;
import com.welsavel.ahuijia.adapter.HomePersonListAdapter;
import com.welsavel.ahuijia.common.Utils;
import com.welsavel.ahuijia.home.bean.AdBean;
import com.welsavel.ahuijia.home.bean.ArticleInfoBean;
import com.welsavel.ahuijia.home.bean.ArtucleBean;
import com.welsavel.ahuijia.home.bean.AuthorBean;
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
import com.welsavel.ahuijia.index.ui.MainActivity;
import com.welsavel.ahuijia.message.ui.VideoCallActivity;
import com.welsavel.ahuijia.utils.AppBus;
import com.welsavel.ahuijia.utils.EnwaliImage;
import com.welsavel.ahuijia.utils.LogoutUtils;
import com.welsavel.ahuijia.utils.ToastUtil;
import com.welsavel.ahuijia.widget.MyScrollview;
import com.welsavel.ahuijia.widget.recyclerviewManager.MyLinerLayoutManager;
import com.welsavel.ahuijia.widget.recyclerviewManager.MyRecyclerView;
import com.welsavel.ahuijia.widget.recyclerviewManager.SpaceItemDecoration;
import com.welsavel.library_emob.domain.EaseFriend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The presenter is created in initView with this fragment as its view, and it reports back through
 * the interface methods below.
 */
public class HomeFragment extends Fragment implements HomeViewInterface {
    private static final String TAG ="HomeFragment";
    @InjectView(R.id.id_select_person_tv)
    TextView mSelectPersonTv;
    @InjectView(R.id.id_select_person_view)
    ImageView mSelectPersonView;
    @InjectView(R.id.id_advview)
    ViewPager mAdvview;
    @InjectView(R.id.id_report_tv)
    TextView mReportTv;
    @InjectView(R.id.id_bew_more_tv)
    TextView mNewMoreTv;
    @InjectView(R.id.rv_news)
    MyRecyclerView rvNews;
    @InjectView(R.id.sv)
    MyScrollview sv;
    @InjectView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    @InjectView(R.id.id_report_more_tv)
    TextView idReportMoreTv;
    @InjectView(R.id.id_report_lin)
    LinearLayout idReportLin;
    @InjectView(R.id.id_report_pic)
    EnwaliImage idReportPic;
    @InjectView(R.id.id_report_name)
    TextView idReportName;
    @InjectView(R.id.id_report_time)
    TextView idReportTime;
    @InjectView(R.id.id_report_state)
    TextView idReportState;
    @InjectView(R.id.ll_report)
    LinearLayout llReport;
    @InjectView(R.id.id_all_unread_view)
    TextView mAllUnreadView;

    private View mView;
    private FragmentActivity mActivity;
    private PopupWindow mPopupWindow;
    private ArrayList<ImageView> listView;
    private AdViewpagerAdapter adViewpagerAdapter;
    private HomeAdapter adapter;
    private MyLinerLayoutManager lm;
    /**
     * Number of ads in the current pager data, set by setAdSuccess. It maps the pager's current
     * item to an indicator dot.
     */
    private int pagerNum;
    private View view;
    private HomePresenterInterface homePresenter;
    private String token;
    private List<DeviceBean.DataBean> deviceDatas;
    private HomePersonListAdapter homePersonListAdapter;
    private String padId;
    private String devicePhone;
    private String name;
    /**
     * News count sent to getNesData. It starts at 10, becomes the adapter's item count after each
     * batch, and grows by five for each load-more request.
     */
    private int num=10;
    /**
     * Ad auto-advance loop: each message moves the pager one page forward, updates the indicator
     * and schedules the next message five seconds later. It reschedules only while the ad adapter
     * holds data, so a message handled before setAdSuccess ends the loop until the next onStart.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (adViewpagerAdapter != null && adViewpagerAdapter.getDataSize() > 0){
                    mAdvview.setCurrentItem(mAdvview.getCurrentItem() + 1);
                    if (pagerNum 	== 0) {
                        pageIndicatorView.setSelection(mAdvview.getCurrentItem() % 3);
                    } else {
                        pageIndicatorView.setSelection(mAdvview.getCurrentItem() % pagerNum);
                    }
                    pageIndicatorView.setSelection(mAdvview.getCurrentItem()%pagerNum);
                    if (pagerNum 	== 0) {
                        pageIndicatorView.setSelection(mAdvview.getCurrentItem() % 3);
                    } else {
                        pageIndicatorView.setSelection(mAdvview.getCurrentItem() % pagerNum);
                    }
                    handler.sendEmptyMessageDelayed(0, 5000);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        };
    };

    /**
     * Id of the report on the card. getReport sets it and faildReport clears it; it is passed to
     * HomeCameraActivity and HomeHealthyActivity.
     */
    private String reportId;
    /**
     * Set while a load-more request is pending. setArtucleList also sets it when a batch is
     * shorter than num, which blocks further scroll-triggered loads.
     */
    private boolean isLoading=false;
    /**
     * When true, setArtucleList re-adds the load-more footer before appending and skips the
     * end-of-list check. onScrolled sets it false.
     */
    private boolean isRefresh=false;

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host to be a FragmentActivity. The reference is used for intents,
        // the popup and runOnUiThread.
        this.mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout_ attributes on the XML root are not applied.
        mView = inflater.inflate(R.layout.home_fragment_layout, null, false);
        try {
            // This registration is paired with the unregister in onDestroyView. Any exception in
            // these three steps is only printed, and the layout is still returned, possibly with
            // fields left unbound.
            AppBus.getInstance().register(this);//zhuce
            ButterKnife.inject(this, mView);
            initView();
        }catch (Exception e){
            e.printStackTrace();
        }
        return mView;
    }

    private void initView() {
        // lm is kept in a field because the scroll listener asks it for the last visible position.
        lm = new MyLinerLayoutManager(getActivity());
        lm.setOrientation(OrientationHelper.VERTICAL);
        rvNews.setLayoutManager(lm);
        rvNews.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp1)));

        // When no token is saved, the empty string is sent with every request.
        token = getActivity().getSharedPreferences("Apptoken", Context.MODE_PRIVATE).getString("token", "");
        Log.e(TAG,"token loaded: "+!TextUtils.isEmpty(token));
        homePresenter =new HomePresnetImpl(this);
        // Three requests start here: the first ten news items, the bound devices (whose result
        // then requests a report), and five ads. Their results arrive through the view callbacks
        // below.
        homePresenter.getNesData(token,num);
        homePresenter.getUserDevice(token);


        homePresenter.getAd(token,5);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases what onCreateView set up: the bound views, the presenter and the bus
        // registration.
        ButterKnife.reset(this);
        homePresenter.destroy();
        AppBus.getInstance().unregister(this);
    }

    /*
    重新获取绑定设备
     */
    @Subscribe
    public void setContent(DeviceBean data){
        // The event's payload is not read. Any posted DeviceBean just triggers a fresh device
        // query, whose result comes back through setDeviceData.
        Log.e(TAG,"接收到绑定数据");
        ToastUtil.showToast("接收到绑定数据");
        homePresenter.getUserDevice(token);
    }
    @Override
    public void onStart() {
        super.onStart();
        // Each start queues one ad-advance message and onStop removes it, so the pager does not
        // advance while the fragment is stopped.
        handler.sendEmptyMessageDelayed(0, 5000);
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeMessages(0);
    }
    @OnClick({R.id.id_select_person_lin,R.id.id_see_lin,R.id.id_thing_lin,R.id.id_camera_lin
            ,R.id.id_healthy_lin,R.id.id_report_more_tv,R.id.ll_report,R.id.id_bew_more_tv})
    public void onClick(View view){
        try {
            Intent intent;
            // Each case matches an id bound in the injector. An exception from any case is caught
            // and printed.
            switch (view.getId()){
                case R.id.id_select_person_lin:      //   显示：筛选人列表
                    // mPopupWindow is built in setDeviceData. Before devices have loaded it is
                    // null, and the tap ends in the catch below.
                    mPopupWindow.showAsDropDown(mSelectPersonTv, 0, 0);
                    break;
                case R.id.id_see_lin:
                    // A video call needs the device phone and padId of the selected device, which
                    // setDeviceData or the popup selection fill in.
                    if (!TextUtils.isEmpty(devicePhone)&&!TextUtils.isEmpty(devicePhone)&&!TextUtils.isEmpty(padId)) {
                        getVideoAuthor();
                    }else {
                        ToastUtil.showToast("请先绑定设备");
                    }
                    break;
                case R.id.id_thing_lin:                                  //选项列表：全部待办事项
                    intent = new Intent(mActivity,HomeThingActivity.class);
                    intent.putExtra("token",token);
                    startActivity(intent);
                    break;
                case R.id.id_camera_lin:  //回溯事务
                    intent = new Intent(mActivity,HomeCameraActivity.class);
                    // reportId is null here when no report has loaded, or after faildReport has
                    // cleared it.
                    intent.putExtra("reportId",reportId);
                    intent.putExtra("token",token);
                    startActivity(intent);
                    break;
                case R.id.id_healthy_lin:
                    ToastUtil.showToast("该功能还在开发中...");
                    break;
                case R.id.id_report_more_tv:
                    intent = new Intent(mActivity,HomeReportActivity.class);
                    intent.putExtra("token",token);
                    startActivity(intent);
                    break;
                case R.id.ll_report:
                    intent = new Intent(mActivity,HomeHealthyActivity.class);
                    intent.putExtra("token",token);
                    intent.putExtra("reportId",reportId);
                    intent.putExtra("name",name);
                    startActivity(intent);
                    break;
                case R.id.id_bew_more_tv:
                    intent = new Intent(mActivity,HomeNewsActivity.class);
                    intent.putExtra("token",token);
                    startActivity(intent);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //获取后台返回数据
    private void getVideoAuthor() {
        // Posts token and padId to ask whether a call to the selected pad is allowed. xUtils
        // delivers the result to the callbacks below.
        RequestParams params = new RequestParams("https://api.homecare.example/Api/AppIndex/video");
        params.addBodyParameter("token", token);
        params.addBodyParameter("padId", padId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                AuthorBean authorBean = gson.fromJson(result, AuthorBean.class);
                // Only the flag "success" starts the call. The device phone becomes the call's
                // username, and isComingCall false marks it as not incoming.
                if ("success".equals(authorBean.getFlag())) {
                    startActivity(new Intent(getActivity(), VideoCallActivity.class).putExtra("username",devicePhone)
                            .putExtra("type", "realTime").putExtra("isComingCall", false));
                } else {
                    // Any other flag shows the server's info text.
                    Toast.makeText(getContext(), authorBean.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Contacts whose unread chats feed the badge in refreshPersonListAdapter. refreshPersonList
     * replaces them as a whole.
     */
    private List<EaseFriend> friends=new ArrayList<>();
    @Override
    public void setArtucleList(List<ArtucleBean.DataBean> data) {
        // First batch: builds the adapter and shows the load-more footer only when at least five
        // items came back.
        if (adapter==null) {
            adapter=new HomeAdapter(getActivity(),data);
            if (data.size() >= 5) {
                adapter.addLoadMoreItem();
            }
            rvNews.setAdapter(adapter);
            // num becomes the adapter's item count, so the next load asks for that count plus
            // five.
            num=adapter.getItemCount();
        }else{
            if (isRefresh){
                adapter.addLoadMoreItem();
            }
            // Later batches go to addLoadMore. When fewer items came back than num asked for, the
            // footer is dropped and isLoading is set: num 16 with 12 items returned removes the
            // footer.
            adapter.addLoadMore(data);
            if (!isRefresh) {
                if (num > data.size()) {
                    adapter.removeLoadMoreItem();
                    isLoading=true;
                }
            }
            num=adapter.getItemCount();
        }
        num=adapter.getItemCount();
        // Runs after every batch, so each batch adds one more scroll listener to rvNews.
        addRecyclerViewScrollListerner();

    }

    private void addRecyclerViewScrollListerner() {
        rvNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("addOnScrollListener","onScrollStateChanged: "+newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    // The end of the list counts as reached when the last visible position plus
                    // one equals the item count, e.g. position 10 of 11 items.
                    int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
                    isRefresh=false;
                    try {
                        int itemCount = lastVisibleItemPosition + 1;
                        if (itemCount == adapter.getItemCount()) {
                            if (!isLoading) {
                                if (token != null && homePresenter != null) {
                                    isLoading = true;
                                    // The request waits three seconds while isLoading blocks
                                    // further triggers. For example, num 11 asks for 16 items.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            num = num + 5;
                                            homePresenter.getNesData(token, num);
                                            Log.d("test", "load more completed");
                                            // The removal of the last row is signalled right after
                                            // the request is sent, before its result arrives.
                                            adapter.notifyItemRemoved(adapter.getItemCount() - 1);
                                            isLoading = false;
                                        }
                                    }, 3000);
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /*
    广告点
     */
    @Override
    public void setAdSuccess(List<AdBean.DataBean> data) {
        try {
            // pagerNum turns the pager position into a dot index: with 3 ads, current item 7
            // selects dot 1.
            pagerNum=data.size();
            adViewpagerAdapter=new AdViewpagerAdapter(mActivity,data);
            mAdvview.setAdapter(adViewpagerAdapter);
            pageIndicatorView.setCount(data.size());
            pageIndicatorView.setViewPager(mAdvview);
            pageIndicatorView.setSelection(mAdvview.getCurrentItem()%pagerNum);
            // The dot follows the current item on every scroll frame, the same way the
            // auto-advance handler updates it on each tick.
            mAdvview.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    pageIndicatorView.setSelection(mAdvview.getCurrentItem()%pagerNum);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setDeviceData(List<DeviceBean.DataBean> data) {
        // No bound device: the screen stays as when the server reports none.
        if (data.isEmpty()) return;
        deviceDatas = data;
        // The chosen device is kept under "padId" in the app prefs, so it survives restarts. With
        // none stored, the first device is taken.
        padId = AHJApplication.SP.getString("padId", "");
        if (TextUtils.isEmpty(padId)) {                                                     //选择获取第一个padId
            mSelectPersonTv.setText(data.get(0).getAtpCall());
            name = data.get(0).getAtpCall();
            devicePhone = data.get(0).getPhone();
            padId = data.get(0).getPadId();
            AHJApplication.EDIT.putString("padId", data.get(0).getPadId()).commit();
        } else {
            // When the stored padId matches no device, the label, name and devicePhone keep their
            // earlier values.
            for (DeviceBean.DataBean bean : data) {
                if (bean.getPadId().equals(padId)) {
                    mSelectPersonTv.setText(bean.getAtpCall());
                    name = bean.getAtpCall();
                    AHJApplication.EDIT.putString("padId", padId).commit();
                    devicePhone = bean.getPhone();
                }
            }
        }
        idReportName.setText("人物："+name);

        // The report for the chosen padId arrives in getReport, or in faildReport on failure.
        homePresenter.getReport(token, padId);
        View mPopupwindView = LayoutInflater.from(mActivity).inflate(R.layout.home_chooseperson_pop_layout, null);
        // The popup is 150dp wide and 58dp per device plus 8dp tall, so three devices give 182dp.
        // Passing true makes it focusable, and with setOutsideTouchable a tap outside closes it.
        mPopupWindow = new PopupWindow(mPopupwindView, Utils.dip2px(mActivity, 150), Utils.dip2px(mActivity, (data.size()) * 58+8), true);
        mPopupWindow.setContentView(mPopupwindView);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.home_pop_bg));
        mPopupWindow.setOutsideTouchable(true);
        ListView personListView = (ListView) mPopupwindView.findViewById(R.id.id_listview);

        // A new adapter is built on each device load. refreshPersonListAdapter then marks the
        // devices whose contacts have unread messages.
        homePersonListAdapter = null;
        homePersonListAdapter = new HomePersonListAdapter(mActivity, deviceDatas);

        refreshPersonListAdapter();

        personListView.setAdapter(homePersonListAdapter);
        personListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a device persists its padId, shows a "no data" summary until the new
                // report loads, and requests that report.
                DeviceBean.DataBean bean = homePersonListAdapter.getData(position);
                mSelectPersonTv.setText(bean.getAtpCall());
                idReportName.setText("人物："+bean.getAtpCall());
                name = bean.getAtpCall();
                mReportTv.setText("总结：暂无数据");
                // padId still holds the previously selected device at this point.
                Log.e(TAG,"padId: "+padId);

                AHJApplication.EDIT.putString("padId", bean.getPadId()).commit();
                padId = bean.getPadId();
                devicePhone = bean.getPhone();

                homePresenter.getReport(token, padId);
                mPopupWindow.dismiss();
                // Lets the main activity update its own UI for the newly selected device.
                MainActivity.getInstance().refreshUI();
            }
        });
    }

    /**
     * Replaces the whole contact list, then recomputes the unread badges.
     */
    public void refreshPersonList(List<EaseFriend> friends){
        this.friends.clear();
        this.friends.addAll(friends);
        refreshPersonListAdapter();
    }

    public void refreshPersonListAdapter(){
        // Posted to the UI thread, so it can be called from other threads.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Before the first device load there is no adapter, so the badge is not updated
                // either.
                if (homePersonListAdapter!=null) {
                    int allUnreadMsg = 0;
                    String hxUserName = "";
                    Map<String, String> map = new HashMap<>();
                    // Sums the unread counts of contacts that have a chat username and an existing
                    // conversation, and maps each such contact's id to "1". Two contacts with 2
                    // and 3 unread give a badge of 5.
                    for (int i = 0; i < friends.size(); i++) {
                        hxUserName = friends.get(i).getEasemob_username();
                        if (!TextUtils.isEmpty(hxUserName)) {
                            if (EMClient.getInstance().chatManager().getConversation(hxUserName) != null) {
                                if (EMClient.getInstance().chatManager().getConversation(hxUserName).getUnreadMsgCount() > 0) {
                                    map.put(friends.get(i).getId(), "1");
                                    allUnreadMsg += EMClient.getInstance().chatManager().getConversation(hxUserName).getUnreadMsgCount();
                                }
                            }
                        }
                    }
                    mAllUnreadView.setVisibility(allUnreadMsg > 0 ? View.VISIBLE : View.GONE);
                    mAllUnreadView.setText(String.valueOf(allUnreadMsg));
                    homePersonListAdapter.refreshAdapter(map);
                }
            }
        });
    }

    /**
     * The caller supplies the map and the total directly. Unlike the other overload, the badge is
     * updated even without an adapter.
     */
    public void refreshPersonListAdapter(final Map<String, String> map,final int allUnreadMsg){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (homePersonListAdapter!=null) {
                    homePersonListAdapter.refreshAdapter(map);
                }
                mAllUnreadView.setVisibility(allUnreadMsg > 0 ? View.VISIBLE : View.GONE);
                mAllUnreadView.setText(String.valueOf(allUnreadMsg));
            }
        });
    }

    /**
     * Does nothing; this screen does not use article details.
     */
    @Override
    public void setArticleInfoData(ArticleInfoBean.DataBean data) {

    }

    @Override
    public void getReport(List<ReportListBean.DataBean> report) {
        // The card is made visible before the empty check, so the placeholder from faildReport
        // shows too.
        llReport.setVisibility(View.VISIBLE);
        // Only the first report is shown. An empty list shows the no-report placeholder.
        if (report.isEmpty()) { faildReport("暂无报告"); return; }
        ReportListBean.DataBean dataBean = report.get(0);
        mReportTv.setText("总结："+dataBean.getSumUp());
        idReportName.setText("人物："+dataBean.getAtpCall());
        name = dataBean.getAtpCall();
        // E prints the abbreviated weekday in the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd E HH:mm");
        // getTime is in seconds, and appending "000" turns it into milliseconds: "1500000000"
        // becomes 1500000000000. A non-numeric value makes Long.parseLong throw.
        Date date = new Date(Long.parseLong(dataBean.getTime()+"000"));
        String format = sdf.format(date);

        idReportTime.setText(format);
        String url = "http://photo.homecare.example/photo/get/"+dataBean.getPhoto();
        // The logo is shown while the photo loads.
        Glide.with(mActivity).load(url).placeholder(R.mipmap.icon_logo).into(idReportPic);

        // Status values other than "1", "2" or "3" show no label.
        idReportState.setText("");
        idReportState.setBackgroundResource(0);
        switch (dataBean.getStatus()){
            case "1":
                idReportState.setText("良好");
                idReportState.setBackgroundResource(R.drawable.home_report_good_shap);
                break;
            case "2":
                idReportState.setText("健康");
                idReportState.setBackgroundResource(R.drawable.home_report_health_shap);
                break;
            case "3":
                idReportState.setText("异常");
                idReportState.setBackgroundResource(R.drawable.home_report_unusual_shap);
                break;
        }
        // Kept for the report card and camera taps in onClick.
        reportId = report.get(0).getId();
    }

    /**
     * This callback and the backlog and mark callbacks below do nothing on this screen.
     */
    @Override
    public void getReportInfo(ReportInfoBean.DataBean data) {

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

    /**
     * Generic failures are ignored. Only report failures get a visible fallback, in faildReport.
     */
    @Override
    public void faild(String message) {

    }

    @Override
    public void tokenExpired(String message) {
        // An expired token logs the user out through LogoutUtils, given a new Handler.
        LogoutUtils.logout(mActivity,new Handler());
    }

    @Override
    public void faildReport(String message) {
        // On failure a placeholder report is shown: the current time, the "健康" label and the
        // server message as the summary. reportId is cleared, so the card opens no earlier pad's report.
        reportId = null;
        idReportName.setText("人物："+name);
        idReportState.setText("健康");
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd E HH:mm");
        String format = sdf.format(date);
        idReportTime.setText(format);
        mReportTv.setText("总结："+message);
    }


}
