/*
 * Lists a fixed set of bundled fonts, each row drawn in its own typeface. Tapping a row applies
 * that font to the target TextView and dismisses the dialog owned by studioTextFont, so that
 * dialog must already be initialized when rows become clickable.
 */
package com.ixvino.postercreator.studio.text

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixvino.postercreator.R

class StudioFontAdapter(
    var context: Context,
    var textView: TextView,
    var studioTextFont: StudioTextFont
) : RecyclerView.Adapter<StudioFontAdapter.StudioFontHolder>() {

    /**
     * These are the 28 font resources, and their list order is the row order.
     */
    var mList = listOf(
        R.font.roboto_black,
        R.font.roboto_bold,
        R.font.roboto_italic,
        R.font.roboto_medium,
        R.font.roboto_thin,
        R.font.holtwood_one_sc,
        R.font.alfa_slab_one,
        R.font.aldrich,
        R.font.architects_daughter,
        R.font.astloch_bold,
        R.font.astloch,
        R.font.great_vibes,
        R.font.julius_sans_one,
        R.font.bangers,
        R.font.ceviche_one,
        R.font.chango,
        R.font.courgette,
        R.font.felipa,
        R.font.rubik_mono_one,
        R.font.unlock,
        R.font.wendy_one,
        R.font.yellowtail,
        R.font.yesteryear,
        R.font.poppins_bold,
        R.font.poppins_semibold,
        R.font.poppins_medium,
        R.font.poppins,
        R.font.poppins_light
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudioFontHolder {
        val layout =
            LayoutInflater.from(context).inflate(R.layout.row_studio_text_font, parent, false)
        return StudioFontHolder(layout)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: StudioFontHolder, position: Int) {
        val fontName = holder.itemView.findViewById<TextView>(R.id.fontText)
        // The font is loaded synchronously on every bind.
        fontName.typeface = ResourcesCompat.getFont(context, mList[position])

        // Rows alternate in color, e.g. position 0 gives 1 % 2 = 1, so it is gray, while position
        // 1 gives 0, so it is transparent.
        holder.itemView.findViewById<TextView>(R.id.fontText).setBackgroundColor(
            if (( (position + 1) % 2 == 0)) Color.TRANSPARENT else Color.parseColor("#ececec")
        )

        // A new listener is set on each bind. The captured position stays correct because the list
        // never changes.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                textView.typeface = ResourcesCompat.getFont(context, mList[position])
                studioTextFont.dialog.dismiss()
            }

        })

    }

    /**
     * The holder keeps no references, so rows are looked up with findViewById on every bind.
     */
    inner class StudioFontHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
