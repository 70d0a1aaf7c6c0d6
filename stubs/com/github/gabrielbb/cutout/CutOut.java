// Stand-in for a background-removal library that this machine's registries do not serve: start()
// hands the picture to the system's image editor (ACTION_EDIT), for a result.
package com.github.gabrielbb.cutout;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CutOut {
    public static final int CUTOUT_ACTIVITY_REQUEST_CODE = 368;

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static class ActivityBuilder {
        private Uri source;

        public ActivityBuilder src(Uri source) {
            this.source = source;
            return this;
        }

        /** The editor is not asked to crop. */
        public ActivityBuilder noCrop() {
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(Intent.ACTION_EDIT)
                    .setDataAndType(source, "image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, CUTOUT_ACTIVITY_REQUEST_CODE);
        }
    }
}
