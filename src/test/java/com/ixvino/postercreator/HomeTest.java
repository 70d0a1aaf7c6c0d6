/*
 * Drives the HomeActivity shell. Each tab swaps in its own fragment type, and the two menu items
 * start the studio and billing screens. With text in the gallery search, the first back press
 * clears it and only a second press finishes the activity.
 */
package com.ixvino.postercreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ixvino.postercreator.billing.BillingActivity;
import com.ixvino.postercreator.gallery.GalleryFragment;
import com.ixvino.postercreator.studio.StudioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void tabsShowOneListEachAndTheMenuOpensStudioAndPurchase() throws Exception {
        HomeActivity home = Host.launch();
        assertTrue(shown(home) instanceof DesignFragment);
        TabLayout tabs = home.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        // Fragment transactions commit asynchronously, so the main looper is run before the
        // container is checked.
        Host.settle();
        assertTrue(shown(home) instanceof PosterFragment);
        tabs.getTabAt(2).select();
        Host.settle();
        assertTrue(shown(home) instanceof GalleryFragment);

        shadowOf(home).clickMenuItem(R.id.action_studio);
        // Host.next throws unless the activity last started is the expected one.
        Host.next(home, StudioActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_billing);
        Host.next(home, BillingActivity.class);
    }

    @Test
    public void backFromTheGalleryClearsItsSearchFirst() throws Exception {
        HomeActivity home = Host.launch();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).select();
        Host.settle();
        EditText search = home.findViewById(R.id.edtMessages);
        search.setText("jane");

        // The first press is used up: the search empties and the activity stays.
        home.onBackPressed();
        assertEquals("", search.getText().toString());
        assertFalse(home.isFinishing());
        // With the search empty, back falls through to the default and finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.home_container);
    }
}
