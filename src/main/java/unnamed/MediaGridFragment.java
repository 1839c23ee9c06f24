package unnamed;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import maxy.whatsweb.scan.R;

/** A tab of the status saver: a two-column grid of paths, a tap handed to the subclass. */
public abstract class MediaGridFragment extends Fragment implements MediaGridAdapter.OnItemClickListener {
    public RecyclerView rv;

    /** The paths this tab shows. */
    public abstract List<String> paths();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all, container, false);
        rv = rootView.findViewById(R.id.recyclerview);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv.setAdapter(new MediaGridAdapter(getActivity(), paths(), this));
        return rootView;
    }

    /** The files of external storage/app_name/folder, the folders the status saver saves into. */
    public List<String> appFolder(int folder) {
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getString(R.string.app_name) + "/" + getString(folder));
        List<String> paths = new ArrayList<>();
        String[] names = dir.list();
        if (names != null) {
            for (String name : names) {
                paths.add(dir.getPath() + "/" + name);
            }
        }
        return paths;
    }
}
