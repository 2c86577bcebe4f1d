package com.brarofen.januspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.brarofen.januspro.Activitys.ResultListActivity;
import com.brarofen.januspro.Activitys.ScannerActivity;
import com.brarofen.januspro.Activitys.SelectActivity;
import com.brarofen.januspro.Activitys.TotalResultActivity;
import com.brarofen.januspro.Gsons.Gson_data;
import com.brarofen.januspro.Util.DBUtil;
import com.brarofen.januspro.Util.PreferenceUtil;
import com.google.zxing.client.android.Intents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.StandInServer;

/** Job 3: the home screen's scan button, the scanner's answer, the download and what it stores. */
@RunWith(RobolectricTestRunner.class)
public class ScanDownloadTest {
    static final String FRONT = "D068CF0298D7019AFECD91FFCE", SIDE = "BE70CDFF98BDFC98F8CAA3F7CC";

    SelectActivity home;

    @Before
    public void setUp() {
        StandIn.start();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        home = Robolectric.buildActivity(SelectActivity.class).setup().get();
    }

    @Test
    public void scannedCodesDownloadFrontAndSideFaces() throws Exception {
        scan("a1b2c");
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(progress.isShowing());
        Intent history = next(ResultListActivity.class);
        assertEquals(FRONT, history.getStringExtra("En_ServerTime"));
        assertFalse(progress.isShowing());
        assertStored(FRONT, "a1b2c", 1714582800000L, 1, StandInServer.FRONT_FILES, "cleanser.png", "oil.png", "cream.png", "sunscreen.png");

        ResultListActivity list = Robolectric.buildActivity(ResultListActivity.class, history).setup().get();
        Intent pages = shadowOf(list).getNextStartedActivity();
        assertEquals(TotalResultActivity.class.getName(), pages.getComponent().getClassName());
        assertEquals(FRONT, pages.getStringExtra("En_ServerTime"));

        scan("S9D8F");
        assertEquals(SIDE, next(ResultListActivity.class).getStringExtra("En_ServerTime"));
        assertStored(SIDE, "s9d8f", 1717205400000L, 2, StandInServer.SIDE_FILES, "toner.png", "cream.png", "serum.png");
    }

    @Test
    public void otherLengthUnknownTokenAndCancelStopTheRun() throws Exception {
        scan("a1b2c3");
        assertEquals(home.getString(R.string.select_isNotJanusQRcode), ShadowToast.getTextOfLatestToast());

        scan("zzzzz");
        TextView text = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialogText);
        waitFor(() -> text.getText().toString().equals(home.getString(R.string.select_raiseError) + "\nERROR - [404]"));

        scan("a1b2c");
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        click(progress, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(progress.isShowing());
        for (int i = 0; i < 200; i++) idle(); // two seconds for a run that failed to stop
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(new DBUtil(home).selectData(FRONT));
        assertEquals(0, home.getFilesDir().list().length);
    }

    @Test
    public void storeVersionGatesTheScanner() throws Exception {
        // The installed version differs from the store's 1.0.0: the update dialog, which leads to the store.
        shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(home.getPackageName()).versionName = "0.9.0";
        storeDialog(home.getString(R.string.select_NeedAppUpdate));
        assertNull(shadowOf(home).getLastRequestedPermission());
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(home.isFinishing());

        // The store page does not answer (its address leads nowhere): error 1004, which closes home.
        home = Robolectric.buildActivity(SelectActivity.class).setup().get();
        ProxySelector direct = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) {
                return Arrays.asList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            storeDialog(home.getString(R.string.select_raiseError) + "\nERROR - [1004]");
        } finally {
            ProxySelector.setDefault(direct);
        }
        assertTrue(home.isFinishing());
    }

    @Test
    public void reservationCodeDownloadsAndStoresUserKeys() throws Exception {
        PreferenceUtil pref = new PreferenceUtil(home);
        pref.putPhoneNumber("01012345678");
        scan("a1b2c,r7k2m9p4x1");
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.select_notice), shadowOf(notice).getTitle().toString());
        click(notice, AlertDialog.BUTTON_POSITIVE);
        assertEquals(FRONT, next(ResultListActivity.class).getStringExtra("En_ServerTime"));
        assertEquals("U1001", pref.getUserKey());
        assertEquals("sk4f9a2c", pref.getSecureKey());
        assertEquals("a1b2c", new DBUtil(home).selectData(FRONT).Token);
    }

    /** The scan button up to the scanner, whose answer is handed back as the scanner would. */
    private void scan(String code) throws Exception {
        ShadowActivity shadow = shadowOf(home);
        Object before = shadow.getLastRequestedPermission();
        home.findViewById(R.id.btn_qrcode).performClick();
        waitFor(() -> shadow.getLastRequestedPermission() != before);
        String[] permissions = shadow.getLastRequestedPermission().requestedPermissions;
        shadowOf(home.getApplication()).grantPermissions(permissions);
        home.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode, permissions, new int[permissions.length]);
        ShadowActivity.IntentForResult scanner = shadow.getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), scanner.intent.getComponent().getClassName());
        while (shadow.getNextStartedActivity() != null) ; // the scanner and the permission request
        shadow.receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
    }

    /** The scan button, then the store check's dialog with this message, confirmed. */
    private void storeDialog(String message) throws Exception {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        home.findViewById(R.id.btn_qrcode).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next(Class<?> activity) throws Exception {
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void assertStored(String enServerTime, String token, long serverTime, int face, List<String> faceFiles, String... products) {
        Gson_data data = new DBUtil(home).selectData(enServerTime);
        assertEquals(token, data.Token);
        assertEquals(serverTime, data.ServerTime);
        assertEquals(face, data.FACE_NO);
        for (String name : faceFiles) assertTrue(name, new File(home.getFilesDir(), serverTime + name).length() > 0);
        for (String name : products) assertTrue(name, new File(home.getFilesDir(), serverTime + name).length() > 0);
    }

    static void idle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) idle();
        assertTrue("waited 10 s", done.getAsBoolean());
    }
}
