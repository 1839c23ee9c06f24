/*
 * Pages through image paths in reverse order in a ViewPager, with each page a new ImageView that
 * Glide fills. With 3 paths, page 0 shows paths[2] and page 2 shows paths[0].
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/** One story image a page, the last path first: page p shows paths[size - 1 - p]. */
public class StoryPagerAdapter extends PagerAdapter {
    public Activity activity;
    public List<String> paths;

    public StoryPagerAdapter(Activity activity, List<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object instantiateItem returns is the ImageView itself, so matching is by
        // identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        Glide.with(activity).load(paths.get(paths.size() - 1 - position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view instantiateItem added, so the container holds only the pages the pager
        // keeps.
        container.removeView((View) object);
    }
}
