/*
 * Shows a list of orders in a RecyclerView and lets the user pay for one through Alipay or WeChat.
 * The constructor stores the activity, token and type, then builds one payment popup that every
 * row shares. Binding a row fills its text and image and wires two clicks. A row click passes its
 * position to the listener given to setOnClick. A pay click stores the position in order_id and
 * opens the popup. The popup's buttons read the order at order_id. The Alipay path signs the
 * order, pays on a worker thread and posts the result to mHandler, which shows a toast.
 */
package com.welsavel.ahuijia.more.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.Base.adapter.BaseRecyclerAdapter;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.aipay.OrderInfoUtil2_0;
import com.welsavel.ahuijia.aipay.PayResult;
import com.welsavel.ahuijia.more.bean.MyoderBean;
import com.welsavel.ahuijia.utils.Iputils;
import com.welsavel.ahuijia.utils.ToastUtil;
import com.welsavel.ahuijia.wxapi.WeChatPayService;

import java.util.ArrayList;
import java.util.Map;

public class AllordersAdapter extends BaseRecyclerAdapter<MyoderBean.DataBean> {

    /**
     * Needs an Activity as well as a Context because the preferences, the IP lookup and both
     * payment paths use it. initPayPop runs here so the popup exists before any pay click shows
     * it.
     */
    public AllordersAdapter(Context context, Activity mActivity, ArrayList<MyoderBean.DataBean> mList, int type) {
        super(context, mList);
        this.mActivity = mActivity;
        token = mActivity.getSharedPreferences("Apptoken", Context.MODE_PRIVATE).getString("token", "");
        this.type = type;
        initPayPop();
    }

    /**
     * Only swaps the list reference and does not notify, so rows redraw only after the caller
     * triggers a refresh.
     */
    public void setData(ArrayList<MyoderBean.DataBean> mList) {
        this.mList = mList;
    }
    private Activity mActivity;
    private String token;
    /**
     * Read in onBindViewHolder; a value of 1 hides the pay label on every bound row.
     */
    private int type;//type=1 时隐藏支付按钮

