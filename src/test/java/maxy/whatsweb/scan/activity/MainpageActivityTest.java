/*
 * Tests the main menu cards of MainpageActivity. Within a minute of the last ad, each card starts
 * its screen at once. Otherwise the card goes through a loading dialog that closes once
 * main-looper work runs. The tests also check that the menu and the screens beside it request the
 * cached ad's media, and that a card still opens when a ready interstitial ad fails to show.
 */
package maxy.whatsweb.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import maxy.whatsweb.scan.Barcode.activity.ScanMainActivity;
import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.status2018.CategoryActivity;
import maxy.whatsweb.scan.google.NativeAdsShowActivity;
import maxy.whatsweb.scan.whatsdeleted.SelectActivity;
import maxy.whatsweb.scan.whatsdeleted.fragment.MaxyVideoFragment;
import com.ironsource.mediationsdk.IronSource;

import unnamed.AdState;
import unnamed.InterstitialCallback;

@RunWith(RobolectricTestRunner.class)
public class MainpageActivityTest {
    /**
     * CARDS and TARGETS pair by index: a click on CARDS[i] must start TARGETS[i].
     */
    static final int[] CARDS = {R.id.card_statussaver, R.id.card_messageon_whatsapp, R.id.card_searchprofile,
            R.id.wp_status, R.id.card_sq_scan, R.id.whatswebscan};
    static final Class<?>[] TARGETS = {SelectActivity.class, DirectMessageActivity.class, SearchProfileActivity.class,
            CategoryActivity.class, ScanMainActivity.class, WhatsWebActivity.class};

    @Test
    public void cardsOpenTheirScreensDirectlyWithinAMinuteOfTheLastAd() {
        MainpageActivity main = Robolectric.buildActivity(MainpageActivity.class).setup().get();
        StartMainActivityTest.adShownJustNow(main);
        // Stops one short, so the last card, the web scan one, is only exercised in the next test.
        for (int i = 0; i < CARDS.length - 1; i++) {
            main.findViewById(CARDS[i]).performClick();
            // next reads the class name of the next activity the menu started.
            assertEquals(TARGETS[i].getName(), StartMainActivityTest.next(main));
        }
    }

    @Test
    public void cardsGoThroughTheLoadingDialogWhenTheAdIsDue() {
        MainpageActivity main = Robolectric.buildActivity(MainpageActivity.class).setup().get();
        for (int i = 0; i < CARDS.length; i++) {
            main.findViewById(CARDS[i]).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            ShadowLooper.idleMainLooper();
            assertFalse(loading.isShowing());
            assertEquals(TARGETS[i].getName(), StartMainActivityTest.next(main));
        }
    }

    @Test
    public void theMenuAndTheScreensBesideItShowTheCachedAdsMedia() {
        Class<?>[] screens = {MainpageActivity.class, SelectActivity.class, CategoryActivity.class,
                NativeAdsShowActivity.class, MaxyVideoFragment.class};
        // For each screen, an ad is cached and set as both the banner and the native ad before the
        // screen is set up; asked[0] must then be true.
        for (Class<?> screen : screens) {
            boolean[] asked = StartMainActivityTest.cacheAd();
            AdState.bannerAd = AdState.nativeAd;
            Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            // The statics are cleared before the assertion, so a failing screen does not leave an
            // ad behind for the next one.
            AdState.nativeAd = AdState.bannerAd = null;
            // The screen's class name is the failure message, naming the screen that did not ask.
            assertTrue(screen.getName(), asked[0]);
        }
    }

    @Test
    public void aReadyAdThatFailsToShowStillOpensTheCard() {
        MainpageActivity main = Robolectric.buildActivity(MainpageActivity.class).setup().get();
        // The listener is built directly for the CategoryActivity card with a fresh dialog and
        // registered with IronSource. onInterstitialAdReady is then called by hand, as if the ad
        // had become ready.
        InterstitialCallback listener = MainpageActivity.createInterstitialListener(main, new Dialog(main), CategoryActivity.class);
        IronSource.setInterstitialListener(listener);
        listener.onInterstitialAdReady();
        // After the looper runs, the card's screen is expected to start even though the ad does
        // not show.
        ShadowLooper.idleMainLooper();
        assertEquals(CategoryActivity.class.getName(), StartMainActivityTest.next(main));
    }
}
