/*
 * Acts as the click handler for text items on the poster and opens an editor dialog for the tapped
 * view. The dialog shows an ad, the current text, an alignment icon and a colour swatch. Apply
 * writes non-empty text back to the view. The other options each open their own dialog for the
 * same view and close the editor.
 */
package com.ixvino.postercreator.studio.text

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.ixvino.postercreator.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.makeramen.roundedimageview.RoundedImageView

import android.graphics.Bitmap

class StudioTextListener : View.OnClickListener {
    /**
     * Replaced on every click, so it always holds the last tapped view.
     */
    lateinit var textView: TextView
    /**
     * Assigned only after all button handlers are wired. The handlers read it only when tapped, by
     * which time the dialog exists.
     */
    lateinit var editDialog: AlertDialog

    override fun onClick(view: View?) {
        view?.let {
            // Throws ClassCastException if this listener is attached to a view that is not a
            // TextView.
            textView = view as TextView

            val studioTextEditor =
                LayoutInflater.from(textView.context).inflate(
                    R.layout.studio_text_editor,
                    it.findViewById<LinearLayout>(R.id.container)
                )

            val adView = studioTextEditor.findViewById<AdView>(R.id.adView)

            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)

            studioTextEditor.findViewById<EditText>(R.id.textHolder).setText(textView.text)

            studioTextEditor.findViewById<Button>(R.id.buttonApply).setOnClickListener {
                // Empty input is ignored, and the editor stays open so the user can correct it.
                if (studioTextEditor.findViewById<EditText>(R.id.textHolder).text.isNotEmpty()) {
                    textView.text =
                        studioTextEditor.findViewById<EditText>(R.id.textHolder).text.toString()
                    editDialog.dismiss()
                }
            }

            // Only the horizontal gravity counts. Anything but END, RIGHT or a horizontal centre
            // falls back to the left-align icon.
            val alignmentIcon = when (textView.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
                // Example: gravity CENTER (0x11) masked gives 0x01, which is CENTER_HORIZONTAL, so
                // the centre icon is chosen.
                Gravity.START -> R.drawable.icons8_align_left_48px
                Gravity.END, Gravity.RIGHT -> R.drawable.icons8_align_right_48px
                Gravity.CENTER_HORIZONTAL -> R.drawable.icons8_align_center_48px
                else -> R.drawable.icons8_align_left_48px
            }

            studioTextEditor.findViewById<ImageView>(R.id.changeAlignmentImage)
                .setImageResource(alignmentIcon)

            studioTextEditor.findViewById<TextView>(R.id.changeAlignment)
                .setOnClickListener {
                    StudioTextAlignment(textView)
                    editDialog.dismiss()
                }

            // Builds a 50×50 swatch filled with the view's current text colour, which stands in as
            // a preview.
            val bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(textView.currentTextColor)
            studioTextEditor.findViewById<RoundedImageView>(R.id.changeColorImage)
                .setImageBitmap(bitmap)

            studioTextEditor.findViewById<TextView>(R.id.changeColor).setOnClickListener {
                // The colour picker is shown before the editor is dismissed, and it keeps its own
                // reference to the text view.
                StudioTextColor(textView)
                editDialog.dismiss()
            }

            studioTextEditor.findViewById<TextView>(R.id.changeFonts).setOnClickListener {
                StudioTextFont(textView)
                editDialog.dismiss()
            }

            studioTextEditor.findViewById<TextView>(R.id.changeSize).setOnClickListener {
                StudioTextSize(textView)
                editDialog.dismiss()
            }

            // Built from the tapped view's context. Creating it last is what lets the handlers
            // above refer to the field.
            editDialog = AlertDialog.Builder(view.context).setView(studioTextEditor).create()
            editDialog.show()
        }
    }
}
