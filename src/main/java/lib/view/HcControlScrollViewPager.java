/*
 * Lets page swiping be switched off: while paging is disabled, both touch methods return false
 * before the pager sees the event, so it neither takes touches from its children nor turns swipes
 * into page changes; the flag starts enabled and applies from the next event.
 */
package lib.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HcControlScrollViewPager extends ViewPager {
    public HcControlScrollViewPager(Context context) {
        super(context);
    }

    public HcControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private boolean pagingEnabled = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
    }
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

}
