// Stand-in for Google Mobile Ads' MobileAds entry point: a plain stand-in with no ad server; not the SDK's code.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    /** Remembers the app id; there is no ad server to contact. */
    @Volatile
    private var appId: String? = null

    fun initialize(context: Context, appId: String) {
        this.appId = appId
    }
}
