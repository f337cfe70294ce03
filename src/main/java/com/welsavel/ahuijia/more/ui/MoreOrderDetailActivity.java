/*
 * Shows one order's details and lets the user pay for it through Alipay or WeChat. onCreate binds
 * the views and init reads the order ids and token from the launching Intent's extras. It starts
 * an asynchronous HTTP request and builds a payment popup. When the response arrives, its JSON is
 * parsed into orderDetailBean and shown by setView; the pay options in the popup read that same
 * bean. For Alipay, a signed order string is sent to the Alipay SDK on a worker thread, and the
 * result comes back through mHandler on the main thread to be shown as a toast.
 */
package com.welsavel.ahuijia.more.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.aipay.OrderInfoUtil2_0;
import com.welsavel.ahuijia.aipay.PayResult;
import com.welsavel.ahuijia.more.bean.OrderDetailBean;
import com.welsavel.ahuijia.utils.ToastUtil;
import com.welsavel.ahuijia.wxapi.WeChatPayService;

import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MoreOrderDetailActivity extends AppCompatActivity {


    @InjectView(R.id.id_rootlay)
    LinearLayout mRootlay;
    @InjectView(R.id.id_back_lin)
    LinearLayout idBackLin;
    @InjectView(R.id.id_toptitle_tv)
    TextView idToptitleTv;
    @InjectView(R.id.tv_payTyp)
    TextView tvPayTyp;
    @InjectView(R.id.tv_order_id)
    TextView tvOrderId;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_shop_price)
    TextView tvShopPrice;
    @InjectView(R.id.tv_transport_price)
    TextView tvTransportPrice;
    @InjectView(R.id.tv_all_price)
    TextView tvAllPrice;
    @InjectView(R.id.id_pay_tv)
    TextView idPayTv;
    private Context mContext;
    private String orderId;
    private String projectId;
    private String token;
    /**
     * Stays null until getData's response arrives and parses; the pay handlers check it so a tap
     * made before then only shows a toast.
     */
    private OrderDetailBean orderDetailBean;
    private String orderldName;
    private String orderldMoney;
    private PopupWindow mPayPop;
    /**
     * Message code linking the Alipay worker thread's result to the matching case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Key taken from the application class and used only to sign the Alipay order parameters.
     */
    private String RSA_PRIVATE = AHJApplication.RSA_PRIVATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_order_detail_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        init();
    }

    /**
     * All extras are read from the Intent's bundle; a missing bundle throws, the catch shows a
     * failure toast and the screen closes.
     */
    private void init() {
        try {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            orderId = bundle.getString("orderId");
            projectId = bundle.getString("projectId");
            orderldName = bundle.getString("orderldName");
            orderldMoney = bundle.getString("orderldMoney");
            token = bundle.getString("token");
            // getData only starts the request, so initPayPop runs right away, and mPayPop exists
            // before any result or pay-button tap can arrive.
            getData();

            initPayPop();
        } catch (Exception e) {
            Toast.makeText(mContext, "查询失败", Toast.LENGTH_SHORT).show();
            finish();
        }

    }
    /**
     * Builds the payment popup once; onClick later only shows it.
     */
    private void initPayPop() {
        View popView = LayoutInflater.from(mContext).inflate(R.layout
                .more_order_pay_dialog_layout, null);
        mPayPop = new
                PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        mPayPop.setContentView(popView);

        // The width is reset to the full display width after construction, replacing the
        // MATCH_PARENT value given above.
        int w = getWindowManager().getDefaultDisplay().getWidth();
        mPayPop.setWidth(w);
        mPayPop.setBackgroundDrawable(getResources().getDrawable(R.color.prompt_dialog_bg_color));
        // Together with the background drawable set above, this lets a touch outside the popup's
        // content close it.
        mPayPop.setOutsideTouchable(true);
        popView.findViewById(R.id.id_alipay_tv).setOnClickListener(new android.view.View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before any check, so it also goes away when the payment cannot
                // start.
                mPayPop.dismiss();
                if (orderDetailBean == null) {
                    ToastUtil.showToast("获取订单信息失败");
                    return;
                }
                if (orderId == null) {
                    ToastUtil.showToast("订单ID为空");
                    return;
                }
                String projectName = orderldName;
                // The order id, not projectId, is what the payment carries as its identifier.
                String projectid = orderId;
                String totalMoney = null;
                try {
                    // getData() may return null or the bean may be partial, so a failure here is
                    // caught and reported instead of crashing the click.
                    totalMoney = orderDetailBean.getData().getTotalMoney();
                } catch (Exception e) {
                    ToastUtil.showToast("数据异常");
                    return;
                }

                // The parameter map is built first and then used twice: once to form the query
                // string and once to compute its signature.
                Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(AHJApplication
                                .AppID, "示例商店", projectName, projectid,
                        totalMoney);
                String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
                String sign = OrderInfoUtil2_0.getSign(params, RSA_PRIVATE);
                // The final order string is the parameter string, then "&", then the signature;
                // alipay passes it to the SDK unchanged.
                final String orderInfo = orderParam + "&" + sign;
                alipay(orderInfo);
            }
        });
        popView.findViewById(R.id.id_weixin_tv).setOnClickListener(new android.view.View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                mPayPop.dismiss();
                if (orderDetailBean == null) {
                    ToastUtil.showToast("获取订单信息失败");
                    return;
                }
                if (orderId == null) {
                    ToastUtil.showToast("订单ID为空");
                    return;
                }
                String projectName = orderldName;
                String projectid = orderId;
                String totalMoney = null;
                try {
                    totalMoney = orderDetailBean.getData().getTotalMoney();
                } catch (Exception e) {
                    ToastUtil.showToast("数据异常");
                    return;
                }
                // Passed unchanged to WeChatPayService along with the order fields.
                int weixinPayType = 1;
                // All three values must be present; if any is null, the WeChat payment is not
                // started.
                if (totalMoney != null && projectName != null && projectid != null) {
                    WeChatPayService weChatPayService = new WeChatPayService
                            (MoreOrderDetailActivity
                                    .this,
                                    weixinPayType, projectid, projectName, totalMoney);
                    weChatPayService.pay();
                } else {
                    ToastUtil.showToast("参数异常");
                }
            }
        });

        // Cancel only closes the popup.
        popView.findViewById(R.id.id_cancel_tv).setOnClickListener(new android.view.View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                mPayPop.dismiss();

            }
        });
    }
    /**
     * The popup is anchored to the root layout and centred with no offset.
     */
    @OnClick({R.id.id_back_lin, R.id.id_pay_tv})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.id_back_lin:
                finish();
                break;

            case R.id.id_pay_tv:
                mPayPop.showAtLocation(mRootlay,
                        Gravity.CENTER, 0, 0);
                break;

            default:
                break;

        }
    }

    /**
     * Must run only after orderDetailBean has been parsed with a non-null data object; it reads
     * every value from getData().
     */
    public void setView() {

        // Status "0" shows pending and keeps the pay button. "1" shows completed and hides the
        // button. Any other value, including an unknown code, shows cancelled.
        if (orderDetailBean.getData().getOrderStatues().equals("0")) {
            tvPayTyp.setText("待支付");
        } else if (orderDetailBean.getData().getOrderStatues().equals("1")) {
            tvPayTyp.setText("已完成");
            idPayTv.setVisibility(View.GONE);
        } else {
            tvPayTyp.setText("取消");
        }
        tvOrderId.setText("订单编号：" + orderDetailBean.getData().getOrderNumber());
        tvTime.setText("下单日期：" + orderDetailBean.getData().getCreateTime());
        tvName.setText("收货人姓名：" + orderDetailBean.getData().getClientName());
        tvPhoneNum.setText(orderDetailBean.getData().getClientPhone());
        tvAddress.setText("收获地址：" + orderDetailBean.getData().getClientAddress());
        tvShopPrice.setText("￥" + orderDetailBean.getData().getGoodPrice());
        tvTransportPrice.setText("￥" + orderDetailBean.getData().getRunPrice());
        tvAllPrice.setText("￥" + orderDetailBean.getData().getTotalMoney());

    }

    /**
     * orderId and projectId must both be present or no request is sent; token is sent even if
     * null.
     */
    public void getData() {
        if (orderId != null && projectId != null) {
            RequestParams params = new RequestParams("https://api.shop.example/Api/AppSelf/orderInfo");
            params.addBodyParameter("token", token);
            params.addBodyParameter("orderId", orderId);
            params.addBodyParameter("projectId", projectId);
            Log.e("###订单列表网址", params.getUri());
            // xUtils runs the request off the main thread and delivers these callbacks on the main
            // thread, which is why onSuccess can update views directly.
            x.http().get(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    Log.e("###订单详情", result.toString());

                    Gson gson = new Gson();
                    // The whole response body becomes the bean; only a flag equal to "success"
                    // leads to setView, and any other flag shows the server's info text.
                    orderDetailBean = gson.fromJson(result, OrderDetailBean.class);
                    if (orderDetailBean.getFlag().equals("success")) {
                        setView();
                    } else {
                        try {
                            ToastUtil.showToast(orderDetailBean.getInfo());
                        } catch (Exception e) {

                        }

                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network failures only show a toast; the fields keep their "not loaded"
                    // state, so the pay handlers still refuse.
                    ToastUtil.showToast("网络错误");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            Toast.makeText(mContext, "暂无订单信息", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there and may show toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MoreOrderDetailActivity.this, "支付成功", Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        Toast.makeText(MoreOrderDetailActivity.this, payResult.getMemo(), Toast
                                .LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * 支付宝支付业务
     */
    private void alipay(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a new thread and
        // hands its result back through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MoreOrderDetailActivity.this);
                // The second argument asks the SDK to show its loading indicator while it works.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                // Tagging the message with SDK_PAY_FLAG is what routes it to the payment case in
                // handleMessage.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
