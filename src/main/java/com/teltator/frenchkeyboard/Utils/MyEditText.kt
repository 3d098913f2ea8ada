/*
 * Lays character spans over the editor's own text. applyColor colours a given range. Each toggle
 * setter wires a button so that its click either adds one style over the current selection or
 * strips that style from it, with checked versus unchecked choosing which. The companion flags are
 * shared by every instance.
 */
package com.teltator.frenchkeyboard.Utils

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.AppCompatEditText
import android.text.Spannable
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.ToggleButton

/** The editor: styles its selected text from the formatting bar. */
class MyEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    fun applyColor(color: Int, start: Int, end: Int) {
        // With SPAN_EXCLUSIVE_INCLUSIVE, text typed at the range's end takes the colour, but text
        // typed at its start does not.
        text!!.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    }

    fun setBoldToggleButton(button: ToggleButton) {
        button.setOnClickListener { styleSelection(button.isChecked) { StyleSpan(Typeface.BOLD) } }
    }

    fun setItalicsToggleButton(button: ToggleButton) {
        button.setOnClickListener { styleSelection(button.isChecked) { StyleSpan(Typeface.ITALIC) } }
    }

    fun setUnderlineToggleButton(button: ToggleButton) {
        button.setOnClickListener { styleSelection(button.isChecked) { UnderlineSpan() } }
    }

    // A checked toggle styles the selection; unchecked, it removes that style from it.
    private fun styleSelection(checked: Boolean, newSpan: () -> CharacterStyle) {
        // A new span is built even when unchecking, because its class picks which spans to look up
        // and, for StyleSpan, its style picks which ones to drop.
        val span = newSpan()
        if (checked) {
            text!!.setSpan(span, selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            return
        }
        // Spans are looked up by class, so for bold this finds italic StyleSpans too. The style
        // check below keeps those: after bold and italic on 0..3, unchecking bold removes only the
        // BOLD span.
        for (old in text!!.getSpans(selectionStart, selectionEnd, span.javaClass)) {
            if (old !is StyleSpan || old.style == (span as StyleSpan).style) text!!.removeSpan(old)
        }
    }

    /**
     * As companion fields, these flags keep one value across all editors and screens.
     */
    companion object {
        var editFlag = false
        var translateMode = false
        var keyboardHidden = false
    }
}
