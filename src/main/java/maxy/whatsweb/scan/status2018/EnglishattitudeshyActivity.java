/*
 * Lists the English attitude shayari from R.array.English_attitude_shayari; the category screen's
 * attitude button opens it once its interstitial has been dismissed. onCreate loads the ad
 * containers, binds the resource array to a ListView, and starts the slide animation both on each
 * row and on the whole list. When a row is tapped, ShayariClickListener takes the text at that
 * position from an ArrayList copy of the same resource and starts DisplayEnglishActivity with it,
 * the full list and the index.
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

public class EnglishattitudeshyActivity extends Activity {

	public ListView listView;

	/**
	 * Filled from the same resource as shayariArray, so a row position indexes the matching text
	 * here.
	 */
	public ArrayList<String> shayariList = new ArrayList<String>();
	public ArrayAdapter<String> adapter;
	/**
	 * Backs the adapter; row n displays shayariArray[n].
	 */
	public String shayariArray[];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_english_attitudeshy);

		FrameLayout frameLayout = findViewById(R.id.google_native_banner);
		LinearLayout linearLayout = findViewById(R.id.app_small_ad);
		// Ad loading receives this activity and both ad containers from
		// activity_english_attitudeshy.
		AdBannerLoader.load(EnglishattitudeshyActivity.this, frameLayout, linearLayout);

		shayariList = new ArrayList<String>(Arrays.asList(getResources().getStringArray((R.array.English_attitude_shayari))));
		shayariArray = getResources().getStringArray((R.array.English_attitude_shayari));
		Log.v("uri11111", shayariArray.toString());
		listView = findViewById(R.id.listView1);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.secdoown_from_top);
		// Animates each child row as the list lays it out.
		LayoutAnimationController lac = new LayoutAnimationController(animation);
		listView.setLayoutAnimation(lac);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, shayariArray);
		listView.setAdapter(adapter);
		// The list view itself also runs the animation, on top of the per-row layout animation.
		listView.startAnimation(animation);
		listView.setOnItemClickListener(new ShayariClickListener());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_shayari, menu);
		return true;
	}

	/**
	 * Each row is a simple_list_item_1 TextView, which is why the clicked view is cast to
	 * TextView.
	 */
	public class ShayariClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// selected item
			((TextView) view).getText().toString();

			// Launching new Activity on selecting single List Item
			Intent i = new Intent(getApplicationContext(), DisplayEnglishActivity.class);
			// sending shayari to next activity
			i.putExtra("shayari", shayariList.get(position));
			// The full list and the tapped position travel in the same intent under the keys
			// shayariURL and position.
			AppUtils.putListExtras(shayariList, i, "shayariURL", "position", position);
			// starting new activity
			startActivity(i);

		}

	}

}
