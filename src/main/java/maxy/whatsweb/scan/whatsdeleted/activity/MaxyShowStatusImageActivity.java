/*
 * Displays one image, whose path comes from the "StatusImagepath" extra, and offers delete, save
 * and share actions on that same file. onCreate loads the image with Glide, makes sure the save
 * folders exist under external storage, and wires the three buttons; imagePath is read once there
 * and all three handlers use it. Saving copies the file into the download folder under a fresh
 * random name, sharing sends it to another app through a chooser, and deleting asks for
 * confirmation before passing the path to DeleteFileListener. onResume shows a native ad in
 * app_ad, reusing the one cached in the static AdState.nativeAd when present.
 */
package maxy.whatsweb.scan.whatsdeleted.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import maxy.whatsweb.scan.R;

import unnamed.AdState;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.CancelClickListener;
import unnamed.DeleteFileListener;

public class MaxyShowStatusImageActivity extends BaseActivity {
    public static final int START_INDEX = 0;
    public ImageView deleteButton;
    public ImageView downloadButton;
    /**
     * Ends in "/", so a file name can be appended directly to form savedFilePath.
     */
    public String downloadFolder;
    public String deletedFolder;

    public String imagePath;
    /**
     * Path of the most recent save; each save tap overwrites it.
     */
    public String savedFilePath;
    public ImageView shareButton;
    public ImageView statusImage;

    /**
     * Clears the container, then shows AdState.nativeAd at once if it is cached; otherwise
     * requests an ad, caches it on load and fills the container from the callback, returning early
     * so the cached branch never runs with a null ad.
     */
    public final void loadNativeAd(final Activity context, final LinearLayout container) {
        container.removeAllViews();
        if (AdState.nativeAd == null) {
            AdUtils.loadAd(new AdLoader.Builder(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX").forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    AdState.nativeAd = unifiedNativeAd;
                    final View inflate = getLayoutInflater().inflate(R.layout.google_native, null);
                    populateAdView(AdState.nativeAd, inflate.findViewById(R.id.ad_view));
                    container.removeAllViews();
                    container.addView(inflate);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // Clearing the cache before the repeat call makes that call take the request
                    // branch and fetch a replacement ad.
                    AdState.nativeAd = null;
                    loadNativeAd(context, container);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // A failed load leaves nothing cached, so the next resume requests again.
                    AdState.nativeAd = null;
                }
            }).build());

