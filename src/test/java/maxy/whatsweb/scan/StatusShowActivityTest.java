package maxy.whatsweb.scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StatusShowActivityTest {

    /** Writes a file with the given bytes, making its folder first. */
    public static File put(File dir, String name, byte[] bytes) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** Two images and one video in WhatsApp's status folder. */
    public static File putStatuses() throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        put(dir, "one.jpg", new byte[]{1, 2, 3});
        put(dir, "two.jpg", new byte[]{4, 5});
        put(dir, "three.mp4", new byte[]{6});
        return dir;
    }

    @Test
    public void listsTheStatusesAndSavesOneIntoStatusSaved() throws IOException {
        File dir = putStatuses();
        StatusShowActivity activity = Robolectric.buildActivity(StatusShowActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.statusLayout.getVisibility());
        assertEquals(View.GONE, activity.noStatusLayout.getVisibility());
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        assertEquals(3, grid.getAdapter().getItemCount());

        View cell = grid.getLayoutManager().findViewByPosition(0);
        File status = ((unnamed.StatusGridAdapter) grid.getAdapter()).files.get(0);
        cell.findViewById(R.id.img_save).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "Status Saved/" + status.getName());
        assertArrayEquals(Files.readAllBytes(status.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("Status Saved", ShadowToast.getTextOfLatestToast());

        activity.viewsButton.performClick();
        assertEquals(DownloadShowActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoStatusesTheEmptyPanelShows() {
        StatusShowActivity activity = Robolectric.buildActivity(StatusShowActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.noStatusLayout.getVisibility());
        assertEquals(View.GONE, activity.statusLayout.getVisibility());
    }

    @Test
    public void openWhatsAppSaysItIsMissingThenLaunchesIt() {
        StatusShowActivity activity = Robolectric.buildActivity(StatusShowActivity.class).setup().get();
        activity.openWhatsAppText.performClick();
        assertEquals("WhatsApp not installed on your device", ShadowToast.getTextOfLatestToast());

        ComponentName home = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(home);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(home, launcher);
        activity.openWhatsAppText.performClick();
        assertEquals(home, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
