/*
 * Shows a help screen from the how layout and fills its app_ad container with a native ad each
 * time the activity resumes. loadNativeAd either reuses the ad held in the static AdState.nativeAd
 * field or requests a new one, and populateAdView binds that ad's assets into an inflated
 * google_native layout. Because the cached ad lives in a static field, any screen reading
 * AdState.nativeAd shares it, and a click or a failed load clears it so the next call requests a
 * fresh ad.
 */
package maxy.whatsweb.scan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import maxy.whatsweb.scan.R;

import unnamed.AdState;
import unnamed.AdUtils;
import unnamed.BaseActivity;

public class ActHow extends BaseActivity {
    public static final int ads_index=0 ;
    /**
     * Empties the container first, so the slot stays blank until an ad is at hand. The ad arrives
     * either at once from the cache or later from the load callback, and only then is its layout
     * added.
     */
    public final void loadNativeAd(final Activity activity, final LinearLayout container){
        container.removeAllViews();
        if (AdState.nativeAd==null){
            AdUtils.requestAd(
                    new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000")
                            .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                @Override
                                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                                    // Caches the loaded ad before binding, so later resumes here
                                    // or on other screens reuse it without a new request.
                                    AdState.nativeAd=nativeAd;
                                    View adLayout=getLayoutInflater().inflate(R.layout.google_native,null);
                                    UnifiedNativeAdView adView=adLayout.findViewById(R.id.ad_view);
                                    populateAdView(AdState.nativeAd,adView);
                                    // Clears again right before adding, so repeated loads leave a
                                    // single ad layout in the container.
                                    container.removeAllViews();
                                    container.addView(adLayout);
                                }
                            })
                            .withAdListener(new AdListener(){
                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();
                                    // A click drops the cached ad and requests a replacement into
                                    // the same container; any exception from that reload is
                                    // ignored.
                                    AdState.nativeAd=null;
                                    try {

                                        loadNativeAd(activity,container);
                                    }catch (Exception e){

                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    // On failure the cache is cleared and nothing is added, so the
                                    // container emptied at the start stays empty until the next
                                    // resume.
                                    AdState.nativeAd=null;


                                }

                            })
                            .build());
        }else {
            View adLayout=getLayoutInflater().inflate(R.layout.google_native,null);
            UnifiedNativeAdView adView=adLayout.findViewById(R.id.ad_view);
            populateAdView(AdState.nativeAd,adView);
            container.removeAllViews();
            container.addView(adLayout);
        }
    }
    /**
     * Binds the ad's assets in order: media, then headline and body, then call to action, icon,
     * price and store. If setCallToAction returns null, the icon view is removed from the layout
     * with GONE; otherwise the icon is bound and shown. A null price or store hides that view with
     * INVISIBLE, which keeps its space in the row.
     */
    public void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        AdUtils.setViewsFromIds(mediaView, ImageView.ScaleType.CENTER_CROP,adView,R.id.ad_headline,R.id.ad_body);

        TextView textView=(TextView) AdUtils.findFirstView(adView,R.id.ad_call_to_action,R.id.ad_app_icon,R.id.ad_price,R.id.ad_store);
        textView=(TextView) AdUtils.bindHeadline(nativeAd,textView,adView);
        if (AdUtils.setCallToAction(nativeAd, (Button) AdUtils.bindCallToAction(nativeAd,textView,adView))
                                        ==null){
            adView.getIconView().setVisibility(View.GONE);
        }else {
            AdUtils.bindIconImage(nativeAd, (ImageView) adView.getIconView()
                , adView, View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            TextView textView2=(TextView) AdUtils.findPriceView(adView,View.VISIBLE);
            textView2.setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            TextView textView2=(TextView) AdUtils.findStoreView(adView,View.VISIBLE);
            textView2.setText(nativeAd.getStore());
        }

        // Registers the ad last, after every asset view is set, so the SDK links the populated
        // views to this ad.
        adView.setNativeAd(nativeAd);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.how);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen, and every item still goes on to the base handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every resume, so coming back here shows the cached ad again or retries a
            // request. Any exception is swallowed, so ad problems do not stop the screen from
            // resuming.
            loadNativeAd(this, findViewById(R.id.app_ad));
        }catch (Exception e){

        }
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }
}
