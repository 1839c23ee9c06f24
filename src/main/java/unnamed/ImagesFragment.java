package unnamed;

import android.content.Intent;

import java.util.List;

import maxy.whatsweb.scan.activity.ActViewFinal;

/** The recent status images found at the start; a tap opens them in ActViewFinal. */
public class ImagesFragment extends MediaGridFragment {

    @Override
    public List<String> paths() {
        return StatusFileStore.allPaths;
    }

    @Override
    public void onItemClick(int position, String path) {
        Intent intent = new Intent(getActivity(), ActViewFinal.class);
        intent.putExtra("Id", position);
        intent.putExtra("Is_From", "recent");
        startActivity(intent);
    }
}
