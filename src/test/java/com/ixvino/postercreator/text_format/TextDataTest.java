package com.ixvino.postercreator.text_format;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextDataTest {

    @Test
    public void textDataKeepsTheViewThroughItsJson() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText("Jane");
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42.5f);
        view.setTextColor(Color.BLUE);
        view.setGravity(Gravity.CENTER);

        TextData back = TextData.toJava(new TextData(view).toString());
        assertEquals("Jane", back.getText());
        assertEquals(42.5f, back.getTextSize(), 0f);
        assertEquals(Color.BLUE, back.getTextColor());
        assertEquals(Gravity.CENTER, back.getGravity());
    }

    @Test
    public void textData2LeavesOutWhatWasNotChanged() {
        assertEquals("{\"text\":\"Jane\",\"textSize\":40}", new TextData2("Jane", null, 40, null, null).toString());
        assertEquals("{}", new TextData2().toString());
    }
}
