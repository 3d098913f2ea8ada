package com.teltator.frenchkeyboard.Activitys

import android.support.v7.app.AppCompatActivity
import android.text.Spannable
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.gms.ads.c_2
import com.google.android.gms.ads.g
import com.teltator.frenchkeyboard.R
import com.teltator.frenchkeyboard.Utils.PreferenceStore
import github.ankushsachdeva.emojicon.h

// This file shows part of the MainActivity class. This part covers the key label
// update, loading the interstitial ad, setting up the emoji popup, and the
// emoji, backspace and popup listeners.
// Members used here and declared in other parts:
//   var inputConnection: InputConnection?
class MainActivity : AppCompatActivity(), View.OnClickListener, yuku.ambilwarna.a_2.h {
    private var autoCapitalize = true
    private var isCapsEnabled = true

    lateinit var sessionManager: PreferenceStore
    lateinit var interstitialAd: g
    lateinit var popup: h
    lateinit var gujaratiLayout: LinearLayout
    lateinit var row1Layout: LinearLayout

    lateinit var spannable: Spannable
    lateinit var shiftIcon: ImageView

    private var hiddenKeyButton1: Button? = null
    private var hiddenKeyButton2: Button? = null
    private var hiddenKeyButton3: Button? = null
    private var hiddenKeyButton4: Button? = null
    private var hiddenKeyButton5: Button? = null
    private var hiddenKeyButton6: Button? = null
    private var digitKey1: Button? = null
    private var digitKey2: Button? = null
    private var digitKey3: Button? = null
    private var digitKey4: Button? = null
    private var digitKey5: Button? = null
    private var digitKey6: Button? = null
    private var digitKey7: Button? = null
    private var digitKey8: Button? = null
    private var digitKey9: Button? = null
    private var digitKey0: Button? = null
    private var atButton: Button? = null
    private var hashButton: Button? = null
    private var dollarButton: Button? = null
    private var keyButton14: Button? = null
    private var keyButton15: Button? = null
    private var ampersandButton: Button? = null
    private var keyButton17: Button? = null
    private var closeParenButton: Button? = null
    private var keyButton19: Button? = null
    private var closeBraceButton: Button? = null
    private var exclamationButton: Button? = null
    private var doubleQuoteButton: Button? = null
    private var apostropheButton: Button? = null
    private var colonButton: Button? = null
    private var semicolonButton: Button? = null
    private var degreeButton: Button? = null
    private var lessThanButton: Button? = null
    private var greaterThanButton: Button? = null
    private var underscoreButton: Button? = null
    private var slashButton: Button? = null
    private var asteriskButton: Button? = null
    private var keyButton23: Button? = null
    private var keyButton24: Button? = null
    private var divideButton: Button? = null
    private var keyButton26: Button? = null
    private var equalsButton: Button? = null
    private var pipeButton: Button? = null
    private var dandaButton: Button? = null
    private var frenchLanguageButton: Button? = null
    private var comaKeyButton: Button? = null
    private var keyButton33: Button? = null
    private var keyButton35: Button? = null

