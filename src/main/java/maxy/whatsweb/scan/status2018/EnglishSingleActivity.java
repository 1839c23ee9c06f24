/*
 * Lists the English single statuses from R.array.English_single_status and opens
 * DisplayEnglishActivity with the tapped entry. In onCreate the screen loads its ad containers,
 * fills a ListView from the resource array with a slide-in layout animation, and sets
 * ShayariClickListener. On a tap, the listener uses the row position to index a second copy of the
 * same resource kept as an ArrayList, so the index lines up with the row that was shown.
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

public class EnglishSingleActivity extends Activity {

	public ListView listView;

	/**
	 * Indexed by the row position in the click listener; it holds the same strings, in the same
	 * order, as shayariArray.
	 */
	public ArrayList<String> shayariList = new ArrayList<String>();
	public ArrayAdapter<String> adapter;
	/**
	 * Array given to the ArrayAdapter; the list shows one row per element, in array order.
	 */
	public String shayariArray[];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_english_single);

		FrameLayout frameLayout = findViewById(R.id.google_native_banner);
		LinearLayout linearLayout = findViewById(R.id.app_small_ad);
		// The loader is passed this activity together with both ad containers from
		// activity_english_single.
		AdBannerLoader.load(EnglishSingleActivity.this, frameLayout, linearLayout);

		shayariList = new ArrayList<String>(Arrays.asList(getResources().getStringArray((R.array.English_single_status))));
		shayariArray = getResources().getStringArray((R.array.English_single_status));
		Log.v("uri11111", shayariArray.toString());
		listView = findViewById(R.id.listView1);
		// The same secdoown_from_top animation is applied to each row through the
		// LayoutAnimationController.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.secdoown_from_top);
		LayoutAnimationController lac = new LayoutAnimationController(animation);
		listView.setLayoutAnimation(lac);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, shayariArray);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ShayariClickListener());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_shayari, menu);
		return true;
	}

	/**
	 * The adapter uses simple_list_item_1, so each clicked view is a TextView.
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
			// The whole list and the tapped index are also added to the intent, under the keys
			// shayariURL and position.
			AppUtils.putListExtras(shayariList, i, "shayariURL", "position", position);
			// starting new activity
			startActivity(i);

		}

	}

}
