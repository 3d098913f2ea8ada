// Stand-in for Google Mobile Ads' InterstitialAd: no ad server, so every load answers "no fill"
// (error code 3) asynchronously on the main thread; not the SDK's code.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

class InterstitialAd(context: Context) {
    private var adUnitId: String? = null
    private var listener: AdListener? = null

    /**
     * Always false, whereas the SDK's InterstitialAd reports true once an ad has loaded.
     */
    val isLoaded: Boolean
        get() = false

    fun setAdUnitId(id: String) {
        adUnitId = id
    }

    fun setAdListener(listener: AdListener) {
        this.listener = listener
    }

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post { listener?.onAdFailedToLoad(ERROR_CODE_NO_FILL) }
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    fun show() {}

    private companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
