/*
 * Opens a font-picker dialog with a banner ad and a list of fonts, built as soon as the class is
 * constructed. The list's adapter is given both the target text view and this instance. Through
 * this instance the adapter can reach the dialog, which is stored in a public field.
 */
package com.ixvino.postercreator.studio.text

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.ixvino.postercreator.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class StudioTextFont(textView: TextView) {
    lateinit var dialog: AlertDialog

    init {
        // If the container lookup on the text view returns null, inflate returns the new layout
        // unattached; otherwise it attaches the layout to that view and returns the container.
        val textFonts =
            LayoutInflater.from(textView.context).inflate(
                R.layout.studio_text_fonts,
                textView.findViewById<LinearLayout>(R.id.container)
            )

        val adView = textFonts.findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        // The dialog field is assigned only below, so anything that reads it before then throws
        // UninitializedPropertyAccessException.
        val adapter =
            StudioFontAdapter(textView.context, textView, this@StudioTextFont)

        textFonts.findViewById<RecyclerView>(R.id.fontRecyclerView).adapter = adapter

        dialog = AlertDialog.Builder(textView.context).setView(textFonts).create()
        dialog.show()
    }
}
