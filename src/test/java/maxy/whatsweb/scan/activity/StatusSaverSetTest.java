/*
 * Robolectric tests for the status saver screens: the ActMainSS home, the ActSRecent and ActSSave
 * tabbed lists, and the ActViewFinal image and ActVideoS video viewers. Before each test, the
 * shared StatusShowActivityTest fixture writes the status files and the static StatusFileStore
 * lists are seeded. After each test the lists are emptied again, because static state outlives a
 * test. tab reaches a grid through the pager adapter, and tap clicks a cell and returns the intent
 * it started. Downloads are checked byte for byte against their source and by their toast.
 */
package maxy.whatsweb.scan.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import maxy.whatsweb.scan.Creation.CreationActivity;
import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.StatusShowActivityTest;
import unnamed.MediaGridFragment;
import unnamed.StatusFileStore;
import unnamed.StatusLists;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverSetTest {
    /**
     * Folder holding the statuses written by the shared fixture.
     */
    File statuses;
    /**
     * External storage root, used as the prefix of the app's download folders.
     */
    String ext;

    /** The statuses as StartMainActivity files them at the start: images, then the rest. */
    @Before
    public void putStatuses() throws Exception {
        StatusShowActivityTest.forgetFileProviderRoots();
        statuses = StatusShowActivityTest.putStatuses();
        ext = Environment.getExternalStorageDirectory().getPath();
        // Fresh ArrayLists on every run, so a change one test makes to them cannot reach the next.
        // Two images and one video are seeded.
        StatusFileStore.allPaths = new ArrayList<>(Arrays.asList(statuses.getPath() + "/one.jpg", statuses.getPath() + "/two.jpg"));
        StatusFileStore.videoPaths = new ArrayList<>(Arrays.asList(statuses.getPath() + "/three.mp4"));
    }

    @After
    public void forgetStatuses() {
        StatusFileStore.allPaths = new ArrayList<>();
        StatusFileStore.videoPaths = new ArrayList<>();
    }

    /** The grid of the tab at index in a pager of MediaGridFragments. */
    static RecyclerView tab(ViewPager pager, int index) {
        // Idling first lets the pager attach its fragments, so each fragment's rv exists before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter is cast to CreationActivity.TabPagerAdapter. Index 0 is the images tab and 1
        // the videos tab, matching the counts 2 and 1 the tests expect.
        return ((MediaGridFragment) ((CreationActivity.TabPagerAdapter) pager.getAdapter()).getItem(index)).rv;
    }

    static Intent tap(Activity activity, RecyclerView grid, int position) {
        // findViewByPosition only finds cells that are laid out, so position must be one on
        // screen.
        grid.getLayoutManager().findViewByPosition(position).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeOpensTheRecentAndTheSavedStories() {
        ActMainSS home = Robolectric.buildActivity(ActMainSS.class).setup().get();
        home.findViewById(R.id.btn_recent).performClick();
        assertEquals(ActSRecent.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_saved).performClick();
        assertEquals(ActSSave.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecentImageDownloadsIntoTheAppFolderAndThenShowsAmongTheSaved() throws IOException {
        ActSRecent recent = Robolectric.buildActivity(ActSRecent.class).setup().get();
        RecyclerView images = tab(recent.viewPager, 0);
        // Two images and one video, as seeded in putStatuses.
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals(1, tab(recent.viewPager, 1).getAdapter().getItemCount());

        // Position 0 is tapped, yet the download checked below is two.jpg, the second seeded
        // image.
        Intent open = tap(recent, images, 0);
        assertEquals(ActViewFinal.class.getName(), open.getComponent().getClassName());
        ActViewFinal viewer = Robolectric.buildActivity(ActViewFinal.class, open).setup().get();
        assertEquals("Recent Stories", viewer.titleView.getText().toString());
        shadowOf(viewer).clickMenuItem(R.id.item_download);
        // A downloaded image keeps its file name under "WhatsWeb Scan/Status Images" in external
        // storage.
        File saved = new File(ext + "/WhatsWeb Scan/Status Images/two.jpg");
        assertArrayEquals(Files.readAllBytes(new File(statuses, "two.jpg").toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("Image Downloaded Successfully", ShadowToast.getTextOfLatestToast());

        Robolectric.buildActivity(ActMainSS.class).setup();
        ActSSave save = Robolectric.buildActivity(ActSSave.class).setup().get();
        RecyclerView savedImages = tab(save.viewPager, 0);
        // Exactly one saved image: the two.jpg written above.
        assertEquals(1, savedImages.getAdapter().getItemCount());
        Intent openSaved = tap(save, savedImages, 0);
        ActViewFinal savedViewer = Robolectric.buildActivity(ActViewFinal.class, openSaved).setup().get();
        assertEquals("Saved Stories", savedViewer.titleView.getText().toString());
        // The saved viewer pages through a list equal to StatusLists.images.
        assertEquals(StatusLists.images, savedViewer.adapter.paths);
        RoboMenu menu = new RoboMenu(savedViewer);
        savedViewer.onCreateOptionsMenu(menu);
        savedViewer.onPrepareOptionsMenu(menu);
        // The menu is built on a RoboMenu and run through both create and prepare; for a saved
        // story the download item must end up hidden.
        assertFalse(menu.findItem(R.id.item_download).isVisible());
    }

    @Test
    public void aRecentVideoDownloadsIntoTheAppFolderAndShares() throws IOException {
        ActSRecent recent = Robolectric.buildActivity(ActSRecent.class).setup().get();
        Intent open = tap(recent, tab(recent.viewPager, 1), 0);
        // Is_From is a string extra; from the recent list it is "false", and the player titles
        // itself "Recent Stories".
        assertEquals("false", open.getStringExtra("Is_From"));
        ActVideoS player = Robolectric.buildActivity(ActVideoS.class, open).setup().get();
        assertEquals("Recent Stories", player.titleView.getText().toString());

        // The video download goes through an AsyncTask. Running its executor inline and then
        // idling the main looper lets both the background work and its result callback finish
        // before the file and toast are checked.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(player).clickMenuItem(R.id.item_download);
        shadowOf(Looper.getMainLooper()).idle();
        File saved = new File(ext + "/WhatsWeb Scan/Status Videos/three.mp4");
        assertArrayEquals(Files.readAllBytes(new File(statuses, "three.mp4").toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("Video Downloaded Successfully", ShadowToast.getTextOfLatestToast());

        shadowOf(player).clickMenuItem(R.id.item_share);
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share sends a FileProvider content URI under the external_files root, and it points at
        // the original status file, not the downloaded copy.
        assertEquals(Uri.parse("content://maxy.whatsweb.scan.fileprovider/external_files/WhatsApp/Media/.Statuses/three.mp4"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void recentVideosLeaveOutWhatsAppsNomediaMarker() throws IOException {
        // After the .nomedia marker is added, StartMainActivity is set up again to list the folder
        // anew; the video tab must still hold only three.mp4.
        new File(statuses, ".nomedia").createNewFile();
        Robolectric.buildActivity(StartMainActivity.class).setup();
        ActSRecent recent = Robolectric.buildActivity(ActSRecent.class).setup().get();
        RecyclerView videos = tab(recent.viewPager, 1);
        assertEquals(1, videos.getAdapter().getItemCount());
        // The "path" extra carries the full file path of the tapped video.
        assertEquals(statuses.getPath() + "/three.mp4", tap(recent, videos, 0).getStringExtra("path"));
    }

    @Test
    public void aDownloadWhoseStatusIsGoneSaysItFailed() {
        ActSRecent recent = Robolectric.buildActivity(ActSRecent.class).setup().get();
        Intent openImage = tap(recent, tab(recent.viewPager, 0), 0);
        Intent openVideo = tap(recent, tab(recent.viewPager, 1), 0);
        ActViewFinal viewer = Robolectric.buildActivity(ActViewFinal.class, openImage).setup().get();
        ActVideoS player = Robolectric.buildActivity(ActVideoS.class, openVideo).setup().get();
        // Every status file is deleted after both viewers are open, so each download finds its
        // source gone.
        for (File status : statuses.listFiles()) status.delete();

        shadowOf(viewer).clickMenuItem(R.id.item_download);
        // The image download reports failure at once. The video download uses the same inline
        // executor and looper idle as a successful one.
        assertEquals("Image not downloaded", ShadowToast.getTextOfLatestToast());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(player).clickMenuItem(R.id.item_download);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Video not downloaded", ShadowToast.getTextOfLatestToast());
    }
}