        private fun updateKeyLabels() {
            // Applying this label set always turns autoCapitalize off.
            autoCapitalize = false

            // Any color other than "white" or "black" leaves the shift icon unchanged.
            if (sessionManager.color == "white") {
                shiftIcon.setImageResource(2131166261)
            } else if (sessionManager.color == "black") {
                shiftIcon.setImageResource(R.drawable.shift_keyboard_white)

            }
            // The danda key and row1Layout are shown and the six hidden keys are removed from
            // layout. Callers rely on this call to put back that visibility as well as the labels.
            dandaButton!!.visibility = View.VISIBLE
            hiddenKeyButton1!!.visibility = View.GONE
            hiddenKeyButton2!!.visibility = View.GONE
            hiddenKeyButton3!!.visibility = View.GONE
            hiddenKeyButton4!!.visibility = View.GONE
            hiddenKeyButton5!!.visibility = View.GONE
            hiddenKeyButton6!!.visibility = View.GONE
            row1Layout.visibility = View.VISIBLE

            // Digit labels come from string resources, while the symbols below are literals.
            digitKey1!!.text = resources.getString(R.string.one)
            digitKey2!!.text = resources.getString(R.string.two)
            digitKey3!!.text = resources.getString(R.string.there)
            digitKey4!!.text = resources.getString(R.string.four)
            digitKey5!!.text = resources.getString(R.string.five)
            digitKey6!!.text = resources.getString(R.string.six)
            digitKey7!!.text = resources.getString(R.string.seven)
            digitKey8!!.text = resources.getString(R.string.eight)
            digitKey9!!.text = resources.getString(R.string.nine)
            digitKey0!!.text = resources.getString(R.string.zero)

            atButton!!.text = "@"
            hashButton!!.text = "#"
            dollarButton!!.text = "$"
            keyButton14!!.text = "₹"
            keyButton15!!.text = "?"
            ampersandButton!!.text = "&"
            keyButton17!!.text = "("
            closeParenButton!!.text = ")"
            keyButton19!!.text = "{"
            closeBraceButton!!.text = "}"
            exclamationButton!!.text = "!"
            doubleQuoteButton!!.text = "\""
            apostropheButton!!.text = "'"
            colonButton!!.text = ":"
            semicolonButton!!.text = ";"
            degreeButton!!.text = "°"
            lessThanButton!!.text = "<"
            greaterThanButton!!.text = ">"
            underscoreButton!!.text = "_"
            slashButton!!.text = "/"
            asteriskButton!!.text = "*"
            keyButton23!!.text = "-"
            keyButton24!!.text = "+"
            divideButton!!.text = "÷"
            keyButton26!!.text = "%"
            equalsButton!!.text = "="
            pipeButton!!.text = "|"
            // This label is two U+0964 characters.
            dandaButton!!.text = "\u0964\u0964"

            // Like the digits, these two labels are resolved from resources each time this runs.
            frenchLanguageButton!!.text = resources.getString(R.string.French)
            comaKeyButton!!.text = resources.getString(R.string.coma)
            // The label is a single space character.
            keyButton33!!.text=" "
            keyButton35!!.text = "."
                }

    private fun loadInterstitialAd() {
        val adRequest = c_2.a_2().a()
        interstitialAd.a(adRequest)
    }

    // Initialize the Emoji Keyboard
    private fun setupPopup() {
        // The popup is rebuilt on every call, replacing any earlier instance held in popup.
        popup = h(gujaratiLayout, this)
        popup.a()
        popup.b()
        // The three listeners are attached after the two setup calls above.
        popup.a(EmojiClickListener())
        popup.a(BackspaceClickListener())
        popup.a(PopupListener())
    }

    // Handle Emoji Selection
    inner class EmojiClickListener : github.ankushsachdeva.emojicon.b_2.b_3 {
        override fun a(emojicon: github.ankushsachdeva.emojicon.n.a_2?) {
            // A null emojicon commits nothing.
            emojicon?.let {
                try {
                    // Copying the property into a local lets the null check smart-cast it, which a
                    // mutable var property cannot do.
                    val inputConnection = inputConnection
                    if (inputConnection != null) {
                        inputConnection.commitText(it.a(), 1)
                    } else {
                        // This throw lands in the catch below, so with no connection the emoji is
                        // dropped and only a stack trace is printed.
                        throw NullPointerException()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Handle Backspace Click
    inner class BackspaceClickListener : h.f {
        override fun a(v: View) {
            val inputConnection = inputConnection
            if (inputConnection != null) {
                // Both time fields, repeat count, meta state, device id and scan code are zero.
                // FLAG_SOFT_KEYBOARD marks the event as coming from a soft keyboard, and
                // FLAG_KEEP_TOUCH_MODE keeps the view from leaving touch mode.
                val keyEvent = KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE)
                inputConnection.sendKeyEvent(keyEvent)
            } else {
                // No catch surrounds this listener, so with no connection the exception reaches
                // whatever calls a(v).
                throw NullPointerException()
            }
        }
    }

    // Popup callbacks
    inner class PopupListener : h.g {
        override fun a() {
            val popup = popup
            popup.isShowing()
        }

        override fun a(value: Int) {}
    }

}
