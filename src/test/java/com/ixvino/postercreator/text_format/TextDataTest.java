/*
 * Checks that TextData's JSON string carries a view's text, size, colour, gravity and bold style
 * onto a fresh view, and that TextData2 writes out only the fields that are set.
 */
package com.ixvino.postercreator.text_format;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class TextDataTest {

    /** Native graphics, as on a device: a Typeface there holds a native font. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textDataKeepsTheViewThroughItsJson() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText("Jane");
        // Pixel units keep the size exact, since no density scaling happens, so 42.5 must come
        // back as 42.5.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42.5f);
        view.setTextColor(Color.BLUE);
        view.setGravity(Gravity.CENTER);
        view.setTypeface(Typeface.DEFAULT_BOLD);

        TextView restored = new TextView(RuntimeEnvironment.getApplication());
        // Full round trip: TextData to a JSON string, then back through toJava, then onto a new
        // view.
        TextData.toJava(new TextData(view).toString()).setDataOnTextView(restored);
        assertEquals("Jane", restored.getText().toString());
        assertEquals(42.5f, restored.getTextSize(), 0f);
        assertEquals(Color.BLUE, restored.getCurrentTextColor());
        assertEquals(Gravity.CENTER, restored.getGravity());
        // The style is compared instead of the typeface object, which may be rebuilt on restore.
        assertEquals(Typeface.BOLD, restored.getTypeface().getStyle());
    }

    @Test
    public void textData2LeavesOutWhatWasNotChanged() {
        // Null fields are left out, and the size 40 is written as an integer.
        assertEquals("{\"text\":\"Jane\",\"textSize\":40}", new TextData2("Jane", null, 40, null, null).toString());
        assertEquals("{}", new TextData2().toString());
    }
}
