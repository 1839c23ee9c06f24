/*
 * Plays one video, whose path arrives as the "StatusVideopath" intent extra, with a play/pause
 * button, a seek bar and labels for elapsed and total time. It also lets the user share, copy or
 * delete that file. onCreate wires every listener. A single Runnable, updateTimeTask, is posted to
 * videoHandler on a play-button click or after a seek, and then reposts itself every 100 ms until
 * it is removed on completion, on a seek-bar touch, or in onDestroy. The seek bar works in percent
 * of the duration, converted both ways. Each onResume fills the app_ad container with a native ad,
 * reusing AdState.nativeAd when it is already set.
 */
package maxy.whatsweb.scan.whatsdeleted.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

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
import unnamed.TimeFormatter;

public class MaxyShowStatusVideoActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    public static final int DEFAULT_VALUE = 0;
    public String videoPath;
    public ImageView ivDownload;
    public ImageView ivShare;
    public ImageView btnPlay;
    public ImageView btnDelete;
    public SeekBar seekbar;
    public VideoView videoView;
    /**
     * Created during field initialisation on the thread that builds the activity, so posted tasks
     * run on that thread's looper and can update the views directly.
     */
    public Handler videoHandler = new Handler();
    public String downloadFolder;
    public String deletedFolder;
    /**
     * Reassigned on every download click to a fresh name, so repeated saves give separate copies.
     */
    public String savedPath;
    public TextView starttime, endtime;

    public TimeFormatter timeHelper;

    // Shows the cached native ad, or loads a new one into the container
    public final void loadNativeAd(final Activity activity, final LinearLayout container) {
        // Cleared first so an earlier ad view is not left showing while a new request is in
        // flight.
        container.removeAllViews();
        if (AdState.nativeAd == null) {
            // With nothing cached, the view is filled only later, in the loaded callback, so the
            // method returns straight after handing the request to AdUtils.loadAd.
            AdUtils.loadAd(new AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX").forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // Stored in the static AdState field, which MaxyChatFragment reads too, so
                    // later calls on either screen reuse this ad without a new request.
                    AdState.nativeAd = unifiedNativeAd;
                    View inflate = MaxyShowStatusVideoActivity.this.getLayoutInflater().inflate(R.layout.google_native, null);
                    MaxyShowStatusVideoActivity.this.populateNativeAdView(AdState.nativeAd, inflate.findViewById(R.id.ad_view));
                    // Cleared again because other views may have been added to the container while
                    // the request was pending.
                    container.removeAllViews();
                    container.addView(inflate);
                }
            }).withAdListener(new AdListener() {
                public void onAdClicked() {
                    super.onAdClicked();
                    // A clicked ad is dropped from the cache and a new one is requested into the
                    // same container.
                    AdState.nativeAd = null;
                    MaxyShowStatusVideoActivity.this.loadNativeAd(activity, container);
                }

                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Clearing the cache makes the next call retry the load; the container stays
                    // empty until then.
                    AdState.nativeAd = null;
                }
            }).build());
            return;
        }
        // Cached path: the ad view is inflated and filled synchronously.
        View inflate = getLayoutInflater().inflate(R.layout.google_native, null);
        populateNativeAdView(AdState.nativeAd, inflate.findViewById(R.id.ad_view));
        container.removeAllViews();
        container.addView(inflate);
    }

    public void populateNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
        unifiedNativeAdView.setMediaView(mediaView);
        // Media content is set only when the google_native layout supplied an ad_media view.
        if (unifiedNativeAdView.getMediaView() != null) {
            mediaView.setMediaContent(unifiedNativeAd.getMediaContent());
        }
        AdUtils.bindAdViews(mediaView, ImageView.ScaleType.CENTER_CROP, unifiedNativeAdView, R.id.ad_headline, R.id.ad_body);
        // The nested AdUtils calls run innermost first; a null from the outermost call hides the
        // icon view with GONE, and anything else binds the icon.
        if (AdUtils.bindCallToAction(unifiedNativeAd, ((Button) AdUtils.findCallToActionButton(unifiedNativeAd, (TextView) AdUtils.findHeadlineView(unifiedNativeAd, ((TextView) AdUtils.findAdViews(unifiedNativeAdView, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store)), unifiedNativeAdView), unifiedNativeAdView))) == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            AdUtils.bindIcon(unifiedNativeAd, (ImageView) unifiedNativeAdView.getIconView(), unifiedNativeAdView, 0);
        }
        // A missing price or store uses INVISIBLE rather than GONE, so the view keeps its space in
        // the layout.
        if (unifiedNativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.findPriceView(unifiedNativeAdView, 0)).setText(unifiedNativeAd.getPrice());
        }
        if (unifiedNativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) AdUtils.findStoreView(unifiedNativeAdView, 0)).setText(unifiedNativeAd.getStore());
        }
        // The ad is attached last, after every asset view has been assigned and filled.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_show_status_video);
        // An empty VM policy turns off all VM checks, including the file URI exposure check that
        // the Uri.fromFile share intent would trip on Android 7 and later.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.ivDownload = findViewById(R.id.ivDownload);
        this.ivShare = findViewById(R.id.ivShare);
        this.videoView = findViewById(R.id.videoView);
        this.starttime = findViewById(R.id.starttime);
        this.endtime = findViewById(R.id.endtime);
        this.seekbar = findViewById(R.id.seekbar);

        this.btnPlay = findViewById(R.id.btnPlay);
        this.btnDelete = findViewById(R.id.ivDelete);
        this.timeHelper = new TimeFormatter();

        // The same string is parsed as a URI for playback and used as a plain file path for
        // sharing, copying and deleting.
        this.videoPath = getIntent().getStringExtra("StatusVideopath");
        this.seekbar.setOnSeekBarChangeListener(this);

        this.videoView.setVideoURI(Uri.parse(this.videoPath));
        // Progress is a percentage, 0 to 100, of the video's duration.
        this.seekbar.setProgress(0);
        this.seekbar.setMax(100);

        this.ivShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Playback is paused and the icon reset before the chooser covers the screen.
                MaxyShowStatusVideoActivity.this.videoView.pause();
                MaxyShowStatusVideoActivity.this.btnPlay.setImageResource(R.drawable.play);
                Uri uri = Uri.fromFile(new File(MaxyShowStatusVideoActivity.this.videoPath));
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", "");
                // This flag grants the receiving app read permission on the shared URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.setType("video/*");
                MaxyShowStatusVideoActivity.this.startActivity(Intent.createChooser(intent, "Choose one"));
            }
        });
        this.deletedFolder = Environment.getExternalStorageDirectory().getPath() + "/WhatsAppDeleted";
        // The download folder sits inside the deleted folder and ends with "/", so file names are
        // appended to it directly.
        this.downloadFolder = Environment.getExternalStorageDirectory().getPath() + "/WhatsAppDeleted/DOWNLOAD DATA/";
        File deletedDir = new File(this.deletedFolder);
        // mkdir creates one level only, so the parent folder must be created before the download
        // folder below; the return values are not checked.
        if (!deletedDir.exists()) {
            deletedDir.mkdir();
        }
        File downloadDir = new File(this.downloadFolder);
        if (!downloadDir.exists()) {
            downloadDir.mkdir();
        }
        this.btnDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MaxyShowStatusVideoActivity.this);

                builder.setCancelable(true);
                builder.setTitle("Delete File");
                builder.setMessage("Are you sure you want to delete this files ?");

                // The positive button hands the current video path to DeleteFileListener.
                // Cancelable lets the dialog be dismissed without choosing.
                builder.setPositiveButton("Ok", new DeleteFileListener(MaxyShowStatusVideoActivity.this, MaxyShowStatusVideoActivity.this.videoPath));

                // The negative button goes to CancelClickListener with this activity.
                builder.setNegativeButton("Cancel", new CancelClickListener(MaxyShowStatusVideoActivity.this));

                builder.create().show();
            }
        });
        this.ivDownload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MaxyShowStatusVideoActivity.this.videoView.pause();
                MaxyShowStatusVideoActivity.this.btnPlay.setImageResource(R.drawable.play);
                // A random UUID keeps each saved name unique, giving downloadFolder + "123" + uuid
                // + ".mp4".
                String uuid = UUID.randomUUID().toString();
                MaxyShowStatusVideoActivity.this.savedPath = MaxyShowStatusVideoActivity.this.downloadFolder + "123" + uuid + ".mp4";
                try {
                    // A failure here is only logged; the FileOutputStream below creates or
                    // truncates the file anyway.
                    new File(MaxyShowStatusVideoActivity.this.savedPath).createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                File sourceVideoFile = new File(MaxyShowStatusVideoActivity.this.videoPath);
                File savedVideoFile = new File(MaxyShowStatusVideoActivity.this.savedPath);
                // try-with-resources closes both streams whether or not the copy completes.
                try (FileInputStream fileInputStream = new FileInputStream(sourceVideoFile);
                     FileOutputStream fileOutputStream = new FileOutputStream(savedVideoFile)) {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        // read returns -1 at end of file, which ends the 1024-byte chunk loop.
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed copy leaves no empty or partial file, and is not reported as saved.
                    savedVideoFile.delete();
                    Toast.makeText(MaxyShowStatusVideoActivity.this, "Not Saved", Toast.LENGTH_LONG).show();
                    return;
                }
                // Reached only when every chunk was written without an IOException.
                Toast.makeText(MaxyShowStatusVideoActivity.this, "Saved Successfully", Toast.LENGTH_LONG).show();
            }
        });

        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Resets the seek bar, icon and start label and stops the update task; the
                // end-time label keeps its value.
                MaxyShowStatusVideoActivity.this.seekbar.setProgress(0);
                MaxyShowStatusVideoActivity.this.btnPlay.setImageResource(R.drawable.play);
                MaxyShowStatusVideoActivity.this.starttime.setText("0:00");
                MaxyShowStatusVideoActivity.this.videoHandler.removeCallbacks(MaxyShowStatusVideoActivity.this.updateTimeTask);
            }
        });

        this.btnPlay.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                if (MaxyShowStatusVideoActivity.this.videoView.isPlaying()) {
                    MaxyShowStatusVideoActivity.this.videoView.pause();
                    MaxyShowStatusVideoActivity.this.btnPlay.setImageResource(R.drawable.play);
                } else {
                    MaxyShowStatusVideoActivity.this.videoView.start();
                    MaxyShowStatusVideoActivity.this.btnPlay.setImageResource(R.drawable.pause);
                }
                // Both branches schedule updateTimeTask, which keeps reposting itself once it
                // first runs.
                MaxyShowStatusVideoActivity.this.videoHandler.postDelayed(MaxyShowStatusVideoActivity.this.updateTimeTask, 100);
            }
        });
    }

    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen shows the cached ad again or retries a
        // load.
        loadNativeAd(this, findViewById(R.id.app_ad));
    }

    @Override
    public void onDestroy() {
        // The update task reposts itself, so it is removed here or it outlives the screen.
        this.videoHandler.removeCallbacks(this.updateTimeTask);
        super.onDestroy();
    }

    /**
     * Nothing happens while the thumb moves; the seek is made once it is released.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops updates while the user drags, so the task does not move the thumb under their
        // finger.
        this.videoHandler.removeCallbacks(this.updateTimeTask);
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        this.videoHandler.removeCallbacks(this.updateTimeTask);
        int progress = seekBar.getProgress();
        // getDuration is in milliseconds; for example, progress 50 of a 125,400 ms video gives 125
        // s by integer division, then 62.5 s truncated to 62, and a seek to 62,000 ms.
        int duration = this.videoView.getDuration();
        // Seek to the selected percentage, rounded to whole seconds
        this.videoView.seekTo((int) ((progress / 100.0d) * (duration / 1000)) * 1000);
        // Updates restart 100 ms after the seek.
        this.videoHandler.postDelayed(this.updateTimeTask, 100);
    }

    // Refreshes the time labels and seek bar every 100 ms while scheduled
    public Runnable updateTimeTask = new Runnable() {
        public void run() {
            long duration = MaxyShowStatusVideoActivity.this.videoView.getDuration();
            long currentPosition = MaxyShowStatusVideoActivity.this.videoView.getCurrentPosition();
            // Both values are truncated to whole seconds before dividing; for example, 30,900 ms
            // of 125,400 ms gives 30 / 125 = 0.24, so progress is 24.
            double positionSeconds = (int) (currentPosition / 1000);
            // With a duration under one second this is 0, and because the division is in double
            // arithmetic no exception is thrown; for example, 0 / 0 gives NaN, which casts to
            // progress 0.
            double durationSeconds = (int) (duration / 1000);
            int progress = (int) ((positionSeconds / durationSeconds) * 100.0d);
            String durationText = MaxyShowStatusVideoActivity.this.timeHelper.formatTime(duration);
            MaxyShowStatusVideoActivity.this.starttime.setText(MaxyShowStatusVideoActivity.this.timeHelper.formatTime(currentPosition));
            MaxyShowStatusVideoActivity.this.endtime.setText(durationText);
            MaxyShowStatusVideoActivity.this.seekbar.setProgress(progress);
            // Reposts itself indefinitely; only removeCallbacks stops it.
            MaxyShowStatusVideoActivity.this.videoHandler.postDelayed(this, 100);
        }
    };
}
