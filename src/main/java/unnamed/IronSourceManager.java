package unnamed;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.IronSource;

public class IronSourceManager {
    public static final String APP_KEY = "ironsource-app-key";

    /** Sets up the IronSource SDK for interstitials; it needs an activity to start. */
    public static void initIronSource(Context context) {
        if (context instanceof Activity) {
            IronSource.init((Activity) context, APP_KEY, IronSource.AD_UNIT.INTERSTITIAL);
        }
    }
}
