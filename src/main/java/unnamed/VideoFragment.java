/*
 * Lists the video paths appFolder returns for the status video folder name. A tap stores the file
 * in VideoCache.videoFile and starts VideoShareActivity, which takes the video from there.
 */
package unnamed;

import android.content.Intent;

import java.io.File;
import java.util.List;

import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.activity.VideoShareActivity;

/** The saved status videos; a tap plays one in VideoShareActivity. */
public class VideoFragment extends MediaGridFragment {

    @Override
    public List<String> paths() {
        return appFolder(R.string.status_video);
    }

    @Override
    public void onItemClick(int position, String path) {
        VideoCache.videoFile = new File(path);
        startActivity(new Intent(getActivity(), VideoShareActivity.class));
    }
}
