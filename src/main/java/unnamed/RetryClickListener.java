package unnamed;

import android.view.View;

import maxy.whatsweb.scan.Barcode.activity.ScanWebViewActivity;

/** The web view screen's retry button: loads the scanned text again. */
public class RetryClickListener implements View.OnClickListener {
    public final ScanWebViewActivity activity;

    public RetryClickListener(ScanWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadContent(activity.productUrl);
    }
}
