/*
 * Checks how the skinned controls find their skin, how setTintSkin re-tints them, and which
 * button, check box and edit text properties carry skin colours, sampling drawn pixels with native
 * graphics.
 */
package lib.view.tintview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;

import com.handcent.app.photos.R;
import com.handcent.app.photos.TintSkin;
import com.handcent.app.photos.Tintable;

import example.ExampleActivity;
import lib.view.dialog.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TintViewsTest {
    private ExampleActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
    }

    /** The skin comes from the context or its base context; with no provider there is none. */
    @Test
    public void skinLookup() throws Exception {
        // Each listed class needs a public (Context, AttributeSet) constructor, or getConstructor
        // throws NoSuchMethodException.
        Class<?>[] controls = {HcCompatButton.class, HcCompatCheckBox.class, HcCompatCheckedTextView.class,
                HcCompatContentTextView.class, HcCompatEditText.class, ProgressBar.class};
        // A plain wrapper around the activity, so the skin can only be found through its base
        // context.
        Context wrapped = new ContextWrapper(activity);
        for (Class<?> control : controls) {
            Constructor<?> create = control.getConstructor(Context.class, AttributeSet.class);
            Tintable fromBase = (Tintable) create.newInstance(wrapped, null);
            // assertSame demands the activity's very skin object, not an equal copy.
            assertSame(control.getName(), activity.getTineSkin(), fromBase.getTineSkin());
            // The application context provides no skin, so getTineSkin must give null.
            Tintable none = (Tintable) create.newInstance(RuntimeEnvironment.getApplication(), null);
            assertNull(control.getName(), none.getTineSkin());
        }
    }

    /** setTintSkin replaces the skin and tints at once; a skin with tinting off changes nothing. */
    @Test
    public void setTintSkinReappliesUnlessTintingIsOff() {
        // Built from the application context, so the view starts with no skin.
        HcCompatContentTextView view = new HcCompatContentTextView(RuntimeEnvironment.getApplication());
        int before = view.getCurrentTextColor();
        view.setTintSkin(new ExampleActivity.Skin() {
            @Override public boolean isTintEnabled() { return false; }
        });
        assertEquals(before, view.getCurrentTextColor());
        TintSkin skin = new ExampleActivity.Skin();
        view.setTintSkin(skin);
        assertSame(skin, view.getTineSkin());
        // RED is read right after setTintSkin with no further call, so the tint is applied inside
        // it.
        assertEquals(Color.RED, view.getCurrentTextColor());
    }

    /** Background tint from the skin, and its drawable only when it asks for one. */
    @Test
    public void buttonBackground() {
        HcCompatButton button = activity.findViewById(R.id.button);
        // DKGRAY comes from getButtonBackgroundTint; the background is not a ColorDrawable, so the
        // skin's black drawable was not taken while useButtonBackgroundDrawable is false.
        assertEquals(Color.DKGRAY, button.getSupportBackgroundTintList().getDefaultColor());
        assertFalse(button.getBackground() instanceof ColorDrawable);

        final Drawable skinDrawable = new ColorDrawable(Color.BLACK);
        button.setTintSkin(new ExampleActivity.Skin() {
            @Override public boolean useButtonBackgroundDrawable() { return true; }
            @Override public Drawable getButtonBackgroundDrawable() { return skinDrawable; }
        });
        // assertSame: the button must hold the skin's drawable object itself, not a wrapper around
        // it.
        assertSame(skinDrawable, button.getBackground());
    }

    /**
     * Draws into a 24 by 24 bitmap and reads the middle pixel at 12, 12, which needs native
     * graphics to hold a real colour.
     */
    private static int centre(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 24, 24);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(12, 12);
    }

    /** The button takes the check tint list; on API 21/22 a state list of tinted images. */
    @Test
    public void checkBoxButton() {
        HcCompatCheckBox inflated = activity.findViewById(R.id.check_box);
        // Tint list read straight from the inflated box: GREEN when checked, BLUE otherwise.
        assertEquals(Color.GREEN, inflated.getSupportButtonTintList().getColorForState(
                new int[]{android.R.attr.state_checked}, 0));
        assertEquals(Color.BLUE, inflated.getSupportButtonTintList().getDefaultColor());

        // Made from the activity, so it finds the example skin.
        HcCompatCheckBox box = new HcCompatCheckBox(activity);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to LOLLIPOP (21) only for this applyTint call; the finally puts the
        // real value back even if it throws, so later tests see the true level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP);
        try {
            box.applyTint();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // At that level the button is a list of pre-tinted images, so the colour is read from
        // drawn pixels rather than from a tint list.
        StateListDrawable button = (StateListDrawable) box.getButtonDrawable();
        button.setState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled});
        assertEquals(Color.GREEN, centre(button.getCurrent()));
        button.setState(new int[]{android.R.attr.state_enabled});
        assertEquals(Color.BLUE, centre(button.getCurrent()));
    }

    /** Hint and background tint from the skin, highlight is the accent at alpha 51, handles tinted. */
    @Test
    public void editText() {
        HcCompatEditText edit = activity.findViewById(R.id.edit_text);
        assertEquals(0xFF808000, edit.getCurrentHintTextColor());
        assertEquals(Color.CYAN, edit.getSupportBackgroundTintList().getDefaultColor());
        // 0x33 is 51, so the highlight is the accent with alpha 51, the form
        // DisplayUtils.applyAlpha gives.
        assertEquals(0x33FF8800, edit.getHighlightColor());
        // The selection handles are private fields of the framework's Editor, reachable only by
        // reflection.
        Object editor = ReflectionHelpers.getField(edit, "mEditor");
        assertEquals(0xFFFF8800, centre(ReflectionHelpers.<Drawable>getField(editor, "mSelectHandleLeft")));
        assertEquals(0xFFFF8800, centre(ReflectionHelpers.<Drawable>getField(editor, "mSelectHandleRight")));
    }
}
