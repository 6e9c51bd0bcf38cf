// Stand-in for Google Mobile Ads (not served).
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdClosed() {}
}
