/*
 * Draws determinate progress as a circular arc and leaves indeterminate mode to the platform
 * spinner. Measurement fixes a square size from a preferred radius plus stroke and padding, then
 * derives the radius that is actually drawn. Drawing starts the arc at the top and sweeps it in
 * proportion to progress over max. Colours come from a skin looked up once from the context or its
 * base context, and applyTint copies the skin's progress colour into both the spinner and the arc.
 */
package lib.view.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.AttributeSet;

import com.handcent.app.photos.DisplayUtils;
import com.handcent.app.photos.TintSkinProvider;
import com.handcent.app.photos.TintSkin;
import com.handcent.app.photos.Tintable;

import java.lang.reflect.Field;

public class ProgressBar extends ContentLoadingProgressBar implements Tintable {
    Context mContext;
    protected Paint mPaint = new Paint();

    private int radius;
    protected int progressStrokeWidth;
    //进度圈颜色
    private int reachedColor;

    protected int backgroundStrokeWidth;
    private int maxStrokeWidth;


    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        this.radius = DisplayUtils.dpToPx(30);
        this.progressStrokeWidth =  DisplayUtils.dpToPx(2);
        this.backgroundStrokeWidth =DisplayUtils.dpToPx(2);
    }

    /**
     * Takes the provider from the context itself or, one level down, from a wrapper's base
     * context; if neither is a provider, skinProvider stays null and getTineSkin falls back to
     * createDefaultSkin.
     */
    private void init(Context context) {
        mContext = context;
        if (context instanceof TintSkinProvider) {
            skinProvider = (TintSkinProvider) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof TintSkinProvider) {
                skinProvider = (TintSkinProvider) baseContext;
            }
        } else {
            skinProvider = null;
        }
        getTineSkin();
    }


    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        maxStrokeWidth = Math.max(progressStrokeWidth, backgroundStrokeWidth);

        // Width and height are both sized from this one value because the view is square; for
        // example, radius 60 px, stroke 4 px and no padding give 124 px, and if the parent allows
        // only 100 px the radius becomes (100-0-4)/2 = 48 px.
        int width = radius * 2 + maxStrokeWidth + getPaddingLeft() + getPaddingRight();

        int measuredWidth = resolveSize(width, widthMeasureSpec);
        int measureHeight = resolveSize(width, heightMeasureSpec);
        int min = Math.min(measuredWidth, measureHeight);

        radius = (min - getPaddingLeft() - getPaddingRight() - maxStrokeWidth) / 2;
        setMeasuredDimension(min, min);
    }

    @Override
    public synchronized void setIndeterminate(boolean indeterminate) {
        Field field = null;
        try {
            // Clears a private flag of the platform progress bar by reflection so that the base
            // setter can switch to determinate mode; if the field is missing or access is refused,
            // the stack trace is printed and the call continues.
            field = android.widget.ProgressBar.class.getDeclaredField("mOnlyIndeterminate");
            field.setAccessible(true);
            field.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        super.setIndeterminate(indeterminate);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (isIndeterminate()) {
            super.onDraw(canvas);
            return;
        }
        canvas.save();
        // Shifts by half the stroke width so the outer half of the ring stays inside the view
        // instead of being clipped.
        canvas.translate(getPaddingLeft() + maxStrokeWidth / 2, getPaddingTop() + maxStrokeWidth / 2);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setStrokeWidth(backgroundStrokeWidth);
        canvas.drawCircle(radius, radius, radius, mPaint);

        mPaint.setColor(reachedColor);
        mPaint.setStrokeWidth(progressStrokeWidth);

        // Progress 25 of max 100 gives 0.25 * 360 = 90 degrees, drawn clockwise from -90, which is
        // the top of the circle.
        float sweepAngle = getProgress() * 1.0f / getMax() * 360;

        canvas.drawArc(new RectF(0, 0, radius * 2, radius * 2), -90, sweepAngle, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);

        canvas.restore();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyTint();
    }

    /**
     * 皮肤渲染主方法
     */
    @Override
    public void applyTint() {
        if (skin != null && skin.isTintEnabled()) {
            getIndeterminateDrawable().setColorFilter(skin.getProgressColor(), PorterDuff.Mode.SRC_IN);
            reachedColor = skin.getProgressColor();
        }
    }


    /*TinSkin*/
    private TintSkinProvider skinProvider;
    private TintSkin skin;

    @Override
    public TintSkin getTineSkin() {
        if (skin == null) {
            skin = skinProvider != null ? skinProvider.getTineSkin() : createDefaultSkin();
        }
        return skin;
    }

    @Override
    public void setTintSkin(TintSkin skin) {
        this.skin = skin;
        applyTint();
    }

    /**
     * 主要就是在子控件中实现 createDefaultSkin 方法和在构造函数中加上getTineSkin (); 皮肤渲染的入口就是applyTint
     */
    @Override
    public TintSkin createDefaultSkin() {
        return null;
    }

    public void setReachedBarColor(int reachedBarColor) {
        this.reachedColor = reachedBarColor;
        applyTint();
    }
}
