/*
 * Builds the example screen, checks the text colour each skinned control ends up with, then draws
 * the whole window into a PNG for a visual check.
 */
package example;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.handcent.app.photos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleActivityTest {
    private static int textColor(ExampleActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    /** Inflated controls take the screen's skin, their text colours included. */
    @Test
    public void inflatedControlsTakeTheSkinAndShow() throws Exception {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        assertEquals(Color.YELLOW, textColor(activity, R.id.button));
        // BLUE is the unchecked colour of the skin's check tint list, not its text colour, for
        // both checkable controls.
        assertEquals(Color.BLUE, textColor(activity, R.id.check_box));
        assertEquals(Color.BLUE, textColor(activity, R.id.checked_text));
        assertEquals(Color.RED, textColor(activity, R.id.content_text));
        assertEquals(0xFF008080, textColor(activity, R.id.edit_text));

        View decor = activity.getWindow().getDecorView();
        // The decor size comes from the layout pass of setup(); a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Relative to the working directory; if target does not exist the stream cannot open and
        // the test fails.
        try (FileOutputStream out = new FileOutputStream("target/example.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
