/*
 * Shows a store screen made of an auto-scrolling banner pager with a dot indicator and a
 * three-column grid of items taken from the shared AdState.storeItems. On creation, an empty
 * shared list makes it queue a request to a feed address read from a system property, handing the
 * activity to both the success and the error listener. Otherwise it builds the views straight away
 * from the list already held.
 */
package maxy.whatsweb.scan.More;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;

import maxy.whatsweb.scan.R;

import unnamed.AdState;
import unnamed.BannerPagerAdapter;
import unnamed.BaseActivity;
import unnamed.RequestHelper;
import unnamed.ServiceErrorListener;
import unnamed.ServiceRequest;
import unnamed.ServiceSuccessListener;
import unnamed.StoreAdapter;
import unnamed.StoreItem;

public class PlayStoreActivity extends BaseActivity {

    public static final int initialIndex = 0;
    /**
     * Key of the system property that onCreate reads for the feed address.
     */
    public static final String FEED_URL = "maxy.feed.url";

    /**
     * The grid gets a layout manager and an adapter only when the shared list is non-empty; with
     * four or fewer items its adapter receives an empty list.
     */
    public final void setupViews() {
        AutoScrollViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.startAutoScroll();
        viewPager.setInterval(3000);
        viewPager.setCycle(true);
        viewPager.setStopScrollWhenTouch(true);
        viewPager.setAdapter(new BannerPagerAdapter(getSupportFragmentManager()));
        DotsIndicator indicator = findViewById(R.id.dots_indicator);
        indicator.setViewPager(viewPager);

        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        ArrayList<StoreItem> storeItems = new ArrayList<>();
        // Example: with 7 shared items, indexes 4, 5 and 6 are copied, filling one row of the
        // three-column grid.
        if (AdState.storeItems != null && AdState.storeItems.size() > 0) {
            // The grid lists the items from index 4 onwards
            for (int i = 4; i < AdState.storeItems.size(); i++) {
                storeItems.add(AdState.storeItems.get(i));
            }
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new StoreAdapter(this, storeItems));

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_store);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The null guard makes the size check below safe on first use.
        if (AdState.storeItems == null) {
            AdState.storeItems = new ArrayList<>();
        }
        if (AdState.storeItems.size() < 1) {
            // The feed's address is a setting; its default is the maker's feed.
            String url = System.getProperty(FEED_URL, "https://apps.example/third_party_service/app_service.php");

            AdState.storeItems = new ArrayList<>();

            ServiceRequest currentRequest = new ServiceRequest(this, 1, url, new ServiceSuccessListener(this, this), new ServiceErrorListener(this));
            RequestHelper.newQueue(this).add(currentRequest);

        } else {
            // Items already loaded are reused, so no request is made.
            setupViews();
        }
    }

}
