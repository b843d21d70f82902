/*
 * A checkbox tinted from a shared skin found through the context. The skin's check tint list
 * colours both the label and the box. On most API levels the support button tint list does this,
 * but on 21 and 22 the box is rebuilt as a state list of pre-tinted checked and unchecked images.
 * applyTint runs after inflation and again whenever setTintSkin installs a new skin.
 */
package lib.view.tintview;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.handcent.app.photos.DrawableTinter;
import com.handcent.app.photos.R;
import com.handcent.app.photos.TintSkinProvider;
import com.handcent.app.photos.TintSkin;
import com.handcent.app.photos.Tintable;

public class HcCompatCheckBox extends AppCompatCheckBox implements Tintable {
    public HcCompatCheckBox(Context context) {
        this(context, null);
    }

    public HcCompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Looks for a provider on the context, then one wrapper level down on its base context, and
     * caches the provider's skin.
     */
    private void init(Context context) {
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

    private boolean tintFlag;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyTint();
    }

    @Override
    public void applyTint() {
        if (skin != null && skin.isTintEnabled()) {
            setTextColor(skin.getCheckTintList());
            // API 21 and 22 (Lollipop and Lollipop MR1) take the else branch; every other level
            // uses the support tint list.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
                setSupportButtonTintList(skin.getCheckTintList());
            } else {
                //21、22 上手动生成着色后的按钮图
                ColorStateList mCustomTintList = skin.getCheckTintList();
                // A state list picks the first entry whose states match, so the four exact
                // checked/enabled pairs come before the two catch-all entries. Each image is
                // tinted with the colour the tint list gives for the same states, or 0 when no
                // colour matches; for example, a disabled checked box gets the checked image in
                // the list's checked-and-disabled colour.
                StateListDrawable mCheckboxDrawable = new StateListDrawable();
                mCheckboxDrawable.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, DrawableTinter.tint(ContextCompat.getDrawable(getContext(), R.drawable.checkbox_selected), mCustomTintList.getColorForState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, 0)));
                mCheckboxDrawable.addState(new int[]{-android.R.attr.state_checked, android.R.attr.state_enabled}, DrawableTinter.tint(ContextCompat.getDrawable(getContext(), R.drawable.checkbox_normal), mCustomTintList.getColorForState(new int[]{-android.R.attr.state_checked, android.R.attr.state_enabled}, 0)));
                mCheckboxDrawable.addState(new int[]{-android.R.attr.state_checked, -android.R.attr.state_enabled}, DrawableTinter.tint(ContextCompat.getDrawable(getContext(), R.drawable.checkbox_normal), mCustomTintList.getColorForState(new int[]{-android.R.attr.state_checked, -android.R.attr.state_enabled}, 0)));
                mCheckboxDrawable.addState(new int[]{android.R.attr.state_checked, -android.R.attr.state_enabled}, DrawableTinter.tint(ContextCompat.getDrawable(getContext(), R.drawable.checkbox_selected), mCustomTintList.getColorForState(new int[]{android.R.attr.state_checked, -android.R.attr.state_enabled}, 0)));
                mCheckboxDrawable.addState(new int[]{-android.R.attr.state_checked}, DrawableTinter.tint(ContextCompat.getDrawable(getContext(), R.drawable.checkbox_normal), mCustomTintList.getColorForState(new int[]{-android.R.attr.state_checked}, 0)));
                mCheckboxDrawable.addState(new int[]{android.R.attr.state_checked}, DrawableTinter.tint(ContextCompat.getDrawable(getContext(), R.drawable.checkbox_selected), mCustomTintList.getColorForState(new int[]{android.R.attr.state_checked}, 0)));
                setButtonDrawable(mCheckboxDrawable);
            }
        }
    }


    /*TinSkin*/
    public TintSkinProvider skinProvider;
    public TintSkin skin;

    @Override
    public TintSkin getTineSkin() {
        // Resolved only once; createDefaultSkin returns null, so without a provider later calls
        // try again.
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
}
