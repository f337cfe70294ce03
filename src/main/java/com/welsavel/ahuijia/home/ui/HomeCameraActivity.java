/*
 * Camera-and-push screen: it lists the device's images from MediaStore, newest first, lets the
 * user add a photo with the camera app, and sends the selected images through HomeCameraPrestener.
 * onCreate binds the views, builds the presenter, reads the token and starts the image loader. The
 * adapter's add-image click passes through the permission check to openCamera, and
 * onActivityResult registers the new photo in MediaStore. The CursorLoader watching that URI then
 * delivers the new list to onLoadFinished. Presenter replies arrive as showMessage and
 * setProgress, which update the push button and close the screen on success.
 */
package com.welsavel.ahuijia.home.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.home.present.HomeCameraPrestener;
import com.welsavel.ahuijia.home.ui.View.HomeCameraView;
import com.welsavel.ahuijia.utils.NetUtil;
import com.welsavel.ahuijia.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.imagechoose.bean.Image;

public class HomeCameraActivity extends AppCompatActivity implements HomeCameraAdapter.AddImgListen, HomeCameraView{
    private static final int REQUST_CODE_SCAN = 1001;
    /**
     * Request code shared by the permission request and the camera intent; each of the two
     * callbacks checks it separately.
     */
    public static final int CAMERA_CODE = 1002;
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1008;
    @InjectView(R.id.id_toptitle_tv)
    TextView mToptitleTv;
    @InjectView(R.id.id_push_tv)
    TextView mPushTv;
    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;
    /**
     * Starts empty; the loader supplies the images later through mAdapter.refreshData.
     */
    private List<Image> imgList = new ArrayList<>();
    /**
     * The file the camera writes to: openCamera sets it, and onActivityResult reads it back.
     */
    private File mImagePath;
    private File mTmpFile;
    private HomeCameraAdapter mAdapter;
    private String mToken;
    private Context mContext;
    HomeCameraPrestener mHomeCameraPrestener;
    /**
     * Loader ids matched in onCreateLoader. init starts only LOADER_ALL, so the category query
     * runs only when a loader with this id is started with a path argument.
     */
    private static final int LOADER_ALL = 0;
    private static final int LOADER_CATEGORY = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_camera_activity_layout);
        // This must come before init, which hands mRecyclerview and mPushTv to the adapter.
        ButterKnife.inject(this);
        mContext=this;
        mHomeCameraPrestener=new HomeCameraPrestener(this);
        Intent intent = getIntent();
        // Null when the starting intent has no token extra; it is passed unchanged to each push.
        mToken=intent.getStringExtra("token");
        Log.d("HomeCameraActivity", "====token:" + mToken);
        // The camera's file survives the activity being recreated while the camera app is in front.
        if (savedInstanceState != null) mImagePath = (File) savedInstanceState.getSerializable("imagePath");
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("imagePath", mImagePath);
    }
    /**
     * Returns true in every case, so callers read the list, not the result; a permission is added
     * to the list only while it is not granted.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            permissionsList.add(permission);
        }
        return true;
    }
    private void init() {
        // Any exception while building the adapter or starting the loader is printed and
        // swallowed, which leaves the screen without a list.
        try {
            mAdapter = new HomeCameraAdapter(this, imgList, mRecyclerview,this,mPushTv);
            mRecyclerview.setAdapter(mAdapter);
            // mLoaderCallback is already set here, because field initializers run before onCreate.
            getSupportLoaderManager().initLoader(LOADER_ALL, null, mLoaderCallback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void showCameraAction() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final List<String> permitionList = new ArrayList<>();
            addPermission(permitionList, Manifest.permission.WRITE_EXTERNAL_STORAGE);//在sdcard中创建/删除文件的权限
            addPermission(permitionList, Manifest.permission.READ_EXTERNAL_STORAGE);
            addPermission(permitionList, Manifest.permission.CAMERA);
            // An empty list means all three permissions are already held.
            if (permitionList.size() <= 0) {
                Log.d("MoreDeviceAddActivity", "====权限小于0");
                openCamera();
                Log.d("MoreDeviceAddActivity", "====小于0跳转");
            } else {
                // The camera opens from onRequestPermissionsResult once the user grants them all.
                ActivityCompat.requestPermissions(this, permitionList.toArray(new String[permitionList.size()]), CAMERA_CODE);
            }
        } else {
            openCamera();
        }
    }

    /** Opens the camera app on a new file under /aihuijia/, kept in mImagePath for onActivityResult. */
    private void openCamera() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The name comes from the current time in milliseconds, so each shot gets its own file.
        String name = System.currentTimeMillis() + ".jpg";
        mImagePath = new File(rootPath + "/aihuijia/", name);
        // mkdir creates only the last folder, aihuijia, under the storage root; if that folder
        // already exists the call just returns false.
        if (!mImagePath.exists()) {
            mImagePath.getParentFile().mkdir();
        }
        // EXTRA_OUTPUT makes the camera write the full image to this file instead of returning a
        // thumbnail in the result intent.
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(mImagePath));
        imageCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(imageCaptureIntent, CAMERA_CODE);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is cancelled, does nothing, and a single
        // denied permission also returns without opening the camera.
        if (requestCode == CAMERA_CODE && grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) return;
            }
            openCamera();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("HomeCameraActivity", "====data:" + data);
        // A cancelled capture comes back with another result code and is ignored.
        if (requestCode == CAMERA_CODE && resultCode == Activity.RESULT_OK) {
            try {
                // Copies the new file into the MediaStore images table under its file name, so the
                // loader's query can find it.
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        mImagePath.getAbsolutePath(), mImagePath.getName(), null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                showMessage("拍照失败");
            }
            // Also asks the media scanner to index the file itself; this runs even when the insert
            // above failed.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mImagePath.getAbsolutePath())));

        }
    }
    @Override
    public void onAddImgClick() {
        showCameraAction();
    }
    @OnClick({R.id.id_back_lin, R.id.id_push_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_lin:
                finish();
                break;

            case R.id.id_push_tv:
                if (!NetUtil.isNetworkAvailable(mContext)) {
                    showMessage("请检查网络设置");
                    return;
                }
                List<String> imgPath = mAdapter.getImgPath();
                // At most nine images go in one push. For example, ten selected images only show
                // the limit message, while three start three separate photoRight calls.
                if (imgPath.size() > 9) {
                    showMessage("一次只能推9张");
                } else if (imgPath.size() > 0) {
                    for (String path : imgPath) {
                        // padId is read from shared preferences on each pass, and is an empty
                        // string if it was never stored.
                        String padId=AHJApplication.SP.getString("padId","");
                        mHomeCameraPrestener.photoRight(mToken,padId, path);
                    }
                } else {
                    // With nothing selected the case ends here, before the log line.
                    showMessage("请选择要推送图片");
                    break;
                }
                Log.d("HomeCameraActivity", "====ingPath:" + imgPath);
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(msg);
        // Only this exact text closes the screen; failures and other texts are only shown. It
        // comes from the model's success result, which the presenter turns into a string with
        // String.valueOf.
        if(msg.equals("推送照片成功")){
            finish();
        }
    }

    @Override
    public void setProgress(float progress) {
        Log.d("HomeCameraActivity", "====progress:" + progress);
        setTextColor(mPushTv);
        // progress is a fraction of the upload, and each band shows its upper step. For example,
        // 0.35 falls in the 0.2 to 0.4 band and shows 40%, 0.85 shows 95%, and exactly 1 shows
        // 100%. A value of 0 or above 1 changes only the colour.
        if(progress>0&&progress<0.2){
            mPushTv.setText("已推送20%");
        }else if(progress>=0.2&&progress<0.4){
            mPushTv.setText("已推送40%");
        }else if(progress>=0.4&&progress<0.6){
            mPushTv.setText("已推送60%");
        }else if(progress>=0.6&&progress<0.8){
            mPushTv.setText("已推送80%");
        }else if(progress>=0.8&&progress<1){
            mPushTv.setText("已推送95%");
        }else if(progress==1){
            mPushTv.setText("推送100%");
        }

    }
    public void setTextColor(TextView view){
        int color=getResources().getColor(R.color.theme_color);
        view.setTextColor(color);
    }
    private LoaderManager.LoaderCallbacks<Cursor> mLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {
        // Column order matters: index 0 is the file path, 1 the display name and 2 the date added
        // used for sorting; _ID is fetched but not read.
        private final String[] IMAGE_PROJECTION = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID};

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Both queries sort by date added, newest first. The category query needs args with a
            // path entry, which it matches anywhere in the file path.
            if (id == LOADER_ALL)
                return new CursorLoader(mContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, IMAGE_PROJECTION[2] + " DESC");
            else if (id == LOADER_CATEGORY)
                // the folder path is bound as an argument so quotes in it cannot alter the query
                return new CursorLoader(mContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, IMAGE_PROJECTION[0] + " like ?", new String[]{"%" + args.getString("path") + "%"}, IMAGE_PROJECTION[2] + " DESC");

            return null;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // A null cursor leaves the adapter's current images in place.
            if (data != null) {
                List<Image> images = new ArrayList<>();

                int count = data.getCount();
                // An empty cursor gives an empty list, so removing every image clears the screen.
                if (count > 0) {
                    data.moveToFirst();
                    do {
                        // getColumnIndexOrThrow throws if a projected column is missing from the
                        // cursor.
                        String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                        String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                        long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                        Image image = new Image(path, name, dateTime);
                        images.add(image);
                    } while (data.moveToNext());
                }
                // The adapter gets a new list on each load instead of the imgList it was built
                // with.
                mAdapter.refreshData(images);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };
}
