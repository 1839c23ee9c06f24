/*
 * Exercises the screens that list and open media copies kept under WhatsAppDeleted on external
 * storage, and the listener's file observers that make those copies. The file() helper writes
 * content with a chosen modification time so newest-first order can be checked. tapFirstRow() and
 * viewer() build a screen and return either the intent it starts or the viewer itself. Viewer
 * tests click the download, share and delete controls, then check the copied bytes in DOWNLOAD
 * DATA, the chooser's inner intent and the confirm dialog. report() delivers FileObserver events
 * by hand, so copying is tested without real filesystem notifications.
 */
package maxy.whatsweb.scan.whatsdeleted;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.FileObserver;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.WhatsAppMessageListener;
import maxy.whatsweb.scan.activity.StartMainActivityTest;
import maxy.whatsweb.scan.whatsdeleted.activity.MaxyDownloadsActivity;
import maxy.whatsweb.scan.whatsdeleted.activity.MaxyShowStatusImageActivity;
import maxy.whatsweb.scan.whatsdeleted.activity.MaxyShowStatusVideoActivity;
import maxy.whatsweb.scan.whatsdeleted.fragment.MaxyDocumentFragment;
import maxy.whatsweb.scan.whatsdeleted.fragment.MaxyImageFragment;
import maxy.whatsweb.scan.whatsdeleted.fragment.MaxyVideoFragment;
import maxy.whatsweb.scan.whatsdeleted.fragment.MaxyVoiceFragment;
import unnamed.AdState;
import unnamed.VoiceAdapter;

@RunWith(RobolectricTestRunner.class)
public class DeletedFilesTest {

