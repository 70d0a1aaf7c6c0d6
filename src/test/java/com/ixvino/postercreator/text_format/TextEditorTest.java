/*
 * Checks TextEditorActivity. It starts from the "data" extra holding a TextData JSON of a source
 * view. Apply returns a TextData2 with only the changed fields. The preview card switches between
 * black and white behind the text. An interstitial load is asked for on every third edit, with
 * actionCounter counting edits between loads.
 */
package com.ixvino.postercreator.text_format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.ixvino.postercreator.Host;
import com.ixvino.postercreator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TextEditorTest {

    /**
     * Builds the editor from a view reading "Your Name" in the given colour, left aligned, so each
     * test controls the starting colour.
     */
    private TextEditorActivity open(int textColor) {
        TextView source = new TextView(RuntimeEnvironment.getApplication());
        source.setText("Your Name");
        source.setTextColor(textColor);
        source.setGravity(Gravity.LEFT);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextEditorActivity.class)
                .putExtra("data", new TextData(source).toString());
        return Robolectric.buildActivity(TextEditorActivity.class, intent).setup().get();
    }

    @Test
    public void applyReturnsOnlyTheChangedProperties() throws Exception {
        TextEditorActivity editor = open(Color.RED);
        TextView result = editor.findViewById(R.id.txt_result);
        assertEquals("Your Name", result.getText().toString());

        RecyclerView colors = editor.findViewById(R.id.rv_fonts_colors);
        // The first colour item is white; white text puts the preview card on black.
        colors.getChildAt(0).performClick();
        assertEquals(Color.WHITE, result.getCurrentTextColor());
        assertEquals(Color.BLACK, ((CardView) editor.findViewById(R.id.card_result)).getCardBackgroundColor().getDefaultColor());
        ((RecyclerView) editor.findViewById(R.id.rv_fonts)).getChildAt(1).performClick();
        editor.changeAlignment(editor.findViewById(R.id.align_center));
        assertEquals(Gravity.CENTER, result.getGravity());

        shadowOf(editor).clickMenuItem(R.id.action_apply);
        TextData2 changed = TextData2.toJava(shadowOf(editor).getResultIntent().getStringExtra("data"));
        // Text and size were not touched, so they come back null rather than equal to the source.
        assertNull(changed.getText());
        assertNull(changed.getTextSize());
        // The colour comes back as a hex string, e.g. "#FFFFFF", while font and gravity come back
        // as integers.
        assertEquals("#FFFFFF", changed.getTextColor());
        assertEquals(Integer.valueOf(R.font.roboto_medium), changed.getTextFont());
        assertEquals(Integer.valueOf(Gravity.CENTER), changed.getGravity());
        // Apply finishes the editor after setting its result.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void nonWhiteTextGetsAWhiteCardWithTheCornerTheLayoutSets() {
        TextEditorActivity editor = open(Color.WHITE);
        CardView card = editor.findViewById(R.id.card_result);
        assertEquals(Color.BLACK, card.getCardBackgroundColor().getDefaultColor());
        // Any non-white colour, even one as close as #FEFEFE, switches the card to white.
        editor.setColor("#FEFEFE");
        assertEquals(Color.WHITE, card.getCardBackgroundColor().getDefaultColor());
        // The radius is 8dp in pixels, e.g. 8.0 at density 1.
        assertEquals(8 * editor.getResources().getDisplayMetrics().density, card.getRadius(), 0.01);
    }

    @Test
    public void everyThirdEditAsksForAnInterstitial() throws Exception {
        TextEditorActivity editor = open(Color.BLACK);
        // Settling first lets the ad be set up before the field is read by reflection.
        Host.settle();
        InterstitialAd ad = ReflectionHelpers.getField(editor, "mInterstitialAd");
        editor.setColor("#000000");
        editor.setFont(R.font.bangers);
        // After two edits no load has started.
        assertFalse(ad.isLoading());
        editor.changeAlignment(editor.findViewById(R.id.align_right));
        assertTrue(ad.isLoading());
        // The third edit asks for a load and resets the counter to 0.
        assertEquals(0, editor.actionCounter);
    }
}
