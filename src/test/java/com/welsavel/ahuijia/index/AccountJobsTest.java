/*
 * Drives the account flows through the real screens under Robolectric: registering by phone and
 * SMS code, logging in by device code, binding a pad by typed or scanned code, logging out, and
 * each flow's error toasts. The helpers chain together: openRegister feeds register, which returns
 * the bind screen that bindTyped then fills. newPadCode asks the test server for a fresh pad owned
 * by another account and turns its id into a device code, and qrFrame draws such a code into a
 * camera frame for the scan path. All tests share the "Apptoken" preferences and the chat client's
 * current user, and check both after each flow.
 */
package com.welsavel.ahuijia.index;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hyphenate.chat.EMClient;
import com.welsavel.ahuijia.AppTest;
import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.index.ui.LoginActivity;
import com.welsavel.ahuijia.index.ui.MainActivity;
import com.welsavel.ahuijia.index.ui.RegisterActivity;
import com.welsavel.ahuijia.more.ui.MoreDeviceActivity;
import com.welsavel.ahuijia.more.ui.MoreDeviceAddActivity;
import com.welsavel.ahuijia.more.ui.WebActivity;
import com.welsavel.ahuijia.zxing.android.CaptureActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTest {

    /**
     * Reads the preference file the app writes token, hxName and hxPwd to; it is fetched on every
     * call, so reads see commits made by either the app or the test.
     */
    private static SharedPreferences account() {
        return app().getSharedPreferences("Apptoken", Context.MODE_PRIVATE);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The device code of a new pad that another account owns. */
    private static String newPadCode() throws Exception {
        // A separate account owns the pad, so binding it tests adding another user's device.
        String token = server.accountWithPads(newPhone(), 1);
        // Lists that account's devices with its token; the scanner with the \A delimiter reads the
        // whole response body as one string.
        try (InputStream in = new URL(server.origin() + "/Api/AppIndex/device?token=" + token).openStream()) {
            String padId = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getJSONArray("data").getJSONObject(0).getString("padId");
            // The first pad's numeric padId is offset to form the code; for example, padId "7"
            // gives "AHJ9007". A non-numeric padId throws NumberFormatException.
            return "AHJ" + (9000 + Integer.parseInt(padId));   // the stand-in's code scheme
        }
    }

    private static RegisterActivity openRegister() throws Exception {
        Activity login = launch();
        click(login, R.id.id_register_tv);
        return follow(login, RegisterActivity.class);
    }

    /** Launcher → 注册 → get code → the SMS code → submit; returns the bind screen it opened. */
    private static MoreDeviceAddActivity register(String phone) throws Exception {
        RegisterActivity reg = openRegister();
        type(reg, R.id.id_phone_et, phone);
        click(reg, R.id.id_getcode_tv);
        // Lets the code request finish before the code is read back from the server.
        settle();
        type(reg, R.id.id_code_et, server.lastSmsCode(phone));
        click(reg, R.id.id_register_btn);
        // The bind screen opens only after registration succeeds, so the toast is awaited before
        // following.
        waitForToast("注册成功");
        return follow(reg, MoreDeviceAddActivity.class);
    }

    /** Types the code and name, picks 妈妈 from the popup, ticks the terms and confirms. */
    private static void bindTyped(Activity bind, String code) {
        // Selects typed-code entry before the code field is filled.
        click(bind, R.id.id_choice_tv);
        type(bind, R.id.id_editcode_et, code);
        type(bind, R.id.id_username_et, "小明");
        click(bind, R.id.id_usertype_lin);
        // The calling choices appear in a popup, so its list is looked up on the latest popup
        // window.
        ListView calls = shadowOf(bind.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_listview);
        // Position 1 is the second row; bindTypedCodeOpensMain later expects the field to read 妈妈.
        calls.performItemClick(null, 1, 1);
        // The terms box is ticked just before confirming, because bindErrors shows that confirm is
        // refused until it is.
        click(bind, R.id.id_read_img);
        click(bind, R.id.tv_sure);
    }

    @Test
    public void registerStoresTheAccountAndOpensBind() throws Exception {
        String phone = newPhone();
        MoreDeviceAddActivity bind = register(phone);
        // Registration must store the server's token and use the phone number as the chat user
        // name.
        assertEquals(server.token(phone), account().getString("token", ""));
        assertEquals(phone, account().getString("hxName", ""));
        assertEquals(phone, bind.getIntent().getStringExtra("phone"));
        // The "?" default makes a missing stored password fail the comparison with the extra,
        // instead of matching it.
        assertEquals(account().getString("hxPwd", "?"), bind.getIntent().getStringExtra("hxpwd"));
        assertFalse(account().getString("hxPwd", "").isEmpty());
    }

    @Test
    public void loginByDeviceCode() throws Exception {
        Activity login = launch();
        // A seeded device code; logging in with it signs in as the account that owns that pad.
        type(login, R.id.id_device_code_et, "AHJ1001");
        click(login, R.id.id_login_btn);
        waitForToast("登陆成功");
        follow(login, MainActivity.class);
        assertEquals(server.token("13800000001"), account().getString("token", ""));
        assertEquals("13800000001", account().getString("hxName", ""));
        // Chat sign-in finishes asynchronously, so the current user is polled.
        waitFor(() -> "13800000001".equals(EMClient.getInstance().getCurrentUser()));
    }

    @Test
    public void bindTypedCodeOpensMain() throws Exception {
        String phone = newPhone();
        MoreDeviceAddActivity bind = register(phone);
        // Chat sign-in must finish before the bind flow goes on.
        waitFor(() -> phone.equals(EMClient.getInstance().getCurrentUser()));
        click(bind, R.id.tv_rule);
        // Only the started intent is checked; the web screen itself is never followed.
        assertEquals(WebActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        bindTyped(bind, newPadCode());
        assertEquals("妈妈", text(bind, R.id.id_usertype_ev));
        // After the bind succeeds, main opens and shows the new pad's calling name as the chosen
        // person.
        waitForToast("设备已经绑定");
        MainActivity main = follow(bind, MainActivity.class);
        waitFor(() -> "妈妈".equals(text(main, R.id.id_select_person_tv)));
    }

    @Test
    public void scanPathChecksTheScannedCode() throws Exception {
        MoreDeviceAddActivity bind = register(newPhone());
        // Granting these up front lets the scan button open the capture screen without a
        // permission prompt.
        shadowOf(bind.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.VIBRATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With no camera registered, the capture screen shows its status text and stays open until
        // back is pressed.
        ShadowCamera.clearCameraInfo();
        click(bind, R.id.id_scan_tv);
        CaptureActivity noCamera = follow(bind, CaptureActivity.class);
        assertEquals("无法打开相机", text(noCamera, R.id.id_status_tv));
        assertFalse(noCamera.isFinishing());
        click(noCamera, R.id.id_back_lin);
        assertTrue(noCamera.isFinishing());

        // One camera is registered so that the second scan attempt can open a preview.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        click(bind, R.id.id_scan_tv);
        // The request is peeked rather than consumed, so follow can still open the capture screen
        // and the same intent can carry the result back.
        Intent request = shadowOf(bind).peekNextStartedActivityForResult().intent;
        CaptureActivity capture = follow(bind, CaptureActivity.class);
        String code = newPadCode();
        Camera camera = Camera.open(0);
        // A synthetic frame matching the preview size goes straight to the preview callback;
        // decoding it finishes the capture screen with RESULT_OK.
        capture.onPreviewFrame(qrFrame(code, camera.getParameters().getPreviewSize()), camera);
        waitFor(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // Robolectric does not deliver activity results by itself, so the capture's result intent
        // is handed to the bind screen by hand.
        shadowOf(bind).receiveResult(request, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        waitFor(() -> code.equals(text(bind, R.id.id_editcode_et)));
        assertEquals(code, text(bind, R.id.id_scan_tv));
    }

    @Test
    public void bindFromMainRefreshesHome() throws Exception {
        // An account with one pad; main first shows that pad's calling name, 奶奶.
        signIn(newPhone(), 1);
        MainActivity main = follow(launch(), MainActivity.class);
        waitFor(() -> "奶奶".equals(text(main, R.id.id_select_person_tv)));
        click(main, R.id.id_tab_more);
        click(main, R.id.id_device_lin);
        MoreDeviceActivity devices = follow(main, MoreDeviceActivity.class);
        click(devices, R.id.tv_add);
        bindTyped(follow(devices, MoreDeviceAddActivity.class), newPadCode());
        waitForToast("接收到绑定数据");   // DeviceCode reached MainActivity, which asked Home for the devices again
        click(main, R.id.id_tab_home);
        ListView[] pads = new ListView[1];
        // The popup is reopened on every poll because the device list refreshes asynchronously;
        // two rows means the signed-in pad plus the newly bound one.
        waitFor(() -> {
            click(main, R.id.id_select_person_lin);
            pads[0] = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_listview);
            return pads[0].getAdapter().getCount() == 2;
        });
    }

    @Test
    public void logoutFromMoreAndOnAnExpiredToken() throws Exception {
        String phone = newPhone();
        signIn(phone, 1);
        MainActivity main = follow(launch(), MainActivity.class);
        click(main, R.id.id_tab_more);
        click(main, R.id.id_signout_lin);
        waitForToast("退出成功");
        LoginActivity login = follow(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertNotNull(login.findViewById(R.id.id_login_btn));
        // Logout blanks the chat credentials rather than removing them, so the null default tells
        // the two apart.
        assertEquals("", account().getString("hxName", null));
        assertEquals("", account().getString("hxPwd", null));
        assertNull(EMClient.getInstance().getCurrentUser());

        // A stored name with a rejected token makes the launcher open main, where the server's
        // reply forces logout.
        account().edit().putString("token", "expired").putString("hxName", phone).commit();
        MainActivity stale = follow(launch(), MainActivity.class);
        waitFor(() -> shadowOf(stale).peekNextStartedActivity() != null);   // code 909 → LogoutUtils.logout
        follow(stale, LoginActivity.class);
        assertEquals("", account().getString("hxName", null));
    }

    @Test
    public void registerAndLoginErrors() throws Exception {
        RegisterActivity reg = openRegister();
        // With an empty phone, only a toast appears and the label keeps its text, so no countdown
        // starts.
        click(reg, R.id.id_getcode_tv);
        assertTrue(ShadowToast.showedToast("手机号不能为空"));
        assertEquals("获取验证码", text(reg, R.id.id_getcode_tv));
        type(reg, R.id.id_phone_et, newPhone());
        click(reg, R.id.id_register_btn);
        assertTrue(ShadowToast.showedToast("验证码不能为空"));
        click(reg, R.id.id_getcode_tv);
        // With a phone entered, the button turns into a 90-second countdown and stays disabled
        // while it runs.
        assertEquals("90秒", text(reg, R.id.id_getcode_tv));
        assertFalse(reg.findViewById(R.id.id_getcode_tv).isEnabled());
        settle();
        assertFalse(ShadowToast.showedToast("验证码错误"));   // the code is checked at submit, not on its arrival
        // A wrong code leaves the user on the register screen.
        type(reg, R.id.id_code_et, "0000");
        click(reg, R.id.id_register_btn);
        assertTrue(ShadowToast.showedToast("验证码错误"));
        assertNull(shadowOf(reg).getNextStartedActivity());

        Activity login = launch();
        // An unknown device code fails without storing a chat name.
        type(login, R.id.id_device_code_et, "NOPE");
        click(login, R.id.id_login_btn);
        waitForToast("登陆失败");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", account().getString("hxName", ""));
    }

    @Test
    public void bindErrors() throws Exception {
        // Signs in with no pads, then builds the bind screen directly rather than reaching it
        // through register.
        signIn(newPhone(), 0);
        MoreDeviceAddActivity bind = Robolectric.buildActivity(MoreDeviceAddActivity.class).setup().get();
        // Checks run in order: terms, name, calling and then the code against the server; each
        // click shows the next failure.
        click(bind, R.id.tv_sure);
        assertTrue(ShadowToast.showedToast("请先阅读条款"));
        click(bind, R.id.id_read_img);
        click(bind, R.id.tv_sure);
        assertTrue(ShadowToast.showedToast("姓名不能为空"));
        type(bind, R.id.id_username_et, "小明");
        click(bind, R.id.tv_sure);
        assertTrue(ShadowToast.showedToast("称呼不能为空"));
        type(bind, R.id.id_usertype_ev, "妈妈");
        click(bind, R.id.id_choice_tv);
        type(bind, R.id.id_editcode_et, "NOPE");
        click(bind, R.id.tv_sure);
        // An unknown code produces two toasts, so both are checked.
        waitForToast("设备未激活");
        assertTrue(ShadowToast.showedToast("设备号不存在"));

        shadowOf(bind.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.VIBRATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(bind, R.id.id_scan_tv);
        // Injects a scan result through the codedContent extra; the bind screen checks the code
        // and writes the error into the scan label.
        shadowOf(bind).receiveResult(shadowOf(bind).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "NOPE2"));
        waitFor(() -> "设备号不存在".equals(text(bind, R.id.id_scan_tv)));

        // An expired token at confirm shows a toast and sends the user to login.
        account().edit().putString("token", "expired").commit();
        click(bind, R.id.tv_sure);
        waitForToast("token过期，请重新登陆");
        assertEquals(LoginActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }

    /** An NV21 preview frame showing a QR code of text. */
    private static byte[] qrFrame(String text, Camera.Size size) throws Exception {
        // The code takes three quarters of the shorter edge; a 640x480 preview gives side 360.
        int w = size.width, h = size.height, side = Math.min(w, h) * 3 / 4;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 stores a full-size luma plane followed by interleaved chroma at quarter resolution:
        // 640x480 needs 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        // Every luma byte starts at 255 (white).
        java.util.Arrays.fill(frame, (byte) 255);
        // Chroma 128 is neutral, so the frame is greyscale.
        java.util.Arrays.fill(frame, w * h, frame.length, (byte) 128);
        // Centres the code; 640x480 with side 360 gives an offset of (140, 60).
        int x0 = (w - side) / 2, y0 = (h - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Dark modules are written as black luma; the white border around them serves as
                // margin for the decoder.
                if (qr.get(x, y)) frame[(y0 + y) * w + x0 + x] = 0;
            }
        }
        return frame;
    }
}
