/*
 * Robolectric checks on the two save screens. The first builds SaveImageActivity with a "path"
 * extra and confirms the screen keeps that path and has bound a Glide load target to its img_save
 * view. The second only confirms that SaveActivity puts one root view into the content frame.
 */
package maxy.whatsweb.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import maxy.whatsweb.scan.R;

@RunWith(RobolectricTestRunner.class)
public class SaveScreensTest {

    /** Glide takes the load of the "path" file into img_save (decoding it needs exifinterface). */
    @Test
    public void saveImageActivityLoadsTheImageAtPathIntoItsView() {
        // Both extras are strings, so "Is_From" is the text "true", not a boolean extra.
        Intent intent = new Intent().putExtra("path", "/sdcard/saved.png").putExtra("Is_From", "true");
        SaveImageActivity activity = Robolectric.buildActivity(SaveImageActivity.class, intent).setup().get();
        assertEquals("/sdcard/saved.png", activity.imagePath);
        // A non-null Glide custom-view target tag shows that a load request was attached to the
        // view; the test does not wait for the image to decode.
        assertNotNull(activity.findViewById(R.id.img_save).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void saveActivityShowsItsLayout() {
        SaveActivity activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // android.R.id.content holds exactly one child once the screen's layout has been set.
        assertEquals(1, content.getChildCount());
    }
}
