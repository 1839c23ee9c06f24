/*
 * Lists the strings of the English_romantic_shayari array resource with a row animation and opens
 * DisplayEnglishActivity for the tapped row. onCreate inflates the activity_english_romnticshy
 * layout, passes its two ad containers to AdBannerLoader, and loads the array into both items and
 * statuses. It then attaches the animation, an adapter over statuses and the inner
 * ItemClickListener, which reads items by the tapped position.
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

public class EnglishRomanticshyActivity extends Activity{
    public ArrayList<String> items = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public ListView listView;
    public String[] statuses;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_romnticshy);

        FrameLayout googleNativeBanner = (FrameLayout)this.findViewById(R.id.google_native_banner);
        LinearLayout appSmallAdLinearLayout = findViewById(R.id.app_small_ad);
        AdBannerLoader.loadBanner(this , googleNativeBanner,appSmallAdLinearLayout);

        // items and statuses must come from the same array. The adapter draws rows from statuses
        // while the click handler reads items, so diverging arrays would open the wrong text or go
        // out of range.
        items= new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.English_romantic_shayari)));
        statuses = getResources().getStringArray(R.array.English_romantic_shayari);
        Log.v("uri11111",statuses.toString());
        listView = findViewById(R.id.listView1);


        // With the controller's default delay, each row starts half an animation's duration after
        // the one before it when the list first lays out.
        LayoutAnimationController animationController =
                new LayoutAnimationController(AnimationUtils.loadAnimation(this,R.anim.secdoown_from_top));

        listView.setLayoutAnimation(animationController);


        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, statuses);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener());
    }


    public class ItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            String item = ((TextView) view).getText().toString();

            Intent intent = new Intent(getApplicationContext(), DisplayEnglishActivity.class);
            // For example, a tap on the first row gives position 0, and items.get(0), the array's
            // first string, goes under the "shayari" key.
            intent.putExtra("shayari",items.get(position));

            AppUtils.putListAndPosition(items,intent,"shayariURL","position",position);

            startActivity(intent);
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_shayari, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }
}
