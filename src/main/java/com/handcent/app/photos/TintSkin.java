package com.handcent.app.photos;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * The colours a skin gives the tinted controls; handed in by the caller through a
 * TintSkinProvider or setTintSkin.
 */
public interface TintSkin {
    boolean isTintEnabled();

    int getProgressColor();

    ColorStateList getCheckTintList();

    int getTextColor();

    int getEditTextColor();

    int getEditHintColor();

    ColorStateList getEditBackgroundTint();

    int getEditAccentColor();

    int getButtonTextColor();

    ColorStateList getButtonBackgroundTint();

    boolean useButtonBackgroundDrawable();

    Drawable getButtonBackgroundDrawable();
}
