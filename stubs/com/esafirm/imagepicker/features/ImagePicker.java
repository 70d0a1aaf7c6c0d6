// Stand-in for an image picker library that this machine's registries do not serve: start() asks the
// system for one image from the gallery, offering the camera beside it when showCamera is set, for a
// result.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class ImagePicker {
    public static final int RC_IMAGE_PICKER = 553;

    private final Activity activity;
    private boolean includeVideo;
    private boolean showCamera;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker includeVideo(boolean includeVideo) {
        this.includeVideo = includeVideo;
        return this;
    }

    /** One picture is asked for; the system's picker returns one. */
    public ImagePicker single() {
        return this;
    }

    /** The system's picker returns as soon as it has a pick. */
    public ImagePicker returnMode(ReturnMode returnMode) {
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public void start() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType(includeVideo ? "*/*" : "image/*");
        if (includeVideo) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        Intent chooser = Intent.createChooser(pick, null);
        if (showCamera) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        activity.startActivityForResult(chooser, RC_IMAGE_PICKER);
    }
}
