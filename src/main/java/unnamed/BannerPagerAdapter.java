/*
 * Supplies banner pages built from the shared AdState.storeItems list. Each page is a
 * BannerFragment that receives only its index in an argument bundle and looks up its item when its
 * view is created. Tapping a banner opens that app's store page through StoreAdapter.openStore.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;

import maxy.whatsweb.scan.R;

/** The banner pages of the "more apps" screen: the feed's first four apps. */
public class BannerPagerAdapter extends FragmentPagerAdapter {
    public static final int BANNERS = 4;

    public BannerPagerAdapter(FragmentManager fm) {
        // Only the visible page is moved to the resumed state; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        BannerFragment fragment = new BannerFragment();
        Bundle args = new Bundle();
        // Only the index travels in the bundle, so the shared list must still hold that item when
        // the fragment builds its view.
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // Caps the page count at the list size: with two items only pages 0 and 1 exist, which
        // keeps the index lookup in BannerFragment in range.
        return Math.min(BANNERS, AdState.storeItems.size());
    }

    public static class BannerFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.item_banner, container, false);
            StoreItem item = AdState.storeItems.get(getArguments().getInt("position"));
            ((TextView) view.findViewById(R.id.store_name)).setText(item.name);
            Glide.with(this).load(item.banner).placeholder(R.drawable.logo_128).into((ImageView) view.findViewById(R.id.store_icon));
            view.setOnClickListener(v -> StoreAdapter.openStore(getContext(), item.packageName));
            return view;
        }
    }
}
