/*
 * Declares how a control reads, replaces, builds and applies its skin.
 */
package com.handcent.app.photos;

/**
 * 可着色控件：从 TintSkinProvider 取皮肤，applyTint 为皮肤渲染入口
 */
public interface Tintable {
    void applyTint();

    TintSkin getTineSkin();

    void setTintSkin(TintSkin skin);

    TintSkin createDefaultSkin();
}
