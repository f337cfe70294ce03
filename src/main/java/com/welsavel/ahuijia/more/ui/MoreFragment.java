/*
 * Profile tab: shows the user's name, care value, egg count and avatar, and opens other screens
 * from its rows. The login token is read from preferences once, when the view is created. Each
 * onResume asks the presenter to load the profile with that token, and the presenter answers
 * through loadDataForView or loadError. While its views exist the fragment also listens on the app
 * bus for a new avatar name. Sign-out logs out of the chat client, clears the stored chat
 * credentials and returns to the login screen.
 */
package com.welsavel.ahuijia.more.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.soundcloud.android.crop.Crop;
import com.squareup.otto.Subscribe;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.home.ui.HomeThingVoiceActivity;
import com.welsavel.ahuijia.index.ui.LoginActivity;
import com.welsavel.ahuijia.more.bean.BusEventDatan;
import com.welsavel.ahuijia.more.bean.GetInfoBean;
import com.welsavel.ahuijia.more.present.MorePresent;
import com.welsavel.ahuijia.more.present.MorePresentInterface;
import com.welsavel.ahuijia.more.view.MoreFragmentInterface;
import com.welsavel.ahuijia.utils.AppBus;
import com.welsavel.ahuijia.utils.EnwaliImage;

public class MoreFragment extends Fragment implements MoreFragmentInterface {
    @InjectView(R.id.id_user_pic_img)
    EnwaliImage mUserPicImg;
    @InjectView(R.id.id_user_name_tv) //用户名字
    TextView mUserNameTv;
    @InjectView(R.id.id_user_nameedit_img)
    ImageView mUserNameeditImg;
    @InjectView(R.id.id_user_grade_img)
    TextView mUserGradeTv; //关心值
    @InjectView(R.id.id_egg_tv) //蛋蛋数
    TextView mEggTv;

    /**
     * Set in onAttach and used as the context for every Intent this fragment starts.
     */
    private FragmentActivity mActivity;
    private View mView;
    private SharedPreferences apptoken;
    private String token;
    private MorePresentInterface presentInterface;
    /**
     * Built with the looper of the thread that creates the fragment; the logout callback posts its
     * navigation here instead of running it directly.
     */
    private Handler backLoginHandler = new Handler();

    @Override
    public void onAttach(Activity activity) {
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        mView = inflater.inflate(R.layout.more_fragment_layout, null, false);

        ButterKnife.inject(this, mView);
        apptoken = getActivity().getSharedPreferences("Apptoken", Context.MODE_PRIVATE);
        token = apptoken.getString("token", "");
        // Registered here and unregistered in onDestroyView, so bus events only arrive while the
        // views are bound.
        AppBus.getInstance().register(this);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        // The presenter is created before the first onResume, which calls it.
        presentInterface = new MorePresent(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        AppBus.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
            // Reloads on every resume, so coming back from rename or other screens refreshes the
            // header; token keeps the value read in onCreateView.
            presentInterface.loadDataOfModel(token);
    }

    @OnClick({R.id.id_voice_lin, R.id.id_device_lin, R.id.id_user_pic_img, R.id.id_user_name_tv, R.id.id_order_lin
            , R.id.id_member_lin, R.id.id_about_lin, R.id.id_feedback_lin, R.id.id_signout_lin,R.id.id_user_nameedit_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_voice_lin:
                startActivity(new Intent(mActivity, HomeThingVoiceActivity.class));
                break;
            case R.id.id_device_lin:
                startActivity(new Intent(mActivity, MoreDeviceActivity.class));
                break;
            case R.id.id_user_pic_img:
                // Picking is started on the host activity, so the result comes back to that
                // activity's onActivityResult, not to this fragment.
                Crop.pickImage(getActivity());
                break;
            // The name text and the edit icon both open the rename screen.
            case R.id.id_user_name_tv:
            case R.id.id_user_nameedit_img:
                startActivity(new Intent(mActivity, changeNameActivity.class));
                break;
            case R.id.id_order_lin:
                startActivity(new Intent(mActivity, MoreOrderActivity.class));
                break;
            case R.id.id_member_lin:
                startActivity(new Intent(mActivity, MoreMerberActivity.class));
                break;
            case R.id.id_about_lin:
                startActivity(new Intent(mActivity, MoreAboutActivity.class));
                break;
            case R.id.id_feedback_lin:
                startActivity(new Intent(mActivity, MoreFeedBackActivity.class));
                break;
            case R.id.id_signout_lin:
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                            Log.e("SettingActivity", "easemob logout success");
                            // Each put is committed on its own; the chat name and password become
                            // empty strings while the app token is kept.
                            SharedPreferences.Editor edit = apptoken.edit();
                            edit.putString("hxName","").commit();
                            edit.putString("hxPwd","").commit();
                            // Navigation, the toast and finishing the host activity all run from
                            // backLoginHandler, after the chat logout has succeeded.
                            backLoginHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(mActivity, LoginActivity.class));
                                    Toast.makeText(getActivity(),"退出成功",Toast.LENGTH_SHORT).show();
                                    getActivity().finish();
                                }
                            });
                    }

                    @Override
                    public void onError(int code, String message) {
                        Log.e("EMClient", "onError: "+message );
                        Log.e("SettingActivity", "easemob logout failed");
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                        Log.e("EMClient", "onProgress: "+status );
                    }
                });
                break;
        }
    }

    @Override
    public void loadDataForView(GetInfoBean getInfoBean) {
        mUserNameTv.setText(getInfoBean.getData().getName());
        getInfoBean.getData().getCareValue();
        mUserGradeTv.setText("关心值"+" "+getInfoBean.getData().getCareValue());
        mEggTv.setText(getInfoBean.getData().getEggs());
        mUserPicImg.setCircleRadiu(-1);
        // The avatar URL is the fixed photo endpoint followed by the photo name from the profile;
        // setContent builds its URL the same way.
        Uri uri = Uri.parse("http://photo.homeapp.example/photo/get/" + getInfoBean.getData().getPhoto());
        Glide.with(this)
                .load(uri)
                .into(mUserPicImg);
    }

    @Override
    public void loadError(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void setContent(BusEventDatan data) {  //图片的获取
        if (mUserPicImg != null && data != null) {
            Uri uri = Uri.parse("http://photo.homeapp.example/photo/get/" + data.getContent());
            Glide.with(this)
                    .load(uri)
                    .into(mUserPicImg);
        }
    }

    @Subscribe
    public void onDataChange(String data) {
        System.out.println("===="+data);

    }


}
