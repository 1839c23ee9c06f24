/*
 * Hosts the home screen. onCreate inflates the layout, publishes the activity through the static
 * instance field and adds a HomeFragment to the fragment container. Every onResume rebuilds the
 * shared StatusLists.images and StatusLists.videos lists from two folders on external storage,
 * named by the app_name resource plus status_image or status_video. Code reading those lists
 * therefore sees each folder as it was at the last resume.
 */
package maxy.whatsweb.scan.activity;

import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import maxy.whatsweb.scan.R;

import androidx.fragment.app.FragmentTransaction;

import unnamed.BaseActivity;
import unnamed.HomeFragment;
import unnamed.StatusLists;

public class ActMainSS extends BaseActivity  {

    public static ActMainSS instance;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_main_home);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initLayout();


        // This is stored statically so code outside the activity can reach it. onDestroy clears it.
        instance = this;

        HomeFragment homeFragment = new HomeFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, homeFragment,null);
        transaction.commit();

    }

    public void initLayout() {
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the reference only if it still points at this object, so a newer ActMainSS that
        // was created before this one is destroyed keeps its entry.
        if (instance == this) instance = null;
    }


    @Override
    public void onResume() {
        super.onResume();

        try {

            // The list is replaced before scanning. If the folder is missing, File.list returns
            // null and the loop throws. The catch logs it, and images stays empty instead of
            // keeping old paths.
            StatusLists.images = new ArrayList<>();

            String root = Environment.getExternalStorageDirectory().getPath();
            String appname = getResources().getString(R.string.app_name);
            String folder = getResources().getString(R.string.status_image);

            // With app_name A and status_image B this is <storage>/A/B, and each entry is stored
            // as <storage>/A/B/<name>.
            File imageDir = new File(root + "/" + appname + "/" + folder);

            for (String name : imageDir.list()) {

                StatusLists.images.add(imageDir.getPath() + "/" + name);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        // This is a separate try block, so a failure while listing images does not stop the videos
        // list from being rebuilt.
        try {

            StatusLists.videos = new ArrayList<>();

            String root = Environment.getExternalStorageDirectory().getPath();
            String appname = getResources().getString(R.string.app_name);
            String folder = getResources().getString(R.string.status_video);
            File file = new File(root + "/" + appname + "/" + folder);

            for (String name : file.list()) {

                StatusLists.videos.add(file.getPath() + "/" + name);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
