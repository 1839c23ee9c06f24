/*
 * Shows Images and Videos tabs in a ViewPager, backed by ImagesFragment and VideosFragment, with a
 * banner ad loaded into the layout's two ad views. The up arrow closes the screen.
 */
package maxy.whatsweb.scan.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import maxy.whatsweb.scan.Creation.CreationActivity.TabPagerAdapter;
import maxy.whatsweb.scan.R;

import unnamed.AdBannerLoader;
import unnamed.BaseActivity;
import unnamed.ImagesFragment;
import unnamed.VideosFragment;

public class ActSRecent extends BaseActivity  {

    public TabPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.act_recent_s);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initLayout();

        AdBannerLoader.loadBanner(this,
                findViewById(R.id.google_native_banner),
                findViewById(R.id.app_small_ad));

        viewPager = findViewById(R.id.viewpager);
        // Fragments and titles go into two parallel lists, so each title must sit at the same
        // index as its fragment. Adding one without the other would shift the tab labels.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(new ImagesFragment());
        pagerAdapter.titles.add("Images");
        pagerAdapter.fragments.add(new VideosFragment());
        pagerAdapter.titles.add("Videos");
        viewPager.setAdapter(pagerAdapter);
        tabLayout = findViewById(R.id.tabLayout);
        // Called after setAdapter, so the TabLayout builds its tabs from the adapter that is
        // already attached.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void initLayout() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handles the up arrow that onCreate enabled by finishing the activity. Every item,
        // handled or not, still goes on to the superclass.
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
