/*
 * Measures and draws the circular bar onto a recording canvas, checking the arc's start, sweep,
 * colour and size, how a tight measure spec shrinks it, and how indeterminate mode is left and
 * re-entered.
 */
package lib.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.handcent.app.photos.R;

import example.ExampleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The circular ProgressBar of lib.view.dialog. */
@RunWith(RobolectricTestRunner.class)
public class ProgressBarTest {
    /** Records the arc that the bar draws. */
    private static class ArcCanvas extends Canvas {
        /**
         * Only the last drawArc is kept; the oval is copied so later changes to the passed RectF
         * do not alter the record.
         */
        RectF oval;
        float start;
        float sweep;
        int color;

        @Override
        public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
            this.oval = new RectF(oval);
            start = startAngle;
            sweep = sweepAngle;
            color = paint.getColor();
        }
    }

    /**
     * UNSPECIFIED with size 0 lets the bar choose its own size.
     */
    private static final int UNBOUNDED = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    private ExampleActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
    }

    /**
     * Same rounding as DisplayUtils.dpToPx, but on the activity's display metrics.
     */
    private int dp(int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Measures only, with no layout pass, before drawing.
     */
    private static ArcCanvas draw(ProgressBar bar, int spec) {
        bar.measure(spec, spec);
        ArcCanvas canvas = new ArcCanvas();
        bar.draw(canvas);
        return canvas;
    }

    @Test
    public void drawsProgressArcInSkinColourOverReachedColour() {
        ProgressBar bar = activity.findViewById(R.id.progress);
        bar.setReachedBarColor(Color.BLACK);
        ArcCanvas canvas = draw(bar, UNBOUNDED);
        // -90 degrees puts the start at the top; 25 of 100 gives a sweep of 90 degrees.
        assertEquals(-90f, canvas.start, 0f);
        assertEquals(25f / 100 * 360, canvas.sweep, 0.001f);
        // The skin's progress colour wins over the BLACK just set; the plain bar below, from a
        // context with no skin, keeps BLACK.
        assertEquals(Color.MAGENTA, canvas.color);
        // 30 dp radius and 2 dp strokes.
        assertEquals(2 * dp(30) + dp(2), bar.getMeasuredWidth());
        assertEquals(bar.getMeasuredWidth(), bar.getMeasuredHeight());
        // At density 1 the bar measures 60 + 2 = 62 px while the oval stays 60 px across, so one
        // full stroke width is added around the circle.
        assertEquals(2 * dp(30), canvas.oval.width(), 0f);

        ProgressBar plain = new ProgressBar(RuntimeEnvironment.getApplication());
        plain.setReachedBarColor(Color.BLACK);
        assertEquals(Color.BLACK, draw(plain, UNBOUNDED).color);
    }

    @Test
    public void tightSpecShrinksTheRadiusAndStaysSquare() {
        ProgressBar bar = activity.findViewById(R.id.progress);
        // 4 + 6 = 10 px of horizontal padding come out of the 40 px the spec allows.
        bar.setPadding(4, 0, 6, 0);
        ArcCanvas canvas = draw(bar, View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.AT_MOST));
        assertEquals(40, bar.getMeasuredWidth());
        assertEquals(40, bar.getMeasuredHeight());
        // Integer halving drops an odd pixel: at density 1, (40 - 10 - 2) / 2 * 2 = 28, and a
        // remainder of 29 would also give 28.
        assertEquals((40 - 10 - dp(2)) / 2 * 2, canvas.oval.width(), 0f);
    }

    @Test
    public void setIndeterminateLeavesIndeterminateOnlyMode() {
        // The platform progressBarStyle makes the bar start indeterminate.
        ProgressBar bar = new ProgressBar(activity, Robolectric.buildAttributeSet()
                .setStyleAttribute("?android:attr/progressBarStyle").build());
        assertTrue(bar.isIndeterminate());
        bar.setIndeterminate(false);
        assertFalse(bar.isIndeterminate());
        bar.setProgress(50);
        // Progress 50 sweeps 180 degrees, half a turn, so the determinate arc is drawn again.
        assertEquals(180f, draw(bar, UNBOUNDED).sweep, 0.001f);
        bar.setIndeterminate(true);
        assertTrue(bar.isIndeterminate());
    }
}
