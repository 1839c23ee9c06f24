/*
 * Lists the image paths appFolder returns for the status image folder name and opens
 * ShareSaveImageActivity on a tap.
 */
package unnamed;

import android.content.Intent;

import java.util.List;

import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.activity.ShareSaveImageActivity;

/** The saved status images; a tap shows one in ShareSaveImageActivity. */
public class PhotoFragment extends MediaGridFragment {

    @Override
    public List<String> paths() {
        return appFolder(R.string.status_image);
    }

    @Override
    public void onItemClick(int position, String path) {
        // The path travels through this static field, not the intent, so it is set before the
        // activity starts.
        SelectedImage.path = path;
        startActivity(new Intent(getActivity(), ShareSaveImageActivity.class));
    }
}