            return;
        }
        final View inflate = getLayoutInflater().inflate(R.layout.google_native, null);
        populateAdView(AdState.nativeAd, inflate.findViewById(R.id.ad_view));
        container.removeAllViews();
        container.addView(inflate);
    }

    public void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
        unifiedNativeAdView.setMediaView(mediaView);
        if (unifiedNativeAdView.getMediaView() != null) {
            mediaView.setMediaContent(unifiedNativeAd.getMediaContent());
        }
        AdUtils.bindHeadlineAndBody(mediaView, ImageView.ScaleType.CENTER_CROP, unifiedNativeAdView, R.id.ad_headline, R.id.ad_body);

        // Helpers are evaluated innermost first, from findAssetViews out to bindCallToAction; only
        // a null final result hides the icon.
        if (AdUtils.bindCallToAction(unifiedNativeAd, (Button) AdUtils.findCallToActionButton(unifiedNativeAd, (TextView) AdUtils.showHeadline(unifiedNativeAd, (TextView) AdUtils.findAssetViews(unifiedNativeAdView, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store), unifiedNativeAdView), unifiedNativeAdView)) == null) {
            // GONE; the missing icon takes no space.
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            AdUtils.bindIcon(unifiedNativeAd, (ImageView) unifiedNativeAdView.getIconView(), unifiedNativeAdView, 0);
        }
        if (unifiedNativeAd.getPrice() == null) {
            // INVISIBLE; the price slot keeps its space.
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.findPriceView(unifiedNativeAdView, 0)).setText(unifiedNativeAd.getPrice());
        }
        if (unifiedNativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.findStoreView(unifiedNativeAdView, 0)).setText(unifiedNativeAd.getStore());
        }
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_status_image);
        this.statusImage = findViewById(R.id.imageStatus);
        this.downloadButton = findViewById(R.id.ivDownload);
        this.shareButton = findViewById(R.id.ivShare);
        this.deleteButton = findViewById(R.id.ivDelete);
        this.imagePath = getIntent().getStringExtra("StatusImagepath");
        // Skips the Glide request when the activity is already destroyed.
        if (!isDestroyed()) {
            Glide.with(this).load(this.imagePath).into(this.statusImage);
        }
        // The parent folder is created before the download folder because mkdir makes only the
        // last directory of a path; in the other order the download folder's mkdir would fail
        // while its parent is missing.
        this.deletedFolder = Environment.getExternalStorageDirectory().getPath() + "/WhatsAppDeleted";
        this.downloadFolder = Environment.getExternalStorageDirectory().getPath() + "/WhatsAppDeleted/DOWNLOAD DATA/";
        File deletedDir = new File(this.deletedFolder);
        if (!deletedDir.exists()) {
            deletedDir.mkdir();
        }
        File downloadDir = new File(this.downloadFolder);
        if (!downloadDir.exists()) {
            downloadDir.mkdir();
        }
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is read when the button is tapped and handed to DeleteFileListener,
                // which runs only if Ok is pressed; Cancel goes to CancelClickListener, and since
                // the dialog is cancelable it can also be dismissed.
                String deleteImagePath = MaxyShowStatusImageActivity.this.imagePath;
                AlertDialog.Builder builder = new AlertDialog.Builder(MaxyShowStatusImageActivity.this);
                builder.setCancelable(true);
                builder.setTitle("Delete File");
                builder.setMessage("Are you sure you want to delete this files ?");
                builder.setPositiveButton("Ok", new DeleteFileListener(MaxyShowStatusImageActivity.this, deleteImagePath));
                builder.setNegativeButton("Cancel", new CancelClickListener(MaxyShowStatusImageActivity.this));
                builder.create().show();
            }
        });
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is "123" followed by a random UUID and ".jpg", so saving one image
                // twice produces two separate files instead of overwriting.
                String fileName = "123" + UUID.randomUUID().toString() + ".jpg";
                MaxyShowStatusImageActivity.this.savedFilePath = MaxyShowStatusImageActivity.this.downloadFolder + fileName;
                try {
                    // An empty file is made first; a failure here is only logged, and the copy
                    // below still runs and reports its own result.
                    new File(MaxyShowStatusImageActivity.this.savedFilePath).createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                File sourceImageFile = new File(MaxyShowStatusImageActivity.this.imagePath);
                File savedImageFile = new File(MaxyShowStatusImageActivity.this.savedFilePath);
                // Both streams are closed by try-with-resources, whether the copy ends normally or
                // throws.
                try (FileInputStream fileInputStream = new FileInputStream(sourceImageFile);
                     FileOutputStream fileOutputStream = new FileOutputStream(savedImageFile)) {
                    // Copies in 1024-byte chunks: a 2500-byte image takes reads of 1024, 1024 and
                    // 452 bytes, then a read returns -1, which ends the loop.
                    byte[] dataBuffer = new byte[1024];
                    while (true) {
                        int bytesRead = fileInputStream.read(dataBuffer);
                        if (bytesRead <= 0) {
                            break;
                        }
                        // Writes only bytesRead bytes, so the shorter final chunk adds no leftover
                        // bytes from the previous read.
                        fileOutputStream.write(dataBuffer, 0, bytesRead);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed copy leaves no empty or partial file, and is not reported as saved.
                    savedImageFile.delete();
                    Toast.makeText(MaxyShowStatusImageActivity.this, "Not Saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only when the whole copy finished without an exception.
                Toast.makeText(MaxyShowStatusImageActivity.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri imageUri = Uri.fromFile(new File(MaxyShowStatusImageActivity.this.imagePath));
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.TEXT", "");
                // Lets the receiving app read the Uri.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
                shareIntent.setType("image/*");
                MaxyShowStatusImageActivity.this.startActivity(Intent.createChooser(shareIntent, "Choose one"));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume; a cached ad is shown again without a new request.
        loadNativeAd(this, findViewById(R.id.app_ad));
    }
}
