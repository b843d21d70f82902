/*
 * Hands one fixed skin to every control its layout inflates, so tests can check each control
 * against known colours.
 */
package example;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.handcent.app.photos.R;
import com.handcent.app.photos.TintSkin;
import com.handcent.app.photos.TintSkinProvider;

/**
 * A caller's screen: it hands its skin to every control of its layout by implementing
 * TintSkinProvider.
 */
public class ExampleActivity extends Activity implements TintSkinProvider {
    /** One tint-enabled skin of clearly different colours. */
    public static class Skin implements TintSkin {
        /**
         * Tinting is on, and each getter returns a different colour, so a test can tell which
         * getter a control used.
         */
        @Override public boolean isTintEnabled() { return true; }
        @Override public int getProgressColor() { return Color.MAGENTA; }
        @Override public ColorStateList getCheckTintList() {
            // ColorStateList picks the first state set that matches, and the empty set matches any
            // state, so it must stay last: checked gives GREEN, anything else BLUE.
            return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{Color.GREEN, Color.BLUE});
        }
        @Override public int getTextColor() { return Color.RED; }
        @Override public int getEditTextColor() { return 0xFF008080; }
        @Override public int getEditHintColor() { return 0xFF808000; }
        @Override public ColorStateList getEditBackgroundTint() { return ColorStateList.valueOf(Color.CYAN); }
        @Override public int getEditAccentColor() { return 0xFFFF8800; }
        @Override public int getButtonTextColor() { return Color.YELLOW; }
        @Override public ColorStateList getButtonBackgroundTint() { return ColorStateList.valueOf(Color.DKGRAY); }
        /**
         * Tests expect the black drawable below to be ignored while this is false, and override
         * both methods when they want it used.
         */
        @Override public boolean useButtonBackgroundDrawable() { return false; }
        @Override public Drawable getButtonBackgroundDrawable() { return new ColorDrawable(Color.BLACK); }
    }

    /**
     * One instance for the screen's life, so callers comparing skins by identity get the same
     * object each time.
     */
    private final TintSkin skin = new Skin();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView, so the controls inflate against this
        // theme.
        setTheme(R.style.Theme_AppCompat_Light);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.example);
    }

    @Override
    public TintSkin getTineSkin() {
        return skin;
    }
}
