/*
 * Helpers that register and fill the asset views of a UnifiedNativeAdView, plus a request helper
 * and two unrelated resource and window helpers. The getters these methods use return only views
 * registered earlier, so setupMediaAndTextViews, which registers headline and body, must run
 * before bindHeadline or bindBody. Results are typed View or Object, so callers cast them to
 * TextView, Button or the icon type. The one-line methods at the end forward unchanged to the
 * method named in each group.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Arrays;
import java.util.List;

/**
 * Fills a native ad view one asset at a time: each method fills one asset and hands back the
 * view for the next one. The screens call these methods under several names; each name below
 * them is the same method.
 */
public class AdUtils {

    /** Requests an ad for the loader. */
    public static void loadAd(AdLoader loader) {
        // A default request with no extras; each call starts a new load, and its outcome reaches
        // the loader's own listeners.
        loader.loadAd(new AdRequest.Builder().build());
    }

    /** Sets the media scale type and registers the headline and body views. */
    public static void setupMediaAndTextViews(MediaView mediaView, ImageView.ScaleType scaleType,
            UnifiedNativeAdView adView, int headlineId, int bodyId) {
        // The scale type applies when the media content is an image.
        mediaView.setImageScaleType(scaleType);
        adView.setHeadlineView(adView.findViewById(headlineId));
        adView.setBodyView(adView.findViewById(bodyId));
    }

    /** Registers the call-to-action, icon, price and store views; hands back the headline view. */
    public static View bindRemainingAssetViews(UnifiedNativeAdView adView, int ctaId, int iconId,
            int priceId, int storeId) {
        adView.setCallToActionView(adView.findViewById(ctaId));
        adView.setIconView(adView.findViewById(iconId));
        adView.setPriceView(adView.findViewById(priceId));
        adView.setStoreView(adView.findViewById(storeId));
        // Returned so the caller can cast it to TextView and pass it to bindHeadline.
        return adView.getHeadlineView();
    }

    /** Shows the headline; hands back the body view. */
    public static View bindHeadline(UnifiedNativeAd ad, TextView headline, UnifiedNativeAdView adView) {
        // Set without a null check on the ad's headline.
        headline.setText(ad.getHeadline());
        return adView.getBodyView();
    }

    /** Shows the body, or hides its view when the ad has none; hands back the call-to-action view. */
    public static View bindBody(UnifiedNativeAd ad, TextView body, UnifiedNativeAdView adView) {
        if (ad.getBody() == null) {
            // INVISIBLE keeps the body's space in the layout, unlike GONE.
            body.setVisibility(View.INVISIBLE);
        } else {
            body.setVisibility(View.VISIBLE);
            body.setText(ad.getBody());
        }
        // Returns whichever view was registered as call-to-action, by bindRemainingAssetViews or
        // by the caller as AdBannerLoader does.
        return adView.getCallToActionView();
    }

    /** Shows the call to action, or hides it; hands back the icon, null when the ad has none. */
    public static Object bindCallToAction(UnifiedNativeAd ad, Button callToAction) {
        if (ad.getCallToAction() == null) {
            callToAction.setVisibility(View.INVISIBLE);
        } else {
            callToAction.setVisibility(View.VISIBLE);
            callToAction.setText(ad.getCallToAction());
        }
        // The icon may be null; callers check it before calling bindIconImage.
        return ad.getIcon();
    }

    /** Shows the icon. */
    public static void bindIconImage(UnifiedNativeAd ad, ImageView icon, UnifiedNativeAdView adView, int visibility) {
        // Dereferences ad.getIcon(), so call only when bindCallToAction returned a non-null icon.
        icon.setImageDrawable(ad.getIcon().getDrawable());
        // The visibility goes to the registered icon view, which may differ from the ImageView
        // just filled.
        adView.getIconView().setVisibility(visibility);
    }

    /** Sets the price view's visibility and hands it back. */
    public static View showPriceView(UnifiedNativeAdView adView, int visibility) {
        // visibility is a View constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
        adView.getPriceView().setVisibility(visibility);
        return adView.getPriceView();
    }

    /** Sets the store view's visibility and hands it back. */
    public static View showStoreView(UnifiedNativeAdView adView, int visibility) {
        adView.getStoreView().setVisibility(visibility);
        return adView.getStoreView();
    }

