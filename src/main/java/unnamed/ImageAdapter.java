/*
 * Plugs the deleted-image grid layout into FilePathAdapter and sends each tap to the image viewer.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.whatsdeleted.activity.MaxyShowStatusImageActivity;

/** The grid of deleted images; a tap opens the image viewer. */
public class ImageAdapter extends FilePathAdapter {

    public ImageAdapter(Activity activity, ArrayList<String> paths) {
        super(activity, paths, R.layout.item_deleted_image);
    }

    @Override
    public void open(String path) {
        // The viewer gets the file under the StatusImagepath extra, the same key DownloadAdapter
        // uses for files that are not videos.
        activity.startActivity(new Intent(activity, MaxyShowStatusImageActivity.class).putExtra("StatusImagepath", path));
    }
}
