/*
 * Constructing this class immediately shows a dialog with the aspect-ratio layout and a banner ad.
 * The dialog field is exposed so callers can dismiss it, and no selection in the dialog changes
 * any other view.
 */
package com.ixvino.postercreator.studio.text

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.ixvino.postercreator.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class StudioDesignAspectRatio(view: View) {
    lateinit var dialog: AlertDialog

    init {

        // The given view's findViewById result is the inflate root, so the layout is attached
        // there only if that lookup finds the container.
        val viewParent = LayoutInflater.from(view.context)
            .inflate(
                R.layout.studio_design_aspect_ratio,
                view.findViewById<LinearLayout>(R.id.container)
            )

        // A fresh ad request is made every time the dialog is built.
        var mAdView = viewParent.findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        // Created but not attached to any view
        val clickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                val textView = v as TextView
            }
        }


        dialog = AlertDialog.Builder(view.context)
            .setView(viewParent)
            .create()

        dialog.show()

    }
}
