/*
 * A FilePathAdapter that inflates item_deleted_video rows. open starts MaxyShowStatusVideoActivity
 * from the adapter's activity, with the path in the StatusVideopath extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.whatsdeleted.activity.MaxyShowStatusVideoActivity;

/** The grid of deleted videos; a tap opens the video player. */
public class VideoAdapter extends FilePathAdapter {

    public VideoAdapter(Activity activity, ArrayList<String> paths) {
        super(activity, paths, R.layout.item_deleted_video);
    }

    @Override
    public void open(String path) {
        activity.startActivity(new Intent(activity, MaxyShowStatusVideoActivity.class).putExtra("StatusVideopath", path));
    }
}
