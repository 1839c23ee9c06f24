/*
 * Shows the English_cool_status string array as a tappable list under an ad banner and opens
 * DisplayEnglishActivity for a tapped entry. onCreate reads the array resource twice, once for the
 * adapter and once for the click handler, so a row's position names the same text in both.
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

public class EnglishCoolActivity extends Activity {

    public ListView listView;
    public String statuses[];
    public ArrayAdapter<String> adapter;
    /**
     * A resizable copy of the same resource as statuses. The click listener indexes it, so its
     * order must match the adapter's.
     */
    public ArrayList<String> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, since those search this layout and return
        // null until it is set.
        setContentView(R.layout.activity_english_cool);


        AdBannerLoader.loadBanner(this,
                (FrameLayout) findViewById(R.id.google_native_banner),
                (LinearLayout) findViewById(R.id.app_small_ad));

        // Arrays.asList is only a fixed-size view of the array, so it is copied into an ArrayList.
        items = new ArrayList<String>(
                Arrays.asList(getResources().getStringArray(R.array.English_cool_status)));
        statuses = getResources().getStringArray(R.array.English_cool_status);
        Log.v("uri11111", statuses.toString());
        listView = findViewById(R.id.listView1);
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.secdoown_from_top);
        // The animation is applied to each row in turn, with staggered starts, when the list is
        // first laid out.
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        listView.setLayoutAnimation(controller);

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, statuses);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ShayariClickListener());
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_shayari, menu);
        return true;
    }

    public class ShayariClickListener implements AdapterView.OnItemClickListener {


        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
            ((TextView) v).getText().toString();
            Intent intent = new Intent(getApplicationContext(),
                    DisplayEnglishActivity.class);
            // position comes from the adapter backed by statuses, so items.get(position) is the
            // tapped row's text only while both hold identical entries in the same order.
            intent.putExtra("shayari", items.get(position));
            AppUtils.putListAndPosition(items, intent, "shayariURL", "position", position);
            startActivity(intent);
        }
    }
}
