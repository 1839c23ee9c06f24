/*
 * Lists the English anniversary status texts from a string array resource in an animated ListView
 * under a banner ad, and opens DisplayEnglishActivity for the tapped text. The resource is read
 * twice: shayariArray feeds the ArrayAdapter, and shayariList is what the click listener reads.
 * Both keep the resource order, so a row position indexes either one. A tap passes the chosen text
 * as the "shayari" extra and hands the whole list with the position to AppUtils.putExtras under
 * the "shayariURL" and "position" keys.
 */
package maxy.whatsweb.scan.status2018;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

public class EnglishAnniversaryActivity extends Activity {
    public ArrayList<String> shayariList;
    public String[] shayariArray;

    public ListView listView;
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_anniversary);

        AdBannerLoader.loadBanner(this,
                (FrameLayout) findViewById(R.id.google_native_banner),
                (LinearLayout) findViewById(R.id.app_small_ad));

        // A growable ArrayList copy, kept apart from the adapter's array, so it can be passed to
        // AppUtils.putExtras.
        shayariList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.English_anniversary_status)));
        shayariArray = getResources().getStringArray(R.array.English_anniversary_status);

        // Logs the array's identity string, not its entries, because Java arrays do not override
        // toString.
        Log.v("uri11111",shayariArray.toString());


        listView =  findViewById(R.id.listView1);

        // The rows animate in with secdoown_from_top when the list first lays out.
        LayoutAnimationController controller = new LayoutAnimationController(AnimationUtils.loadAnimation(this, R.anim.secdoown_from_top));

        listView.setLayoutAnimation(controller);

        // simple_list_item_1 makes each row a single TextView, which the click listener relies on
        // when it casts the row view.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shayariArray);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ItemClickListener());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_shayari, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    public class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            String itemName = ((TextView) view).getText().toString();
            // The intent is built from the application context but started from this activity, so
            // the detail screen opens in this activity's task.
            Intent intent = new Intent(getApplicationContext(), DisplayEnglishActivity.class);
            // The tapped row's position picks the "shayari" text and is also the
            // position passed to AppUtils.putExtras.
            intent.putExtra("shayari", shayariList.get(position));

            AppUtils.putExtras(shayariList, intent, "shayariURL", "position", position);

            startActivity(intent);
        }
    }
}
