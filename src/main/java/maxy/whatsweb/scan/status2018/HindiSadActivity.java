/*
 * Shows the strings of the Hindi_sad_status array resource as a tappable list, with an ad banner
 * loaded into the layout. onCreate fills shayariList once, and that list backs both the adapter
 * and the click handler, so a row's position indexes its text. Tapping a row opens
 * HindiStatusDisplay, passing the chosen line, the whole list and the position.
 */
package maxy.whatsweb.scan.status2018;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class HindiSadActivity extends Activity {
	public ArrayList<String> shayariList;
	public ListView listView;
	public ArrayAdapter<String> adapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Setting the layout first is needed so the findViewById calls below can find their views.
		setContentView(R.layout.activity_hindi_sad);
		AdBannerLoader.loadBanner(this, (FrameLayout) findViewById(R.id.google_native_banner), (LinearLayout) findViewById(R.id.app_small_ad));
		// Copying the fixed-size Arrays.asList view into an ArrayList gives a list that can grow
		// or shrink.
		shayariList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Hindi_sad_status)));
        listView = findViewById(R.id.listView1);
        // Each row plays the secdoown_from_top animation as the list first lays out its children.
        listView.setLayoutAnimation(new LayoutAnimationController(
                AnimationUtils.loadAnimation(this, R.anim.secdoown_from_top)));

        // Built on shayariList itself, the adapter keeps row positions equal to list indices.
        adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, shayariList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener());
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_hindi_birthday, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}
	
	/**
	 * Being an inner class, it reads the enclosing activity's shayariList directly.
	 */
	public class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            String shayari = ((TextView) view).getText().toString();
            Intent intent = new Intent(getApplicationContext(),
                    HindiStatusDisplay.class);

            // For example, tapping the second row sends shayariList.get(1).
            intent.putExtra("shayari", shayariList.get(position));
            // The intent, the full list, the key names "shayariURL" and "position" and the tapped
            // position are all handed to AppUtils.putListAndPosition.
            AppUtils.putListAndPosition(shayariList,intent,"shayariURL","position",position);
            startActivity(intent);
        }
    }
}
