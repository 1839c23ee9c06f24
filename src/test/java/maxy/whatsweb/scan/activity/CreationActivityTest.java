/*
 * Writes one photo and one video into the app's "WhatsWeb Scan" creation folders and checks that
 * CreationActivity lists each in its own pager tab. A tap on each opens its share screen. The
 * photo is shared by inserting a copy into MediaStore images and sending that row's URI; the video
 * is shared by sending a FileProvider URI for the file itself. Each share is read from the
 * chooser-style intent the screen starts.
 */
package maxy.whatsweb.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;

import maxy.whatsweb.scan.Creation.CreationActivity;
import maxy.whatsweb.scan.StatusShowActivityTest;

@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {

    @Test
    public void listsTheSavedCreationsAndEachShareScreenSendsItsFile() throws Exception {
        // The video URI comes from FileProvider, whose cached roots must not point at an earlier
        // test's storage.
        StatusShowActivityTest.forgetFileProviderRoots();
        String app = Environment.getExternalStorageDirectory().getPath() + "/WhatsWeb Scan/";
        File photo = StatusShowActivityTest.put(new File(app + "Status Images"), "p.jpg", new byte[]{1});
        StatusShowActivityTest.put(new File(app + "Status Videos"), "v.mp4", new byte[]{2});
        CreationActivity creations = Robolectric.buildActivity(CreationActivity.class).setup().get();
        // Tab 0 lists the "Status Images" folder and tab 1 the "Status Videos" folder.
        RecyclerView photos = StatusSaverSetTest.tab(creations.viewPager, 0);
        RecyclerView videos = StatusSaverSetTest.tab(creations.viewPager, 1);
        assertEquals(1, photos.getAdapter().getItemCount());
        assertEquals(1, videos.getAdapter().getItemCount());

        Intent openPhoto = StatusSaverSetTest.tap(creations, photos, 0);
        ShareSaveImageActivity photoScreen = Robolectric.buildActivity(ShareSaveImageActivity.class, openPhoto).setup().get();
        // Opening the photo screen records the photo's path in this static field.
        assertEquals(photo.getPath(), unnamed.SelectedImage.path);
        ShadowContentResolver resolver = shadowOf(photoScreen.getContentResolver());
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The test expects the screen's first MediaStore insert to get id 1, and registering a
        // stream for that row captures the bytes written to it.
        Uri row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        resolver.registerOutputStream(row, written);
        photoScreen.shareButton.performClick();
        // The started intent carries the real share intent in EXTRA_INTENT, as a chooser does.
        Intent share = shadowOf(photoScreen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        assertEquals(row, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/jpeg", resolver.getInsertStatements().get(0).getContentValues().getAsString("mime_type"));
        // Non-empty output shows the photo's data was written to the inserted row, not only its
        // metadata.
        assertTrue(written.size() > 0);

        Intent openVideo = StatusSaverSetTest.tap(creations, videos, 0);
        VideoShareActivity videoScreen = Robolectric.buildActivity(VideoShareActivity.class, openVideo).setup().get();
        videoScreen.share.performClick();
        Intent videoShare = shadowOf(videoScreen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", videoShare.getType());
        // Spaces in the folder names are encoded as %20 under the provider's external_files root.
        assertEquals(Uri.parse("content://maxy.whatsweb.scan.fileprovider/external_files/WhatsWeb%20Scan/Status%20Videos/v.mp4"),
                videoShare.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