    /** Writes folder/name under WhatsAppDeleted with the given content and age. */
    static File file(String folder, String name, String content, long modified) throws IOException {
        // Each deleted-media kind lives in its own subfolder of WhatsAppDeleted at the external
        // storage root; mkdirs leaves an existing folder as it is.
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsAppDeleted/" + folder);
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), content.getBytes());
        // The modification time is set after the write, because writing would update it; the
        // newest-first checks rely on these chosen values.
        file.setLastModified(modified);
        return file;
    }

    /** Opens the list screen over a folder holding an older and a newer file and taps the first row. */
    static Intent tapFirstRow(Class<? extends Activity> screen, int listId) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = DeletedChatsTest.laidOut(activity.findViewById(listId));
        // Expects exactly the two files the caller wrote; row 0 should be the newer one, so the
        // returned intent points at it.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Null if the click started nothing, which makes the caller's next dereference fail.
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T viewer(Class<T> viewer, String extra, File file) {
        // Each viewer reads the file path from its own extra key, given by the caller.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), viewer).putExtra(extra, file.getPath());
        return Robolectric.buildActivity(viewer, intent).setup().get();
    }

    @Test
    public void deletedFoldersListNewestFirstAndOpenTheTappedFile() throws IOException {
        file("DELETED IMAGES", "old.jpg", "a", 1_000_000L);
        // Images are written old then new and videos new then old, so the newest-first result
        // cannot come from creation order.
        File image = file("DELETED IMAGES", "new.jpg", "b", 2_000_000L);
        Intent opened = tapFirstRow(MaxyImageFragment.class, R.id.recycler1);
        assertEquals(MaxyShowStatusImageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(image.getPath(), opened.getStringExtra("StatusImagepath"));

        File video = file("DELETED VIDEOS", "new.mp4", "b", 2_000_000L);
        file("DELETED VIDEOS", "old.mp4", "a", 1_000_000L);
        opened = tapFirstRow(MaxyVideoFragment.class, R.id.recycler1);
        assertEquals(MaxyShowStatusVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(video.getPath(), opened.getStringExtra("StatusVideopath"));

        file("DELETED DOCUMENT", "old.pdf", "a", 1_000_000L);
        File document = file("DELETED DOCUMENT", "new.pdf", "b", 2_000_000L);
        // Tapping a document starts a chooser; the real ACTION_VIEW intent is inside EXTRA_INTENT
        // and points at a file Uri.
        Intent view = tapFirstRow(MaxyDocumentFragment.class, R.id.recycler1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(document), view.getData());
    }

    @Test
    public void voiceNotesListNewestFirstAndATapPlaysTheNote() throws IOException {
        file("DELETED VOICE", "old.opus", "a", 1_000_000L);
        File note = file("DELETED VOICE", "new.opus", "b", 2_000_000L);
        // Registers a 3000 ms duration for the newest note's path with the media player shadow, so
        // the shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MaxyVoiceFragment voice = Robolectric.buildActivity(MaxyVoiceFragment.class).setup().get();
        RecyclerView list = DeletedChatsTest.laidOut(voice.findViewById(R.id.recycler1));
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        VoiceAdapter adapter = (VoiceAdapter) list.getAdapter();
        // The adapter's player field is expected to be playing the tapped, newest note.
        assertTrue(adapter.player.isPlaying());
        assertEquals(DataSource.toDataSource(note.getPath()), shadowOf(adapter.player).getDataSource());
    }

    @Test
    public void imageViewerSavesSharesAndDeletesOnlyAfterOk() throws IOException {
        File image = file("DELETED IMAGES", "pic.jpg", "picture", 1_000_000L);
        MaxyShowStatusImageActivity viewer = viewer(MaxyShowStatusImageActivity.class, "StatusImagepath", image);

        viewer.findViewById(R.id.ivDownload).performClick();
        // DOWNLOAD DATA starts empty in this test, so the single entry must be the new copy,
        // renamed but keeping .jpg and the same bytes.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "WhatsAppDeleted/DOWNLOAD DATA").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertArrayEquals("picture".getBytes(), Files.readAllBytes(saved[0].toPath()));

        viewer.findViewById(R.id.ivShare).performClick();
        // Sharing also goes through a chooser; the inner ACTION_SEND carries the original file's
        // Uri as EXTRA_STREAM.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete asks first; the negative button below must leave the file in place.
        viewer.findViewById(R.id.ivDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(image.exists());
        // A second delete shows a fresh dialog; its positive button deletes the file and finishes
        // the viewer.
        viewer.findViewById(R.id.ivDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(image.exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void videoViewerPlaysPausesSeeksShowsTimesAndSavesAndShares() throws IOException {
        File video = file("DELETED VIDEOS", "clip.mp4", "video", 1_000_000L);
        MaxyShowStatusVideoActivity viewer = viewer(MaxyShowStatusVideoActivity.class, "StatusVideopath", video);
        VideoView videoView = viewer.findViewById(R.id.videoView);
        // A 65,000 ms duration is what makes the end time read "1:05".
        shadowOf(videoView).setDuration(65_000);
        ImageView play = viewer.findViewById(R.id.btnPlay);

        play.performClick();
        assertTrue(videoView.isPlaying());
        assertEquals(R.drawable.pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        SeekBar seekBar = viewer.findViewById(R.id.seekbar);
        // setProgress alone fires no touch callbacks, so onStopTrackingTouch is called directly;
        // the expected "0:32" is 50% of 65,000 ms, 32,500 ms, shown as whole seconds.
        seekBar.setProgress(50);
        viewer.onStopTrackingTouch(seekBar);
        // Advancing the looper 100 ms lets the periodic time update run and refresh both labels.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("0:32", ((TextView) viewer.findViewById(R.id.starttime)).getText().toString());
        assertEquals("1:05", ((TextView) viewer.findViewById(R.id.endtime)).getText().toString());
        // A second click pauses and switches the icon back to play.
        play.performClick();
        assertFalse(videoView.isPlaying());
        assertEquals(R.drawable.play, shadowOf(play.getDrawable()).getCreatedFromResId());

        viewer.findViewById(R.id.ivDownload).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "WhatsAppDeleted/DOWNLOAD DATA").listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals("video".getBytes(), Files.readAllBytes(saved[0].toPath()));
        viewer.findViewById(R.id.ivShare).performClick();
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        assertEquals(Uri.fromFile(video), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void savedCopyListsInDownloadsNewestFirstAndOpensInItsViewer() throws IOException {
        // An older copy already sits in DOWNLOAD DATA with a small modification time; the new save
        // is written now, so it should be row 0.
        file("DOWNLOAD DATA", "123old.mp4", "old", 1_000_000L);
        File image = file("DELETED IMAGES", "pic.jpg", "picture", 1_000_000L);
        viewer(MaxyShowStatusImageActivity.class, "StatusImagepath", image).findViewById(R.id.ivDownload).performClick();

        Intent opened = tapFirstRow(MaxyDownloadsActivity.class, R.id.recyclerViewDownload);
        assertEquals(MaxyShowStatusImageActivity.class.getName(), opened.getComponent().getClassName());
        // The first row opens in the image viewer, with a path to the copy in DOWNLOAD DATA that
        // holds the saved bytes.
        File copy = new File(opened.getStringExtra("StatusImagepath"));
        assertEquals("DOWNLOAD DATA", copy.getParentFile().getName());
        assertArrayEquals("picture".getBytes(), Files.readAllBytes(copy.toPath()));
    }

    /** Hands every observer of the listener one event, as the system would. */
    static void report(WhatsAppMessageListener listener, int event, String name) {
        // Every observer gets every event, as tests cannot wait for real filesystem notifications.
        for (FileObserver observer : listener.observers) {
            observer.onEvent(event, name);
        }
    }

    @Test
    public void mediaWhatsAppWritesAreCopiedIntoTheDeletedFoldersAndList() throws IOException {
        File media = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media");
        // The four arrays are paired by index: source folder, file name and the WhatsAppDeleted
        // subfolder its copy is expected in.
        String[] folders = {"WhatsApp Images", "WhatsApp Video", "WhatsApp Documents", "WhatsApp Voice Notes/202650"};
        String[] names = {"IMG-1.jpg", "VID-1.mp4", "DOC-1.pdf", "PTT-1.opus"};
        String[] copies = {"DELETED IMAGES", "DELETED VIDEOS", "DELETED DOCUMENT", "DELETED VOICE"};
        for (int i = 0; i < 3; i++) {
            new File(media, folders[i]).mkdirs();
        }
        // Only the voice notes parent exists before connecting; the subfolder is made afterwards,
        // so copying voice notes depends on handling its CREATE event.
        new File(media, "WhatsApp Voice Notes").mkdirs();
        WhatsAppMessageListener listener = Robolectric.setupService(WhatsAppMessageListener.class);
        // Called by hand so the listener sets up its observers over the folders that exist now.
        listener.onListenerConnected();
        new File(media, folders[3]).mkdir();
        report(listener, FileObserver.CREATE, "202650");

        for (int i = 0; i < names.length; i++) {
            // Contents differ by i, so a copy landing in the wrong folder would fail the byte
            // check.
            Files.write(new File(media, folders[i] + "/" + names[i]).toPath(), new byte[]{(byte) i, 7, 8});
            // Only the bare file name is passed, as FileObserver reports names relative to the
            // watched folder.
            report(listener, FileObserver.CLOSE_WRITE, names[i]);
            File copy = new File(Environment.getExternalStorageDirectory(), "WhatsAppDeleted/" + copies[i] + "/" + names[i]);
            assertArrayEquals(new byte[]{(byte) i, 7, 8}, Files.readAllBytes(copy.toPath()));
        }
        MaxyImageFragment images = Robolectric.buildActivity(MaxyImageFragment.class).setup().get();
        assertEquals(1, ((RecyclerView) images.findViewById(R.id.recycler1)).getAdapter().getItemCount());
        // filePaths is static and holds full paths; the single entry must be the copied image.
        assertTrue(MaxyImageFragment.filePaths.get(0).endsWith("DELETED IMAGES/IMG-1.jpg"));
    }

    @Test
    public void aSaveWhoseFileIsGoneSaysNotSavedAndLeavesNoCopy() throws IOException {
        File image = file("DELETED IMAGES", "pic.jpg", "picture", 1_000_000L);
        File video = file("DELETED VIDEOS", "clip.mp4", "video", 1_000_000L);
        Activity imageViewer = viewer(MaxyShowStatusImageActivity.class, "StatusImagepath", image);
        Activity videoViewer = viewer(MaxyShowStatusVideoActivity.class, "StatusVideopath", video);
        // The files are deleted after the viewers opened, so each save fails when it copies, not
        // when the screen loads.
        image.delete();
        video.delete();
        File downloads = new File(Environment.getExternalStorageDirectory(), "WhatsAppDeleted/DOWNLOAD DATA");

        imageViewer.findViewById(R.id.ivDownload).performClick();
        assertEquals("Not Saved", ShadowToast.getTextOfLatestToast());
        videoViewer.findViewById(R.id.ivDownload).performClick();
        assertEquals("Not Saved", ShadowToast.getTextOfLatestToast());
        // Exactly two toasts, one per viewer, and no copy left in DOWNLOAD DATA.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, downloads.listFiles().length);
    }

    @Test
    public void closingThePlayingVideoViewerStopsItsTimeUpdates() throws IOException {
        File video = file("DELETED VIDEOS", "clip.mp4", "video", 1_000_000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaxyShowStatusVideoActivity.class).putExtra("StatusVideopath", video.getPath());
        ActivityController<MaxyShowStatusVideoActivity> controller = Robolectric.buildActivity(MaxyShowStatusVideoActivity.class, intent).setup();
        MaxyShowStatusVideoActivity viewer = controller.get();
        viewer.findViewById(R.id.btnPlay).performClick();
        // Playing queues updateTimeTask on videoHandler; after destroy none may remain, so the
        // task never runs against a closed screen.
        assertTrue(viewer.videoHandler.hasCallbacks(viewer.updateTimeTask));
        controller.pause().stop().destroy();
        assertFalse(viewer.videoHandler.hasCallbacks(viewer.updateTimeTask));
    }

    @Test
    public void videoAndDocumentScreensShowNoAdWhileAdsAreOff() {
        // With no active network and an ad cached through the shared helper, neither screen is
        // expected to add a view to its app_ad container.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StartMainActivityTest.cacheAd();
        LinearLayout videoAd = Robolectric.buildActivity(MaxyVideoFragment.class).setup().get().findViewById(R.id.app_ad);
        LinearLayout documentAd = Robolectric.buildActivity(MaxyDocumentFragment.class).setup().get().findViewById(R.id.app_ad);
        // AdState.nativeAd is static, so it is cleared before asserting to keep the ad from
        // leaking into other tests.
        AdState.nativeAd = null;
        assertEquals(0, videoAd.getChildCount());
        assertEquals(0, documentAd.getChildCount());
    }

    @Test
    public void aRefreshAfterTheFolderWasEmptiedLeavesNoOldRows() throws Exception {
        String[] folders = {"DELETED IMAGES", "DELETED VIDEOS", "DELETED DOCUMENT"};
        Class<?>[] screens = {MaxyImageFragment.class, MaxyVideoFragment.class, MaxyDocumentFragment.class};
        for (int s = 0; s < screens.length; s++) {
            // Sixty files give more rows than fit in the 800 px window.
            File[] files = new File[60];
            for (int i = 0; i < files.length; i++) {
                files[i] = file(folders[s], i + ".dat", "a", 1_000_000L + i * 1000L);
            }
            // asSubclass is needed because the screens array is typed Class<?>.
            Activity screen = Robolectric.buildActivity(screens[s].asSubclass(Activity.class)).setup().get();
            RecyclerView list = DeletedChatsTest.laidOut(screen.findViewById(R.id.recycler1));
            for (File file : files) {
                file.delete();
            }
            // What pull-to-refresh runs; the user then scrolls before the next frame.
            screen.getClass().getMethod("onResume").invoke(screen);
            list.scrollBy(0, 1000);
            // Scrolling before the next layout must bind no stale rows: no children, and the
            // no-data view shown.
            assertEquals(0, list.getChildCount());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_noimage).getVisibility());
        }
    }
}
