/*
 * Robolectric tests for StartMainActivity, the launcher screen. Static helpers set up shared state
 * before a screen is built: notificationAccess writes the secure setting that lists enabled
 * notification listeners, adShownJustNow stamps the "mytime" preference with the current second,
 * and cacheAd puts a fake native ad into AdState. Tests click buttons and read the started intents
 * through next. Together they cover listing status files at launch, the offline dialog, the direct
 * path after a fresh "mytime" stamp, the loading-dialog path without one, and the recover button
 * without notification access.
 */
package maxy.whatsweb.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.StatusShowActivity;
import unnamed.AdState;
import unnamed.PrefsHelper;
import unnamed.StatusFileStore;

@RunWith(RobolectricTestRunner.class)
public class StartMainActivityTest {

    static void notificationAccess(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        // Turning access on writes this app's package joined to the listener class name; turning
        // it off writes null, which clears the setting.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                on ? app.getPackageName() + "/maxy.whatsweb.scan.WhatsAppMessageListener" : null);
    }

    static void adShownJustNow(Context context) {
        // Stores epoch seconds as an int; for example, 1_700_000_000_123 ms becomes 1_700_000_000.
        new PrefsHelper(context).putInt("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
    }

    /** Caches a native ad in AdState, as a served one would be; asked[0] tells whether a screen set its media. */
    public static boolean[] cacheAd() {
        // A one-element array lets the anonymous ad record a call from inside its method, because
        // an inner class can only capture effectively final locals.
        boolean[] asked = {false};
        // The ad returns fixed headline, body and call-to-action texts and null for the icon,
        // price, store and media.
        AdState.nativeAd = new UnifiedNativeAd() {
            public String getHeadline() { return "Ad"; }
            public String getBody() { return "Body"; }
            public String getCallToAction() { return "Open"; }
            public NativeAd.Image getIcon() { return null; }
            public String getPrice() { return null; }
            public String getStore() { return null; }
            public MediaContent getMediaContent() { asked[0] = true; return null; }
        };
        return asked;
    }

    /** The next screen opened, past the permission requests that each resume makes. */
    static String next(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Robolectric records permission requests as started activities with this action, so they
        // are drained until a real navigation intent or null turns up.
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // An explicit intent reports its target class name and an implicit one, such as a settings
        // intent, reports its action, so callers compare either kind as a string.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void launcherStartsListsStatusesAndAsksForAccessAndPermissions() throws Exception {
        // Creates the status folder under emulated external storage with one image and one video,
        // so the launch has files to sort.
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        new File(statuses, "a.jpg").createNewFile();
        new File(statuses, "b.mp4").createNewFile();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartMainActivity.class.getName(), launch.getComponent().getClassName());

        StartMainActivity start = Robolectric.buildActivity(StartMainActivity.class, launch).setup().get();
        // The launch fills the static StatusFileStore lists: the .jpg lands in allPaths and the
        // .mp4 in videoPaths, each alone in its list.
        assertEquals(Arrays.asList(statuses.getPath() + "/a.jpg"), StatusFileStore.allPaths);
        assertEquals(Arrays.asList(statuses.getPath() + "/b.mp4"), StatusFileStore.videoPaths);
        // No notification access is set in this test, so the screen shows this toast and opens the
        // listener settings.
        assertEquals("Whats Web Scan Notification On ", ShadowToast.getTextOfLatestToast());
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", next(start));
        // containsAll only requires these two permissions in the request; others may be asked for
        // too.
        assertTrue(Arrays.asList(shadowOf(start).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)));
        // The default shadow network is active, so no offline dialog is made and the field stays
        // null.
        assertNull(start.internetCheckDialog);
    }

    @Test
    public void offlineShowsTheDialogUntilANetworkComes() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the default active network so it can be restored after the offline phase.
        NetworkInfo active = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        StartMainActivity start = Robolectric.buildActivity(StartMainActivity.class).setup().get();
        Dialog dialog = start.internetCheckDialog;
        assertTrue(dialog.isShowing());

        // Clicking img_views while still offline keeps the dialog open and shows the no-connection
        // toast.
        dialog.findViewById(R.id.img_views).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());

        // Restores the network and registers a connected mobile network before broadcasting the
        // change; the receiver runs on the main looper, so it is idled before the check.
        shadowOf(cm).setActiveNetworkInfo(active);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        start.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // The screen is expected to drop its dialog reference once the network returns, not just
        // hide the dialog.
        assertNull(start.internetCheckDialog);
    }

    @Test
    public void buttonsOpenTheirScreensDirectlyWithinAMinuteOfTheLastAd() {
        // With access on, recover leads to its status screen rather than to the settings.
        notificationAccess(true);
        StartMainActivity start = Robolectric.buildActivity(StartMainActivity.class).setup().get();
        // The stamp is written after setup, so each click below is expected to start its target at
        // once, with no loading dialog.
        adShownJustNow(start);
        start.findViewById(R.id.start).performClick();
        assertEquals(MainpageActivity.class.getName(), next(start));
        start.findViewById(R.id.recover).performClick();
        assertEquals(StatusShowActivity.class.getName(), next(start));
        // Back is expected to open ExitActivity rather than only finish.
        start.onBackPressed();
        assertEquals(ExitActivity.class.getName(), next(start));
    }

    @Test
    public void buttonsGoThroughTheLoadingDialogWhenTheAdIsDue() {
        notificationAccess(true);
        StartMainActivity start = Robolectric.buildActivity(StartMainActivity.class).setup().get();
        // The two arrays are parallel: the button at index i must lead to targets[i]. No "mytime"
        // stamp is written, so every button takes the loading path.
        int[] ids = {R.id.start, R.id.recover, R.id.whatsweb};
        String[] targets = {MainpageActivity.class.getName(), StatusShowActivity.class.getName(), WhatsWebActivity.class.getName()};
        for (int i = 0; i < ids.length; i++) {
            start.findViewById(ids[i]).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // While the loading dialog shows, nothing has started yet; idling the main looper runs
            // the queued work that closes the dialog and starts the target.
            assertNull(next(start));
            ShadowLooper.idleMainLooper();
            assertFalse(loading.isShowing());
            assertEquals(targets[i], next(start));
        }
    }

    @Test
    public void recoverWithoutNotificationAccessOpensItsSettings() {
        notificationAccess(false);
        StartMainActivity start = Robolectric.buildActivity(StartMainActivity.class).setup().get();
        // Drains the settings intent fired at launch when access is off, so the next check sees
        // only the one from the recover click.
        next(start);
        adShownJustNow(start);
        start.findViewById(R.id.recover).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", next(start));
    }
}
