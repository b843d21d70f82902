/*
 * A button that styles itself from a shared skin: the constructor resolves a skin provider from
 * the context and caches its skin, and once inflation finishes applyTint sets the text colour, the
 * background tint and, if the skin asks for it, a background drawable. setTintSkin swaps the skin
 * and restyles the button at once.
 */
package lib.view.tintview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.handcent.app.photos.TintSkinProvider;
import com.handcent.app.photos.TintSkin;
import com.handcent.app.photos.Tintable;

public class HcCompatButton extends AppCompatButton implements Tintable {
    Context mContext;
    public HcCompatButton(Context context) {
        this(context, null);
    }

    public HcCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The provider is looked for on the context and, one wrapper level down, on its base context.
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
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyTint();
    }
    @Override
    @SuppressLint("RestrictedApi")
    public void applyTint(){
        // With no skin, or with tinting turned off, the button keeps whatever styling its layout
        // gave it.
        if(skin!=null && skin.isTintEnabled()){
            setTextColor(skin.getButtonTextColor());
            setSupportBackgroundTintList(skin.getButtonBackgroundTint());
            if(skin.useButtonBackgroundDrawable()){
                setBackgroundDrawable(skin.getButtonBackgroundDrawable());
            }
        }

    }
    /*TinSkin*/
    private TintSkinProvider skinProvider;
    private TintSkin skin;
    @Override
    public TintSkin getTineSkin() {
        // Resolved once and then cached; while it is still null, as createDefaultSkin returns,
        // each call asks again.
        if(skin==null){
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
