/*
 * Writes one scan row through a short-lived ScanHistoryDatabase, then refreshes every
 * ScanItemFragment the activity holds so the new row shows at once.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import maxy.whatsweb.scan.Barcode.activity.ScanMainActivity;

/** OK of the scan result dialog: saves the text with its time and date and lists it under "Scan Item". */
public class SaveScanResultListener implements DialogInterface.OnClickListener {
    public final ScanMainActivity activity;
    public final String text;
    public final String time;
    public final String date;

    public SaveScanResultListener(ScanMainActivity activity, String text, String time, String date) {
        this.activity = activity;
        this.text = text;
        this.time = time;
        this.date = date;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ScanHistoryDatabase database = new ScanHistoryDatabase(activity);
        database.insert(text, time, date);
        // This helper is opened only for the insert and closed right after; each ScanItemFragment
        // keeps its own.
        database.close();
        // Only fragments already held by the support manager are refreshed; one created later
        // reads the new row when it builds its cursor.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ScanItemFragment) {
                ((ScanItemFragment) fragment).reload();
            }
        }
    }
}
