/*
 * When tapped, clears the shared AdState.isActive flag and finishes the native ad screen.
 */
package unnamed;

import android.view.View;

import maxy.whatsweb.scan.google.NativeAdsShowActivity;

/** "Close" on the full-screen ad: leaves it. */
public class CloseClickListener implements View.OnClickListener {
    public final NativeAdsShowActivity activity;

    public CloseClickListener(NativeAdsShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is cleared first, so it is already false while the screen finishes.
        AdState.isActive = false;
        activity.finish();
    }
}
