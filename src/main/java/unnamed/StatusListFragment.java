/*
 * Inflates a two-column grid of files from the WhatsApp statuses folder on external storage,
 * leaving out .nomedia entries. The view is left empty when the folder is missing, unreadable or
 * empty.
 */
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

public class StatusListFragment extends Fragment {
    /**
     * Static, so it is shared by every instance and replaced each time a view with files is built.
     */
    public static StatusGridAdapter statusAdapter;
    public File f;
    public View rootView;
    public RecyclerView rv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(maxy.whatsweb.scan.R.layout.fragment_all, container, false);
        rv = rootView.findViewById(maxy.whatsweb.scan.R.id.recyclerview);
        ArrayList<File> statusFiles = new ArrayList<>();
        File statusDir = new File(Environment.getExternalStorageDirectory().getPath() + "/WhatsApp/Media/.Statuses");
        if (statusDir.exists()) {
            File[] listFiles = statusDir.listFiles();
            // File.listFiles returns null when the path is not a readable directory.
            if (listFiles != null) {
                // When the folder is empty, no adapter or layout manager is set, and the grid
                // stays blank.
                if (listFiles.length > 0) {
                    for (int i = 0; i < listFiles.length; i++) {
                        // The match checks the whole absolute path, not only the file name.
                        if (!listFiles[i].getAbsolutePath().contains(".nomedia")) {
                            statusFiles.add(listFiles[i]);
                        }
                    }
                    // The click listener gets the same list as the adapter, so a position maps to
                    // the same file in both.
                    statusAdapter = new StatusGridAdapter(getActivity(), statusFiles, new AllStatusClickListener(this, statusFiles));
                    rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                    rv.setAdapter(statusAdapter);
                }
            }
        }
        return rootView;
    }
}
