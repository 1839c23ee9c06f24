/*
 * Runs PlayStoreActivity against a local FeedServer serving a stub apps.json. The feed address is
 * passed through the system property named by PlayStoreActivity.FEED_URL. Volley answers on its
 * own threads, so each test polls until the screen reacts before asserting. One test checks how
 * the feed's items split between the pager and the grid and where a grid tap leads; the other
 * points at a stopped server to reach the failure toast.
 */
package maxy.whatsweb.scan.More;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import appfeed.FeedServer;
import maxy.whatsweb.scan.R;
import unnamed.AdState;

@RunWith(RobolectricTestRunner.class)
public class PlayStoreActivityTest {
    /**
     * Started per test and stopped in a finally block, so its port is released even when an
     * assertion fails.
     */
    FeedServer feed;

    @After
    public void tearDown() {
        // Both the property and the static item list outlive a test, so they are cleared to keep
        // one test's feed out of the next.
        System.clearProperty(PlayStoreActivity.FEED_URL);
        AdState.storeItems = null;
    }

    /** Lets Volley's threads answer and its delivery run on the main looper. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after at most 200 rounds of 50 ms, about ten seconds, without failing; the
        // assertions that follow then report the timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void fillsThePagerAndTheGridFromTheFeed() throws Exception {
        feed = FeedServer.start(new File("stubs/appfeed/apps.json"));
        try {
            System.setProperty(PlayStoreActivity.FEED_URL, feed.url());
            PlayStoreActivity store = Robolectric.buildActivity(PlayStoreActivity.class).setup().get();
            AutoScrollViewPager pager = store.findViewById(R.id.viewpager);
            RecyclerView grid = store.findViewById(R.id.recycler_view);
            waitFor(() -> grid.getAdapter() != null);
            // The stub feed has seven items, and the test expects four in the pager and the other
            // three in the grid.
            assertEquals(7, AdState.storeItems.size());
            assertEquals(4, pager.getAdapter().getCount());
            assertEquals(3, grid.getAdapter().getItemCount());

            // Measuring and laying out the grid creates its view holders, which the lookup of
            // position 0 needs.
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent open = shadowOf(store).getNextStartedActivity();
            assertEquals("market://details?id=maxy.dual.chat", open.getDataString());
        } finally {
            feed.stop();
        }
    }

    @Test
    public void saysItFailedWhenTheFeedIsDown() throws Exception {
        // Starting and then stopping the server yields an address nothing listens on, so the
        // request fails.
        feed = FeedServer.start(new File("stubs/appfeed/apps.json"));
        String url = feed.url();
        feed.stop();
        System.setProperty(PlayStoreActivity.FEED_URL, url);
        PlayStoreActivity store = Robolectric.buildActivity(PlayStoreActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not load the apps", ShadowToast.getTextOfLatestToast());
        // On failure, no adapter is set on the grid.
        assertEquals(null, ((RecyclerView) store.findViewById(R.id.recycler_view)).getAdapter());
    }
}
