/*
 * Starts the Google Mobile Ads SDK; also holds the static int ads_index.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class AdManager {
    public static int ads_index;

    /** Sets up the AdMob SDK. */
    public static void initAds(Context context) {
        MobileAds.initialize(context);
    }
}
