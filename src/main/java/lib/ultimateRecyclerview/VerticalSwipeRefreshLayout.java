/*
 * Narrows swipe-to-refresh interception to vertical gestures: the x position of each down event is
 * remembered, and a later move that has drifted sideways by more than the system touch slop is not
 * intercepted, leaving the drag to child views; every other event goes through the parent's normal
 * refresh handling.
 */
package lib.ultimateRecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * VerticalSwipeRefreshLayout intercept event.
 * Horizontal moves beyond the touch slop are not intercepted.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private int mTouchSlop;
    private float lastTouchX;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                final float eventX = ev.getX();
                float xDiff = Math.abs(eventX - lastTouchX);
                // Only the horizontal distance counts; with a slop of 16 px, a move from x=100 to
                // x=120 (diff 20) is left to the children, while a move to x=110 still reaches the
                // parent logic.
                if (xDiff > mTouchSlop) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
