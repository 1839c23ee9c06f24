/*
 * Plays one video file handed over through the static VideoCache.videoFile and lets the user share
 * it through the system chooser. onCreate reads the path from the cache, attaches a media
 * controller and starts playback, with prepared and click listeners restarting playback when it is
 * not running. The share button builds a FileProvider content URI for the cached file, and the
 * back button clears the cache and finishes. onResume shows a native ad from the same static
 * AdState.nativeAd cache that StartMainActivity uses, so an ad loaded on either screen is reused
 * here.
 */
package maxy.whatsweb.scan.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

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
import unnamed.VideoCache;

public class VideoShareActivity extends BaseActivity {

    public static final int NO_FLAG = 0;
    public VideoView vv_video;
    /**
     * Built on a share click while a file is cached, and kept for later clicks.
     */
    public Uri shareUri;
    /**
     * Absolute path taken in onCreate; onBackPressed resets it to null.
     */
    public String videopath;
    public ImageView share;

    /**
     * Shows the cached native ad at once, or requests one and attaches it when it loads. A click
     * drops the cache and reloads; a failure drops it so the next onResume retries.
     */
    public final void loadNativeAd(final Activity activity, final LinearLayout nativeAdView) {
        nativeAdView.removeAllViews();
        if (AdState.nativeAd == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX").forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // Stored in the shared static field so StartMainActivity can reuse this ad
                    // without a new request.
                    AdState.nativeAd = unifiedNativeAd;
                    View adLayout = getLayoutInflater().inflate(R.layout.google_native, null);
                    UnifiedNativeAdView unifiedNativeAdView = adLayout.findViewById(R.id.ad_view);
                    populateAdView(AdState.nativeAd, unifiedNativeAdView);
                    nativeAdView.removeAllViews();
                    nativeAdView.addView(adLayout);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // Dropping the clicked ad and reloading puts a newly requested ad in the same
                    // container.
                    AdState.nativeAd = null;
                    loadNativeAd(activity,nativeAdView);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    AdState.nativeAd = null;
                }
            }).build();
            AdUtils.loadAd(adLoader);
        } else {
            View adLayout = getLayoutInflater().inflate(R.layout.google_native, null);
            UnifiedNativeAdView unifiedNativeAdView = adLayout.findViewById(R.id.ad_view);
            populateAdView(AdState.nativeAd, unifiedNativeAdView);
            nativeAdView.removeAllViews();
            nativeAdView.addView(adLayout);
        }
    }

    /**
     * Binds the ad's assets to the inflated layout views, hides the icon, price and store views
     * the ad lacks, and registers the ad with the view after all views are set.
     */
    public void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
        unifiedNativeAdView.setMediaView(mediaView);

        if (unifiedNativeAdView.getMediaView() != null)
            mediaView.setMediaContent(unifiedNativeAd.getMediaContent());

        AdUtils.setupMediaAndText(mediaView, ImageView.ScaleType.CENTER_CROP, unifiedNativeAdView, R.id.ad_headline, R.id.ad_body);

        Button nativeAdvertButton = (Button) AdUtils.resolveCallToAction(unifiedNativeAd, (TextView) AdUtils.resolveHeadline(unifiedNativeAd, (TextView) AdUtils.findViews(unifiedNativeAdView, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store), unifiedNativeAdView), unifiedNativeAdView);

        if (AdUtils.resolveIcon(unifiedNativeAd, nativeAdvertButton) == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            AdUtils.loadIcon(unifiedNativeAd, (ImageView) unifiedNativeAdView.getIconView(), unifiedNativeAdView, View.VISIBLE);
        }

        if (unifiedNativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.getPriceTextView(unifiedNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.getPrice());
        }

        if (unifiedNativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.getStoreTextView(unifiedNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.getStore());
        }

        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
    }

    @Override
    public void onBackPressed() {
        // Clearing the static file before finishing means a later open of this screen shows no
        // video unless a new file is cached first.
        VideoCache.videoFile = null;
        videopath = null;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_share);

        vv_video = findViewById(R.id.vv_video1);
        share = findViewById(R.id.share);
        // The video comes from the static VideoCache set before this screen opens. If it is null,
        // videopath stays null and no video is set.
        if (VideoCache.videoFile != null) {
            videopath = VideoCache.videoFile.getAbsolutePath();
        }

        // Initiate media controller
        MediaController mediaController = new MediaController(this);
        // Anchored to and driving the video view, the controller gives play, pause and seek
        // controls.
        mediaController.setAnchorView(vv_video);
        mediaController.setMediaPlayer(vv_video);
        vv_video.setMediaController(mediaController);

        System.out.println("videopath==" + videopath);

        if (videopath != null) {
            vv_video.setVideoPath(videopath);
        }
        // Playback is requested before the player is prepared; the prepared listener below starts
        // it if it has not begun.
        vv_video.start();
        vv_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {

                if (!vv_video.isPlaying()) {
                    vv_video.start();
                }
            }


        });
        /* Video View onClick */
        vv_video.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A tap resumes a paused or stopped video and leaves a playing one as it is.
                if (!vv_video.isPlaying()) {
                    vv_video.start();
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no cached file, shareUri keeps its earlier value, which is null before any
                // share with a cached file.
                if (VideoCache.videoFile != null) {
                    // The FileProvider authority is the package name plus ".fileprovider", as the
                    // manifest provider declares it. Otherwise getUriForFile throws
                    // IllegalArgumentException.
                    shareUri = FileProvider.getUriForFile(VideoShareActivity.this,
                            getPackageName() + ".fileprovider",
                            VideoCache.videoFile
                    );
                }
                Intent share_intent = new Intent(Intent.ACTION_SEND);
                share_intent.setType("video/*");
                share_intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                startActivity(Intent.createChooser(share_intent, "Share to"));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The ad is reloaded into app_ad on each resume, and any exception is ignored.
            loadNativeAd(this, findViewById(R.id.app_ad));
        } catch (Exception ex) {
        }
    }
}
