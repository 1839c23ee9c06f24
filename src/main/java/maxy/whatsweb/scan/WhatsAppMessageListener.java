package maxy.whatsweb.scan;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ChatDatabaseHelper;

/**
 * Keeps every WhatsApp message notification (sender, text, post time and picture) in
 * ChatDatabaseHelper, so the message can still be read after the sender deletes it, then tells
 * the open chat screens with the local "Msg" broadcast. Once connected, it also copies each file
 * WhatsApp writes into its media folders to the matching WhatsAppDeleted/DELETED folder, so it can
 * still be seen after it is deleted. StartMainActivity sends the user to enable this listener.
 */
public class WhatsAppMessageListener extends NotificationListenerService {
    /** The observers of WhatsApp's media folders, kept here so they stay alive. */
    public final List<FileObserver> observers = new CopyOnWriteArrayList<>();

    @Override
    public void onListenerConnected() {
        File media = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media");
        File deleted = new File(Environment.getExternalStorageDirectory(), "WhatsAppDeleted");
        watch(new File(media, "WhatsApp Images"), new File(deleted, "DELETED IMAGES"));
        watch(new File(media, "WhatsApp Video"), new File(deleted, "DELETED VIDEOS"));
        watch(new File(media, "WhatsApp Documents"), new File(deleted, "DELETED DOCUMENT"));
        final File voice = new File(media, "WhatsApp Voice Notes");
        final File voiceCopies = new File(deleted, "DELETED VOICE");
        // Voice notes go one folder deeper, in a folder per week: each is watched, a new one too.
        File[] weeks = voice.listFiles();
        if (weeks == null) {
            return;
        }
        for (File week : weeks) {
            if (week.isDirectory()) {
                watch(week, voiceCopies);
            }
        }
        FileObserver weekObserver = new FileObserver(voice.getPath(), FileObserver.CREATE | FileObserver.MOVED_TO) {
            @Override
            public void onEvent(int event, String name) {
                if (name != null && new File(voice, name).isDirectory()) {
                    watch(new File(voice, name), voiceCopies);
                }
            }
        };
        weekObserver.startWatching();
        observers.add(weekObserver);
    }

    /** Copies each file written or moved into folder to copies, under the same name. */
    public void watch(final File folder, final File copies) {
        if (!folder.isDirectory()) {
            return;
        }
        FileObserver observer = new FileObserver(folder.getPath(), FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO) {
            @Override
            public void onEvent(int event, String name) {
                File file = name == null ? null : new File(folder, name);
                if (file == null || !file.isFile()) {
                    return;
                }
                copies.mkdirs();
                try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(new File(copies, name))) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        observer.startWatching();
        observers.add(observer);
    }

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
