/*
 * Tests DirectMessageActivity with the locale set to English in India, so the country code comes
 * in as 91 without being typed. A valid number opens a WhatsApp chat link when the package is
 * installed and shows a toast when it is not. Letters or an empty field bring up an error dialog
 * instead. The save button sends the number, with the code in front, to the contacts insert
 * screen, and the clear button empties the field.
 */
package maxy.whatsweb.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import maxy.whatsweb.scan.R;

/** An Indian device: the picker starts at +91. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rIN")
public class DirectMessageActivityTest {

    /**
     * A bare package entry for com.whatsapp is enough for the activity to treat the app as
     * installed.
     */
    static void installWhatsApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Reads the message view of the newest android.app.AlertDialog, the type these error dialogs
     * use.
     */
    static String errorMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void codeAndNumberOpenTheChat() {
        installWhatsApp();
        DirectMessageActivity activity = Robolectric.buildActivity(DirectMessageActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.input_text)).setText("9876543210");
        activity.findViewById(R.id.button_msgon_whatsapp).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // Country code 91 and the typed 9876543210 join as 919876543210, with no plus sign, in the
        // api.whatsapp.com link.
        assertEquals("https://api.whatsapp.com/send?phone=919876543210", chat.getDataString());
    }

    @Test
    public void missingWhatsAppIsToldAndLettersOrNothingShowTheError() {
        DirectMessageActivity activity = Robolectric.buildActivity(DirectMessageActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.input_text);
        input.setText("9876543210");
        activity.findViewById(R.id.button_msgon_whatsapp).performClick();
        // A valid number without WhatsApp installed gets a toast, not the error dialog.
        assertEquals("Whatsapp is not installed on your device", ShadowToast.getTextOfLatestToast());

        input.setText("abc");
        activity.findViewById(R.id.button_msgon_whatsapp).performClick();
        assertEquals("Please Enter A Number", errorMessage());
        input.setText("");
        // Closes the dialog left by the letters case before the empty field is tried.
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.buttonsave).performClick();
        assertEquals("Please Enter A Number", errorMessage());
        // Neither the invalid inputs nor the missing app start any screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void saveSendsTheNumberOnceAfterAChatAndClearEmptiesTheField() {
        installWhatsApp();
        DirectMessageActivity activity = Robolectric.buildActivity(DirectMessageActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.input_text);
        input.setText("9876543210");
        activity.findViewById(R.id.button_msgon_whatsapp).performClick();
        // Takes the chat intent off the queue so the next one read is the contacts insert.
        shadowOf(activity).getNextStartedActivity();

        activity.findViewById(R.id.buttonsave).performClick();
        Intent insert = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(ContactsContract.RawContacts.CONTENT_TYPE, insert.getType());
        // Unlike the chat link, the stored number keeps a leading plus: +91 followed by the
        // number.
        assertEquals("+919876543210", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        activity.findViewById(R.id.button_clear).performClick();
        assertEquals("", input.getText().toString());
    }
}
