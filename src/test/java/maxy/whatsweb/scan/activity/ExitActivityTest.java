/*
 * Tests the ExitActivity buttons. Yes finishes the activity, and no finishes it either at once or
 * after a loading dialog, depending on when the last ad was shown. Rate opens the store page only
 * when online, and policy, share and more each start their page. The last test checks that the
 * review flow's wrapper activity is enabled only after the main menu has been opened twice.
 */
package maxy.whatsweb.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import maxy.whatsweb.scan.More.PlayStoreActivity;
import maxy.whatsweb.scan.R;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    /**
     * Each call builds a new ExitActivity through setup.
     */
    static ExitActivity start() {
        return Robolectric.buildActivity(ExitActivity.class).setup().get();
    }

    /**
     * A null active network makes connectivity checks report no internet.
     */
    static void offline(Context context) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void yesLeavesTheApp() {
        ExitActivity exit = start();
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void noGoesBackAtOnceWithinAMinuteOfTheLastAd() {
        ExitActivity exit = start();
        // "mytime" holds the last ad time in seconds since the epoch. Storing the current second
        // makes the gap 0, under the minute, so no ad is attempted.
        new PrefsHelper(exit).putInt("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        exit.findViewById(R.id.no).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noGoesBackThroughTheAdFlowWhenTheStandInHasNoAd() {
        ExitActivity exit = start();
        // With no "mytime" stored, the ad is due, so the click shows a loading dialog and waits.
        exit.findViewById(R.id.no).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertFalse(exit.isFinishing());
        // Once main-looper work runs and no ad is shown, the dialog closes and the activity
        // finishes.
        ShadowLooper.idleMainLooper();
        assertFalse(loading.isShowing());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void rateOpensTheStorePageOrSaysThereIsNoInternet() {
        ExitActivity exit = start();
        exit.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Online, rate opens the Play Store details page for the app's own package.
        assertEquals("market://details?id=maxy.whatsweb.scan", rate.getDataString());

        offline(exit);
        exit.findViewById(R.id.rate).performClick();
        // Offline, nothing starts and a toast explains why.
        assertEquals(null, shadowOf(exit).getNextStartedActivity());
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void policyShareAndMoreOpenTheirPages() {
        ExitActivity exit = start();
        exit.findViewById(R.id.policy).performClick();
        Intent policy = shadowOf(exit).getNextStartedActivity();
        assertEquals("http://www.privacy-policy.example/terminos.aspx", policy.getDataString());
        // NEW_TASK is set on the policy intent.
        assertTrue((policy.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        exit.findViewById(R.id.share).performClick();
        Intent share = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the end of the shared text, the store details path, is checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=maxy.whatsweb.scan"));

        exit.findViewById(R.id.more).performClick();
        assertEquals(PlayStoreActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theReviewIsAskedForAtTheSecondOpeningOfTheMainMenu() {
        // The review library's wrapper activity is declared in this package, and its enabled state
        // is used here to tell whether the review was requested.
        ComponentName wrapper = new ComponentName("maxy.whatsweb.scan", "com.google.android.play.core.common.PlayCoreDialogWrapperActivity");
        Robolectric.buildActivity(MainpageActivity.class).setup();
        // Component state lives in the package manager, so it carries over from one activity to
        // the next within the test.
        PackageManager pm = start().getPackageManager();
        // After one opening of the main menu, the wrapper is still in its default state.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(wrapper));
        Robolectric.buildActivity(MainpageActivity.class).setup();
        start();
        // After the second opening and another exit screen, it is enabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(wrapper));
    }
}
