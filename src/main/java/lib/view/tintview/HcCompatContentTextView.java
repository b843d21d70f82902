/*
 * A text view that colours body text from a shared skin. Every constructor funnels into init,
 * which finds a skin provider on the context or its base context and caches the provider's skin.
 * applyTint then sets the skin's text colour after inflation and whenever setTintSkin replaces the
 * skin.
 */
package lib.view.tintview;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.handcent.app.photos.TintSkinProvider;
import com.handcent.app.photos.TintSkin;
import com.handcent.app.photos.Tintable;

public class HcCompatContentTextView extends AppCompatTextView implements Tintable {

    public HcCompatContentTextView(Context context) {
        this(context, null);
    }

    public HcCompatContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * This form also runs init, so a view created with an explicit style attribute gets the same
     * skin lookup.
     */
    public HcCompatContentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        // When the skin is missing or tinting is off, the text colour from the layout is left as
        // it is.
        if(skin!=null && skin.isTintEnabled()){
            setTextColor(skin.getTextColor());
        }

    }
    /*TinSkin*/
    TintSkinProvider skinProvider;
    TintSkin skin;
    Context mContext;
    @Override
    public TintSkin getTineSkin() {
        if(skin==null){
            // Resolved once and then kept; createDefaultSkin returns null, so without a provider
            // the lookup repeats on each call.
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