    /** Gives a dialog's window the background colour (0: transparent). */
    public static void setWindowBackground(int color, Window window) {
        // color is ARGB, so 0x80000000 gives a half-transparent black background.
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static List<String> getStringList(Context context, int arrayId) {
        // Arrays.asList returns a fixed-size list backed by the array; add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(context.getResources().getStringArray(arrayId));
    }

    // The same methods under the other names the screens use.
    public static void loadNativeAd(AdLoader l) { loadAd(l); }
    /**
     * loadNativeAd, requestAd and startLoading each forward to loadAd.
     */
    public static void requestAd(AdLoader l) { loadAd(l); }
    public static void startLoading(AdLoader l) { loadAd(l); }

    /**
     * Each name in this group forwards to setupMediaAndTextViews, so none of them,
     * bindHeadlineAndBody included, sets any text.
     */
    public static void configureMedia(MediaView m, ImageView.ScaleType s, UnifiedNativeAdView v, int h, int b) { setupMediaAndTextViews(m, s, v, h, b); }
    public static void setupMediaAndText(MediaView m, ImageView.ScaleType s, UnifiedNativeAdView v, int h, int b) { setupMediaAndTextViews(m, s, v, h, b); }
    public static void setUpMediaAndText(MediaView m, ImageView.ScaleType s, UnifiedNativeAdView v, int h, int b) { setupMediaAndTextViews(m, s, v, h, b); }
    public static void setViewsFromIds(MediaView m, ImageView.ScaleType s, UnifiedNativeAdView v, int h, int b) { setupMediaAndTextViews(m, s, v, h, b); }
    public static void setupMediaViews(MediaView m, ImageView.ScaleType s, UnifiedNativeAdView v, int h, int b) { setupMediaAndTextViews(m, s, v, h, b); }
    public static void setupMediaView(MediaView m, ImageView.ScaleType s, UnifiedNativeAdView v, int h, int b) { setupMediaAndTextViews(m, s, v, h, b); }
    public static void bindHeadlineAndBody(MediaView m, ImageView.ScaleType s, UnifiedNativeAdView v, int h, int b) { setupMediaAndTextViews(m, s, v, h, b); }
    public static void bindAdViews(MediaView m, ImageView.ScaleType s, UnifiedNativeAdView v, int h, int b) { setupMediaAndTextViews(m, s, v, h, b); }
    public static void bindMediaAndText(MediaView m, ImageView.ScaleType s, UnifiedNativeAdView v, int h, int b) { setupMediaAndTextViews(m, s, v, h, b); }

    /**
     * Each forwards to bindRemainingAssetViews and returns the headline view.
     */
    public static View findAdViews(UnifiedNativeAdView v, int c, int i, int p, int s) { return bindRemainingAssetViews(v, c, i, p, s); }
    public static View findViews(UnifiedNativeAdView v, int c, int i, int p, int s) { return bindRemainingAssetViews(v, c, i, p, s); }
    public static View findFirstView(UnifiedNativeAdView v, int c, int i, int p, int s) { return bindRemainingAssetViews(v, c, i, p, s); }
    public static View registerAssetViews(UnifiedNativeAdView v, int c, int i, int p, int s) { return bindRemainingAssetViews(v, c, i, p, s); }
    public static View bindAssetViews(UnifiedNativeAdView v, int c, int i, int p, int s) { return bindRemainingAssetViews(v, c, i, p, s); }
    public static View findAssetViews(UnifiedNativeAdView v, int c, int i, int p, int s) { return bindRemainingAssetViews(v, c, i, p, s); }
    public static View findOptionalView(UnifiedNativeAdView v, int c, int i, int p, int s) { return bindRemainingAssetViews(v, c, i, p, s); }

    /**
     * Each forwards to bindHeadline and returns the body view.
     */
    public static View resolveHeadline(UnifiedNativeAd a, TextView t, UnifiedNativeAdView v) { return bindHeadline(a, t, v); }
    public static View findHeadline(UnifiedNativeAd a, TextView t, UnifiedNativeAdView v) { return bindHeadline(a, t, v); }
    public static View applyHeadline(UnifiedNativeAd a, TextView t, UnifiedNativeAdView v) { return bindHeadline(a, t, v); }
    public static View ensureHeadline(UnifiedNativeAd a, TextView t, UnifiedNativeAdView v) { return bindHeadline(a, t, v); }
    public static View ensureHeadlineView(UnifiedNativeAd a, TextView t, UnifiedNativeAdView v) { return bindHeadline(a, t, v); }
    public static View showHeadline(UnifiedNativeAd a, TextView t, UnifiedNativeAdView v) { return bindHeadline(a, t, v); }
    public static View findHeadlineView(UnifiedNativeAd a, TextView t, UnifiedNativeAdView v) { return bindHeadline(a, t, v); }

    /**
     * These forward to bindBody. A Button is also a TextView, so a call with three arguments, such
     * as bindCallToAction(ad, button, adView), runs bindBody, while the two-argument
     * bindCallToAction(ad, button) above fills the button and returns the icon.
     */
    public static View bindCallToAction(UnifiedNativeAd a, TextView t, UnifiedNativeAdView v) { return bindBody(a, t, v); }
    public static View resolveCallToAction(UnifiedNativeAd a, TextView t, UnifiedNativeAdView v) { return bindBody(a, t, v); }
    public static View findCallToAction(UnifiedNativeAd a, TextView t, UnifiedNativeAdView v) { return bindBody(a, t, v); }
    public static View applyBody(UnifiedNativeAd a, TextView t, UnifiedNativeAdView v) { return bindBody(a, t, v); }
    public static View ensureCallToAction(UnifiedNativeAd a, TextView t, UnifiedNativeAdView v) { return bindBody(a, t, v); }
    public static View ensureCallToActionView(UnifiedNativeAd a, TextView t, UnifiedNativeAdView v) { return bindBody(a, t, v); }
    public static View findCallToActionButton(UnifiedNativeAd a, TextView t, UnifiedNativeAdView v) { return bindBody(a, t, v); }

    /**
     * Each forwards to the two-argument bindCallToAction and returns the ad's icon or null.
     */
    public static Object getIconImage(UnifiedNativeAd a, Button b) { return bindCallToAction(a, b); }
    public static Object setCallToAction(UnifiedNativeAd a, Button b) { return bindCallToAction(a, b); }
    public static Object resolveIcon(UnifiedNativeAd a, Button b) { return bindCallToAction(a, b); }
    public static Object applyCallToAction(UnifiedNativeAd a, Button b) { return bindCallToAction(a, b); }
    public static Object bindButtonAndGetIcon(UnifiedNativeAd a, Button b) { return bindCallToAction(a, b); }
    public static Object showCallToAction(UnifiedNativeAd a, Button b) { return bindCallToAction(a, b); }

    public static void loadIcon(UnifiedNativeAd a, ImageView i, UnifiedNativeAdView v, int vis) { bindIconImage(a, i, v, vis); }
    public static void applyIcon(UnifiedNativeAd a, ImageView i, UnifiedNativeAdView v, int vis) { bindIconImage(a, i, v, vis); }
    public static void bindIcon(UnifiedNativeAd a, ImageView i, UnifiedNativeAdView v, int vis) { bindIconImage(a, i, v, vis); }
    /**
     * This resolveIcon takes four arguments and fills the icon; the two-argument resolveIcon above
     * returns it instead.
     */
    public static void resolveIcon(UnifiedNativeAd a, ImageView i, UnifiedNativeAdView v, int vis) { bindIconImage(a, i, v, vis); }
    public static void bindAdIcon(UnifiedNativeAd a, ImageView i, UnifiedNativeAdView v, int vis) { bindIconImage(a, i, v, vis); }
    public static void setIcon(UnifiedNativeAd a, ImageView i, UnifiedNativeAdView v, int vis) { bindIconImage(a, i, v, vis); }

    /**
     * Each forwards to showPriceView.
     */
    public static View getPriceView(UnifiedNativeAdView v, int vis) { return showPriceView(v, vis); }
    public static View getPriceTextView(UnifiedNativeAdView v, int vis) { return showPriceView(v, vis); }
    public static View findPriceView(UnifiedNativeAdView v, int vis) { return showPriceView(v, vis); }
    public static View resolvePriceView(UnifiedNativeAdView v, int vis) { return showPriceView(v, vis); }

    /**
     * Each forwards to showStoreView.
     */
    public static View getStoreView(UnifiedNativeAdView v, int vis) { return showStoreView(v, vis); }
    public static View getStoreTextView(UnifiedNativeAdView v, int vis) { return showStoreView(v, vis); }
    public static View findStoreView(UnifiedNativeAdView v, int vis) { return showStoreView(v, vis); }
    public static View resolveStoreView(UnifiedNativeAdView v, int vis) { return showStoreView(v, vis); }

    /**
     * Forwards to setWindowBackground.
     */
    public static void applyDialogWindow(int color, Window w) { setWindowBackground(color, w); }
}
