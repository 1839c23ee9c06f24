/*
 * Checks that WhatsWebActivity loads the WhatsApp Web address in its WebView with JavaScript on.
 * The user agent must contain "X11; Linux", a desktop browser string.
 */
package maxy.whatsweb.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhatsWebActivityTest {

    @Test
    public void loadsWhatsAppWebAsADesktopBrowser() {
        WhatsWebActivity activity = Robolectric.buildActivity(WhatsWebActivity.class).setup().get();
        assertEquals("https://web.whatsapp.com/", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertTrue(activity.webView.getSettings().getUserAgentString().contains("X11; Linux"));
    }
}
