// Stand-in for Google Mobile Ads' AdListener: ad lifecycle callbacks with empty bodies; not the SDK's code.
package com.google.android.gms.ads

open class AdListener {
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdLeftApplication() {}
    open fun onAdOpened() {}
    open fun onAdLoaded() {}
    open fun onAdClicked() {}
}
