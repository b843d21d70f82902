/*
 * Drives custom views from the example layout with synthetic touches and clicks: rotation start
 * and stop, a layout's checked state, paging switched off and on, and when the refresh layout
 * claims a drag.
 */
package lib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.TextView;

import com.handcent.app.photos.R;

import example.ExampleActivity;
import lib.ultimateRecyclerview.VerticalSwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private ExampleActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
    }

    /**
     * Down time and event time are both now, with no meta state; each event is dispatched directly
     * and never recycled.
     */
    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** Endless 2000 ms turns, stopped by hiding and not started while hidden. */
    @Test
    public void rotateView() {
        RotateView view = activity.findViewById(R.id.rotate);
        // The view starts with its default image, loaded from that resource.
        assertEquals(R.drawable.rotate_ic_default, shadowOf(view.getDrawable()).getCreatedFromResId());
        view.startRotation();
        Animation rotation = view.getAnimation();
        assertTrue(rotation instanceof RotateAnimation);
        assertEquals(2000, rotation.getDuration());
        assertEquals(Animation.INFINITE, rotation.getRepeatCount());
        assertTrue(rotation.getInterpolator() instanceof LinearInterpolator);

        view.setVisibility(View.GONE);
        assertNull(view.getAnimation());
        view.startRotation();
        assertNull(view.getAnimation());
        // Visible again, the same call starts a new RotateAnimation, so hiding is not a permanent
        // stop.
        view.setVisibility(View.VISIBLE);
        view.startRotation();
        assertTrue(view.getAnimation() instanceof RotateAnimation);
    }

    /** A click toggles, the state reaches nested Checkables and the drawable state. */
    @Test
    public void checkableLinearLayout() {
        CheckableLinearLayout layout = activity.findViewById(R.id.checkable);
        CheckBox nested = activity.findViewById(R.id.nested_check);
        // performClick toggles, so the second click returns the layout and the nested CheckBox to
        // unchecked.
        layout.performClick();
        assertTrue(layout.isChecked());
        assertTrue(nested.isChecked());
        assertTrue(contains(layout.getDrawableState(), android.R.attr.state_checked));
        layout.performClick();
        assertFalse(layout.isChecked());
        assertFalse(nested.isChecked());
        assertFalse(contains(layout.getDrawableState(), android.R.attr.state_checked));
    }

    /**
     * Linear scan of a drawable state array; an empty array gives false.
     */
    private static boolean contains(int[] states, int state) {
        for (int s : states) {
            if (s == state) return true;
        }
        return false;
    }

    /**
     * Starts 5 px inside the right edge and moves left in ten steps of width/11; on the 300 px
     * pager the last move lands near x 22.3 and the UP at x 5, about 290 px of travel.
     */
    private static void swipeLeft(View view) {
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, view.getWidth() - 5, y));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, view.getWidth() - 5 - i * view.getWidth() / 11f, y));
        }
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 5, y));
    }

    /** Paging off keeps the page under a swipe, and the pager takes no touch; on again, it pages. */
    @Test
    public void pagingEnabledSwitch() {
        HcControlScrollViewPager pager = activity.findViewById(R.id.pager);
        // Two pages, so a left swipe from page 0 can only end on page 1.
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 2; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setText("Page " + position);
                // Clickable pages take the DOWN themselves, so the pager has to get the drag by
                // intercepting it rather than through touches nobody claimed.
                page.setClickable(true);
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // An exact 300 by 60 size fixes the page width the swipe distances are computed from.
        pager.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 300, 60);

        pager.setPagingEnabled(false);
        swipeLeft(pager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, pager.getScrollX());
        // With paging off the pager returns false, leaving the touch unconsumed.
        assertFalse(pager.onTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 30)));
        pager.setPagingEnabled(true);
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
    }

    /** A drag that drifts sideways past the slop is not taken; a downward pull is. */
    @Test
    public void swipeRefreshInterception() {
        VerticalSwipeRefreshLayout layout = activity.findViewById(R.id.swipe);
        // Read from the configuration, so the distances scale with the device's density.
        int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
        // Each gesture begins with its own DOWN, so the two checks do not share a start point.
        assertFalse(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 10)));
        // Sideways drift of slop + 1 with 3 slop down is refused; with a slop of 8 that is 9 px
        // across and 24 down.
        assertFalse(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 101 + slop, 10 + 3 * slop)));

        assertFalse(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 10)));
        // Drift of exactly slop is still accepted, so the limit lies between slop and slop + 1.
        assertTrue(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 100 + slop, 10 + 3 * slop)));
    }
}
