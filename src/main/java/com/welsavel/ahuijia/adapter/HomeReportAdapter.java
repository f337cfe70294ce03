/*
 * Binds report entries to RecyclerView rows and opens a detail screen when a row is tapped. The
 * base adapter supplies `context` and `mList`, `intHolder` inflates each row and `ReportHolder`
 * looks up its child views once. `onBindViewHolder` then fills those views for a position with the
 * person, summary, formatted time, a Glide-loaded photo and a status label. It also attaches a
 * click listener that starts `HomeHealthyActivity` with the stored token, the report id and the
 * person name.
 */
package com.welsavel.ahuijia.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welsavel.ahuijia.Base.adapter.BaseRecyclerAdapter;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.home.bean.ReportListBean;
import com.welsavel.ahuijia.home.ui.HomeHealthyActivity;
import com.welsavel.ahuijia.utils.DispalyUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * <p>首页报告Adapter</p>
 */
public class HomeReportAdapter extends BaseRecyclerAdapter<ReportListBean.DataBean> {

    public HomeReportAdapter(Context context, List<ReportListBean.DataBean> mList) {
        super(context, mList);
    }

    @Override
    protected RecyclerView.ViewHolder intHolder(LayoutInflater mInflater, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.home_report_item_layout, null);
        return new ReportHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only `ReportHolder` instances are filled, and any other holder type passes through
        // untouched.
        if (holder instanceof ReportHolder) {
            final ReportListBean.DataBean dataBean = mList.get(position);
            final ReportHolder reportHolder = ((ReportHolder) holder);
            reportHolder.idNameTv.setText("人物："+dataBean.getAtpCall());
            reportHolder.idReportTv.setText("总结："+dataBean.getSumUp());
            // The `E` field renders the weekday in the device's default locale, so a row reads
            // like "2020-05-01 Fri 08:30" in English.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd E HH:mm");
            // `getTime()` holds seconds, and appending "000" as text turns it into milliseconds,
            // for example "1500000000" becomes 1500000000000. A null or non-numeric time makes
            // `Long.parseLong` throw, since null concatenates to "null000".
            String time = sdf.format(new Date(Long.parseLong(dataBean.getTime() + "000")));
            reportHolder.idTimeTv.setText(time);
            // The same value `w` is used as both the width and height path segments of the photo
            // URL.
            int w = DispalyUtils.dip2px(context, 32);
            String url = "http://photo.example/photo/get/" + dataBean.getPhoto() + "/" + w + "/" + w;
            // The logo resource is shown while Glide fetches the photo for this row.
            Glide.with(context).load(url).placeholder(R.mipmap.icon_logo).into(reportHolder.idPicImg);
            // If the status is empty or not "1", "2" or "3", idStateTv shows no label, as when
            // first inflated, rather than the one left by the previous bind of this recycled holder.
            reportHolder.idStateTv.setText("");
            reportHolder.idStateTv.setBackgroundResource(0);
            // A String switch calls `equals` on its subject, so this check keeps a null status
            // from throwing.
            if (!TextUtils.isEmpty(dataBean.getStatus())) {
                switch (dataBean.getStatus()) {
                    case "1": // 良好
                        reportHolder.idStateTv.setText("良好");
                        reportHolder.idStateTv.setBackgroundResource(R.drawable.home_report_good_shap);
                        break;
                    case "2": // 健康
                        reportHolder.idStateTv.setText("健康");
                        reportHolder.idStateTv.setBackgroundResource(R.drawable.home_report_health_shap);
                        break;
                    case "3": // 异常
                        reportHolder.idStateTv.setText("异常");
                        reportHolder.idStateTv.setBackgroundResource(R.drawable.home_report_unusual_shap);
                        break;
                }
            }
            // item点击事件
            reportHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, HomeHealthyActivity.class);
                    // The token is read at click time rather than at bind time, so a token saved
                    // after the list appeared is still sent, and a missing one is sent as "".
                    SharedPreferences sp = context.getSharedPreferences("Apptoken", Context.MODE_PRIVATE);
                    String token = sp.getString("token", "");
                    intent.putExtra("token", token);
                    intent.putExtra("reportId",dataBean.getId());
                    intent.putExtra("name", dataBean.getAtpCall());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Caches the child views of one inflated row, so binding does not repeat the `findViewById`
     * lookups.
     */
    class ReportHolder extends RecyclerView.ViewHolder {
        ImageView idPicImg;
        TextView idNameTv;
        TextView idTimeTv;
        TextView idStateTv;
        TextView idReportTv;
        LinearLayout llItem;

        public ReportHolder(View itemView) {
            super(itemView);
            idPicImg = (ImageView) itemView.findViewById(R.id.id_pic_img);
            idNameTv = (TextView) itemView.findViewById(R.id.id_name_tv);
            idTimeTv = (TextView) itemView.findViewById(R.id.id_time_tv);
            idStateTv = (TextView) itemView.findViewById(R.id.id_state_tv);
            idReportTv = (TextView) itemView.findViewById(R.id.id_report_tv);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }
}
