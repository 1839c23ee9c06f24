package unnamed;

import android.content.Intent;

import java.util.List;

import maxy.whatsweb.scan.activity.ActVideoS;

/** The status videos saved into the app's folder; a tap plays one in ActVideoS. */
public class SavedVideosFragment extends MediaGridFragment {

    @Override
    public List<String> paths() {
        return StatusLists.videos;
    }

    @Override
    public void onItemClick(int position, String path) {
        Intent intent = new Intent(getActivity(), ActVideoS.class);
        intent.putExtra("path", path);
        intent.putExtra("Is_From", "true");
        startActivity(intent);
    }
}
