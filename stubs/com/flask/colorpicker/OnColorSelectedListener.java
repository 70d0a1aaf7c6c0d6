// Stand-in for a colour picker library that this machine's registries do not serve: told of each
// colour tapped in the picker.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
