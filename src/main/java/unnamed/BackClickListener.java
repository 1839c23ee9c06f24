package unnamed;

import android.view.View;

import maxy.whatsweb.scan.Barcode.activity.ScanWebViewActivity;

/** The web view screen's back arrow: leaves the screen. */
public class BackClickListener implements View.OnClickListener {
    public final ScanWebViewActivity activity;

    public BackClickListener(ScanWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
