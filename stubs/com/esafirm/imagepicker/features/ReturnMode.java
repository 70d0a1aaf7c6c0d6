// Stand-in for an image picker library that this machine's registries do not serve: when the picker
// returns its pick.
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    NONE, ALL, CAMERA_ONLY, GALLERY_ONLY
}
