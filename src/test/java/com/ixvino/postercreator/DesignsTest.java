/*
 * Covers taps in the designs list. A tap opens PreviewActivity on that design's layout and logs a
 * select_content analytics event with the position and layout name. A preference counter goes from
 * 1 back to 0 over two taps.
 */
package com.ixvino.postercreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvino.postercreator.preview.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DesignsTest {

    @Test
    public void aTapLogsTheDesignAndOpensItsLayout() throws Exception {
        HomeActivity home = Host.launch();
        RecyclerView designs = home.findViewById(R.id.rv);
        // The designs list holds 24 entries.
        assertEquals(24, designs.getAdapter().getItemCount());

        // Position 1, so the event must carry item_id=1 and the intent must name the second
        // design's layout.
        designs.getChildAt(1).performClick();
        PreviewActivity preview = Host.next(home, PreviewActivity.class);
        assertEquals(R.layout.poster_2020_9_27_i_container, preview.getIntent().getIntExtra(HomeActivity.DESIGN_LAYOUT, 0));
        boolean logged = false;
        // Events are logged under this tag, which ShadowLog captures. Any single matching line
        // passes the check.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            logged |= item.msg.startsWith("select_content") && item.msg.contains("item_id=1") && item.msg.contains("item_name=poster_2020_9_27_i");
        }
        assertTrue(logged);
    }

    @Test
    public void everySecondTapAsksForAnInterstitial() throws Exception {
        HomeActivity home = Host.launch();
        RecyclerView designs = home.findViewById(R.id.rv);
        designs.getChildAt(0).performClick();
        // The counter records taps since its last reset, and the second tap brings it back to 0.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(home).getInt("count_design", 0));
        designs.getChildAt(0).performClick();
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(home).getInt("count_design", 0));
    }
}
