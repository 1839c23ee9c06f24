/*
 * Shows the texts of one string array resource as a list, animated as it appears, under a banner
 * ad, and opens DisplayEnglishActivity for a tapped text. onCreate fills shayariList once and
 * gives that same list to the adapter, so the row position the click listener receives indexes
 * straight into it. ItemClickListener passes the tapped text and, through AppUtils.putExtras, the
 * whole list with the position.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import maxy.whatsweb.scan.R;
import maxy.whatsweb.scan.status2018.DisplayEnglishActivity;

/**
 * Lists the English_n8_status strings (the funny status texts). Tapping a row opens
 * DisplayEnglishActivity at that text.
 */
public class NewFunnyActivity extends Activity {
    public ArrayList<String> shayariList;
    public ListView listView;
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_funny);
        AdBannerLoader.loadBanner(this, findViewById(R.id.google_native_banner), findViewById(R.id.app_small_ad));
        // The array is copied into an ArrayList, which can grow, unlike the fixed-size list
        // Arrays.asList returns.
        shayariList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.English_n8_status)));
        listView = findViewById(R.id.listView1);
        // The controller plays the loaded animation on the rows as the list first lays them out.
        listView.setLayoutAnimation(new LayoutAnimationController(
                AnimationUtils.loadAnimation(this, R.anim.secdoown_from_top)));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shayariList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_shayari, menu);
        return true;
    }

    public class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getApplicationContext(), DisplayEnglishActivity.class);
            // Rows map one to one onto shayariList, so get(position) is the tapped text.
            intent.putExtra("shayari", shayariList.get(position));
            AppUtils.putExtras(shayariList, intent, "shayariURL", "position", position);
            startActivity(intent);
        }
    }
}
