package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.whatsdeleted.activity.MaxyShowStatusImageActivity;
import maxy.whatsweb.scan.whatsdeleted.activity.MaxyShowStatusVideoActivity;

/**
 * The grid of saved copies, on the video grid's tile (a play mark on each); a tap opens an ".mp4"
 * in the video player, anything else in the image viewer.
 */
public class DownloadAdapter extends FilePathAdapter {

    public DownloadAdapter(Activity activity, ArrayList<String> paths) {
        super(activity, paths, R.layout.item_deleted_video);
    }

    @Override
    public void open(String path) {
        if (path.endsWith(".mp4")) {
            activity.startActivity(new Intent(activity, MaxyShowStatusVideoActivity.class).putExtra("StatusVideopath", path));
        } else {
            activity.startActivity(new Intent(activity, MaxyShowStatusImageActivity.class).putExtra("StatusImagepath", path));
        }
    }
}
