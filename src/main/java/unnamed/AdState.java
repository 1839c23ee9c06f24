/*
 * Static fields hold the loaded native ads and ad flags so any screen can reuse an ad another
 * screen loaded; AdBannerLoader reads and writes bannerAd, which a failed load resets to null.
 */
package unnamed;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

/** The ads and flags shared by every screen. */
public class AdState {
    public static UnifiedNativeAd nativeAd;
    public static UnifiedNativeAd bannerAd;
    public static UnifiedNativeAd bannerNativeAd;
    public static UnifiedNativeAd listNativeAd;
    public static ArrayList<StoreItem> storeItems;
    public static boolean enabled = true;
    public static boolean adsEnabled = true;
    public static boolean flag;
    public static boolean isActive;
    public static boolean isAdShowing;
    public static boolean adsDisabled;
    public static boolean loading;
    public static boolean shown;
}
