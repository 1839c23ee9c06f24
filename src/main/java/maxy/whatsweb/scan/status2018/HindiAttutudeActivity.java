/*
 * Shows the Hindi_attitude_status string array in an animated list below the ad area, and opens
 * HindiStatusDisplay for the tapped entry. Unlike the English lists, a single ArrayList serves
 * both as the adapter's data and as the source for click lookups. That keeps row positions and
 * list indices matched without a second copy. The listener adds the tapped string, the list and
 * its position to the intent and starts the display.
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

public class HindiAttutudeActivity extends Activity {

	public ArrayAdapter<String> adapter = null;
	/**
	 * Null until onCreate; both the adapter and the click handler read this same list.
	 */
	public ArrayList<String> shayariList;

	public ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hindi_attitude);

		FrameLayout nativeAdFrame = findViewById(R.id.google_native_banner);
		LinearLayout appSmallAd = findViewById(R.id.app_small_ad);

		// Uses the containers from activity_hindi_attitude, so that layout must provide both ids.
		AdBannerLoader.loadAds(HindiAttutudeActivity.this, nativeAdFrame, appSmallAd);


		shayariList = new ArrayList<String>(Arrays.asList(getResources()
				.getStringArray(R.array.Hindi_attitude_status)));

		listView = findViewById(R.id.listView1);

		// The controller delays each row by half the animation's duration, so the list fills in as
		// a cascade on first layout.
		Animation animation = AnimationUtils.loadAnimation(this,R.anim.secdoown_from_top);
		LayoutAnimationController controller = new LayoutAnimationController(animation);

		listView.setLayoutAnimation(controller);

		// Given the list itself, so the row at position n shows shayariList.get(n), the string the
		// click handler sends.
		adapter = new ArrayAdapter<>(this,
				android.R.layout.simple_list_item_1, shayariList);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener());

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates activity_hindi_sad; returning true makes the menu visible.
		getMenuInflater().inflate(R.menu.activity_hindi_sad, menu);
		return true;
	}

	public class ItemClickListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
			@SuppressWarnings("unused")
			String text;

			// Valid because simple_list_item_1 rows are plain TextViews.
			TextView row = (TextView) view;
			text = row.getText().toString();
			Intent i = new Intent(HindiAttutudeActivity.this
					.getApplicationContext(), HindiStatusDisplay.class);

			i.putExtra("shayari", shayariList.get(position));
			// Called before startActivity so its extras go out with the intent; it receives the
			// whole list and the tapped index.
			AppUtils.putShayariExtras(shayariList, i, "shayariURL", "position", position);

			startActivity(i);
		}
	}
}
