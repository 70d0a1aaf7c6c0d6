/*
 * Gates app actions behind an AdMob interstitial ad. performAction shows a loaded interstitial and
 * defers the action, or runs codeAction at once. The deferred action runs only when onResume is
 * next called, which also requests a new interstitial. Subclasses supply codeAction.
 */
package com.ixdevan.admobads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

abstract class AdsProperFunctionality(context: Context, interstitialAdUnitId: String) {

    var mInterstitialAd: InterstitialAd = InterstitialAd(context)
    var actionId: Int = 0
    /**
     * Set only when an interstitial is shown; onResume clears it after running the deferred
     * action, so that action runs once.
     */
    var continueAfterAd = false

    init {
        // An empty ad unit id falls back to the AdMob test interstitial unit
        mInterstitialAd.adUnitId = if(interstitialAdUnitId.isNotEmpty()) interstitialAdUnitId else "ca-app-pub-3940256099942544/1033173712"
    }

    fun loadBanner(adView: AdView) {
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    fun performAction(actionId: Int) {
        this.actionId = actionId

        if (mInterstitialAd.isLoaded) {
            continueAfterAd = true
            mInterstitialAd.show()
            return
        }

        codeAction(actionId)
    }

    fun onResume() {
        // Requests a new ad only when none is ready or in flight, so repeated resumes don't stack
        // requests.
        if (!mInterstitialAd.isLoaded && !mInterstitialAd.isLoading) {
            mInterstitialAd.loadAd(AdRequest.Builder().build())
        }

        // Run the action that was deferred while the interstitial was shown
        if (continueAfterAd) {
            codeAction(actionId)
            continueAfterAd = false
        }
    }

    abstract fun codeAction(actionId: Int)
}
