package unnamed;

import android.content.DialogInterface;

import maxy.whatsweb.scan.Barcode.activity.ScanMainActivity;

/** Cancel of the scan result dialog: closes it and saves nothing. */
public class DismissScanResultListener implements DialogInterface.OnClickListener {
    public final ScanMainActivity activity;

    public DismissScanResultListener(ScanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
