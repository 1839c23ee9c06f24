/*
 * Opens ScanWebViewActivity with a search phrase while the device reports no network and checks
 * the offline state. It then brings the network back and presses retry to see the phrase loaded as
 * a search.
 */
package maxy.whatsweb.scan.Barcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import maxy.whatsweb.scan.R;

@RunWith(RobolectricTestRunner.class)
public class ScanWebViewActivityTest {

    @Test
    public void wordIsSearchedOfflineShowsRetryWhichLoadsAgainAndBackLeaves() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same connected state can be restored before retrying.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is how the activity is made to see the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent(app, ScanWebViewActivity.class).putExtra("product_id", "milk & bread");
        ScanWebViewActivity activity = Robolectric.buildActivity(ScanWebViewActivity.class, intent).setup().get();

        View retry = activity.findViewById(R.id.btnRetry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // While offline, no page is loaded into the web view.
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        assertEquals(View.INVISIBLE, retry.getVisibility());
        // The phrase is percent-encoded into the query: each space becomes %20 and the ampersand
        // becomes %26, so it stays one query value.
        assertEquals("https://www.google.com/search?q=milk%20%26%20bread", shadowOf(activity.webView).getLastLoadedUrl());

        // The back control finishes the activity.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
