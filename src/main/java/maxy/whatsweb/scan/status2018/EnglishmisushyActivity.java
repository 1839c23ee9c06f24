/*
 * Shows the English_missu_shayari string array as a list with a top-down row animation, with ads
 * above it, and launches DisplayEnglishActivity for whichever row is tapped. onCreate loads the
 * resource into both an array for the adapter and an ArrayList for click handling. The two copies
 * match in order, so the click position indexes shayariList to find the displayed string. That
 * string, the whole list and the position are all put on the intent before the next screen starts.
 */
package maxy.whatsweb.scan.status2018;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import maxy.whatsweb.scan.R;

import unnamed.AdBannerLoader;
import unnamed.AppUtils;

public class EnglishmisushyActivity extends Activity {

    public ArrayAdapter<String> adapter = null;
    public String shayariArray[];
    /**
     * Overwritten in onCreate with the resource entries; a tap reads it by adapter position, so
     * its order must match shayariArray.
     */
    public ArrayList<String> shayariList= new ArrayList<String>();

    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_misushy);

        FrameLayout nativeAdFrame = findViewById(R.id.google_native_banner);
        LinearLayout appSmallAd = findViewById(R.id.app_small_ad);

        // The containers passed here come from activity_english_misushy; if either id is absent,
        // findViewById returns null for it.
        AdBannerLoader.loadAds(EnglishmisushyActivity.this, nativeAdFrame, appSmallAd);

        shayariList = new ArrayList<String>(Arrays.asList(getResources()
                .getStringArray(R.array.English_missu_shayari)));
        shayariArray = getResources().getStringArray(R.array.English_missu_shayari);

        Log.v("uri11111",shayariArray.toString());

        listView = findViewById(R.id.listView1);

        // One animation wrapped in a controller: each row starts half the animation's duration
        // after the one before it, so the rows cascade into view.
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.secdoown_from_top);
        LayoutAnimationController controller = new LayoutAnimationController(animation);

        listView.setLayoutAnimation(controller);

        // The adapter displays shayariArray, and clicks read shayariList; both load the same
        // resource, so position n is the same text in each.
        adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, shayariArray);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_shayari, menu);
        return true;
    }

    public class ItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            @SuppressWarnings("unused")
            String text;

            // The cast relies on simple_list_item_1 inflating a single TextView per row.
            TextView row = (TextView) view;
            text = row.getText().toString();
            // The application context only resolves the target class; the launch is made by the
            // outer activity, so no new-task flag is needed.
            Intent i = new Intent(EnglishmisushyActivity.this
                    .getApplicationContext(), DisplayEnglishActivity.class);

            i.putExtra("shayari", shayariList.get(position));
            // Placed after the single "shayari" extra and before startActivity, so the intent
            // carries everything when it is sent; the index passed is the tapped row's position.
            AppUtils.putShayariExtras(shayariList, i, "shayariURL", "position", position);

            startActivity(i);
        }
    }
}
