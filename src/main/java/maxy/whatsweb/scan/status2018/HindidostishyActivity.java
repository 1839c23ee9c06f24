/*
 * Lists the Hindi_dosti_shayari string-array in a ListView and opens HindiStatusDisplay with a
 * tapped row's text. onCreate sets the layout, passes the two banner containers to AdBannerLoader,
 * copies the array into shayaris and binds it through a one-line ArrayAdapter. The click listener
 * reads that same list by position, so the text it sends matches the row that was tapped.
 */
package maxy.whatsweb.scan.status2018;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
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

public class HindidostishyActivity extends Activity {
    /**
     * Built once in onCreate; it backs the adapter and is what the click listener indexes, so the
     * two stay in step.
     */
    public ArrayList<String> shayaris;
    public ArrayAdapter<String> adapter;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi_dostishy);

        // set up the ad banners
        FrameLayout banner = findViewById(R.id.google_native_banner);
        LinearLayout uniBanner = findViewById(R.id.app_small_ad);
        AdBannerLoader.load(this, banner, uniBanner);

        // If the resource array is empty, the list is empty and nothing can be tapped.
        shayaris = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Hindi_dosti_shayari)));
        listView = findViewById(R.id.listView1);
        // Setting the layout animation before the adapter makes the rows animate in as the list
        // first lays them out.
        LayoutAnimationController lac = new LayoutAnimationController(AnimationUtils.loadAnimation(this, R.anim.secdoown_from_top));
        listView.setLayoutAnimation(lac);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shayaris);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ShayariClickListener());
    }

    /**
     * Kept as an inner class, not static, because it reads the activity's shayaris field.
     */
    public class ShayariClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            ((TextView) view).getText().toString();
            Intent intent = new Intent(getApplicationContext(), HindiStatusDisplay.class);
            // There are no header views, so position indexes shayaris directly.
            intent.putExtra("shayari", shayaris.get(position));
            // The full list, the two key names and the tapped position go to
            // AppUtils.putShayariExtras before the activity starts.
            AppUtils.putShayariExtras(shayaris, intent, "shayariURL", "position", position);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_hindi_breakup, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }
}
