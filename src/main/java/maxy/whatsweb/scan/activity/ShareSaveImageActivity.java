/*
 * Shows the image whose file path was left in the static SelectedImage.path and lets the user
 * share it, with a native ad below. onCreate decodes that file into bitmap; the share button
 * writes bitmap as a JPEG into a new MediaStore image entry and hands that entry's URI to a share
 * chooser. Back clears both the bitmap and the shared path before finishing. loadNativeAd and
 * populateAdView reuse or request the ad kept in AdState.nativeAd and bind it into the app_ad
 * container.
 */
package maxy.whatsweb.scan.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.OutputStream;

import maxy.whatsweb.scan.R;

import unnamed.AdState;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.SelectedImage;

public class ShareSaveImageActivity extends BaseActivity{
    public static final int DEFAULT_VALUE = 0;
    public ImageView imageView;
    public ImageView shareButton;
    public Bitmap bitmap;

    @Override
    public void onBackPressed() {
        // Clearing the static path means a later opening of this screen shows nothing until a new
        // path is set.
        this.bitmap = null;
        SelectedImage.path = null;
        finish();
    }

    /**
     * The cached ad is shown at once; otherwise a request is made and the load callback fills the
     * container.
     */
    public final void loadNativeAd(final Activity context, final LinearLayout container) {
        container.removeAllViews();
        if (AdState.nativeAd == null) {
            AdLoader.Builder builder = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000");
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    AdState.nativeAd = nativeAd;
                    LayoutInflater layoutInflater = getLayoutInflater();
                    View inflate = layoutInflater.inflate(R.layout.google_native, null);
                    UnifiedNativeAdView adView = inflate.findViewById(R.id.ad_view);
                    populateAdView(AdState.nativeAd, adView);
                    container.removeAllViews();
                    container.addView(inflate);
                }
            });
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // A click discards the cached ad and requests a replacement into the same
                    // container.
                    AdState.nativeAd = null;
                    loadNativeAd(context, container);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    // The container stays empty after a failure, and the cleared cache makes the
                    // next call retry.
                    AdState.nativeAd = null;
                }
            }).build();

            AdUtils.loadAd(adLoader);
        } else {
            LayoutInflater layoutInflater = getLayoutInflater();
            View inflate = layoutInflater.inflate(R.layout.google_native, null);
            UnifiedNativeAdView adView = inflate.findViewById(R.id.ad_view);
            populateAdView(AdState.nativeAd, adView);
            container.removeAllViews();
            container.addView(inflate);
        }
    }

    public void populateAdView(UnifiedNativeAd model, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(model.getMediaContent());
        }

        AdUtils.setUpMediaAndText(mediaView, ImageView.ScaleType.CENTER_CROP, adView, R.id.ad_headline, R.id.ad_body);
        // Nested calls run from the inside out: registerAssetViews, then bindHeadline, then
        // bindBody, each result cast for the next step.
        Button button = (Button) AdUtils.bindBody(model, (TextView) AdUtils.bindHeadline(model, (TextView) AdUtils.registerAssetViews(adView, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store), adView), adView);

        if (AdUtils.bindCallToAction(model, button) == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            AdUtils.bindIcon(model, (ImageView) adView.getIconView(), adView, View.VISIBLE);
        }

        // Missing price and store are made INVISIBLE, keeping their layout space, unlike the icon,
        // which is set GONE.
        if (model.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            TextView priceText = (TextView) AdUtils.showPriceView(adView, View.VISIBLE);

            priceText.setText(model.getPrice());
        }

        if (model.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            TextView storeText = (TextView) AdUtils.showStoreView(adView, View.VISIBLE);

            storeText.setText(model.getStore());
        }

        adView.setNativeAd(model);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);


        this.imageView = findViewById(R.id.image);
        this.shareButton = findViewById(R.id.share);
        String path = SelectedImage.path;
        // With no path, bitmap stays null; compress then throws in the share handler, which is
        // caught and reported by the toast.
        if (path != null) {
            this.bitmap = BitmapFactory.decodeFile(path);
            this.imageView.setImageBitmap(this.bitmap);
        }

        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                ContentValues contentValues = new ContentValues();
                // Each tap inserts a new MediaStore row, so sharing twice creates two image
                // entries.
                contentValues.put("title", "title");
                contentValues.put("mime_type", "image/jpeg");
                Uri imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // try-with-resources closes the stream before the chooser opens, so the JPEG bytes
                // are written before another app reads the URI.
                try (OutputStream out = getContentResolver().openOutputStream(imageUri)) {
                    // Quality 100 is the highest JPEG setting the compress call accepts, on its 0
                    // to 100 scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    System.out.println();
                } catch (Exception e) {
                    // A write failure is logged and told; no chooser opens for the broken entry.
                    System.err.println(e.toString());
                    Toast.makeText(ShareSaveImageActivity.this, "Image not shared", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The URI of the entry just written is passed as EXTRA_STREAM, matching the
                // image/jpeg type set on the intent.
                intent.putExtra("android.intent.extra.STREAM", imageUri);
                ShareSaveImageActivity.this.startActivity(Intent.createChooser(intent, "Share Image"));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so an ad cleared after a click or failure is requested again
        // when the screen returns.
        loadNativeAd(this, findViewById(R.id.app_ad));
    }
}
