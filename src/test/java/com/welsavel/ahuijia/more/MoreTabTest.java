/*
 * Drives the More tab end to end under Robolectric. Most tests sign in or seed an account, open
 * More from the launcher, follow a row into its activity and check the rendered text, toasts and
 * whether the screen finishes. A few build an activity or presenter directly, to check refusals of
 * empty fields, replies that arrive after the user has left, and the member adapter's delete mode.
 * failedRepliesAreShown points the app at a local HttpServer through the app.server system
 * property, so every request gets a chosen bad reply.
 */
package com.welsavel.ahuijia.more;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.sun.net.httpserver.HttpServer;
import com.soundcloud.android.crop.Crop;
import com.welsavel.ahuijia.Base.AHJApplication;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.index.ui.MainActivity;
import com.welsavel.ahuijia.more.adapter.MemberAdapter;
import com.welsavel.ahuijia.more.bean.DeviceAddEntity;
import com.welsavel.ahuijia.more.present.MoreDeviceAddimpl;
import com.welsavel.ahuijia.more.ui.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import static org.junit.Assert.*;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.robolectric.Shadows.shadowOf;

public class MoreTabTest extends MoreAppTest {

    /**
     * Gives true only once Glide has set its own drawable on the avatar view; a null or other
     * drawable gives false, so changeAvatar can show there is no photo before the upload.
     */
    private static boolean photoShown(Activity a) {
        return ((ImageView) a.findViewById(R.id.id_user_pic_img)).getDrawable() instanceof GlideDrawable;
    }

    @Test
    public void headerShowsTheProfile() throws Exception {
        seededAccount();
        final MainActivity m = openMore();
        assertEquals("张伟", text(m, R.id.id_user_name_tv));
        assertEquals("关心值 36", text(m, R.id.id_user_grade_img));
        assertEquals("12", text(m, R.id.id_egg_tv));
        // Glide loads images asynchronously, so the photo is polled for rather than asserted once.
        waitFor(() -> photoShown(m));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // draws the pencil
    public void changeName() throws Exception {
        // Uses a new account rather than seededAccount, so the rename is not left on the seeded
        // profile that headerShowsTheProfile reads.
        signIn(newPhone(), 1);
        final MainActivity m = openMore();
        View pencil = m.findViewById(R.id.id_user_nameedit_img);
        // The pencil must already be laid out, because a zero width or height makes createBitmap
        // throw IllegalArgumentException.
        Bitmap shot = Bitmap.createBitmap(pencil.getWidth(), pencil.getHeight(), Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.WHITE);   // the header's background
        // Only in NATIVE graphics mode does this draw real pixels; without it the bitmap would
        // stay white and the check below would fail.
        pencil.draw(new Canvas(shot));
        assertNotEquals(Color.WHITE, shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2));   // it can be seen
        click(m, R.id.id_user_nameedit_img);
        changeNameActivity change = follow(m, changeNameActivity.class);
        ((EditText) change.findViewById(R.id.et_name)).setText("小明");
        click(change, R.id.btn_finsh);
        waitForToast("修改成功");
        assertTrue(change.isFinishing());
        // Pausing and resuming MainActivity runs its onResume again; the name is then polled, so
        // the test passes only once the header shows the new name.
        getInstrumentation().callActivityOnPause(m);   // back on the main screen
        getInstrumentation().callActivityOnResume(m);
        waitFor(() -> "小明".equals(text(m, R.id.id_user_name_tv)));
    }

