/*
 * Shows one screen of status or shayari categories. It reads the category chosen in
 * CategoryState.selectedCategory, builds four groups of string lists from resource arrays, and
 * hands the matching title array and list group to a CategoryTitleAdapter inside a vertical
 * RecyclerView. Each title at index i names the list at index i of its group, so a title array and
 * its group must keep the same length and order. Every onResume fills the app_ad container with a
 * native ad. It reuses the ad kept in the static AdState.nativeAd when there is one and otherwise
 * requests a new one through AdUtils.loadAd; clicking an ad discards it and requests another, and
 * a failed load leaves the cache empty for the next resume.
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
import java.util.List;

import maxy.whatsweb.scan.R;

import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.AdState;
import unnamed.CategoryTitleAdapter;
import unnamed.CategoryState;

/**
 * The status_cat layout must provide the text, statusrecycler and app_ad views, and app_ad must be
 * a LinearLayout because loadNativeAd takes one.
 */
public class StatuscatActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_cat);
        statusText = findViewById(R.id.text);
        // The header shows the selected category string itself, the same value the branches below
        // compare against.
        statusText.setText(CategoryState.selectedCategory);

        // All four groups are built on every create, whichever one is shown, and each resource
        // array is wrapped in a new ArrayList. The order of these adds sets the row order and must
        // match statusTitle index by index, so the first list, English_life_status, appears under
        // "Life Status".
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_life_status)));
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_love_status)));
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_sad_shayari)));
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_angry_status)));
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_alone_status)));
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_cool_status)));
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_anniversary_status)));
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_awesome_status)));
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_beautiful_status)));
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_clever_status)));
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_crazy_status)));
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_cry_status)));
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_cute_status)));
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_flirty_status)));
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_single_status)));
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_sorry_status)));
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_goodmorning_status)));
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_goodnight_status)));

        // These three lists sit at indexes 18 to 20 and pair with "Breakup Status", "College
        // Status" and "Funny Status" in statusTitle.
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_bewafa_shayari)));
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_n10_status)));
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_n8_status)));


        // These two lists sit at indexes 21 and 22, the last two entries of statusTitle, so the
        // group ends at 23 lists for 23 titles.
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_romantic_shayari)));
        englishStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_missu_shayari)));

        // Nine lists, paired by position with the nine entries of hstatusTitle, so
        // Hindi_love_shayari at index 0 appears under "Love Status".
        hindiStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.Hindi_love_shayari)));
        hindiStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.Hindi_life_status)));
        hindiStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.Hindi_sad_status)));
        hindiStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.Hindi_missu_status)));
        hindiStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.Hindi_bewafa_shayari)));
        hindiStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.Hindi_romantic_shayari)));
        hindiStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.Hindi_friendship_shayari)));
        hindiStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.Hindi_funny_shayari)));
        hindiStatusItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.Hindi_h9_status)));


        // Eight lists, paired by position with the eight entries of eShayari, so
        // English_sad_shayari appears under "Dard Shayari". Several arrays here are also used in
        // englishStatusItems, so editing one of those resources changes both groups.
        englishShayariItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_sad_shayari)));
        englishShayariItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_love_shayari)));
        englishShayariItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_friendship_shayari)));
        englishShayariItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_romantic_shayari)));
        englishShayariItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_missu_shayari)));
        englishShayariItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_bewafa_shayari)));
        englishShayariItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_dosti_shayari)));
        englishShayariItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.English_funny_shayari)));



        // Nine lists, paired by position with shayariTitle. The love, friendship, romantic, bewafa
        // and funny arrays are also used by hindiStatusItems.
        hindiShayariItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.Hindi_sad_shayari)));
        hindiShayariItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.Hindi_Twoline_shayari)));
        hindiShayariItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.Hindi_love_shayari)));
        hindiShayariItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.Hindi_friendship_shayari)));
        hindiShayariItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.Hindi_romantic_shayari)));
        hindiShayariItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.Hindi_missu_shayari)));
        hindiShayariItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.Hindi_bewafa_shayari)));
        hindiShayariItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.Hindi_funny_shayari)));
        hindiShayariItems.add(new ArrayList<>(
                AdUtils.getStringList(this,R.array.Hindi_dosti_shayari)));


        statusList = findViewById(R.id.statusrecycler);

        // The category must exactly match one of these four literals. It must not be null, because
        // equals is called on it. Any other value leaves the RecyclerView with no layout manager
        // or adapter, so the list stays empty.
        if( CategoryState.selectedCategory.equals("English Status")){
            // The four branches differ only in the title array and list group passed to the
            // adapter.
            adapter = new CategoryTitleAdapter(this, statusTitle,englishStatusItems);
            // false keeps the first item at the top.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            statusList.setLayoutManager(linearLayoutManager);
            statusList.setAdapter(adapter);
        }
        else if(CategoryState.selectedCategory.equals("Hindi Status")){
            adapter = new CategoryTitleAdapter(this, hstatusTitle,hindiStatusItems);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            statusList.setLayoutManager(linearLayoutManager);
            statusList.setAdapter(adapter);
        }
        else if(CategoryState.selectedCategory.equals("English Shayari")){
            adapter = new CategoryTitleAdapter(this, eShayari,englishShayariItems);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            statusList.setLayoutManager(linearLayoutManager);
            statusList.setAdapter(adapter);
        }
        else if(CategoryState.selectedCategory.equals("Hindi Shayari")){
            adapter = new CategoryTitleAdapter(this, shayariTitle,hindiShayariItems);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            statusList.setLayoutManager(linearLayoutManager);
            statusList.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running this on each resume redraws the ad container whenever the screen returns, which
        // picks up any ad cached in AdState while the screen was away.
        loadNativeAd(this,findViewById(R.id.app_ad));
    }

    /**
     * Fills containerView with at most one native ad view. When AdState.nativeAd holds an ad, it
     * is inflated and shown at once with no request. Otherwise a request starts and the container
     * stays empty until the ad arrives. The context argument is used only to build the AdLoader
     * and for the retry after a click; inflation uses this activity's own inflater.
     */
    public final void loadNativeAd(final Activity context, final LinearLayout containerView) {
        // Clearing first removes the ad shown on an earlier resume, so repeated resumes never
        // stack ad views.
        containerView.removeAllViews();
        if(AdState.nativeAd != null) {
            LayoutInflater layoutInflater = this.getLayoutInflater();
            // Inflating with a null parent gives a detached view that addView attaches below; the
            // annotation only silences the lint warning about that.
            @SuppressLint("InflateParams")
            View adView = layoutInflater.inflate(R.layout.google_native_banner,null);

            UnifiedNativeAdView unifiedNativeAdView = adView.findViewById(R.id.ad_view);
            populateAdView(AdState.nativeAd, unifiedNativeAdView);

            containerView.removeAllViews();
            containerView.addView(adView);
        } else {
            boolean adsEnabled = AdState.adsEnabled;
            AdUtils.loadAd(new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000")
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // Storing the ad in the static AdState lets later resumes, on this
                            // screen or on any other activity that reads AdState.nativeAd, show it
                            // without a new request.
                            AdState.nativeAd = unifiedNativeAd;
                            LayoutInflater layoutInflater = StatuscatActivity.this.getLayoutInflater();
                            @SuppressLint("InflateParams")
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) layoutInflater.inflate(R.layout.google_native_banner, null);
                            StatuscatActivity.this.populateAdView(AdState.nativeAd, adView);
                            containerView.removeAllViews();
                            containerView.addView(adView);
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            // A clicked ad is dropped and a new one is requested
                            AdState.nativeAd = null;
                            // Since nativeAd is now null, this call takes the request branch,
                            // clearing the container, which stays empty until the new ad loads.
                            StatuscatActivity.this.loadNativeAd(context, containerView);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            super.onAdFailedToLoad(error);
                            // No retry happens here. Clearing the cache makes the next
                            // loadNativeAd call, on the next resume, ask for a fresh ad.
                            AdState.nativeAd = null;
                        }
                    })
                    .build());
        }
    }

    /**
     * Registers the layout's media, headline, body and call-to-action views with the
     * UnifiedNativeAdView, fills them from the ad, and attaches the ad last, because the Mobile
     * Ads SDK expects assets to be registered before setNativeAd. mediaView and the Button
     * returned by bindBody are used without null checks, so those views must exist in
     * google_native_banner.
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
        // The value returned by bindHeadline is cast to TextView and passed to bindBody as the
        // body view, and bindBody's return value is cast to Button. Either cast throws
        // ClassCastException if a helper returns another view type.
        TextView bodyView = (TextView) AdUtils.bindHeadline(unifiedNativeAd,(TextView) view.getHeadlineView(),view);
        callToAction = (Button) AdUtils.bindBody(unifiedNativeAd,bodyView,view);
        callToAction.setText(unifiedNativeAd.getCallToAction());
        view.setNativeAd(unifiedNativeAd);
    }

    public TextView statusText;
    public RecyclerView statusList;
    public CategoryTitleAdapter adapter;
    /**
     * Row titles for the English Status group: 23 entries matching the 23 lists in
     * englishStatusItems by index. Adding a list needs a title at the same position.
     */
    public String[] statusTitle = {"Life Status", "Love Status", "Sad Status", "Angry Status", "Alone Status", "Cool Status",
            "Anniversary Status", "Awesome Status", "Beautiful Status", "Clever Status", "Ceazy Status", "Cry Status",
            "Cute Status", "Flurt Status", "Single Status", "Sorry Status", "Good Morning Status", "Good Night Status",
            "Breakup Status", "College Status", "Funny Status", "Romentic Status", "Missing Status"};
    public String[] hstatusTitle = {"Love Status", "Life Status", "Sad Status", "Miss u Status", "Breakup Status",
            "Romantic Status", "Friendship Status", "Funny Status", "Inspiration Status"};
    public String[] shayariTitle = {"Dard Shayari", "Two Line Shayari", "Love Shayari", "Friendship Shayari", "Romantic Shayari",
            "Miss You Shayari", "Bewafa Shayari", "Funny Shayari", "Dosti Shayari"};
    public String[] eShayari = {"Dard Shayari", "Love Shayari", "Friendship Shayari", "Romatic Shayari", "Miss u Shayari",
            "Bewafa Shayari", "Dosti Shayari", "funny Shayari"};
    /**
     * Each group holds one string list per category and starts empty; it has data only after
     * onCreate fills it.
     */
    public List<List<String>> englishStatusItems = new ArrayList<>();
    public List<List<String>> hindiStatusItems = new ArrayList<>();

    public List<List<String>> englishShayariItems = new ArrayList<>();
    public List<List<String>> hindiShayariItems = new ArrayList<>();

    public static final int defaultPosition = 0;
}
