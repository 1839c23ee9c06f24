/*
 * Shows one page per shayari in a ViewPager, starting at the page given by the position extra.
 * Buttons move to the previous or next page, share the visible text through a chooser, or copy it
 * to the clipboard. onCreate turns the shayariURL extra into the shayaris array, and
 * ShayariPagerAdapter builds a black TextView for each page from that array. The share and copy
 * buttons index the same array with the pager's current item. A confirmed single tap on the pager,
 * caught by GestureListener, hides or shows the controls layout.
 */
package maxy.whatsweb.scan.status2018;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import maxy.whatsweb.scan.R;

import unnamed.AdBannerLoader;
import androidx.viewpager.widget.PagerAdapter;


public class HindiStatusDisplay extends Activity {
    public int currentPosition;
    public ViewPager pager;
    public ImageView nextButton, previousButton, copyButton, shareButton;
    public RelativeLayout controlsLayout;
    public int lastPosition;
    public int startPosition;
    /**
     * True while controlsLayout is visible. Only GestureListener changes it, flipping it on each
     * confirmed single tap.
     */
    public boolean controlsVisible = true;
    public String shayariList;
    public String[] shayaris;
    public int count = 0;
    public String currentText;
    public ShayariPagerAdapter pagerAdapter;
    public String shayari;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi_status_display);

        final Animation blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_blink);
        final Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_alpha);

        FrameLayout googleNativeAdsContainer = findViewById(R.id.google_native_banner);
        LinearLayout appSmallAdsContainer = findViewById(R.id.app_small_ad);
        AdBannerLoader.loadBanner(this, googleNativeAdsContainer, appSmallAdsContainer);

        pager = findViewById(R.id.pager);
        pager.startAnimation(alphaAnimation);

        copyButton = findViewById(R.id.copyButton1);
        previousButton = findViewById(R.id.btn_previous);
        controlsLayout = findViewById(R.id.r1);
        nextButton = findViewById(R.id.btn_next);
        shareButton = findViewById(R.id.btn_share);

        pagerAdapter = new ShayariPagerAdapter();

        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras, and shayariURL must be present, because the replace calls
        // below dereference it.
        shayari = bundle.getString("shayari");
        shayariList = bundle.getString("shayariURL");
        // Falls back to page 0 when no position extra is sent.
        startPosition = bundle.getInt("position", 0);

        Log.v("position", String.valueOf(startPosition));

        shayariList = shayariList.replace("[", "");

        shayariList = shayariList.replace("]", "");

        // Every comma splits, and nothing is trimmed. For example, "[a, b, c]" becomes "a, b, c"
        // and then the pages "a", " b" and " c". A shayari whose own text contains a comma is
        // therefore spread over more than one page.
        shayaris = shayariList.split(",");

        Log.v("urls", String.valueOf(shayaris));

        currentPosition = startPosition;
        pager.setAdapter(pagerAdapter);
        // Passing false skips the scroll animation, so the pager opens directly on the tapped
        // shayari. ViewPager clamps an out-of-range index to the first or last page.
        pager.setCurrentItem(currentPosition, false);
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureListener());
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.startAnimation(blinkAnimation);
                gestureDetector.onTouchEvent(event);
                // Returning false leaves the event unconsumed, so the pager still handles swipes.
                // The detector only watches the stream for single taps.
                return false;
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(blinkAnimation);
                // On the first page the index becomes -1, which ViewPager clamps to 0, so the tap
                // leaves the page unchanged.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }

        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(blinkAnimation);
                // On the last page the index is clamped back to count - 1, so the tap leaves the
                // page unchanged.
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }

        });

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(blinkAnimation);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Share and copy both take the text of the visible page, using the pager index
                // into shayaris.
                sendIntent.putExtra(Intent.EXTRA_TEXT, shayaris[pager.getCurrentItem()]);
                // The chooser lets the user pick the receiving app, with the given string as its
                // title.
                startActivity(Intent.createChooser(sendIntent, "Share Hindi Shayri"));
            }

        });

        copyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SuppressWarnings("deprecation")
            public void onClick(View v) {
                v.startAnimation(blinkAnimation);
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("simple text", shayaris[pager.getCurrentItem()]);
                // Replaces whatever was on the clipboard with the visible page's text.
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Text View Copied to Clipboard", Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Adapter over shayaris. Page count equals shayaris.length, so an empty extra still yields one
     * empty page.
     */
    public class ShayariPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return shayaris.length;
        }

        @Override
        public void startUpdate(View container) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public Object instantiateItem(View collection, int position) {
            TextView textView = new TextView(HindiStatusDisplay.this);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(20);
            ViewPager viewPager = (ViewPager) collection;
            currentText = textView.getText().toString();
            Log.v("pos11", String.valueOf(lastPosition = startPosition));
            Log.v("shayri", shayari);
            currentText = textView.getText().toString();
            // Each page is a new TextView holding shayaris[position], and that view is also
            // returned as the page's key.
            textView.setText(shayaris[position]);
            currentText = textView.getText().toString();
            count = 0;
            // The page must be added to the pager here, because destroyItem removes it again when
            // the page scrolls out of range.
            viewPager.addView(textView, 0);
            textView.getText().toString();
            textView.setText(shayaris[position]);
            return textView;

        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((TextView) object);
            // Because instantiateItem sets count back to 0, it holds the number of pages destroyed
            // since the last page was built.
            count++;
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the TextView itself as
            // the page key.
            return view == object;
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter keeps no state of its own. Pages are rebuilt from
            // shayaris.
            return null;
        }


        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {

            if (controlsVisible) {
                // INVISIBLE hides the controls but keeps their space in the layout.
                controlsLayout.setVisibility(View.INVISIBLE);
                controlsVisible = false;
            } else {
                controlsLayout.setVisibility(View.VISIBLE);
                controlsVisible = true;
            }

            // The return value does not affect the toggle, and the pager's touch listener ignores
            // the detector's result.
            return false;
        }

    }

}
