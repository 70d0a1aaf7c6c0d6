// Stand-in for a colour picker library that this machine's registries do not serve: the wheel types
// that ColorPickerDialogBuilder takes.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private ColorPickerView() {
    }
}
