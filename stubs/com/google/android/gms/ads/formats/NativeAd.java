/* Stand-in for the AdMob SDK (an ad service, not rebuilt): it serves no ad; see README. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
