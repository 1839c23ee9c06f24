/*
 * An activity despite its name: it lists the files of the WhatsAppDeleted/DELETED VOICE folder,
 * the folder WhatsAppMessageListener copies voice notes into, in a one-column grid. The list is
 * rebuilt on each onResume, so files copied while the screen was away appear when it returns;
 * onDestroy releases the adapter.
 */
package maxy.whatsweb.scan.whatsdeleted.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import maxy.whatsweb.scan.R;

import unnamed.BaseActivity;
import unnamed.VoiceAdapter;

/**
 * Lists the files of the deleted voice notes folder, newest first, like the document screen; a
 * tap plays the note.
 */
public class MaxyVoiceFragment extends BaseActivity {

    public String folderPath;
    /**
     * Static, so every instance shares one list; onResume clears and refills it each time.
     */
    public static ArrayList<String> filePaths = new ArrayList<>();

    public RecyclerView recyclerView;
    public VoiceAdapter adapter;
    public LinearLayout noImageLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_voice);

        recyclerView = findViewById(R.id.recycler1);
        noImageLayout = findViewById(R.id.lin_noimage);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        folderPath = Environment.getExternalStorageDirectory().getPath() + "/WhatsAppDeleted/DELETED VOICE/";
    }

    @Override
    public void onResume() {
        super.onResume();

        // listFiles gives null when the folder is missing or can't be read, which leaves the list
        // empty and shows the no-image layout.
        File[] files = new File(folderPath).listFiles();
        filePaths.clear();
        if (files != null) {
            // Newest first, as on the other screens.
            Arrays.sort(files, new Comparator<File>() {
                public int compare(File o1, File o2) {
                    // Arguments are swapped so the larger lastModified comes first: a file
                    // modified at 2000 ms sorts before one at 1000 ms.
                    return Long.compare(o2.lastModified(), o1.lastModified());
                }
            });
            for (File value : files) {
                filePaths.add(String.valueOf(value));
            }
        }
        if (filePaths.size() > 0) {
            noImageLayout.setVisibility(View.GONE);
            // A new adapter is built on each resume that finds files.
            adapter = new VoiceAdapter(MaxyVoiceFragment.this, filePaths);
            recyclerView.setAdapter(adapter);
        } else {
            noImageLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter stays null when no resume ever found a file.
        if (adapter != null) {
            adapter.release();
        }
    }
}
