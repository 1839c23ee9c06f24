/*
 * Shows saved media in two tabs, Images and Videos, backed by SavedImagesFragment and
 * SavedVideosFragment inside a ViewPager. It loads no banner, and the up arrow closes the screen.
 */
package maxy.whatsweb.scan.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import maxy.whatsweb.scan.Creation.CreationActivity.TabPagerAdapter;
import maxy.whatsweb.scan.R;

import unnamed.BaseActivity;
import unnamed.SavedImagesFragment;
import unnamed.SavedVideosFragment;

public class ActSSave extends BaseActivity {

    public TabPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;


    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.act_save_st);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.viewpager);
        // Fragments and titles are appended in pairs, so index 0 is Images and index 1 is Videos.
        // Keep the two lists in step when adding tabs.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(new SavedImagesFragment());
        pagerAdapter.titles.add("Images");
        pagerAdapter.fragments.add(new SavedVideosFragment());
        pagerAdapter.titles.add("Videos");
        viewPager.setAdapter(pagerAdapter);
        tabLayout = findViewById(R.id.tabLayout);
        // setupWithViewPager needs the adapter set first, which is why it comes after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow finishes the activity, and the superclass still receives the item.
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
