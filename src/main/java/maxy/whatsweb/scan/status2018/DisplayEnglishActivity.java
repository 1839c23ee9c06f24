/*
 * Shows a list of short texts one per page in a swipeable pager. The texts arrive as a single
 * bracketed, comma-separated string in the launching intent, along with a start position. Previous
 * and next buttons move between pages. Share and copy buttons act on the text of the page
 * currently shown, and a confirmed single tap shows or hides an overlay layout. Each time the
 * screen resumes, a native ad is shown in the app_ad container, reusing the cached ad in AdState
 * when there is one.
 */
package maxy.whatsweb.scan.status2018;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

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

public class DisplayEnglishActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public int currentPosition;
    public ShayariPagerAdapter pagerAdapter;
    public RelativeLayout overlayLayout;
    public ImageView nextButton,copyButton, previousButton, shareButton;
    /**
     * Holds one entry per page. getCount and the share and copy handlers index into it with the
     * pager's current item, so it must be filled before the adapter is attached.
     */
    public String[] shayaris;
    public String shayariList;
    public int startPosition;
    public ViewPager pager;
    /**
     * Fills the container with the cached AdState.nativeAd if one exists. Otherwise it requests a
     * new ad and fills the container when the ad arrives.
     */
    public final void loadNativeAd(final Activity activity, final LinearLayout view) {
        // The container is emptied first, so it stays blank while a request is pending or after it
        // fails.
        view.removeAllViews();
        if (AdState.nativeAd != null) {
            View v = getLayoutInflater().inflate(R.layout.google_native, null);
            UnifiedNativeAdView adView = v.findViewById(R.id.ad_view);
            populateNativeAdView(AdState.nativeAd, adView);
            view.removeAllViews();
            view.addView(v);
        } else {
            AdUtils.loadAd(new AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_AD_UNIT_ID")
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // The ad is cached in a static slot that HindiShayariMainActivity also
                            // reads, so the next onResume on either screen shows it without a new
                            // request.
                            AdState.nativeAd = unifiedNativeAd;
                            View v = getLayoutInflater().inflate(R.layout.google_native, null);
                            UnifiedNativeAdView adView = v.findViewById(R.id.ad_view);
                            populateNativeAdView(AdState.nativeAd, adView);
                            view.removeAllViews();
                            view.addView(v);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            // A clicked ad is dropped from the cache and a fresh one is requested
                            // into the same container.
                            AdState.nativeAd = null;
                            loadNativeAd(activity, view);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // On failure the cache stays empty and the container stays blank until
                            // the next onResume tries again.
                            AdState.nativeAd = null;

                        }
                    })
                    .build());
        }
    }
    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Locate the view that will hold the media asset.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // Ensure that the app has a media view before populating it.
        if (adView.getMediaView() != null) {
            // Populate the view that will hold the media asset.
            mediaView.setMediaContent(nativeAd.getMediaContent());

        }

        AdUtils.setupMediaViews(mediaView, ImageView.ScaleType.CENTER_CROP,
                adView, R.id.ad_headline, R.id.ad_body);

        // Hide the icon view when the ad has no icon.
        if (AdUtils.bindButtonAndGetIcon(nativeAd,
                (Button) AdUtils.resolveCallToAction(nativeAd,
                (TextView) AdUtils.resolveHeadline(nativeAd,
                (TextView) AdUtils.bindAssetViews(adView, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store), adView),
                adView)) == null) {
            // The nested helpers run innermost first: asset views are bound, then the headline,
            // then the call to action, and last the icon check. A null result removes the icon
            // from the layout with GONE.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AdUtils.resolveIcon(nativeAd, (ImageView) adView.getIconView(), adView, 0);
        }
        if(nativeAd.getPrice()==null){
            // INVISIBLE keeps the view's space in the layout, unlike the icon, which is removed
            // with GONE.
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.resolvePriceView(adView, 0)).setText(nativeAd.getPrice());
        }

        if(nativeAd.getStore()==null){
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.resolveStoreView(adView, 0)).setText(nativeAd.getStore());
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen.
        finish();
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_english);
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_blink);
        final Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_alpha);
        pager = findViewById(R.id.pager);
        pager.startAnimation(alphaAnimation);
        copyButton = findViewById(R.id.copyButton1);
        previousButton = findViewById(R.id.btn_previous);
        overlayLayout = findViewById(R.id.r1);
        nextButton = findViewById(R.id.btn_next);
        shareButton = findViewById(R.id.btn_share);
        // The constructor ignores both arguments. The adapter reads the outer fields directly.
        pagerAdapter = new ShayariPagerAdapter(this,null);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras with a "shayariURL" string; otherwise the replace
        // calls below throw.
        String shayari = extras.getString("shayari");
        this.shayariList = extras.getString("shayariURL");
        this.startPosition = extras.getInt("position", DEFAULT_INDEX);
        // For example, "[a, b, c]" becomes "a, b, c" after both brackets are removed.
        this.shayariList = shayariList.replace("[", "");
        this.shayariList = shayariList.replace("]", "");
        // Continuing the example, the split gives "a", " b" and " c", keeping the leading spaces.
        // Any comma inside one text also splits it into two pages. An empty string gives one empty
        // page.
        this.shayaris = shayariList.split(",");
        this.currentPosition = startPosition;
        // setAdapter is called only after shayaris is set, because getCount reads shayaris.length.
        this.pager.setAdapter(this.pagerAdapter);
        // Passing false jumps straight to the start page without a scroll animation. ViewPager
        // clamps an out-of-range position to a valid page.
        this.pager.setCurrentItem(this.currentPosition,false);

        final GestureDetector detector = new GestureDetector(this, new ShayariTapListener());
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pager.startAnimation(anim);
                detector.onTouchEvent(event);

                // Returning false lets ViewPager still handle swipes. The blink animation and the
                // gesture detector see every touch event, including moves.
                return false;
            }
        });


        this.previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousButton.startAnimation(anim);
                // On the first page this asks for item -1, which ViewPager clamps, so the pager
                // stays put. On the last page, next is clamped the same way.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextButton.startAnimation(anim);
                int position = pager.getCurrentItem() + 1;
                pager.setCurrentItem(position, true);
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareButton.startAnimation(anim);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Clamping keeps getCurrentItem inside shayaris, so the index is always valid
                // while there is at least one page.
                shareIntent.putExtra(Intent.EXTRA_TEXT, DisplayEnglishActivity.this.shayaris[DisplayEnglishActivity.this.pager.getCurrentItem()]);
                DisplayEnglishActivity.this.startActivity(Intent.createChooser(shareIntent, "Share English Shayri"));
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the current page's text to the clipboard under the label "simple text".
                copyButton.startAnimation(anim);
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("simple text", shayaris[pager.getCurrentItem()]));
                Toast.makeText(DisplayEnglishActivity.this, "Text Copied", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Builds one TextView per page on demand. The TextView itself serves as the page key.
     */
    public class ShayariPagerAdapter extends PagerAdapter {
        public ShayariPagerAdapter(DisplayEnglishActivity activity, ShayariPagerAdapter adapter) {
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ViewPager pager = (ViewPager) container;
            TextView view = (TextView) object;
            pager.removeView(view);
            // removeCount counts page removals since the last page creation.
            removeCount++;
        }

        @Override
        public int getCount() {
            return shayaris.length;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            TextView textView = new TextView(DisplayEnglishActivity.this);
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setTextSize(20);
            textView.setGravity(4);
            ViewPager pager = (ViewPager) container;
            textView.setText(shayaris[position]);
            removeCount = 0;
            // The view is inserted at child index 0. ViewPager lays pages out by position, not by
            // child order.
            pager.addView(textView, 0);
            textView.setText(shayaris[position]);
            return textView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key returned by instantiateItem is the TextView, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null saves no pager state, and restoreState ignores whatever it receives.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    public class ShayariTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Each confirmed single tap flips the overlay between VISIBLE and INVISIBLE and
            // records the new state in overlayVisible.
            if (overlayVisible){
                overlayLayout.setVisibility(View.INVISIBLE);
                overlayVisible = false;
            }
            else {
                overlayLayout.setVisibility(View.VISIBLE);
                overlayVisible = true;

            }

            return false;
        }
    }
    /**
     * Starts true, so the first confirmed tap hides the overlay.
     */
    public boolean overlayVisible = true;
    public int removeCount = 0;


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a cache cleared by a click or failure is refilled
        // here.
        loadNativeAd(this, findViewById(R.id.app_ad));
    }

}
