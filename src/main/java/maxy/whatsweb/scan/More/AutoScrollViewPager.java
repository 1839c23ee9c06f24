/*
 * A ViewPager that, once startAutoScroll runs, moves one page forward every interval milliseconds
 * through a Runnable reposted on the main-thread Handler. At the last page it wraps to the first
 * when cycle is true, and otherwise stays there while the timer keeps running. A touch-down stops
 * the timer when stopScrollWhenTouch is set.
 */
package maxy.whatsweb.scan.More;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager that turns its pages every interval; a touch may stop it. */
public class AutoScrollViewPager extends ViewPager {
    public long interval = 1500;
    public boolean cycle = true;
    public boolean stopScrollWhenTouch = true;
    public boolean scrolling;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With no adapter or a single page nothing moves. With 3 pages at item 2, page becomes
            // 3, which is not below 3, so the pager wraps to 0 if cycle is set.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int page = getCurrentItem() + 1;
                if (page < getAdapter().getCount()) {
                    setCurrentItem(page);
                } else if (cycle) {
                    setCurrentItem(0);
                }
            }
            // Reposts itself even when no page changed, so the timer runs until stopAutoScroll
            // removes it.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        scrolling = true;
        // Removing the pending post first keeps at most one queued, so repeated starts don't speed
        // the paging up.
        handler.removeCallbacks(next);
        handler.postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch && ev.getAction() == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }
}
