/*
 * Checks that pressing Enter in SearchProfileActivity's input opens a chat link for the typed
 * number and that back then finishes the screen. The test runs under the en-rIN locale qualifier
 * and expects the ten digits 9876543210 to come out as phone=919876543210.
 */
package maxy.whatsweb.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import maxy.whatsweb.scan.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rIN")
public class SearchProfileActivityTest {

    @Test
    public void enterOpensTheChatAndBackLeaves() {
        // Uses the installWhatsApp helper from DirectMessageActivityTest before the screen is
        // built, as the other chat-link tests here do.
        DirectMessageActivityTest.installWhatsApp();
        SearchProfileActivity activity = Robolectric.buildActivity(SearchProfileActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.input_text);
        input.setText("9876543210");
        // Only an ACTION_DOWN Enter event is sent and no key-up follows, so the screen must act on
        // key down for the next assertion to hold.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("https://api.whatsapp.com/send?phone=919876543210",
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
