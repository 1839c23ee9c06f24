/*
 * Drives the notification listener service with built notifications, then opens the chat list and
 * chat screens under Robolectric to check what they show. Each post wraps a Notification in a
 * StatusBarNotification with a chosen package and post time and hands it to a newly set-up
 * listener. It then drains the main looper so any refresh reaches open screens before the test
 * asserts. Screens are read by forcing a fixed 480x800 layout on their RecyclerViews so view
 * holders exist for the positions asked. Some tests swap a screen's list field for an ArrayList
 * that counts clear() calls, taking each clear as one reload.
 */
package maxy.whatsweb.scan.whatsdeleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.WhatsAppMessageListener;
import maxy.whatsweb.scan.whatsdeleted.activity.MaxyPersonalChatActivity;
import maxy.whatsweb.scan.whatsdeleted.fragment.MaxyChatFragment;
import unnamed.ChatItem;
import unnamed.ChatMessage;

@RunWith(RobolectricTestRunner.class)
public class DeletedChatsTest {
    /**
     * Base post time in milliseconds; tests add offsets to it so later messages have strictly
     * larger post times, which the ordering checks depend on.
     */
    static final long T0 = 1_700_000_000_000L;

    /** Hands the listener a notification posted by the given app, as Android would. */
    static void post(String pkg, String title, String text, long postTime) {
        // The default picture is a small 8x8 bitmap, so each captured message carries a large icon
        // and the chat row's icon can be checked for non-null.
        post(pkg, title, text, postTime, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }

    static void post(String pkg, String title, String text, long postTime, Bitmap picture) {
        Context context = RuntimeEnvironment.getApplication();
        // The channel id is only needed by this Builder constructor; the tests expect the title to
        // show as the chat name and the text as the message.
        Notification notification = new Notification.Builder(context, "messages")
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setLargeIcon(picture)
                .setContentTitle(title).setContentText(text).build();
        // The package fills both package arguments; id, tag, uid, pid and score are fixed, and
        // postTime becomes getPostTime(), which sets each message's order.
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, notification, Process.myUserHandle(), postTime);
        // A new service instance is set up for every post, so messages from separate posts can
        // only pile up if the listener keeps them outside the instance, as the two-message checks
        // expect.
        Robolectric.setupService(WhatsAppMessageListener.class).onNotificationPosted(sbn);
        // Runs the work the post queued on the main looper, so open screens have refreshed before
        // the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Shorthand that posts as "com.whatsapp" with the default picture.
     */
    static void post(String title, String text, long postTime) {
        post("com.whatsapp", title, text, postTime);
    }

    /**
     * Measuring and laying out at an exact 480x800 binds view holders for the rows that fit and
     * picks up adapter changes made since the last pass.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    static String text(RecyclerView list, int position, int id) {
        // Throws NullPointerException if the position is not laid out in the 800 px window, so
        // callers only ask for visible rows.
        return ((TextView) laidOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void capturedMessagesShowInTheChatListAndTheChatScreen() {
        post("Alice", "hello", T0);
        // Posted by another package between Alice's two messages; the single-row check below
        // expects it to be left out.
        post("com.android.chrome", "News", "not a message", T0 + 1000);
        post("Alice", "are you there?", T0 + 2000);

        MaxyChatFragment chats = Robolectric.buildActivity(MaxyChatFragment.class).setup().get();
        RecyclerView chatList = chats.findViewById(R.id.recycler1);
        // One row: both of Alice's posts form one conversation, and its text is the latest
        // message.
        assertEquals(1, chatList.getAdapter().getItemCount());
        assertEquals("Alice", text(chatList, 0, R.id.chatName));
        assertEquals("are you there?", text(chatList, 0, R.id.chatText));
        assertNotNull(chats.chatList.get(0).icon);

        // The "personname" extra picks which conversation the chat screen loads.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MaxyPersonalChatActivity.class).putExtra("personname", "Alice");
        MaxyPersonalChatActivity chat = Robolectric.buildActivity(MaxyPersonalChatActivity.class, open).setup().get();
        RecyclerView messages = chat.findViewById(R.id.recyclerViewChat);
        // Messages appear in posting order, oldest at position 0.
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals("hello", text(messages, 0, R.id.chatText));
        assertEquals("are you there?", text(messages, 1, R.id.chatText));
    }

    @Test
    public void chatListShowsEveryConversationNewestFirstRefreshesOnMsgAndOpensARow() {
        post("Alice", "one", T0);
        // Bob's post is 60 s later, so newest-first puts Bob at row 0.
        post("Bob", "two", T0 + 60_000);
        MaxyChatFragment chats = Robolectric.buildActivity(MaxyChatFragment.class).setup().get();
        RecyclerView list = chats.findViewById(R.id.recycler1);
        // The no-data view is hidden once the list has rows.
        assertEquals(View.GONE, chats.findViewById(R.id.lin_noimage).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Bob", text(list, 0, R.id.chatName));

        // Posting while the list screen is open must refresh it without reopening; Carol, newest,
        // becomes row 0.
        post("Carol", "three", T0 + 120_000);
        list = chats.findViewById(R.id.recycler1);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Carol", text(list, 0, R.id.chatName));

        // After Carol's post, row 1 is Bob, so the click should start the chat screen with "Bob"
        // as the person name.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(chats).getNextStartedActivity();
        assertEquals(MaxyPersonalChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Bob", started.getStringExtra("personname"));
    }

    @Test
    public void emptyStoreShowsTheNoDataViewUntilAMessageArrives() {
        MaxyChatFragment chats = Robolectric.buildActivity(MaxyChatFragment.class).setup().get();
        // With nothing captured, the no-data view shows and the adapter is empty.
        assertEquals(View.VISIBLE, chats.findViewById(R.id.lin_noimage).getVisibility());
        assertEquals(0, ((RecyclerView) chats.findViewById(R.id.recycler1)).getAdapter().getItemCount());

        post("Alice", "hello", T0);
        assertEquals(View.GONE, chats.findViewById(R.id.lin_noimage).getVisibility());
        assertEquals("Alice", text(chats.findViewById(R.id.recycler1), 0, R.id.chatName));
    }

    @Test
    public void aMessageWithoutAPictureKeepsTheConversationsPicture() {
        post("Alice", "hello", T0);
        // Same sender with a null picture; the row shows the newer text and the chat's icon must
        // stay non-null.
        post("com.whatsapp", "Alice", "no picture", T0 + 1000, null);
        MaxyChatFragment chats = Robolectric.buildActivity(MaxyChatFragment.class).setup().get();
        assertEquals("no picture", text(chats.findViewById(R.id.recycler1), 0, R.id.chatText));
        assertNotNull(chats.chatList.get(0).icon);
    }

    @Test
    public void chatScreenListsOldestFirstScrolledToTheLastAndReloadsOnMsg() {
        // Posts arrive from 19 down to 0 while post times grow with i, so arrival order is the
        // reverse of time order; "message 0" first means the screen sorts by post time.
        for (int i = 19; i >= 0; i--) {
            post("Dan@Work", "message " + i, T0 + i * 1000L);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MaxyPersonalChatActivity.class).putExtra("personname", "Dan@Work");
        MaxyPersonalChatActivity chat = Robolectric.buildActivity(MaxyPersonalChatActivity.class, open).setup().get();
        // For "Dan@Work" the title is expected to show only the part after the '@'.
        assertEquals("Work", ((TextView) chat.findViewById(R.id.txtTitle)).getText().toString());
        RecyclerView messages = laidOut(chat.findViewById(R.id.recyclerViewChat));
        assertEquals("message 0", chat.messages.get(0).message);
        assertEquals("message 19", text(messages, 19, R.id.chatText));
        // A last visible position of 19 means the list opened scrolled to its final message.
        assertEquals(19, ((LinearLayoutManager) messages.getLayoutManager()).findLastVisibleItemPosition());

        post("Dan@Work", "message 20", T0 + 20_000);
        messages = laidOut(chat.findViewById(R.id.recyclerViewChat));
        assertEquals(21, messages.getAdapter().getItemCount());
        // After the 21st message the list is expected to stay scrolled to the new last item,
        // position 20.
        assertEquals(20, ((LinearLayoutManager) messages.getLayoutManager()).findLastVisibleItemPosition());
    }

    @Test
    public void chatScreenReloadsOncePerMsgAfterResumesAndNoMoreOnceClosed() {
        post("Alice", "hello", T0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MaxyPersonalChatActivity.class).putExtra("personname", "Alice");
        ActivityController<MaxyPersonalChatActivity> controller = Robolectric.buildActivity(MaxyPersonalChatActivity.class, open).setup();
        int[] reloads = {0};
        // Swapped in after setup so only clears caused by later events count; this relies on a
        // reload clearing and refilling this same field.
        controller.get().messages = new ArrayList<ChatMessage>() {
            @Override
            public void clear() {
                reloads[0]++;
                super.clear();
            }
        };
        // Two extra pause/resume cycles must not multiply reloads: the post below should clear the
        // list exactly once.
        controller.pause().resume().pause().resume();
        post("Alice", "again", T0 + 1000);
        assertEquals(1, reloads[0]);
        // The reload refills the counting list with both of Alice's messages.
        assertEquals(2, controller.get().messages.size());

        // Once destroyed, the screen must not react to posts, so the count stays at 1.
        controller.pause().stop().destroy();
        post("Alice", "after", T0 + 2000);
        assertEquals(1, reloads[0]);
    }

    @Test
    public void aMessageReloadsTheChatListOnceAndNotAfterItIsClosed() {
        post("Alice", "one", T0);
        ActivityController<MaxyChatFragment> controller = Robolectric.buildActivity(MaxyChatFragment.class).setup();
        MaxyChatFragment chats = controller.get();
        controller.pause().resume();
        // Together with the pause/resume cycle the screen has now resumed three times, yet one
        // post must still cause a single reload.
        chats.onResume();  // what pull-to-refresh runs
        int[] reloads = {0};
        // Swapped in after the resumes so only the reload caused by Bob's post is counted.
        chats.chatList = new ArrayList<ChatItem>() {
            @Override
            public void clear() {
                reloads[0]++;
                super.clear();
            }
        };
        post("Bob", "two", T0 + 1000);
        assertEquals(1, reloads[0]);

        controller.pause().stop().destroy();
        post("Carol", "three", T0 + 2000);
        assertEquals(1, reloads[0]);
    }
}
