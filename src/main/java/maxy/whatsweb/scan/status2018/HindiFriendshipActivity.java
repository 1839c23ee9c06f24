/*
 * Lists the strings of the Hindi_h10_status array under a banner ad. A tapped row opens
 * HindiStatusDisplay with that row's text plus the extras AppUtils.putShayariExtras adds. One
 * ArrayList backs the adapter and is indexed by the click listener, so a tapped position names the
 * string shown in that row.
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

public class HindiFriendshipActivity extends Activity {

    /**
     * The adapter and the listener share shayariList and both index it by position. Any change to
     * the list needs notifyDataSetChanged to keep rows and taps in step.
     */
    public ListView listView;
    public ArrayList<String> shayariList;
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi_friendship);

        // Google Banner
        LinearLayout linearLayout=findViewById(R.id.app_small_ad);
        FrameLayout frameLayout=findViewById(R.id.google_native_banner);
        AdBannerLoader.loadBanner(this,frameLayout,linearLayout);

        // The array is copied into an ArrayList because Arrays.asList is fixed-size. An empty
        // array gives an empty list, so no row can be tapped.
        shayariList=new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Hindi_h10_status)));

        listView=findViewById(R.id.listView1);
        // When the list is first laid out, every row slides in with this animation, staggered by
        // the controller's default delay.
        Animation anim = AnimationUtils.loadAnimation(this,R.anim.secdoown_from_top);
        LayoutAnimationController lac = new LayoutAnimationController(anim);
        listView.setLayoutAnimation(lac);
        // simple_list_item_1 makes each row a single TextView, which is why the listener can cast
        // the clicked view.
        adapter=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,shayariList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new HindiFriendshipActivity.ShayariClickListener());
    }

    /**
     * An inner class, so it can read shayariList and call startActivity on the enclosing activity.
     */
    public class ShayariClickListener implements AdapterView.OnItemClickListener
    {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            TextView clickedView=(TextView)view;
            String text=clickedView.getText().toString();

            Intent startShayariIntent=new Intent(getApplicationContext(),HindiStatusDisplay.class);
            // The text comes from the list by position, not from the row view. Both hold the same
            // string while the list and the adapter agree.
            startShayariIntent.putExtra("shayari",shayariList.get(position));

            // putShayariExtras gets the whole list, the intent, the key names shayariURL and
            // position, and the index. The extras it writes are decided there.
            AppUtils.putShayariExtras(shayariList,startShayariIntent,"shayariURL","position",position);

            startActivity(startShayariIntent);
        }
    }

    /**
     * Inflates the activity_hindi_sad menu resource, and returning true shows it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_hindi_sad, menu);
        return true;
    }
}
