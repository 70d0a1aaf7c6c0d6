/*
 * Opens a flower-style colour wheel as soon as the class is constructed, starting from the text
 * view's current colour. Only the ok button changes the view, setting the picked colour on it;
 * cancel closes the picker and leaves the colour as it was.
 */
package com.ixvino.postercreator.studio.text

import android.widget.TextView

import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder

class StudioTextColor(textView: TextView) {
    init {
        ColorPickerDialogBuilder
            .with(textView.context)
            .setTitle("Choose Text color")
            .initialColor(textView.currentTextColor)
            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
            .density(12)
            .setOnColorSelectedListener { selectedColor -> selectedColor }
            .setPositiveButton("ok") { dialog, selectedColor, allColors -> textView.setTextColor(selectedColor) }
            .setNegativeButton("cancel") { dialog, which -> }
            .build()
            .show()
    }
}
