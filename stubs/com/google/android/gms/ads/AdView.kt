// Stand-in for Google Mobile Ads' banner AdView: a View usable from XML layouts that takes no
// height and shows nothing (no ad server); not the SDK's code.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** There is no ad server: the request is accepted and nothing is shown. */
    fun loadAd(request: AdRequest) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is always zero; the SDK's AdView takes its banner's size.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), 0)
    }
}
