/*
 * Pages through 100 identical pages, each a white TextView showing the "shayari" text from the
 * launching intent, starting at the intent's "position" index. The next and previous buttons move
 * one page with a smooth scroll, and a single tap on the pager hides or shows those buttons and
 * the r1 controls layout. The pager's touch listener passes every event to a GestureDetector but
 * returns false, so swiping still works. swipeCount is shared by the adapter, which adds one each
 * time a page is destroyed, and by the two button listeners, which set it back to 0 when it equals
 * 4.
 */
package maxy.whatsweb.scan.status2018;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import maxy.whatsweb.scan.R;

public class PagerActivity extends Activity {
    public RelativeLayout controlsLayout;
    public ShayariPagerAdapter adapter;
    public int position;
    public ViewPager pager;
    public ImageView nextButton;
    public ImageView previousButton;
    public String shayariText;
    /**
     * It is set back to 0 only by a button click that finds it exactly equal to 4.
     */
    public int swipeCount = 0;

    /**
     * Starts true because the controls are visible at launch; each confirmed single tap flips it.
     */
    public boolean controlsVisible = true;

    /**
     * Page index used when the intent has no "position" extra.
     */
    public static final int defaultIndex = 0;

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        // requestWindowFeature must be called before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pager);
        AnimationUtils.loadAnimation(this, R.anim.anim_alpha);
        this.pager = findViewById(R.id.pager);
        this.previousButton = findViewById(R.id.btn_previous);
        this.controlsLayout = findViewById(R.id.r1);
        this.nextButton = findViewById(R.id.btn_next);
        Button shareButton = findViewById(R.id.btn_share);
        this.adapter = new ShayariPagerAdapter();
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with some; without "shayari", every page's text is null.
        Bundle extras = getIntent().getExtras();
        this.shayariText = extras.getString("shayari");
        this.position = extras.getInt("position", defaultIndex);
        this.pager.setAdapter(this.adapter);
        // ViewPager clamps the index into 0..99, so a position of 150 opens the last page.
        this.pager.setCurrentItem(this.position);
        this.nextButton.setOnClickListener(new NextClickListener());
        this.previousButton.setOnClickListener(new PreviousClickListener());
        // Declared final so that the anonymous touch listener can capture it.
        final GestureDetector gestureDetector = new GestureDetector(this, new ToggleControlsListener());

        this.pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning false leaves the event unconsumed, so ViewPager still handles drags
                // and flings after the detector has seen it.
                return false;
            }
        });
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // ViewPager clamps targets that are out of range, so Next on page 99 stays on page 99.
            PagerActivity.this.pager.setCurrentItem(PagerActivity.this.pager.getCurrentItem() + 1, true);
            // The check runs only on a click and matches only exactly 4; the count itself goes up
            // in destroyItem.
            if (PagerActivity.this.swipeCount == 4) {
                PagerActivity.this.swipeCount = 0;
            }
        }
    }

    public class PreviousClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // On page 0 the target of -1 is clamped, so the pager stays on page 0.
            PagerActivity.this.pager.setCurrentItem(PagerActivity.this.pager.getCurrentItem() - 1, true);
            if (PagerActivity.this.swipeCount == 4) {
                PagerActivity.this.swipeCount = 0;
            }
        }
    }

    public class ShayariPagerAdapter extends PagerAdapter {
        private ShayariPagerAdapter() {
        }

        @Override
        public int getCount() {
            // Every page shows the same text, so this count only sets how far the user can page.
            return 100;
        }

        @Override
        public Object instantiateItem(View view, int position) {
            // A new view is built for each page the pager creates; none are reused.
            TextView shayariTextView = new TextView(PagerActivity.this);
            shayariTextView.setTextColor(Color.WHITE);
            shayariTextView.setTextSize(20.0f);
            shayariTextView.setText(PagerActivity.this.shayariText);
            ((ViewPager) view).addView(shayariTextView, 0);
            return shayariTextView;
        }

        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView((TextView) object);
            // Goes up by one for each page the pager drops as it moves, so steady paging keeps
            // raising it.
            PagerActivity.this.swipeCount++;

        }

        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null, together with the empty restoreState, means the adapter keeps no
            // state of its own across recreation.
            return null;
        }

        @Override
        public void startUpdate(View view) {
        }

        @Override
        public void finishUpdate(View view) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public class ToggleControlsListener extends GestureDetector.SimpleOnGestureListener {
        private ToggleControlsListener() {
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            // This runs only once the detector is sure that no double tap follows.
            if (PagerActivity.this.controlsVisible) {
                // INVISIBLE keeps the layout space so the pager does not shift.
                PagerActivity.this.nextButton.setVisibility(View.INVISIBLE);
                PagerActivity.this.previousButton.setVisibility(View.INVISIBLE);
                PagerActivity.this.controlsLayout.setVisibility(View.INVISIBLE);
                PagerActivity.this.controlsVisible = false;
            } else {
                PagerActivity.this.nextButton.setVisibility(View.VISIBLE);
                PagerActivity.this.previousButton.setVisibility(View.VISIBLE);
                PagerActivity.this.controlsLayout.setVisibility(View.VISIBLE);
                PagerActivity.this.controlsVisible = true;
            }
            // The touch listener ignores the detector's result, so this return value has no
            // effect.
            return false;
        }
    }
}