    @Test
    public void changeAvatar() throws Exception {
        signIn(newPhone(), 1);   // no photo yet
        final MainActivity m = openMore();
        click(m, R.id.id_user_pic_img);
        ShadowActivity sm = shadowOf(m);
        // Answers the first activity started for result with RESULT_OK and a content URI; the test
        // then expects the crop request to be the next one started.
        sm.receiveResult(sm.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        ShadowActivity.IntentForResult crop = sm.getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        // Writes the image bytes to the file that the crop intent names as its output, since the
        // crop screen itself never runs here.
        try (FileOutputStream out = new FileOutputStream(Crop.getOutput(crop.intent).getPath())) {   // the crop's output
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0));
        }
        // Nothing is shown before the crop result is delivered, so the poll below proves that
        // delivering the result is what sets the photo.
        assertFalse(photoShown(m));
        sm.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> photoShown(m));   // uploaded, saved, posted
    }

    @Test
    public void devicesListDeleteAndAdd() throws Exception {
        signIn(newPhone(), 2);
        MainActivity m = openMore();
        click(m, R.id.id_device_lin);
        MoreDeviceActivity dev = follow(m, MoreDeviceActivity.class);
        final ListView list = dev.findViewById(R.id.id_listview);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("奶奶", text(list.getChildAt(0), R.id.id_name_tv));
        // substring(4) drops the first four characters of each row's text, leaving the device
        // number that is compared with padId.
        final String first = text(list.getChildAt(0), R.id.id_devicenum_tv).substring(4),
                second = text(list.getChildAt(1), R.id.id_devicenum_tv).substring(4);
        // The first listed device has to end up stored as padId.
        waitFor(() -> first.equals(AHJApplication.SP.getString("padId", "")));
        deleteFirstRow(list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Once the first row is deleted, padId has to move to the remaining device.
        waitFor(() -> second.equals(AHJApplication.SP.getString("padId", "")));   // Home's pick
        click(dev, R.id.tv_add);
        // While a device is still bound, the add screen shows its back arrow.
        assertEquals(View.VISIBLE, follow(dev, MoreDeviceAddActivity.class).findViewById(R.id.iv_back).getVisibility());
        // Deletes the last device from the device list, which is still live behind the add screen.
        deleteFirstRow(list);
        waitForToast("与设备没有绑定或者已经解除绑定");
        // With no device left the app starts the add screen on its own, so the test waits for that
        // start instead of clicking.
        waitFor(() -> shadowOf(dev).peekNextStartedActivity() != null);
        // This time the back arrow is INVISIBLE, not GONE, so the add screen cannot be left while
        // no device is bound.
        assertEquals(View.INVISIBLE, follow(dev, MoreDeviceAddActivity.class).findViewById(R.id.iv_back).getVisibility());
    }

    /**
     * Needs the row to be laid out and the confirm dialog to be shown synchronously; otherwise
     * getChildAt or getLatestDialog gives null and this throws.
     */
    private static void deleteFirstRow(ListView list) {
        list.getChildAt(0).findViewById(R.id.id_del_lin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_dialog_ok_tv).performClick();
    }

    @Test
    public void members() throws Exception {
        seededAccount();
        MainActivity m = openMore();
        click(m, R.id.id_member_lin);
        MoreMerberActivity mem = follow(m, MoreMerberActivity.class);
        final RecyclerView rows = mem.findViewById(R.id.id_recyclerview);
        // Both rows must be bound before reading; row 1 holds the second member.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("张伟", text(mem, R.id.id_manage_member_tv));
        assertEquals("李娜", text(rows.getChildAt(1), R.id.id_name_tv));
    }

    @Test
    public void feedback() throws Exception {
        signIn(newPhone(), 1);
        MainActivity m = openMore();
        click(m, R.id.id_feedback_lin);
        MoreFeedBackActivity fb = follow(m, MoreFeedBackActivity.class);
        ((EditText) fb.findViewById(R.id.id_et_content)).setText("很好用");
        ((EditText) fb.findViewById(R.id.user_phone)).setText("13912345678");
        // Submits with both fields filled; emptyFieldsAreRefused covers what happens when either
        // one is empty.
        click(fb, R.id.id_right_lin);
        waitForToast("感谢您的宝贵意见");
        assertTrue(fb.isFinishing());
    }

    @Test
    public void about() throws Exception {
        signIn(newPhone(), 1);
        MainActivity m = openMore();
        click(m, R.id.id_about_lin);
        final MoreAboutActivity about = follow(m, MoreAboutActivity.class);
        // The phone line is polled because it fills in only after a reply; the other lines are
        // read once it has come.
        waitFor(() -> text(about, R.id.tv_phone).equals("400-800-1234"));
        assertEquals("V  1.0.0", text(about, R.id.tv_banben));
        assertTrue(text(about, R.id.tv_content).startsWith("爱回家"));
    }

    @Test
    public void emptyFieldsAreRefused() throws Exception {
        signIn(newPhone(), 1);
        // Built directly, without MainActivity, since the empty-field checks run before any
        // request.
        changeNameActivity change = Robolectric.buildActivity(changeNameActivity.class).setup().get();
        click(change, R.id.btn_finsh);
        assertTrue(ShadowToast.showedToast("请输入内容"));
        // Both screens show the same toast text, so without reset the second showedToast would
        // match the first screen's toast.
        ShadowToast.reset();
        MoreFeedBackActivity fb = Robolectric.buildActivity(MoreFeedBackActivity.class).setup().get();
        click(fb, R.id.id_right_lin);
        assertTrue(ShadowToast.showedToast("请输入内容"));
        ((EditText) fb.findViewById(R.id.id_et_content)).setText("很好用");
        click(fb, R.id.id_right_lin);
        // With content but no contact, the second check fires, and the screen stays open.
        assertTrue(ShadowToast.showedToast("请输入联系方式"));
        assertFalse(fb.isFinishing());
    }

    /** Until the next test, the app's requests go to a server that answers each with this body. */
    private static void answerAll(String body) throws Exception {
        // Port 0 makes the system pick a free port, which is read back from getAddress below.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            byte[] b = body.getBytes("UTF-8");
            // In HttpExchange a length of 0 means chunked and -1 means no body, so an empty body
            // is sent as -1.
            x.sendResponseHeaders(200, b.length > 0 ? b.length : -1);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        System.setProperty("app.server", "http://127.0.0.1:" + s.getAddress().getPort());
    }

    @Test
    public void failedRepliesAreShown() throws Exception {
        seededAccount();
        // An empty 200 reply cannot be parsed, so the app's general server failure toast is
        // expected.
        answerAll("");
        open(MoreMerberActivity.class, null);
        waitForToast("访问服务器失败");
        // A reply whose flag is error should have its info text shown as the toast.
        answerAll("{\"flag\":\"error\",\"info\":\"登录已过期\"}");
        open(MoreAboutActivity.class, null);
        waitForToast("登录已过期");
    }

    @Test
    public void deviceAddReplyAfterLeaving() {
        MoreDeviceAddimpl p = new MoreDeviceAddimpl(app(), open(MoreDeviceAddActivity.class, null));
        p.destrory();   // the user has left; then the reply comes
        // There is no assertion: the test passes as long as neither late callback throws after
        // destrory.
        p.success(new DeviceAddEntity());
        p.faild("设备号不存在");
    }

    @Test
    public void memberAdapterDeleteMode() throws Exception {
        final RecyclerView rows = open(MoreMerberActivity.class, null).findViewById(R.id.id_recyclerview);
        // An empty member list still gives one item, the slot waited for below.
        rows.setAdapter(new MemberAdapter(app(), new ArrayList<>()));
        waitFor(() -> rows.getChildCount() == 1);   // the last slot
        rows.getChildAt(0).performClick();
        // isLayoutRequested stays true until the RecyclerView lays out again after the click, so
        // this waits for the rows to be rebound before the delete icon is read.
        waitFor(() -> !rows.isLayoutRequested());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.id_del_img).getVisibility());
    }
}
