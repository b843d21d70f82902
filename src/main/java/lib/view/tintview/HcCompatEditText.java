/*
 * An edit text tinted from a shared skin: the constructor finds a skin provider on the context or
 * its base context and caches its skin. applyTint, run after inflation and by setTintSkin, sets
 * the text, hint, background tint and a faint highlight, then swaps the editor's cursor and
 * selection-handle images for copies tinted with the skin's accent colour.
 */
package lib.view.tintview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.widget.TextView;

import com.handcent.app.photos.DisplayUtils;
import com.handcent.app.photos.DrawableTinter;
import com.handcent.app.photos.R;
import com.handcent.app.photos.TintSkinProvider;
import com.handcent.app.photos.TintSkin;
import com.handcent.app.photos.Tintable;

import java.lang.reflect.Field;

public class HcCompatEditText extends AppCompatEditText implements Tintable{
    public HcCompatEditText(Context context) {
        this(context, null);
    }

    public HcCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    Context mContext;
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
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyTint();
    }
    @Override
    @SuppressLint("RestrictedApi")
    public void applyTint(){
        // The null check comes first, so isTintEnabled, which goes through getTineSkin, is reached
        // only when a skin is already set.
        if(skin!=null && isTintEnabled()){
            setTextColor(skin.getEditTextColor());
            setHintTextColor(skin.getEditHintColor());
            setSupportBackgroundTintList(skin.getEditBackgroundTint());
            // The highlight is the accent colour at alpha (int)(255*0.2) = 51, about a fifth
            // opaque, so selected text stays readable.
            setHighlightColor(DisplayUtils.applyAlpha(skin.getEditAccentColor(),(int)(255*0.2)));
            // Replaces private fields of the TextView editor to tint the cursor and selection
            // handles; a platform without the cursor field still gets its handles tinted, and any
            // other failure, such as a missing field or no editor, is swallowed and the colours set
            // above remain.
            try {
                // 通过反射替换光标和选择手柄的图
                Field fEditor = TextView.class.getDeclaredField("mEditor");
                fEditor.setAccessible(true);
                Object editor = fEditor.get(this);
                Class<?> eClass = editor.getClass();
                try {
                    // The cursor has its own catch, so if only this field is absent the selection
                    // handles below are still replaced.
                    Field fCursorDrawable = eClass.getDeclaredField("mCursorDrawable");
                    fCursorDrawable.setAccessible(true);
                    // The field receives an array holding one tinted copy of the cursor image.
                    Drawable[] drawables=new Drawable[1];
                    drawables[0] = ContextCompat.getDrawable(mContext,R.drawable.text_cursor);
                    // SRC_IN keeps the drawable's shape and alpha but replaces its colour with the
                    // accent.
                    drawables[0].setColorFilter(skin.getEditAccentColor(), PorterDuff.Mode.SRC_IN);

                    fCursorDrawable.set(editor, drawables);
                } catch (NoSuchFieldException ignored) {
                }

                Field fSelectHandleLeft = eClass.getDeclaredField("mSelectHandleLeft");
                fSelectHandleLeft.setAccessible(true);
                Drawable mSelectHandleLeft = DrawableTinter.tint(ContextCompat.getDrawable(mContext,R.drawable.text_select_handle_left), skin.getEditAccentColor());
                fSelectHandleLeft.set(editor, mSelectHandleLeft);

                Field fSelectHandleRight = eClass.getDeclaredField("mSelectHandleRight");
                fSelectHandleRight.setAccessible(true);
                Drawable mSelectHandleRight = DrawableTinter.tint(ContextCompat.getDrawable(mContext,R.drawable.text_select_handle_right),skin.getEditAccentColor());
                fSelectHandleRight.set(editor, mSelectHandleRight);


            } catch (Exception ignored) {
            }
        }


    }



    /*TinSkin*/
    TintSkinProvider skinProvider;
    private TintSkin skin;
    @Override
    public TintSkin getTineSkin() {
        // Kept after the first non-null result; createDefaultSkin returns null, so without a
        // provider each call tries again.
        if(skin==null){
            skin =skinProvider!=null ? skinProvider.getTineSkin(): createDefaultSkin();
        }
        return skin;
    }
    /** 是否着色 */
    public boolean isTintEnabled() {
        return getTineSkin().isTintEnabled();
    }
    /**
     * Replacing the skin restyles the view at once, and the editor handles are tinted again on
     * each call.
     */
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
