package unnamed;

import android.content.Intent;

import java.util.List;

import maxy.whatsweb.scan.activity.ActVideoS;

/** The recent status videos found at the start; a tap plays one in ActVideoS. */
public class VideosFragment extends MediaGridFragment {

    @Override
    public List<String> paths() {
        return StatusFileStore.videoPaths;
    }

    @Override
    public void onItemClick(int position, String path) {
        Intent intent = new Intent(getActivity(), ActVideoS.class);
        intent.putExtra("path", path);
        intent.putExtra("Is_From", "false");
        startActivity(intent);
    }
}
