/*
 * Opens a dialog for choosing a text size in pixels. The dialog has an ad and a number picker,
 * plus a preview showing the view's own text at its current size. Turning the picker resizes only
 * the preview. Apply copies the picker value onto the real view and closes the dialog.
 */
package com.ixvino.postercreator.studio.text

import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.ixvino.postercreator.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.shawnlin.numberpicker.NumberPicker

class StudioTextSize(textView: TextView) {
    lateinit var dialog: AlertDialog

    init {
        val root = LayoutInflater.from(textView.context)
            .inflate(
                R.layout.studio_text_size,
                textView.findViewById<LinearLayout>(R.id.container)
            )

        val adView = root.findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        val picker = root.findViewById<NumberPicker>(R.id.number_picker)
        // textSize is in pixels and is truncated, so 42.7px starts the picker at 42.
        picker.value = textView.textSize.toInt()

        // Set default text
        val sizeText = root.findViewById<TextView>(R.id.sizeText)
        // The preview shows the view's actual text, so the user sees their own words at each size.
        sizeText.text = textView.text

        // Set default text size
        root.findViewById<TextView>(R.id.sizeText)
            .setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.textSize)

        // Update text size as per the picker value
        root.findViewById<NumberPicker>(R.id.number_picker)
            .setOnValueChangedListener { _, _, newVal ->
                root.findViewById<TextView>(R.id.sizeText)
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, newVal.toFloat())
            }

        // The value is applied as raw pixels, matching the unit used to seed the picker, so an
        // unchanged picker keeps the size apart from the lost fraction.
        root.findViewById<Button>(R.id.buttonApply).setOnClickListener {
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                root.findViewById<NumberPicker>(R.id.number_picker).value.toFloat()
            )
            dialog.dismiss()
        }

        // The dialog is created after the apply handler is set. That handler reads the dialog
        // field only when the button is tapped.
        dialog = AlertDialog.Builder(textView.context).setView(root).create()
        this.dialog.show()
    }
}
