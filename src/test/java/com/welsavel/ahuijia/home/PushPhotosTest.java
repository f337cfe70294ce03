/*
 * Tests pushing gallery photos from the Home tab's camera tile to a pad. addImages puts images in
 * Robolectric's media store and writes a real file at each path it hands out; openPush stores the
 * seeded account and a chosen pad, opens HomeCameraActivity from MainActivity and waits until the
 * grid has a cell for every image. Grid cells are tapped through tile, and results are checked
 * through toasts, the push button's label, whether the screen finishes, and server.padPhotos.
 */
package com.welsavel.ahuijia.home;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.widget.TextView;

import com.welsavel.ahuijia.AppTest;
import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.home.ui.HomeCameraActivity;
import com.welsavel.ahuijia.home.ui.HomeCameraAdapter;
import com.welsavel.ahuijia.index.ui.MainActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushPhotosTest extends AppTest {
    /**
     * A small image, written as the body of every file addImages creates; flag 0 is
     * Base64.DEFAULT.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

    /** Puts n small PNG files on the phone, in the media store as the gallery would. */
    private static void addImages(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.Media.DISPLAY_NAME, "p" + i + ".png");
            v.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            Uri uri = app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
            // The media store assigns each insert a DATA path; it is read back so a real file can
            // be written there.
            try (Cursor c = app().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                c.moveToFirst();
                File f = new File(c.getString(0));
                // The assigned path's directory may not exist yet, so it is created first.
                f.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(f)) {
                    out.write(PNG);
                }
            }
        }
    }

    /** Home's camera tile on the seeded account with the given pad chosen; waits for the grid. */
    private HomeCameraActivity openPush(String padId, int images) throws Exception {
        addImages(images);
        app().getSharedPreferences("Apptoken", Context.MODE_PRIVATE).edit()
                .putString("token", server.token("13800000001")).putString("hxName", "13800000001").commit();
        // The pad is chosen before launch, so the camera screen pushes to it.
        AHJApplication.EDIT.putString("padId", padId).commit();
        MainActivity main = follow(launch(), MainActivity.class);
        click(main, R.id.id_camera_lin);
        HomeCameraActivity cam = follow(main, HomeCameraActivity.class);
        final RecyclerView grid = cam.findViewById(R.id.id_recyclerview);
        // The grid has one cell more than there are images: 3 images → 4 cells, with images at
        // positions 1 to n.
        waitFor(() -> grid.getAdapter().getItemCount() == images + 1);
        return cam;
    }

    private static void tile(HomeCameraActivity cam, int position, int view) {
        RecyclerView grid = cam.findViewById(R.id.id_recyclerview);
        // findViewHolderForAdapterPosition returns null for a cell that is not laid out, which
        // would fail here.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushesChosenPhotosToThePad() throws Exception {
        HomeCameraActivity cam = openPush("1", 3);
        // Counted first because the server's data outlives each test and pad 1 may already have
        // photos.
        int before = server.padPhotos("1").size();
        tile(cam, 1, R.id.id_pic_img);
        tile(cam, 3, R.id.id_pic_img);
        // The push button's label counts the chosen photos.
        assertEquals("推送2", ((TextView) cam.findViewById(R.id.id_push_tv)).getText().toString());
        click(cam, R.id.id_push_tv);
        waitForToast("推送照片成功");
        // A successful push closes the screen.
        assertTrue(cam.isFinishing());
        waitFor(() -> server.padPhotos("1").size() == before + 2);
    }

    @Test
    public void aFailedUploadIsShown() throws Exception {
        HomeCameraActivity cam = openPush("1", 1);
        tile(cam, 1, R.id.id_pic_img);
        RecyclerView grid = cam.findViewById(R.id.id_recyclerview);
        // The first chosen photo's file is deleted after it was picked, so its upload fails.
        new File(((HomeCameraAdapter) grid.getAdapter()).getImgPath().get(0)).delete();   // gone meanwhile
        click(cam, R.id.id_push_tv);
        waitForToast("上传失败");
        // After a failed upload the screen stays open.
        assertFalse(cam.isFinishing());
    }

    @Test
    public void refusesEmptyOrTooManyOrWithoutPushRight() throws Exception {
        // Pad 2 with 10 images; every refusal below ends with a toast and sends nothing to the
        // pad.
        HomeCameraActivity cam = openPush("2", 10);
        click(cam, R.id.id_push_tv);
        waitForToast("请选择要推送图片");
        // Tapping all ten exceeds the limit of 9 per push; tapping cell 10 again deselects it,
        // which leaves 9.
        for (int i = 1; i <= 10; i++) tile(cam, i, R.id.id_pic_img);
        click(cam, R.id.id_push_tv);
        waitForToast("一次只能推9张");
        tile(cam, 10, R.id.id_pic_img);
        click(cam, R.id.id_push_tv);
        // With 9 chosen, the refusal for pad 2 comes from the server.
        waitForToast("您的pad没有开通推送权限");
        assertFalse(cam.isFinishing());
        assertTrue(server.padPhotos("2").isEmpty());
    }
}
