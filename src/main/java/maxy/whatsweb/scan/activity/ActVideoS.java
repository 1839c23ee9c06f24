/*
 * Plays one video whose file path arrives in the "path" extra, and offers share and download
 * actions from the options menu. The "Is_From" extra, compared with "true", picks the toolbar
 * title and decides in onPrepareOptionsMenu whether the download item is shown. downloadVideo
 * copies the video into the app's status_video folder on external storage through
 * VideoDownloadTask. Its callback is posted through handler to close the progress dialog, report
 * the result and register the new file with the media scanner.
 */
package maxy.whatsweb.scan.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import java.io.File;

import maxy.whatsweb.scan.R;

import unnamed.AdBannerLoader;
import unnamed.BaseActivity;
import unnamed.DownloadCallback;
import unnamed.VideoDownloadTask;

public class ActVideoS extends BaseActivity{

    /**
     * The same path is the playback source, the shared file and the download source.
     */
    public String videoPath;
    public VideoView videoView ;
    /**
     * Raw "Is_From" extra. Only the exact string "true" counts as coming from the saved list; any
     * other value is treated as recent.
     */
    public String isFromSaved;
    public TextView titleView;
    /**
     * Created in onCreate on the main thread, so work posted to it from the download callback runs
     * where it may touch dialogs and toasts.
     */
    public Handler handler;


    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.actvdosview);


        AdBannerLoader.loadBanner(this,
                findViewById(R.id.google_native_banner),
                findViewById(R.id.app_small_ad));

        // toolbar and its title work start
        Toolbar toolbar = findViewById(R.id.tBar);
        titleView = toolbar.findViewById(R.id.tvTitle);
        setSupportActionBar(toolbar);
        // Displaying toolbar icon
        ActionBar supportActionBar = getSupportActionBar();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));

        // Up-arrow setup runs only when an action bar exists. The default title is hidden because
        // titleView shows the text instead.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        // toolbar and its title work end

        videoView = findViewById(R.id.videoView);

        videoPath = getIntent().getStringExtra("path");
        isFromSaved = getIntent().getStringExtra("Is_From");

        if (isFromSaved.equals("true")) {
            titleView.setText("Saved Stories");
        } else {
            titleView.setText("Recent Stories");
        }

        handler = new Handler();

        videoView.setVideoPath(videoPath);
        // Attaches play, pause and seek controls. Playback starts right away without waiting for a
        // tap.
        videoView.setMediaController(new MediaController(this));
        videoView.requestFocus();
        videoView.start();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.detail_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.item_download:
                downloadVideo();
                break;
            case R.id.item_share: {

                // The file is exposed as a content URI through FileProvider, and
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read it. The authority
                // string must match the provider the app declares, or getUriForFile throws.
                ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(this);
                builder.setType("file/*");
                builder.setText("Hey! Check this awesome story. Download Whats web app and keep track of your friend's stories. \n\nhttps://play.google.com/store/apps/details?id=maxy.whatsweb.scan");
                Uri uri = FileProvider.getUriForFile(this, "maxy.whatsweb.scan.fileprovider", new File(videoPath));
                builder.addStream(uri);
                Intent shareIntent = builder.getIntent();
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(shareIntent);

                break;
            }

            // The up arrow closes the player. Being the last case, it has no break and simply
            // leaves the switch.
            case android.R.id.home: {
                finish();
            }

        }
        // The superclass result is returned for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    public void downloadVideo() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please Wait...");
        progressDialog.setMessage("Video is Downloading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        String root = Environment.getExternalStorageDirectory().getPath();
        final String appname = getResources().getString(R.string.app_name);
        final String folder = getResources().getString(R.string.status_video);

        // With storage root /storage/emulated/0, app_name A and status_video B, this is
        // /storage/emulated/0/A/B.
        final String videoDirPath = root + "/" + appname + "/" + folder;

        final File videoDir = new File(videoDirPath);

        // Creates the destination before the task runs. mkdirs also creates the app_name parent
        // when it is missing.
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }

        // The dialog is handed to the task. A maximum of 1 makes the horizontal bar a single step
        // rather than a byte count.
        progressDialog.setMax(1);
        // Not cancelable, so the user cannot dismiss the dialog while the copy is running; only
        // the callback closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        VideoDownloadTask task = new VideoDownloadTask(videoPath, videoDirPath, progressDialog, new DownloadCallback() {

            @Override
            public void onDownloadComplete(final String filePath) {

                // The callback may arrive off the main thread, so the UI work is posted to
                // handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.cancel();
                        // A null path signals that the download failed. The user gets a failure
                        // toast and no scan is made.
                        if (filePath == null) {
                            Toast.makeText(ActVideoS.this, "Video not downloaded", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Registers the new file so media apps can list it. Null MIME types let
                        // the scanner infer the type, and no completion listener is used.
                        MediaScannerConnection.scanFile(ActVideoS.this, new String[]{filePath}, null, null);

                        Toast.makeText(ActVideoS.this, "Video Downloaded Successfully", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        task.execute();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Runs before the menu is shown. Saved videos hide the download item because they already
        // sit in the app folder; recent ones show it.
        if (isFromSaved.equals("true")) {
            menu.findItem(R.id.item_download).setVisible(false);
        } else {
            menu.findItem(R.id.item_download).setVisible(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }
}
