/*
 * Shows a fixed icon that can spin endlessly around its centre; hiding the view cancels the spin
 * and blocks new ones until it is made visible again, so startRotation has to be called again
 * after the view is shown.
 */
package lib.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.handcent.app.photos.R;

public class RotateView extends AppCompatImageView {
    /**
     * True while the view is GONE or INVISIBLE, as last set through setVisibility.
     */
    private boolean hidden = false;

    public RotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setImageResource(R.drawable.rotate_ic_default);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setVisibility(int visibility) {
        switch (visibility) {
            case VISIBLE:
                hidden = false;
                break;

            case GONE:
            case INVISIBLE:
                // Clearing the animation stops an endless rotation from running on a view that
                // cannot be seen.
                this.clearAnimation();
                hidden = true;
                break;
        }

        super.setVisibility(visibility);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void startRotation() {
        if (hidden) return;

        // The pivot sits at half the width and half the height, so the icon turns in place: one
        // full turn every 2000 ms, repeated without end at constant speed.
        final RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(2000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setFillAfter(true);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rotate.setInterpolator(new LinearInterpolator());
        this.startAnimation(rotate);
    }
}
