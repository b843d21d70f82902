/*
 * A checked text view that colours its text from a shared skin: the constructor finds a skin
 * provider on the context or its base context and caches its skin, and applyTint, run after
 * inflation and on every setTintSkin, sets the skin's check tint list as the text colour so that
 * the colour can follow the checked state.
 */
package lib.view.tintview;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;

import com.handcent.app.photos.TintSkinProvider;
import com.handcent.app.photos.TintSkin;
import com.handcent.app.photos.Tintable;

public class HcCompatCheckedTextView extends AppCompatCheckedTextView implements Tintable {
    Context mContext;
    public HcCompatCheckedTextView(Context context) {
        this(context, null);
    }

    public HcCompatCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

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
    public void applyTint(){
        // Without a skin, or with tinting off, the text keeps the colours set in the layout.
        if(skin!=null && skin.isTintEnabled()){
            setTextColor(skin.getCheckTintList());
        }

    }
    /*TinSkin*/
    TintSkinProvider skinProvider;
    TintSkin skin;
    @Override
    public TintSkin getTineSkin() {
        if(skin==null){
            // Cached after the first non-null result; createDefaultSkin gives null, so a view
            // without a provider asks again on each call.
            skin =skinProvider!=null ? skinProvider.getTineSkin(): createDefaultSkin();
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
