/*
 * Fills the "Status Saved" folder on external storage and checks how DownloadShowActivity lists
 * each file, with its name and size. It checks that a tapped file opens through the app's
 * FileProvider and that a video row shows a time.
 */
package maxy.whatsweb.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadShowActivityTest {

    @Test
    public void listsStatusSavedAndATapViewsTheFileThroughTheFileProvider() throws Exception {
        // The view URI below is built by FileProvider, whose cached roots would otherwise point at
        // an earlier test's storage folder.
        StatusShowActivityTest.forgetFileProviderRoots();
        // 2048 bytes are shown as 2048 / 1024 = "2.0KB".
        StatusShowActivityTest.put(new File(Environment.getExternalStorageDirectory(), "Status Saved"), "one.jpg", new byte[2048]);
        DownloadShowActivity activity = Robolectric.buildActivity(DownloadShowActivity.class).setup().get();
        // Lets work posted to the main looper fill the list before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        android.view.View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("one.jpg", ((TextView) row.findViewById(R.id.img_save)).getText().toString());
        assertEquals("2.0KB", ((TextView) row.findViewById(R.id.img_code)).getText().toString());

        row.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        // The space in the folder name is encoded as %20 under the provider's external_files root.
        assertEquals("content://maxy.whatsweb.scan.fileprovider/external_files/Status%20Saved/one.jpg", view.getData().toString());
        // Without the read grant, the viewing app could not open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aSavedVideoWithoutADurationShowsNoTime() throws Exception {
        // Sixteen zero bytes hold no playable video, so no duration can be read and the time cell
        // shows "00:00".
        StatusShowActivityTest.put(new File(Environment.getExternalStorageDirectory(), "Status Saved"), "clip.mp4", new byte[16]);
        DownloadShowActivity activity = Robolectric.buildActivity(DownloadShowActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View row = activity.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals("00:00", ((TextView) row.findViewById(R.id.txt_views_time)).getText().toString());
    }
}
