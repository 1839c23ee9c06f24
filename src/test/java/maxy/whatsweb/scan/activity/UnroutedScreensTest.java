/*
 * Builds each of these screens directly and checks what it does. The native ad screen ignores back
 * but finishes through its continue or close control. ActHow shows its ad container and finishes
 * on back. Exiter ends the process with status 0. Loading Google_Intertitial creates its ad object
 * while AdStatus.isLoaded stays false.
 */
package maxy.whatsweb.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.ru.admaster.Google_Intertitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;

import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.function.Exiter;
import maxy.whatsweb.scan.google.NativeAdsShowActivity;
import unnamed.AdStatus;

/** The screens that nothing in the app starts yet: NativeAdsShowActivity, ActHow, Exiter, Google_Intertitial. */
@RunWith(RobolectricTestRunner.class)
public class UnroutedScreensTest {

    @Test
    public void nativeAdScreenIgnoresBackAndLeavesByContinueOrClose() {
        NativeAdsShowActivity ad = Robolectric.buildActivity(NativeAdsShowActivity.class).setup().get();
        ad.onBackPressed();
        assertFalse(ad.isFinishing());
        ad.findViewById(R.id.tab_continue).performClick();
        assertTrue(ad.isFinishing());

        // A new instance is needed because the first is already finishing.
        NativeAdsShowActivity again = Robolectric.buildActivity(NativeAdsShowActivity.class).setup().get();
        again.findViewById(R.id.ad_call_close).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void howToPageShowsAndLeavesOnBack() {
        ActHow how = Robolectric.buildActivity(ActHow.class).setup().get();
        assertNotNull((LinearLayout) how.findViewById(R.id.app_ad));
        how.onBackPressed();
        assertTrue(how.isFinishing());
    }

    @SuppressWarnings("removal")
    @Test
    public void exiterEndsTheProcess() {
        // System.exit cannot be watched directly, so a temporary SecurityManager records the exit
        // code and throws to stop the exit; the previous manager is put back in finally.
        SecurityManager before = System.getSecurityManager();
        // Starts at -1, so an exit that never happens fails the assertion.
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            Robolectric.buildActivity(Exiter.class).create();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(0, status[0]);
    }

    @Test
    public void googleInterstitialIsDeclinedByTheStandIn() {
        Google_Intertitial.loadInterstitial(org.robolectric.RuntimeEnvironment.getApplication());
        // Idling lets the load's posted callbacks run before the fields are checked.
        ShadowLooper.idleMainLooper();
        assertNotNull(Google_Intertitial.interstitialAd);
        assertFalse(AdStatus.isLoaded);
    }
}
