// Stand-in for a colour picker library that this machine's registries do not serve: the positive
// button's listener, handed the selected colour and every colour offered.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors);
}
