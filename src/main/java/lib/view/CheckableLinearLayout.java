/*
 * A linear container that acts as one checkable item: its checked flag adds a checked drawable
 * state for selectors, and each change is pushed down to every Checkable descendant, so clicking
 * the row toggles both the row and any checkbox inside it.
 */
package lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckableLinearLayout extends LinearLayout implements Checkable{
    /**
     * Appended to the drawable state only while checked, so backgrounds with state_checked
     * selectors react to it.
     */
    private final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    private boolean mChecked = false;
    private List<Checkable> checkableChildren;

    public CheckableLinearLayout(Context context) {
        this(context, null);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        resetCheckableChildren();
    }
    public void resetCheckableChildren(){
        checkableChildren = new ArrayList<>();
        checkableChildren.clear();
    }
    @Override
    public void setChecked(boolean checked) {
        // Skipping an unchanged value avoids a redundant drawable refresh and a repeated walk of
        // the child tree.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();

            //可选中view支持
            setChildrenChecked(this, checked);
        }
    }
    /**
     * Walks depth first: a nested layout is descended into and then, if it is itself Checkable,
     * set as well, so the whole subtree ends up in the same state.
     */
    private void setChildrenChecked(ViewGroup parent, boolean checked) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                setChildrenChecked((ViewGroup) child, checked);
            }
            if(child instanceof Checkable){
                ((Checkable)child).setChecked(checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public boolean performClick() {
        // Toggling before the base click handling means click listeners already see the new
        // checked state.
        toggle();
        return super.performClick();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for the checked state that mergeDrawableStates may add.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
