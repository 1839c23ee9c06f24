/*
 * Exercises SpectAct's search button with two entries. An entry of exactly ten characters opens
 * the chat link with the number unchanged, with no country prefix added. A twelve-character entry
 * shows the "Please Enter A Number" error and starts nothing.
 */
package maxy.whatsweb.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import maxy.whatsweb.scan.R;

@RunWith(RobolectricTestRunner.class)
public class SpectActTest {

    @Test
    public void tenCharactersOpenTheChatOtherLengthsShowTheError() {
        DirectMessageActivityTest.installWhatsApp();
        SpectAct activity = Robolectric.buildActivity(SpectAct.class).setup().get();
        EditText input = activity.findViewById(R.id.input_text);
        input.setText("9876543210");
        activity.findViewById(R.id.button_search_whatsapp).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=9876543210",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // "919876543210" is twelve characters, so a number that already carries a country code is
        // rejected by the length rule.
        input.setText("919876543210");
        activity.findViewById(R.id.button_search_whatsapp).performClick();
        assertEquals("Please Enter A Number", DirectMessageActivityTest.errorMessage());
        // The first intent was already consumed by getNextStartedActivity above, so null here
        // means the rejected entry queued nothing new.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
