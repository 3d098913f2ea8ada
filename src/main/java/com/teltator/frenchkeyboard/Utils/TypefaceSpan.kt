/*
 * Sets one typeface on both the measuring paint and the drawing paint, so layout widths match the
 * drawn glyphs. family is only stored.
 */
package com.teltator.frenchkeyboard.Utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Draws the text it covers in the given typeface. */
class TypefaceSpan(val family: String, val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
