/*
 * Lists the attitude shayari from a string array resource, and on a tap opens HindiStatusDisplay
 * at the tapped row. The row's text goes into the shayari extra. AppUtils.putShayariExtras adds
 * the full list under shayariURL and the index under position, the keys that HindiStatusDisplay
 * reads back.
 */
package maxy.whatsweb.scan.status2018;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class HindiattitudeshyActivity extends Activity {
    public ListView listView;
    public ArrayAdapter<String> adapter;
    public ArrayList<String> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi_attitudeshy);

        FrameLayout googleNativeAdsContainer = findViewById(R.id.google_native_banner);
        LinearLayout appSmallAdsContainer = findViewById(R.id.app_small_ad);
        AdBannerLoader.loadBanner(this, googleNativeAdsContainer, appSmallAdsContainer);
        // Arrays.asList is fixed-size, so its contents are copied into an ArrayList. The adapter
        // and the listener both use this list, which keeps row positions and list indices equal.
        list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Hindi_attitude_shayari)));

        listView = findViewById(R.id.listView1);

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.secdoown_from_top);
        LayoutAnimationController controller = new LayoutAnimationController(anim);
        // The layout animation runs on each row as the list first lays out.
        listView.setLayoutAnimation(controller);

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ShayariClickListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_hindi_breakup, menu);
        // Returning true shows the menu, which comes from the same resource the two-line list
        // uses.
        return true;
    }

    /**
     * An inner class, so each click can reach the activity's list field.
     */
    public class ShayariClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {

            ((TextView) v).getText().toString();

            Intent i = new Intent(getApplicationContext(), HindiStatusDisplay.class);
            i.putExtra("shayari", list.get(position));
            // The position passed here lets HindiStatusDisplay open directly on the tapped shayari
            // instead of on page 0.
            AppUtils.putShayariExtras(list, i, "shayariURL", "position", position);
            startActivity(i);


        }
    }
}
