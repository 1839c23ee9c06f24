package unnamed;

import android.content.Intent;

import java.util.List;

import maxy.whatsweb.scan.activity.ActViewFinal;

/** The status images saved into the app's folder; a tap opens them in ActViewFinal. */
public class SavedImagesFragment extends MediaGridFragment {

    @Override
    public List<String> paths() {
        return StatusLists.images;
    }

    @Override
    public void onItemClick(int position, String path) {
        Intent intent = new Intent(getActivity(), ActViewFinal.class);
        intent.putExtra("Id", position);
        intent.putExtra("Is_From", "saved");
        startActivity(intent);
    }
}
