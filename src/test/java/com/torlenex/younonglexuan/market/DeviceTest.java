/*
 * Drives the scanner, the network receiver, the offline bar and the update flow under Robolectric.
 * It feeds generated camera frames, connectivity broadcasts and version numbers, then checks
 * started intents, toasts, views and files. Static state on BaMainActivity is reset before each
 * test so one test's network state or server version does not leak into the next.
 */
package com.torlenex.younonglexuan.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torlenex.younonglexuan.market.Tots.AppConstants;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    /**
     * Width and height in pixels of both the preview and the QR code drawn into it.
     */
    private static final int SIZE = 200;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestShop.start();
        BaMainActivity.networkState = 1;
        // 0 keeps ZhuyeActivity from showing an update dialog unless a test raises it.
        BaMainActivity.serverVersion = 0;
    }

    /** A preview frame in NV21: the QR code's luminance, then a neutral colour plane. */
    private static byte[] frame(String text) throws Exception {
        // NV21 holds a full Y plane plus half as much chroma: 200×200 gives 40000 + 20000 = 60000
        // bytes.
        byte[] nv21 = new byte[SIZE * SIZE * 3 / 2];
        // 128 is the neutral chroma value; only the Y plane is overwritten below.
        java.util.Arrays.fill(nv21, (byte) 128);
        // A null text gives an all-clear matrix, that is, a blank white frame with no code.
        BitMatrix code = text == null ? new BitMatrix(SIZE) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Dark modules become luminance 0, light ones 255, at row-major offset y×SIZE+x.
                nv21[y * SIZE + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        return nv21;
    }

    @Test
    public void scanOpensTheScannedProductAndReleasesTheCamera() throws Exception {
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity capture = controller.get();
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        // The holder Robolectric supplies does not create the surface itself, so its callbacks are
        // called by hand to open the camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // Reads the private camera field to reach the instance the activity opened.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must match the frame so the luminance source covers the whole Y plane.
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);

        // A blank frame must neither start anything nor finish the scanner.
        shadowOf(camera).invokePreviewCallback(frame(null));
        assertNull(shadowOf(capture).getNextStartedActivity());
        assertFalse(capture.isFinishing());

        String product = AppConstants.JubgeURL.DETAILS + "=42";
        shadowOf(camera).invokePreviewCallback(frame(product));
        Intent detail = shadowOf(capture).getNextStartedActivity();
        assertEquals(XiangqinActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(product, detail.getStringExtra("url"));
        assertTrue(capture.isFinishing());
        // A second decodable frame after success starts nothing, because the callback was cleared.
        shadowOf(camera).invokePreviewCallback(frame(product));
        assertNull(shadowOf(capture).getNextStartedActivity());
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void backButtonClosesScanner() {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        capture.findViewById(R.id.button_back).performClick();
        assertTrue(capture.isFinishing());
    }

    @Test
    public void receiverReportsLostConnectionAndWifi() {
        TestShop.offline(context);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, BaMainActivity.networkState);
        assertEquals("网络以断开", ShadowToast.getTextOfLatestToast());
        // Index 0 is the test's own connectivity broadcast and index 1 the network-state broadcast
        // it triggered; the second round adds indexes 2 and 3.
        Intent lost = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(1);
        assertEquals(2, lost.getIntExtra("author", -1));

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports connected Wi-Fi both as the active network and by type, so the receiver sees
        // Wi-Fi on either lookup.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, BaMainActivity.networkState);
        assertEquals("正在使用WIFI", ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(3);
        assertEquals(0, back.getIntExtra("author", -1));
    }

    @Test
    public void openScreenShowsOfflineBarAndReloadsWhenConnected() {
        TopActivity top = Robolectric.buildActivity(TopActivity.class,
                new Intent().putExtra("url", AppConstants.RequestRUL.SHOPPINGCAET1)).setup().get();
        WebView web = top.findViewById(R.id.scorllableWebview);
        View bar = top.findViewById(R.id.wangluotishi2_layout);
        // Loading a blank page first makes a later reload visible in getLastLoadedUrl.
        web.loadUrl("about:blank");

        // The static state is set alongside each broadcast, matching its author extra.
        BaMainActivity.networkState = 2;
        context.sendBroadcast(new Intent("cn.abel.action.broadcast").putExtra("author", 2));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Going offline only shows the bar; the page is not reloaded.
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        bar.performClick();
        assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(top).getNextStartedActivity().getAction());

        BaMainActivity.networkState = 0;
        context.sendBroadcast(new Intent("cn.abel.action.broadcast").putExtra("author", 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());
        // On reconnect the page reloads from its original URL with ?model=app appended.
        assertEquals(AppConstants.RequestRUL.SHOPPINGCAET1 + "?model=app", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void newerServerVersionDownloadsAndOpensInstaller() throws Exception {
        // 2 is above the app's version code while 1 in the next test is not, so only this test
        // shows the notice.
        BaMainActivity.serverVersion = 2;
        BaMainActivity.downloadUrl = TestShop.DOWNLOAD_URL;
        BaMainActivity.downloadName = "market.apk";
        ZhuyeActivity home = Robolectric.buildActivity(ZhuyeActivity.class).setup().get();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(progress.findViewById(R.id.update_progress) != null);
        // The progress dialog closes on DOWNLOAD_FINISH, just before installApk starts the
        // installer.
        TestShop.waitFor(() -> !progress.isShowing());
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer intent carries a file URI, so its path is the saved APK.
        File apk = new File(install.getData().getPath());
        assertEquals("market.apk", apk.getName());
        // The file length must equal the served bytes, showing the whole body was written.
        assertEquals(TestShop.PACKAGE.length, apk.length());
    }

    @Test
    public void sameVersionShowsNoDialog() {
        BaMainActivity.serverVersion = 1;
        Robolectric.buildActivity(ZhuyeActivity.class).setup();
        // No dialog of any kind appears when the versions are equal.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
