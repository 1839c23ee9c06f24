/*
 * Robolectric tests for the status and shayari text screens, following a path from
 * CategoryActivity through category and sub-category lists to the display pagers. start builds a
 * screen and idles the main looper, and next starts whichever screen the previous one opened after
 * checking its class. array reads the string arrays the lists are compared against, and skipAds
 * stamps "mytime" so a button opens its screen without the ad dialog. Display screens are read
 * through shownText, which settles the pager's scroll and finds the page aligned with its offset.
 * tap sends a down and up touch pair.
 */
package maxy.whatsweb.scan.status2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import maxy.whatsweb.scan.R;
import unnamed.NewFunnyActivity;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class StatusTextsTest {

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Idling after setup runs whatever the screen posted while being created, so the returned
        // activity has settled.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the screen the activity last opened, checking that it is of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with a readable class mismatch rather than a cast error later.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    static String[] array(int id) {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(id);
    }

    static void clickRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds rows that are laid out, so only visible
        // positions can be clicked or read.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static String rowText(RecyclerView list, int position) {
        // Relies on each row's item view being a TextView itself.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    static void skipAds(Context context) {
        // Same stamp as adShownJustNow in StartMainActivityTest, written as millis / 1000; for
        // example, 1_700_000_000_999 ms gives 1_700_000_000.
        new PrefsHelper(context).putInt("mytime", (int) (System.currentTimeMillis() / 1000));
    }

    @Test
    public void englishStatusGoesThroughTheAdDialogToItsSubCategoriesAndTexts() {
        // No skipAds here, so the English button goes through the ad dialog.
        CategoryActivity category = start(CategoryActivity.class, null);
        category.findViewById(R.id.btn_eng).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Idling runs the dialog's queued work, which closes it and starts the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        StatuscatActivity statuscat = next(category, StatuscatActivity.class);
        assertEquals("English Status", ((TextView) statuscat.findViewById(R.id.text)).getText().toString());
        RecyclerView rows = statuscat.findViewById(R.id.statusrecycler);
        // The English category list has 23 rows, and row 1 reads "Love Status".
        assertEquals(23, rows.getAdapter().getItemCount());
        assertEquals("Love Status", rowText(rows, 1));
        clickRow(rows, 1);

        // The sub screen's title repeats the tapped row, and its list holds the whole
        // English_love_status array in order.
        StatuscatSubActivity sub = next(statuscat, StatuscatSubActivity.class);
        assertEquals("Love Status", ((TextView) sub.findViewById(R.id.text)).getText().toString());
        RecyclerView texts = sub.findViewById(R.id.statusrecycler);
        String[] love = array(R.array.English_love_status);
        assertEquals(love.length, texts.getAdapter().getItemCount());
        assertEquals(love[0], rowText(texts, 0));
    }

    @Test
    public void hindiShayariOpensTheHindiShayariSubCategoriesWithinTheMinute() {
        // The stamp goes on the application context before any screen exists, so every screen in
        // this test sees it.
        skipAds(RuntimeEnvironment.getApplication());
        CategoryActivity category = start(CategoryActivity.class, null);
        category.findViewById(R.id.btn_hindishayari).performClick();
        HindiShayariMainActivity main = next(category, HindiShayariMainActivity.class);
        main.findViewById(R.id.btn_hindi).performClick();

        StatuscatActivity statuscat = next(main, StatuscatActivity.class);
        assertEquals("Hindi Shayari", ((TextView) statuscat.findViewById(R.id.text)).getText().toString());
        RecyclerView rows = statuscat.findViewById(R.id.statusrecycler);
        assertEquals(9, rows.getAdapter().getItemCount());
        clickRow(rows, 1);
        // The last hop is not started here. Its intent carries the row title in "rect" and the
        // texts as a string ArrayList in "listArray"; row 1 of the Hindi list is "Two Line
        // Shayari".
        Intent intent = shadowOf(statuscat).getNextStartedActivity();
        assertEquals("Two Line Shayari", intent.getStringExtra("rect"));
        assertEquals(Arrays.asList(array(R.array.Hindi_Twoline_shayari)), intent.getStringArrayListExtra("listArray"));
    }

    @Test
    public void gujaratiListShowsItsArray() {
        skipAds(RuntimeEnvironment.getApplication());
        CategoryActivity category = start(CategoryActivity.class, null);
        category.findViewById(R.id.btn_gujrati).performClick();
        GujaratiCategoryActivity gujarati = next(category, GujaratiCategoryActivity.class);
        // Here listView1 is a RecyclerView, while the other list screens use the same id for a
        // ListView.
        RecyclerView rows = gujarati.findViewById(R.id.listView1);
        String[] texts = array(R.array.gujarati_status);
        assertEquals(texts.length, rows.getAdapter().getItemCount());
        assertEquals(texts[1], rowText(rows, 1));
    }

    @Test
    public void eachMenuButtonOpensItsListOnceTheAdFlowEnds() throws Exception {
        // Each row gives the screen to start, the button to click and the class that click must
        // open.
        Object[][] menus = {
                {EnglishCategoryActivity.class, R.id.btn_newfunny, NewFunnyActivity.class},
                {EnglishShayriCategoryActivity.class, R.id.btn_esad, EnglishSadshyActivity.class},
                {HindiCategoryActivity.class, R.id.btn_love, HindiLifeActivity.class},
                {HindiShayriCategoryActivity.class, R.id.btn_htwo, HindiTwolineshyActivity.class},
        };
        for (Object[] menu : menus) {
            Activity activity = start((Class<? extends Activity>) menu[0], null);
            activity.findViewById((Integer) menu[1]).performClick();
            // The main looper is not idled in this loop. It only sleeps in real time, up to 500
            // tries of 10 ms (about five seconds), until a started intent appears.
            Intent intent = null;
            for (int i = 0; i < 500 && intent == null; i++) {
                Thread.sleep(10);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull(menu[0] + " opened nothing", intent);
            assertEquals(((Class<?>) menu[2]).getName(), intent.getComponent().getClassName());
        }
        // NewFunnyActivity lists the whole English_n8_status array.
        NewFunnyActivity funny = start(NewFunnyActivity.class, null);
        assertEquals(array(R.array.English_n8_status).length, ((ListView) funny.findViewById(R.id.listView1)).getCount());
    }

    /** Taps the second text of the list screen and checks what it hands to the display screen. */
    static Intent tapSecond(Class<? extends Activity> listScreen, int arrayId, Class<?> display) {
        Activity list = start(listScreen, null);
        ListView listView = list.findViewById(R.id.listView1);
        assertEquals(array(arrayId).length, listView.getCount());
        // getChildAt counts visible children, so child 1 matches position 1 only while the list is
        // scrolled to its top.
        listView.performItemClick(listView.getChildAt(1), 1, 1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(display.getName(), intent.getComponent().getClassName());
        // The display receives the tapped text in "shayari" and its index in "position".
        assertEquals(array(arrayId)[1], intent.getStringExtra("shayari"));
        assertEquals(1, intent.getIntExtra("position", -1));
        return intent;
    }

    @Test
    public void everyListScreenOpensItsDisplayAtTheTappedText() throws Exception {
        Class<?>[] lists = {EnglishAloneActivity.class, EnglishAngryActivity.class, EnglishAnniversaryActivity.class,
                EnglishAttitudeActivity.class, EnglishAwesomeActivity.class, EnglishBeautifulActivity.class,
                EnglishBreakupActivity.class, EnglishCleverActivity.class, EnglishCollageActivity.class,
                EnglishCoolActivity.class, EnglishCrazyActivity.class, EnglishCryActivity.class, EnglishCuteActivity.class,
                EnglishFlirtyActivity.class, EnglishGoodmorningActivity.class, EnglishGoodnightActivity.class,
                EnglishLifeActivity.class, EnglishLoveActivity.class, EnglishLoveshyActivity.class,
                EnglishMissingActivity.class, EnglishRomanticActivity.class, EnglishRomanticshyActivity.class,
                EnglishSadActivity.class, EnglishSadshyActivity.class, EnglishSingleActivity.class,
                EnglishSorryActivity.class, EnglishattitudeshyActivity.class, EnglishbewafashyActivity.class,
                EnglishdostishyActivity.class, EnglishfrndshipshyActivity.class, EnglishfunnyshyActivity.class,
                EnglishmisushyActivity.class, NewFunnyActivity.class, HindiAttutudeActivity.class,
                HindiBreakupActivity.class, HindiFriendshipActivity.class, HindiFrndshipshyActivity.class,
                HindiFunnyActivity.class, HindiInspirationalActivity.class, HindiLifeActivity.class,
                HindiLoveActivity.class, HindiLoveshyActivity.class, HindiMissuActivity.class,
                HindiMisushyActivity.class, HindiRomanticActivity.class, HindiRomnticshyActivity.class,
                HindiSadActivity.class, HindiSadshyActivity.class, HindiTwolineshyActivity.class,
                HindiattitudeshyActivity.class, HindibewafashyActivity.class, HindidostishyActivity.class,
                HindifunnyshyActivity.class};
        for (Class<?> cls : lists) {
            Activity list = start((Class<? extends Activity>) cls, null);
            ListView listView = list.findViewById(R.id.listView1);
            // The last row is tapped, so the display must page to the far end; for example, a list
            // of 40 texts taps position 39.
            int last = listView.getCount() - 1;
            listView.performItemClick(listView.getChildAt(last), last, last);
            Intent intent = shadowOf(list).getNextStartedActivity();
            // The display class is read from the intent, so each list is checked against whichever
            // screen it opens.
            Activity display = start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
            // The failure message names the list class; the page in view must show the tapped
            // row's text.
            assertEquals(cls.getName(), listView.getItemAtPosition(last), shownText((ViewPager) display.findViewById(R.id.pager)));
        }
    }

    /** The text of the page in view once the pager's scroll has run its course (as a drawn frame would). */
    static String shownText(ViewPager pager) {
        // One second of looper time lets the pager's smooth scroll finish, and computeScroll then
        // applies the final offset as a drawn frame would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page is in view when its left edge minus the left padding equals scrollX. For
            // example, with pages 480 wide, no padding and scrollX 960, the page at left 960 is
            // chosen, which is the third. If no page lines up, null is returned.
            if (page.getLeft() - pager.getPaddingLeft() == pager.getScrollX()) {
                return ((TextView) page).getText().toString().trim();
            }
        }
        return null;
    }

    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up at (10, 10), 50 ms apart, make a quick tap rather than a long press; a
        // second of looper time then lets any queued tap handling run.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void checkDisplay(Class<? extends Activity> listScreen, int arrayId, Class<? extends Activity> displayClass) {
        String[] texts = array(arrayId);
        // tapSecond opens the display on texts[1].
        Activity display = start(displayClass, tapSecond(listScreen, arrayId, displayClass));
        ViewPager pager = display.findViewById(R.id.pager);
        assertEquals(texts[1], shownText(pager));

        // Next moves one page forward, from texts[1] to texts[2].
        display.findViewById(R.id.btn_next).performClick();
        assertEquals(texts[2], shownText(pager));

        display.findViewById(R.id.copyButton1).performClick();
        ClipboardManager clipboard = (ClipboardManager) display.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy places the current page's text on the clipboard; both sides are compared after
        // trimming.
        assertEquals(texts[2], clipboard.getPrimaryClip().getItemAt(0).getText().toString().trim());

        display.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(display).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps a text/plain ACTION_SEND intent inside a chooser intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(texts[2], send.getStringExtra(Intent.EXTRA_TEXT).trim());

        // r1 starts visible, and each tap on the pager flips it between invisible and visible.
        View controls = display.findViewById(R.id.r1);
        tap(pager);
        assertEquals(View.INVISIBLE, controls.getVisibility());
        tap(pager);
        assertEquals(View.VISIBLE, controls.getVisibility());
    }

    @Test
    public void displayEnglishPagesCopiesSharesAndTogglesControls() {
        checkDisplay(EnglishAloneActivity.class, R.array.English_alone_status, DisplayEnglishActivity.class);
    }

    @Test
    public void hindiDisplayPagesCopiesSharesAndTogglesControls() {
        checkDisplay(HindiLoveActivity.class, R.array.Hindi_love_status, HindiStatusDisplay.class);
    }

    @Test
    public void pagerActivityShowsTheTextItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PagerActivity.class)
                .putExtra("shayari", "Hold my hand").putExtra("position", 3);
        // "position" selects the starting page, 3, which must show the given text. Next then moves
        // to 4, and two presses of previous take it 4, 3, 2.
        PagerActivity activity = start(PagerActivity.class, intent);
        assertEquals(3, activity.pager.getCurrentItem());
        assertEquals("Hold my hand", shownText(activity.pager));
        activity.nextButton.performClick();
        assertEquals(4, activity.pager.getCurrentItem());
        activity.previousButton.performClick();
        activity.previousButton.performClick();
        assertEquals(2, activity.pager.getCurrentItem());
    }
}
