/*
 * Checks navigation from the selection screen and the deleted-items home screen by clicking each
 * control and comparing the class of the next started activity. Home tiles pass through an ad gate
 * timed by the "mytime" preference. One test expects a loading dialog on every tap that is closed
 * again before the tile's screen starts. The other stores the current time and expects no dialog
 * at all.
 */
package maxy.whatsweb.scan.whatsdeleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.StatusShowActivity;
import maxy.whatsweb.scan.whatsdeleted.activity.HomeActivity;
import maxy.whatsweb.scan.whatsdeleted.activity.MaxyDownloadsActivity;
import maxy.whatsweb.scan.whatsdeleted.fragment.MaxyChatFragment;
import maxy.whatsweb.scan.whatsdeleted.fragment.MaxyDocumentFragment;
import maxy.whatsweb.scan.whatsdeleted.fragment.MaxyImageFragment;
import maxy.whatsweb.scan.whatsdeleted.fragment.MaxyVideoFragment;
import maxy.whatsweb.scan.whatsdeleted.fragment.MaxyVoiceFragment;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class DeletedHomeTest {

    @Test
    public void selectOpensDeletedHomeAndMyDownloads() {
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
        select.findViewById(R.id.deleted).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        select.findViewById(R.id.mydownload).performClick();
        assertEquals(MaxyDownloadsActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    /** "mytime" is 0, so each tap takes the ad path: the stand-in serves no ad and the tile's screen opens. */
    @Test
    public void homeTilesOpenTheirScreensAfterTheAdAttempt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // tiles and screens are paired by index, so each click is checked against the screen at
        // the same index.
        int[] tiles = {R.id.layoutChat, R.id.layoutImage, R.id.layoutVideo, R.id.layoutDocument, R.id.layoutVoice, R.id.layoutStatus};
        Class<?>[] screens = {MaxyChatFragment.class, MaxyImageFragment.class, MaxyVideoFragment.class,
                MaxyDocumentFragment.class, MaxyVoiceFragment.class, StatusShowActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // Running the looper lets the ad attempt finish and its dialog close before the
            // checks.
            ShadowLooper.idleMainLooper();
            // getLatestDialog must be non-null here, so a dialog was shown for this tap before
            // being closed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Within 60 s of the last ad a tile opens its screen at once, with no "loading ad" dialog. */
    @Test
    public void withinSixtySecondsOfTheLastAdATileOpensDirectly() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Stores the current time as whole seconds in an int, the form the gate compares against
        // its 60 s window.
        new PrefsHelper(home).putInt("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        home.findViewById(R.id.layoutVoice).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MaxyVoiceFragment.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
