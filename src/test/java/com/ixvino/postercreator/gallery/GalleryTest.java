/*
 * Tests the gallery tab and GalleryAdapter.formatDate. Two rows are inserted straight through the
 * DAO, one pointing at a real temporary file and one at a missing path. The tab must list them
 * newest first and filter by message case-insensitively while ignoring a blank query. A tap opens
 * SaveActivity with the row's path, and a confirmed delete removes a row and its file. The second
 * test fixes a time just after midnight to check same-day times, the yesterday label and older
 * dates.
 */
package com.ixvino.postercreator.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvino.postercreator.HomeActivity;
import com.ixvino.postercreator.Host;
import com.ixvino.postercreator.R;
import com.ixvino.postercreator.save.SaveActivity;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * This is the pattern PreviewActivity stores, so the adapter parses these rows as it would
     * saved ones.
     */
    private static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private static Gallery row(String message, String file, DateTime created) {
        Gallery gallery = new Gallery();
        gallery.setMessage(message);
        gallery.setFile_name(file);
        gallery.setDate_created(created.toString(PATTERN));
        // A fixed height in place of the random 600 or 450 chosen when saving.
        gallery.setLayout_height(300);
        return gallery;
    }

    @Test
    public void listsLiveNewestFirstFiltersByMessageAndDeletesAfterConfirming() throws Exception {
        // Resets the database singleton first, so the rows land in the same instance the activity
        // will open.
        Host.startApp();
        // A real file, so the delete can be checked by its absence afterwards.
        File older = File.createTempFile("older", ".jpg");
        DateTime now = DateTime.now();
        // The inserts run off the main thread and are joined, so both rows exist before the
        // activity starts.
        Thread insert = new Thread(() -> {
            GalleryDao dao = GalleryDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).galleryDao();
            dao.insertGallery(row("Bob Manager", older.getPath(), now.minusDays(3)));
            dao.insertGallery(row("Jane Doe Designer", "/none.jpg", now));
        });
        insert.start();
        insert.join();

        HomeActivity home = Host.launch();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).select();
        Host.settle();
        RecyclerView list = home.findViewById(R.id.recycler_view_gallery);
        GalleryAdapter adapter = (GalleryAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // Index 0 holds the newer row even though it was inserted second.
        assertEquals("Jane Doe Designer", adapter.getGalleryListFiltered().get(0).getMessage());
        TextView date = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mDateTime);
        // The expected text comes from formatDate itself, so this checks that the row shows that
        // method's result.
        assertEquals(adapter.formatDate(now, now.minusDays(3).toString(PATTERN)), date.getText().toString());

        EditText search = home.findViewById(R.id.edtMessages);
        // The mixed-case query matches only the older row's message.
        search.setText("bOB");
        Host.settle();
        assertEquals(1, adapter.getItemCount());
        // Whitespace-only text counts as no filter and brings both rows back.
        search.setText("  ");
        Host.settle();
        assertEquals(2, adapter.getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent save = shadowOf(home).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        // The stored path is passed as given, even though no file exists there.
        assertEquals("/none.jpg", save.getStringExtra("path"));

        // Deleting takes a popup item and then the confirmation dialog's positive button.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_more).performClick();
        Host.choosePopupItem("Delete");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals(1, adapter.getItemCount());
        // The delete also removed the older row's file from disk.
        assertFalse(older.exists());
    }

    @Test
    public void datesShowTheTimeTodayYesterdayAcrossMidnightAndTheDayBefore() {
        GalleryAdapter adapter = new GalleryAdapter(RuntimeEnvironment.getApplication());
        // Built in the default time zone at one minute past midnight.
        DateTime today = new DateTime(2026, 3, 2, 0, 1);
        // Fourteen hours later is still the same day, so only the time of day is shown.
        assertEquals("12:01 AM", adapter.formatDate(today.plusHours(14), today.toString(PATTERN)));
        // Two minutes earlier falls before midnight, on the previous day, so it reads Yesterday
        // instead of a time.
        assertEquals("Yesterday", adapter.formatDate(today, today.minusMinutes(2).toString(PATTERN)));
        // Two days back is older than yesterday and shows a short numeric date.
        assertEquals("2/28/26", adapter.formatDate(today, today.minusDays(2).toString(PATTERN)));
    }
}
