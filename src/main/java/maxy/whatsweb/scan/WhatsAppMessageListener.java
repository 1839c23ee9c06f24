package maxy.whatsweb.scan;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.ByteArrayOutputStream;

import unnamed.ChatDatabaseHelper;

/**
 * Keeps every WhatsApp message notification (sender, text, post time and picture) in
 * ChatDatabaseHelper, so the message can still be read after the sender deletes it, then tells
 * the open chat screens with the local "Msg" broadcast. StartMainActivity sends the user to enable
 * this listener.
 */
public class WhatsAppMessageListener extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (!"com.whatsapp".equals(sbn.getPackageName())) {
            return;
        }
        Notification notification = sbn.getNotification();
        // A group summary ("5 new messages") stands for messages already posted one by one.
        if ((notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            return;
        }
        Bundle extras = notification.extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        if (title == null || text == null) {
            return;
        }
        new ChatDatabaseHelper(this).addMessage(title.toString(), text.toString(), sbn.getPostTime(),
                Build.VERSION.SDK_INT >= 23 ? iconBytes(notification.getLargeIcon()) : null);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("Msg"));
    }

    /** The notification's picture as PNG bytes, or null when it has none. */
    public byte[] iconBytes(Icon icon) {
        Drawable drawable = icon == null ? null : icon.loadDrawable(this);
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
