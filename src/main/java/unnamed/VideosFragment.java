package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import maxy.whatsweb.scan.activity.ActVideoS;

/** The recent status videos found at the start; a tap plays one in ActVideoS. */
public class VideosFragment extends MediaGridFragment {

    @Override
    public List<String> paths() {
        // Every non-image name of .Statuses is here, WhatsApp's .nomedia marker too: skip it.
        List<String> paths = new ArrayList<>();
        for (String path : StatusFileStore.videoPaths) {
            if (!path.contains(".nomedia")) {
                paths.add(path);
            }
        }
        return paths;
    }

    @Override
    public void onItemClick(int position, String path) {
        Intent intent = new Intent(getActivity(), ActVideoS.class);
        intent.putExtra("path", path);
        intent.putExtra("Is_From", "false");
        startActivity(intent);
    }
}
