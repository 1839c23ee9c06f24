/*
 * Shows a single list of status or shayari texts handed over by the starting intent. The string
 * list under the key "listArray" goes to a ShayariAdapter in a vertical RecyclerView, and the
 * string under "rect" becomes the header text. On each onResume the app_ad container gets a native
 * ad: it reuses the static AdState.nativeAd when set and otherwise requests one. A click discards
 * the ad and requests another, and a failed load clears the cache so the next resume tries again.
 * The ad code matches StatuscatActivity line for line and shares the same cached ad with it.
 */
package maxy.whatsweb.scan.status2018;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import maxy.whatsweb.scan.R;

import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.AdState;
import unnamed.ShayariAdapter;

public class StatuscatSubActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_cat);
        // Reuses the status_cat layout, so the text, statusrecycler and app_ad ids it relies on
        // must exist there.
        statusList = findViewById(R.id.statusrecycler);
          titleView= findViewById(R.id.text);
        // The starting intent must carry extras, because extras is dereferenced without a check.
        Bundle extras= getIntent().getExtras();
        // The list goes to the adapter as is; getStringArrayList returns null when the key is
        // missing.
        ArrayList<String> listArray = extras.getStringArrayList("listArray");
        // The header title comes from the extra named "rect"; getString returns null when that key
        // is missing.
        String title=extras.getString("rect");
        titleView.setText(title);
        adapter = new ShayariAdapter(this, listArray);
        // false keeps the first item at the top.
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        statusList.setLayoutManager(linearLayoutManager);
        statusList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadNativeAd(this,findViewById(R.id.app_ad));
    }

    /**
     * Shows the cached ad at once if AdState holds one; otherwise it requests a new ad and adds it
     * to containerView when it loads. An ad cached here is also the one StatuscatActivity shows on
     * its next resume.
     */
    public final void loadNativeAd(final Activity context, final LinearLayout containerView) {
        containerView.removeAllViews();
        if(AdState.nativeAd != null) {
            LayoutInflater layoutInflater = this.getLayoutInflater();
            @SuppressLint("InflateParams")
            View adView = layoutInflater.inflate(R.layout.google_native_banner,null);

            UnifiedNativeAdView unifiedNativeAdView = adView.findViewById(R.id.ad_view);
            populateAdView(AdState.nativeAd, unifiedNativeAdView);

            containerView.removeAllViews();
            containerView.addView(adView);
        } else {
            boolean adsEnabled = AdState.adsEnabled;
            AdUtils.loadAd(new AdLoader.Builder(context,"ca-app-pub-0000000000000000/0000000000")
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            AdState.nativeAd = unifiedNativeAd;
                            LayoutInflater layoutInflater = StatuscatSubActivity.this.getLayoutInflater();
                            @SuppressLint("InflateParams")
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) layoutInflater.inflate(R.layout.google_native_banner, null);
                            StatuscatSubActivity.this.populateAdView(AdState.nativeAd, adView);
                            containerView.removeAllViews();
                            containerView.addView(adView);
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            // A clicked ad is dropped and a new one is requested
                            AdState.nativeAd = null;
                            // With the cache cleared, this call takes the request branch and
                            // leaves the container empty until a new ad arrives.
                            StatuscatSubActivity.this.loadNativeAd(context, containerView);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            super.onAdFailedToLoad(error);
                            // No immediate retry; the next resume sends a new request.
                            AdState.nativeAd = null;
                        }
                    })
                    .build());
        }
    }

    /**
     * Binds the media, headline, body and call-to-action views and calls setNativeAd last, after
     * the assets are registered. mediaView and the Button returned by AdUtils.bindBody are used
     * without null checks, so those views must be present in the layout.
     */
    public void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView view) {
        // Associate views in the ad view object with their corresponding views in the
        // template layout.
        MediaView mediaView = view.findViewById(R.id.ad_media);
        view.setMediaView(mediaView);
        if (view.getMediaView() != null) {
            mediaView.setMediaContent(unifiedNativeAd.getMediaContent());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        TextView headline = view.findViewById(R.id.ad_headline);
        TextView headLineEnhanced = view.findViewById(R.id.ad_notification_view);
        TextView body = view.findViewById(R.id.ad_body);
        Button callToAction = view.findViewById(R.id.ad_call_to_action);
        view.setHeadlineView(headline);
        view.setBodyView(body);
        view.setCallToActionView(callToAction);
        TextView bodyView = (TextView) AdUtils.bindHeadline(unifiedNativeAd,(TextView) view.getHeadlineView(),view);
        callToAction = (Button) AdUtils.bindBody(unifiedNativeAd,bodyView,view);
        callToAction.setText(unifiedNativeAd.getCallToAction());
        view.setNativeAd(unifiedNativeAd);
    }

    public TextView titleView;
    public RecyclerView statusList;
    public ShayariAdapter adapter;

    public static final int defaultPosition = 0;
}
