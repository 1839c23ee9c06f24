package unnamed;

import android.view.View;

import maxy.whatsweb.scan.google.NativeAdsShowActivity;

/** "Continue" on the full-screen ad: leaves it. */
public class ContinueClickListener implements View.OnClickListener {
    public final NativeAdsShowActivity activity;

    public ContinueClickListener(NativeAdsShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdState.isActive = false;
        activity.finish();
    }
}
