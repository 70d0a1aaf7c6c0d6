/*
 * Loads one ad request, built with no options set, into the banner view passed in.
 */
package com.ixvino.postercreator.save

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class AdProperBanner {
    companion object {
        fun loadBanner(adView: AdView) {
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }
    }
}
