/*
 * Shows a dialog where the user chooses left, center or right alignment for a TextView. A preview
 * holder starts with the target's text and gravity. The icon buttons change only the preview, and
 * Apply copies the preview gravity back to the target and closes the dialog. Closing the dialog
 * any other way leaves the target unchanged.
 */
package com.ixvino.postercreator.studio.text

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.ixvino.postercreator.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import net.steamcrafted.materialiconlib.MaterialIconView

class StudioTextAlignment(textView: TextView) {

    lateinit var dialog: AlertDialog

    init {
        // A TextView has no children, so the root is normally null and the inflated layout is
        // returned.
        val root = LayoutInflater.from(textView.context)
            .inflate(
                R.layout.studio_text_alignment,
                textView.findViewById<LinearLayout>(R.id.container)
            )

        var mAdView = root.findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        root.findViewById<TextView>(R.id.textHolder).text = textView.text.toString()

        // Seeding the preview from the target means pressing Apply without choosing anything keeps
        // the current alignment.
        root.findViewById<TextView>(R.id.textHolder).gravity = textView.gravity

        root.findViewById<Button>(R.id.buttonApply)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The whole gravity value is copied, so any vertical part the target had is
                    // replaced by whatever the preview holds.
                    textView.gravity = root.findViewById<TextView>(R.id.textHolder).gravity
                    dialog.dismiss()
                }

            })

        root.findViewById<MaterialIconView>(R.id.btn_align_left)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    root.findViewById<TextView>(R.id.textHolder).gravity = Gravity.LEFT
                }

            })

        root.findViewById<MaterialIconView>(R.id.btn_align_center)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    root.findViewById<TextView>(R.id.textHolder).gravity = Gravity.CENTER
                }

            })

        root.findViewById<MaterialIconView>(R.id.btn_align_right)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    root.findViewById<TextView>(R.id.textHolder).gravity = Gravity.RIGHT
                }

            })


        // The dialog is assigned before show, and Apply reads it only when tapped.
        dialog = AlertDialog.Builder(textView.context)
            .setView(root)
            .create()

        dialog.show()


    }
}
