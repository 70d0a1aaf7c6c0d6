/*
 * An end-to-end pass under Robolectric, with activities chained by hand. It opens the first home
 * template in PreviewActivity and edits the name through a TextEditorActivity round trip. It then
 * picks a picture through the gallery and saves. Finally it checks that the home tabs list the
 * saved poster. Each started intent is read from the activity's shadow, and results are fed back
 * with receiveResult against that intent, so the order of steps follows the app's real screen
 * order.
 */
package com.ixvino.postercreator.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvino.postercreator.HomeActivity;
import com.ixvino.postercreator.Host;
import com.ixvino.postercreator.MainData;
import com.ixvino.postercreator.R;
import com.ixvino.postercreator.save.SaveActivity;
import com.ixvino.postercreator.text_format.TextEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    @Test
    public void editTheNameAndPictureThenSaveThePoster() throws Exception {
        HomeActivity home = Host.launch();
        ((RecyclerView) home.findViewById(R.id.rv)).getChildAt(0).performClick();
        PreviewActivity preview = Host.next(home, PreviewActivity.class);

        preview.findViewById(R.id.fullName).performClick();
        // The intent is peeked, not taken, so it stays queued for Host.next, and it is kept so the
        // editor's result can be delivered against its request.
        Intent toEditor = shadowOf(preview).peekNextStartedActivityForResult().intent;
        TextEditorActivity editor = Host.next(preview, TextEditorActivity.class);
        ((EditText) editor.findViewById(R.id.edt_text)).setText("Jane Doe");
        shadowOf(editor).clickMenuItem(R.id.action_apply);
        // receiveResult routes the editor's result intent to preview's onActivityResult for the
        // request the kept intent was started with.
        shadowOf(preview).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("Jane Doe", ((TextView) preview.findViewById(R.id.fullName)).getText().toString());

        preview.findViewById(R.id.picture).performClick();
        // Unlike the earlier peek, this takes the gallery request off the queue, so the later
        // getNextStartedActivity sees the save screen instead.
        Intent toGallery = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, toGallery.getAction());
        // A real 20x20 PNG is written so that the picture the preview decodes from the returned
        // URI is a valid image.
        File picked = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(preview).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Host.settle();
        File[] kept = new File(Environment.getExternalStorageDirectory(), MainData.PROFILE_PICTURE_FOLDER).listFiles();
        // Exactly one file is expected: the single pick, kept in the profile picture folder.
        assertEquals(1, kept.length);
        assertNotNull(((ImageView) preview.findViewById(R.id.picture)).getDrawable());

        shadowOf(preview).clickMenuItem(R.id.action_save);
        Intent toSave = shadowOf(preview).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), toSave.getComponent().getClassName());
        // SaveActivity is told which poster to show through the "path" extra.
        File poster = new File(toSave.getStringExtra("path"));
        assertTrue(poster.isFile());
        // A thumbnail with the same name lives in a .Thumb folder beside the poster, e.g. Poster
        // Creator/x.jpg pairs with Poster Creator/.Thumb/x.jpg.
        assertTrue(new File(poster.getParentFile(), ".Thumb/" + poster.getName()).isFile());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Poster Creator"), poster.getParentFile());

        // The same home activity is reused: tab 1 lists saved posters by the edited name, and tab
        // 2 is the gallery.
        TabLayout tabs = home.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        Host.settle();
        RecyclerView posters = home.findViewById(R.id.rv);
        assertEquals(1, posters.getAdapter().getItemCount());
        assertEquals("Jane Doe", ((TextView) posters.getChildAt(0).findViewById(R.id.name)).getText().toString());
        tabs.getTabAt(2).select();
        Host.settle();
        RecyclerView gallery = home.findViewById(R.id.recycler_view_gallery);
        assertEquals(1, gallery.getAdapter().getItemCount());
    }
}