    /**
     * Holds the views of one order row; the injector fills all seven fields in the constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.id_pic_img)
        ImageView id_pic_img;
        @InjectView(R.id.id_name_tv)
        TextView idNameTv;
        @InjectView(R.id.id_price_tv)
        TextView idPriceTv;
        @InjectView(R.id.id_time_tv)
        TextView idTimeTv;
        @InjectView(R.id.id_num_tv)
        TextView idNumTv;
        @InjectView(R.id.id_order_detail_tv)
        TextView idOrderDetailTv;
        @InjectView(R.id.id_pay_tv)
        TextView idPayTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Every row inflates the same layout, so this adapter has a single holder type.
     */
    @Override
    protected RecyclerView.ViewHolder intHolder(LayoutInflater mInflater, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.more_order_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    private onItemClickListen listen;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
       // Holders of any other type are left unbound.
       if(holder instanceof MyViewHolder){
           final MyViewHolder myViewHolder= (MyViewHolder) holder;
           myViewHolder.idNameTv.setText(mList.get(position).getProjectName());
           // Builds the summary from goodNum and totalMoney; for example, goodNum 2 and totalMoney
           // "58" give a line with 2 items and a total of 58.
           myViewHolder.idOrderDetailTv.setText("共"+mList.get(position).getGoodNum()+"件  应付总额：¥ "+mList.get(position).getTotalMoney()+"(含运费)");
           // The address is a fixed prefix plus the order's photo name, and Glide loads it into
           // the row's image view asynchronously.
           String imageurl = "http://photo.example/photo/get/" + mList.get(position).getOrderPhoto();
           Glide.with(context).load(imageurl).into(myViewHolder.id_pic_img);//设置图像
           myViewHolder.idTimeTv.setText(mList.get(position).getCreateTime());
           myViewHolder.idPriceTv.setText(mList.get(position).getGoodPrice());
           myViewHolder.idNumTv.setText("*"+mList.get(position).getGoodNum());
           if(type==1){
               myViewHolder.idPayTv.setVisibility(View.GONE);
           }
           if("0".equals(mList.get(position).getUserPayStatues())){

           }
           // The listener captures position as it was at bind time.
           holder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   listen.setOnItemClik(v,position);

               }
           });
           myViewHolder.idPayTv.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // All rows share one popup, so the most recent pay click decides which order
                   // the popup's buttons pay for.
                   order_id=position;
                   mPayPop.showAtLocation(v, Gravity.CENTER,0,0);

               }
           });
       }
    }

    public interface onItemClickListen{
        void setOnItemClik( View v,int position);
    }

    public void setOnClick(onItemClickListen listen){
        this.listen=listen;
    }


    /**
     * Created once in initPayPop; order_id is the index into mList of the order being paid.
     */
    private PopupWindow mPayPop;
    private int order_id;
    private String RSA_PRIVATE = AHJApplication.RSA_PRIVATE;
    /**
     * Values for Message.what sent to mHandler; only SDK_PAY_FLAG is sent in this class.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Builds the popup once. It fills the screen, takes focus and gets the screen width. A
     * background drawable is set so that touches outside it can close it.
     */
    private void initPayPop() {
        View popView = LayoutInflater.from(context).inflate(R.layout.more_order_pay_dialog_layout, null);
        mPayPop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPayPop.setContentView(popView);
        //获得屏幕的宽度用来设置dialog的宽度
        int width = AHJApplication.windowManager.getDefaultDisplay().getWidth();
        mPayPop.setWidth(width);
        mPayPop.setBackgroundDrawable(context.getResources().getDrawable(R.color.prompt_dialog_bg_color));
        mPayPop.setOutsideTouchable(true);
        //click事件
        popView.findViewById(R.id.id_alipay_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPayPop.dismiss();
                // With a null or empty list there is no order to read, so the click ends once the
                // popup is closed.
                if (mList==null||mList.size()<=0){
                    return;
                }
                String projectName=mList.get(order_id).getProjectName();
                String projectid=mList.get(order_id).getId();
                String money=mList.get(order_id).getTotalMoney();

                // Order parameters come from the app id, a merchant label, and the name, id and
                // total of the order at order_id.
                Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(AHJApplication.AppID,"示例商户",projectName,projectid,money);
                String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
                // The signature is made over the same params map with RSA_PRIVATE and appended
                // after '&', so orderInfo carries both the parameters and their signature.
                String sign = OrderInfoUtil2_0.getSign(params, RSA_PRIVATE);
                final String orderInfo = orderParam + "&" + sign;
                Log.e("###支付宝参数2",sign);

                // Returns at once; the payment result reaches mHandler later.
                alipay(orderInfo);
            }
        });
        //click事件
        popView.findViewById(R.id.id_weixin_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mPayPop.dismiss();
                if (mList==null||mList.size()<=0){
                    return;
                }
                // The WeChat path needs the device's IP address; a null address ends the click
                // with a toast.
                Iputils iputils=new Iputils();
                String ip=iputils.getIPAddress(mActivity);
                if (ip==null){
                    ToastUtil.showToast("获取IP地址失败");
                    return;
                }
                String projectName=mList.get(order_id).getProjectName();
                String projectid=mList.get(order_id).getId();
                String money=mList.get(order_id).getTotalMoney();
                // This local type shadows the adapter's type field and is the value handed to
                // WeChatPayService.
                int type=1;
                // Any missing order field ends the click with a toast before the service is
                // created.
                if (money==null||projectName==null||projectid==null){
                    ToastUtil.showToast("参数异常");
                    return;
                }
                WeChatPayService wechat = new WeChatPayService(mActivity,type,projectid,projectName,money);
                wechat.pay();
            }
        });
        //click事件
        popView.findViewById(R.id.id_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mPayPop.dismiss();
            }
        });
    }
    /**
     * payV2 waits until the payment ends, so it runs on a new thread to keep the UI thread free.
     */
    private void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // The result map goes to mHandler so that the toasts are shown on the handler's
                // thread, not on the pay thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the adapter, normally the main thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map that the pay thread put there under SDK_PAY_FLAG.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    Log.e("###支付回调",resultInfo);

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any status other than success shows the memo text that PayResult holds.
                        Toast.makeText(mActivity, payResult.getMemo(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
