/* Stand-in for the AdMob SDK (an ad service, not rebuilt): it serves no ad; see README. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
