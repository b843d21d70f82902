package com.handcent.app.photos;

/**
 * Implemented by the app's screen (or its base context); tinted controls take their skin from it.
 */
public interface TintSkinProvider {
    TintSkin getTineSkin();
}
