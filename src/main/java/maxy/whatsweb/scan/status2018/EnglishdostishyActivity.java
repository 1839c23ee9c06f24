/*
 * Shows the English_dosti_shayari string array as an animated, tappable list under an ad area, and
 * opens DisplayEnglishActivity for the tapped entry. onCreate reads the resource twice: once into
 * an ArrayList that the click handler uses, and once into the array the adapter displays. Both
 * copies come from the same resource in the same order, so a list position picks the same string
 * in each. ItemClickListener turns that position into the launch intent's extras.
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

public class EnglishdostishyActivity extends Activity {

	public ArrayAdapter<String> adapter = null;
	public String shayariArray[];
	/**
	 * Replaced in onCreate by a copy of the resource array; clicks index into it, so it must keep
	 * the same order and length as shayariArray.
	 */
	public ArrayList<String> shayariList= new ArrayList<String>();

	public ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_english_dostishy);

		FrameLayout nativeAdFrame = findViewById(R.id.google_native_banner);
		LinearLayout appSmallAd = findViewById(R.id.app_small_ad);

		// Both containers are looked up in activity_english_dostishy just above, so that layout
		// must define google_native_banner and app_small_ad.
		AdBannerLoader.loadAds(EnglishdostishyActivity.this, nativeAdFrame, appSmallAd);

		shayariList = new ArrayList<String>(Arrays.asList(getResources()
				.getStringArray(R.array.English_dosti_shayari)));
		shayariArray = getResources().getStringArray(R.array.English_dosti_shayari);

		Log.v("uri11111", shayariArray.toString());

		listView = findViewById(R.id.listView1);

		// The single-argument controller staggers each row's start by half the animation's
		// duration, so rows slide in one after another on the first layout.
		Animation animation = AnimationUtils.loadAnimation(this,R.anim.secdoown_from_top);
		LayoutAnimationController controller = new LayoutAnimationController(animation);

		listView.setLayoutAnimation(controller);

		adapter = new ArrayAdapter<>(this,
				android.R.layout.simple_list_item_1, shayariArray);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener());

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_shayari, menu);
		return true;
	}

	public class ItemClickListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
			@SuppressWarnings("unused")
			String text;

			// simple_list_item_1 inflates a bare TextView as each row, which is why this cast
			// holds; a custom row layout would throw ClassCastException here.
			TextView row = (TextView) view;
			text = row.getText().toString();
			// The application context only names the target class; the launch runs through the
			// outer activity's startActivity, so no new-task flag is needed.
			Intent i = new Intent(EnglishdostishyActivity.this
					.getApplicationContext(), DisplayEnglishActivity.class);

			i.putExtra("shayari", shayariList.get(position));

			// Runs after the single-entry extra and before startActivity, so whatever it adds
			// travels with the intent; it gets the whole list and the tapped index, e.g. 3 for the
			// fourth row.
			AppUtils.putShayariExtras(shayariList, i, "shayariURL", "position", position);

			startActivity(i);
		}
	}
}
