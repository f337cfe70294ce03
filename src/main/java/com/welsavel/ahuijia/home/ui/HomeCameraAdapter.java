/*
 * Drives a three-column photo grid in which position 0 is always an add tile and each later
 * position shows mDataList entry position minus one. Tapping the add tile calls the AddImgListen
 * callback. Tapping a photo toggles its path in mSelectList, rewrites the push label with the
 * selection count and redraws the grid. Both constructors run initRecy, which computes a square
 * cell size from the screen width and installs a GridLayoutManager; onCreateViewHolder then
 * applies that size to every row. Callers read the chosen paths with getImgPath or getPhotoNum and
 * clear them with refreshSelect.
 */
package com.welsavel.ahuijia.home.ui;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.common.Utils;

import java.util.ArrayList;
import java.util.List;

import me.nereo.imagechoose.bean.Image;

/**
 * @类  名：HomeCameraAdapter.java
 * @包  名：com.welsavel.ahuijia.home.ui
 * @描  述：图片展示适配器
 */
public class HomeCameraAdapter extends RecyclerView.Adapter<HomeCameraAdapter.ViewHolder>  {

    private Activity mActivity;
    /**
     * 已选中的图片路径
     */
    private List<String> mSelectList = new ArrayList<String>();
    private List<Image> mDataList = new ArrayList<Image>();
    private String imgStrs = "";
    private AddImgListen mListen;
    private RecyclerView mRecyclerView;
    private TextView tvPush;
    /**
     * 每行显示个数
     */
    private int rowNum = 3;
    public static final int REQUESTIMGS = 1001;
    public static final int REQUEST_IMAGE = 2;
    private String mPicPath;
    float imgWidth;
    float imgHeight;
    float layWidth;
    float layHeight;
    private int maxNum = 9;
    List<String> picPath = new ArrayList<String>();

    float recyHeight;

    /**
     * A null list becomes an empty one so size() calls in initRecy and getItemCount work; initRecy
     * must run after mRecyclerView is assigned because it sets that view's layout manager.
     */
    public HomeCameraAdapter(Activity mActivity, List<Image> mDataList, RecyclerView mRecyclerView, int maxNum, AddImgListen mListen, TextView tvPush) {
        this.mActivity = mActivity;
        this.maxNum = maxNum;
        this.mListen = mListen;
        this.tvPush = tvPush;
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<Image>();
        }
        this.mRecyclerView = mRecyclerView;
        initRecy();
    }

    /**
     * Same setup as the other constructor, but maxNum keeps its default of 9.
     */
    public HomeCameraAdapter(Activity mActivity, List<Image> mDataList, RecyclerView mRecyclerView, AddImgListen mListen, TextView tvPush) {
        this.mActivity = mActivity;
        this.mListen = mListen;
        this.tvPush = tvPush;
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<Image>();
        }
        this.mRecyclerView = mRecyclerView;
        initRecy();
    }

    /**
     * mSelectList is left untouched, so paths picked earlier stay selected if they are still in
     * the new list; the cell size is not recomputed.
     */
    public void refreshData(List<Image> mDataList) {
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<Image>();
        }
        notifyDataSetChanged();
    }


    private void initRecy() {

        // Example: if getScreenSize gives a width of 1080 and dip2px(32) gives 64, each cell is
        // (1080 - 64) / 3 ≈ 338.7 wide.
        layWidth = (Utils.getScreenSize(mActivity)[0] - Utils.dip2px(mActivity, 32)) / rowNum;

        imgWidth = layWidth - Utils.dip2px(mActivity, 16);

        imgHeight = imgWidth;

        layHeight = layWidth;

        int addItem = mDataList.size() + 1;


        // Ceiling of items / rowNum, where the item count includes the add tile: 4 photos give 5
        // items, 5 % 3 != 0, so 5 / 3 + 1 = 2 rows.
        int rows = addItem % rowNum == 0 ? addItem / rowNum : addItem / rowNum + 1;

        recyHeight = rows * layHeight + Utils.dip2px(mActivity, 16);

        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, rowNum);
        mRecyclerView.setLayoutManager(layoutManager);

    }

    /**
     * 图片点击监听
     */
    public interface AddImgListen {
        /**
         * 添加图片
         */
        void onAddImgClick();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the root's XML layout params are not applied, which is why explicit
        // params are built below.
        View v = LayoutInflater.from(mActivity).inflate(R.layout.home_camera_item_layout, null);
        // 固定条目宽高
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) layWidth, (int) layHeight);
        v.setLayoutParams(layoutParams);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // INVISIBLE keeps the indicator's space on the add tile, while GONE removes the photo view
        // entirely.
        if (position == 0) {
            holder.mAddpicImg.setVisibility(View.VISIBLE);
            holder.mPicImg.setVisibility(View.GONE);
            holder.mSelectImg.setVisibility(View.INVISIBLE);
        } else {
            holder.mAddpicImg.setVisibility(View.GONE);
            holder.mPicImg.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(mDataList.get(position - 1).path).placeholder(R.drawable.default_error).error(R.drawable.default_error).centerCrop().into(holder.mPicImg);

            holder.mSelectImg.setVisibility(View.VISIBLE);

            // Selection state is read again on each bind because recycled holders may carry the
            // state of another position.
            boolean isSelect = checkSelect(mDataList.get(position - 1).path);

            holder.mSelectImg.setSelected(isSelect);

            // Toggles this photo's path, then notifyDataSetChanged rebinds every row so all
            // indicators match mSelectList; the label reads, for example, "推送2" after two picks.
            holder.mPicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isSelect = checkSelect(mDataList.get(position - 1).path);
                    if (isSelect) {
                        mSelectList.remove(mDataList.get(position - 1).path);
                        tvPush.setTextColor(mActivity.getResources().getColor(R.color.theme_color));
                        tvPush.setText("推送" + mSelectList.size());
                    } else {
                        mSelectList.add(mDataList.get(position - 1).path);
                        tvPush.setTextColor(mActivity.getResources().getColor(R.color.theme_color));
                        tvPush.setText("推送" + mSelectList.size());
                    }
                    notifyDataSetChanged();
                }
            });
        }

        // Set on every row, but only position 0 shows mAddpicImg, so only the add tile reaches the
        // callback.
        holder.mAddpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListen.onAddImgClick();
            }
        });

    }

    /**
     * Returns the adapter's own list rather than a copy, so later taps show up in it until
     * refreshSelect swaps in a new list.
     */
    public List<String> getImgPath() {

        return mSelectList;
    }


    /**
     * 检查是否已经选中
     *
     * @param path 图片路径
     * @return 是否已选中
     */
    private boolean checkSelect(String path) {
        // An empty selection returns false without looping; otherwise paths are compared with
        // equals.
        if (mSelectList.size() > 0) {
            for (String mPath : mSelectList) {
                if (mPath.equals(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void refreshSelect() {
        // A fresh list rather than clear(), so a list obtained earlier from getImgPath keeps its
        // old contents.
        mSelectList = new ArrayList<String>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always at least 1 for the add tile: 0 photos give 1 item and 5 photos give 6.
        if (mDataList.size() >= 1) {
            return mDataList.size() + 1;
        } else
            return 1;
    }

    public int getPhotoNum() {
        return mSelectList.size();
    }

    /**
     * The fields are package-visible so the injector can assign them when the constructor calls
     * ButterKnife.inject.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.id_addpic_img)
        ImageView mAddpicImg;

        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;

        @InjectView(R.id.id_select_img)
        ImageView mSelectImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
