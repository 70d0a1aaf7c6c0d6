// Stand-in for the ad service's AdRequest: there is no ad network on this machine.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code an ad load ends with here: no ad was filled. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
