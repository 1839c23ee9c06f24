package unnamed;

import maxy.whatsweb.scan.google.NativeAdsShowActivity;

/** "Continue" on the full-screen ad: leaves it, as "Close" does. */
public class ContinueClickListener extends CloseClickListener {

    public ContinueClickListener(NativeAdsShowActivity activity) {
        super(activity);
    }
}
