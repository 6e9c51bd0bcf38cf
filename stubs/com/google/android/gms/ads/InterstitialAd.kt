// Stand-in for Google Mobile Ads (not served): shows no ad, reaches no server. Loading marks it
// loaded; show() reports it closed at once.
package com.google.android.gms.ads

import android.content.Context

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        isLoaded = true
    }

    fun show() {
        adListener?.onAdClosed()
    }
}
