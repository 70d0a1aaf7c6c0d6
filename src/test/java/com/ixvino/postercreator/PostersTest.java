/*
 * Tests the saved-posters tab against a poster whose full and thumbnail files exist. An empty
 * database shows a placeholder. A row shows the trimmed name and upper-cased position, and a tap
 * passes the untrimmed name to ViewerActivity. Its overflow menu either shares the full image
 * through a FileProvider URI inside a chooser, or deletes both files, the list row and the
 * database row.
 */
package com.ixvino.postercreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PostersTest {

    /**
     * The full and thumbnail paths for the base name "p1", laid out where savePoster writes them.
     */
    private final File full = new File(Environment.getExternalStorageDirectory(), "Poster Creator/p1.jpg");
    private final File thumb = new File(Environment.getExternalStorageDirectory(), "Poster Creator/.Thumb/p1.jpg");

    private RecyclerView postersTab(HomeActivity home) throws Exception {
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        Host.settle();
        return home.findViewById(R.id.rv);
    }

    private HomeActivity launchWithOnePoster() throws Exception {
        thumb.getParentFile().mkdirs();
        // The files only have to exist, but both must be new, since createNewFile returns false
        // for a file already there.
        assertTrue(full.createNewFile() && thumb.createNewFile());
        // The padded name shows which screens trim it: the row does and the viewer title does not.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertPoster(new Poster(null, "  Jane Doe ", "p1", "designer"));
        return Host.launch();
    }

    @Test
    public void emptyListShowsThePlaceholder() throws Exception {
        HomeActivity home = Host.launch();
        assertEquals(0, postersTab(home).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.empty_relative_layout).getVisibility());
    }

    @Test
    public void aRowShowsThePosterAndOpensItInTheViewer() throws Exception {
        HomeActivity home = launchWithOnePoster();
        RecyclerView list = postersTab(home);
        // The placeholder is hidden once there is a row.
        assertEquals(View.GONE, home.findViewById(R.id.empty_relative_layout).getVisibility());
        View row = list.getChildAt(0);
        assertEquals("Jane Doe", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("DESIGNER", ((TextView) row.findViewById(R.id.position)).getText().toString());

        row.performClick();
        ViewerActivity viewer = Host.next(home, ViewerActivity.class);
        assertEquals("  Jane Doe ", viewer.getTitle().toString());
        // Picasso decodes off the main thread, so the picture only reaches the view after
        // settling.
        Host.settle();
        assertNotNull(((ImageView) viewer.findViewById(R.id.picture)).getDrawable());
    }

    @Test
    public void theOverflowSharesTheFullImageOrDeletesEverything() throws Exception {
        HomeActivity home = launchWithOnePoster();
        RecyclerView list = postersTab(home);

        // The row's more button opens a popup menu, whose item is picked by title through
        // Host.choosePopupItem.
        list.getChildAt(0).findViewById(R.id.more).performClick();
        Host.choosePopupItem("Share");
        // The started activity is a chooser, and the actual send intent is nested under
        // EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The stream is a content URI for the full image, not the thumbnail, under the app's
        // FileProvider authority.
        assertEquals(FileProvider.getUriForFile(home, "com.ixvino.postercreator.provider", full), share.getParcelableExtra(Intent.EXTRA_STREAM));

        list.getChildAt(0).findViewById(R.id.more).performClick();
        Host.choosePopupItem("Delete");
        // One delete removes both files, the adapter row and the database row.
        assertFalse(full.exists() || thumb.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, new DatabaseHelper(home).getPosters().size());
    }
}
