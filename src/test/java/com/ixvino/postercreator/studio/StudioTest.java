/*
 * Drives StudioActivity, reached through the home menu, through its text, picture and aspect-ratio
 * dialogs. Dialogs are found with ShadowDialog.getLatestDialog, so each step must act on the
 * dialog that was opened last. The option helper clicks a text view, then one option of its editor
 * dialog, and returns the sub-dialog that option opened.
 */
package com.ixvino.postercreator.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvino.postercreator.HomeActivity;
import com.ixvino.postercreator.Host;
import com.ixvino.postercreator.R;
import com.ixvino.postercreator.studio.text.StudioDesignAspectRatio;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StudioTest {

    /**
     * Each test starts from a freshly launched home screen, so state from one test does not reach
     * another.
     */
    private StudioActivity open() throws Exception {
        HomeActivity home = Host.launch();
        shadowOf(home).clickMenuItem(R.id.action_studio);
        return Host.next(home, StudioActivity.class);
    }

    /** Opens the text editor dialog on the view, then the sub-dialog behind the option with that id. */
    private static Dialog option(TextView view, int id) throws Exception {
        view.performClick();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        Host.settle();
        // Read after settling, so that the sub-dialog opened by the click is the latest dialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theTextDialogsApplyToTheTappedView() throws Exception {
        StudioActivity studio = open();
        TextView name = studio.findViewById(R.id.fullName);

        name.performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.textHolder)).setText("");
        editor.findViewById(R.id.buttonApply).performClick();
        assertTrue(editor.isShowing());
        assertEquals("Your Name", name.getText().toString());
        ((EditText) editor.findViewById(R.id.textHolder)).setText("Jane Doe");
        editor.findViewById(R.id.buttonApply).performClick();
        assertEquals("Jane Doe", name.getText().toString());

        Dialog alignment = option(name, R.id.changeAlignment);
        alignment.findViewById(R.id.btn_align_right).performClick();
        alignment.findViewById(R.id.buttonApply).performClick();
        // The mask drops vertical bits, which the gravity may also carry.
        assertEquals(Gravity.RIGHT, name.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        Dialog size = option(name, R.id.changeSize);
        ((NumberPicker) size.findViewById(R.id.number_picker)).setValue(40);
        size.findViewById(R.id.buttonApply).performClick();
        // getTextSize reports pixels, and the picker's 40 comes back as exactly 40.
        assertEquals(40f, name.getTextSize(), 0f);

        Dialog fonts = option(name, R.id.changeFonts);
        ((RecyclerView) fonts.findViewById(R.id.fontRecyclerView)).getChildAt(1).performClick();
        assertEquals(ResourcesCompat.getFont(studio, R.font.roboto_bold), name.getTypeface());

        Dialog color = option(name, R.id.changeColor);
        // The colour builder's row sits inside AlertDialog's custom frame, so child 0 of that
        // frame holds the swatches.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) color.findViewById(android.R.id.custom)).getChildAt(0);
        // Swatch i has hue 360*i/density, so swatch 4 is green (hue 120) only when the dialog is
        // built with density 12 (360*4/12 = 120).
        swatches.getChildAt(4).performClick();
        ((android.app.AlertDialog) color).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals(Color.GREEN, name.getCurrentTextColor());
    }

    @Test
    public void aPickedPictureIsShownAndServesRemoveBackgroundAndCrop() throws Exception {
        StudioActivity studio = open();
        View picture = studio.findViewById(R.id.picture);

        picture.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no picture yet, the crop option is dimmed to 0.4 and removing the background only
        // shows a toast.
        assertEquals(0.4f, dialog.findViewById(R.id.cropImageContainer).getAlpha(), 0f);
        dialog.findViewById(R.id.removeBackground).performClick();
        assertEquals("No Picture to work with", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.takeFromCamera).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(studio).getNextStartedActivity().getAction());
        picture.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.chooseFromBoth).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(studio).getNextStartedActivity().getAction());

        picture.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.chooseFromGallery).performClick();
        // This pick must be taken from the queue before the result is delivered, so the later
        // intent reads see the edit and crop requests.
        Intent pick = shadowOf(studio).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.fromFile(File.createTempFile("picked", ".png"));
        shadowOf(studio).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Host.settle();

        picture.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Once a picture is set, the crop option is fully opaque and both picture tools receive
        // the picked URI.
        assertEquals(1f, dialog.findViewById(R.id.cropImageContainer).getAlpha(), 0f);
        dialog.findViewById(R.id.removeBackground).performClick();
        Intent cutOut = shadowOf(studio).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, cutOut.getAction());
        assertEquals(picked, cutOut.getData());
        picture.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cropImage).performClick();
        Intent crop = shadowOf(studio).getNextStartedActivityForResult().intent;
        assertEquals(picked, crop.getData());
        // A result with no picture in its data keeps the one shown.
        shadowOf(studio).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertNotNull(((ImageView) picture).getDrawable());
    }

    @Test
    public void theAspectRatioDialogShowsWithABanner() throws Exception {
        StudioActivity studio = open();
        // The constructor shows the dialog itself, and its layout carries a banner ad view.
        AlertDialog dialog = new StudioDesignAspectRatio(studio.findViewById(R.id.picture)).dialog;
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.adView));
    }
}
