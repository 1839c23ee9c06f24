/*
 * Drives ScanMainActivity end to end under Robolectric. A click on the scan button starts the
 * capture screen for a result, and a faked result opens a dialog showing the scanned text. That
 * dialog's buttons decide whether the text is stored and listed. Tapping a listed row then opens
 * ScanWebViewActivity, which the test builds from the started intent to check the page it loads. A
 * second test leaves permissions ungranted to reach the refusal path.
 */
package maxy.whatsweb.scan.Barcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.activity.BarCodeCaptureActivity;

@RunWith(RobolectricTestRunner.class)
public class ScanMainActivityTest {

    /**
     * Feeds text back as an OK result with the SCAN_RESULT extra, for the intent the activity
     * started. It checks that the newest dialog's message is exactly that text and returns the
     * dialog so the caller can press one of its buttons. The same started intent can be answered
     * more than once, as the first test does twice.
     */
    static AlertDialog scanReturns(ScanMainActivity activity, ShadowActivity.IntentForResult scan, String text) {
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void scanResultIsSavedOnOkListedUnderScanItemAndOpenedInTheWebView() {
        // Granting these up front lets the scan click start the capture screen at once instead of
        // asking for permissions first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScanMainActivity activity = Robolectric.buildActivity(ScanMainActivity.class).setup().get();

        activity.findViewById(R.id.btn_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10, scan.requestCode);
        assertEquals(BarCodeCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        assertFalse(scan.intent.getBooleanExtra("BEEP_ENABLED", true));

        ListView list = activity.findViewById(R.id.list_scan);
        // The negative button discards the scan, so the list stays empty.
        scanReturns(activity, scan, "ignored").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(0, list.getCount());

        scanReturns(activity, scan, "https://example.com/p?id=1").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper so the saved row reaches the list before its count
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getCount());
        // Items are cursor rows, and the saved scan is read from their "text" column.
        Cursor row = (Cursor) list.getItemAtPosition(0);
        assertEquals("https://example.com/p?id=1", row.getString(row.getColumnIndexOrThrow("text")));

        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanWebViewActivity.class.getName(), open.getComponent().getClassName());
        ScanWebViewActivity web = Robolectric.buildActivity(ScanWebViewActivity.class, open).setup().get();
        assertEquals("https://example.com/p?id=1", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void refusedCameraShowsTheSnackbar() {
        // Nothing is granted here, so the click asks for permissions with request code 1001
        // instead of scanning.
        ScanMainActivity activity = Robolectric.buildActivity(ScanMainActivity.class).setup().get();
        activity.findViewById(R.id.btn_scan).performClick();
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Answers that request as denied without any system dialog, as the platform would after
        // the user refuses.
        activity.onRequestPermissionsResult(1001, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull(snackbar);
        assertEquals(activity.getString(R.string.sorry_for_not_permission), snackbar.getText().toString());
    }
}
