package com.teltator.frenchkeyboard.Activitys

import android.speech.tts.TextToSpeech
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.teltator.frenchkeyboard.R
import com.teltator.frenchkeyboard.Utils.MyEditText
import com.teltator.frenchkeyboard.Utils.PreferenceStore
import github.ankushsachdeva.emojicon.h

class Translator : AppCompatActivity(), View.OnClickListener, TextToSpeech.OnInitListener {

    /**
     * Like the other lateinit fields, this throws if read before it is set, for example by
     * updateLastWord.
     */
    lateinit var inputEditText: MyEditText


    private var autoCapitalize = true

    lateinit var row1Layout: LinearLayout
    private var comaButton: Button? = null
    private var spaceButton: Button? = null
    private var periodButton: Button? = null
    private var row2Button: Button? = null
    private var row3Button: Button? = null
    private var row4Button: Button? = null
    private var row5Button: Button? = null
    private var row6Button: Button? = null
    private var keyButton4: Button? = null

    private var key1Button: Button? = null
    private var key2Button: Button? = null
    private var key3Button: Button? = null
    private var key4Button: Button? = null
    private var key5Button: Button? = null
    private var key6Button: Button? = null
    private var key7Button: Button? = null
    private var eightKeyButton: Button? = null
    private var key9Button: Button? = null
    private var key0Button: Button? = null
    private var atButton: Button? = null
    private var hashButton: Button? = null
    private var dollarButton: Button? = null
    private var key14Button: Button? = null
    private var key15Button: Button? = null
    private var ampersandButton: Button? = null
    private var key17Button: Button? = null
    private var key18Button: Button? = null
    private var key19Button: Button? = null
    private var key20Button: Button? = null
    private var exclamationButton: Button? = null
    private var doubleQuoteButton: Button? = null
    private var extraButton13: Button? = null
    private var colonButton: Button? = null
    private var extraButton15: Button? = null
    private var degreeButton: Button? = null
    private var extraButton17: Button? = null
    private var extraButton18: Button? = null
    private var extraButton19: Button? = null
    private var extraButton20: Button? = null
    private var asteriskButton: Button? = null
    private var key33Button: Button? = null
    private var key34Button: Button? = null
    private var divideButton: Button? = null
    private var key36Button: Button? = null
    private var equalsButton: Button? = null
    private var key38Button: Button? = null
    private var dandaButton: Button? = null
    private var numberButton: Button? = null

    // Keeps the word that ends at the cursor, taken after the last space before it.
    private fun updateLastWord() {
        val cursorPosition = inputEditText.selectionEnd
        val editTextValue = inputEditText.text.toString()
        // selectionEnd is -1 when the field has no cursor, and then the whole text is used instead
        // of a prefix. A cursor past the text length would make substring throw.
        val editTextBeforCursor = if (cursorPosition >= 0) editTextValue.substring(0, cursorPosition) else editTextValue
        // For "bonjour le monde" with the cursor at 16, the last space is at 10, so the word is
        // "monde". A cursor right after a space yields an empty word.
        val indexofSpace = editTextBeforCursor.lastIndexOf(" ")
        var lastWord = if (indexofSpace != -1) {
            editTextBeforCursor.substring(indexofSpace + 1)
        } else {
            editTextBeforCursor
        }
        lastTranslated = lastWord
    }

    /**
     * This is overwritten by every updateLastWord call and starts empty.
     */
    private var lastTranslated: String = ""

    lateinit var keyboardLayout: LinearLayout
    lateinit var emojiPopup: h
    lateinit var sessionManager: PreferenceStore
    lateinit var deleteIcon: ImageView
    lateinit var shiftIcon: ImageView
    lateinit var imageViewTen: ImageView
    lateinit var adView: InterstitialAd


    // Switches the keys to digits and symbols.
    private fun showSymbolLayout() {
        // Symbols are never auto-capitalised. The shift icon is reset to its plain image only for
        // the "white" and "black" themes; other themes keep whatever icon was showing.
        autoCapitalize = false
        if (sessionManager.getKeyboardTheme() == "white") {
            shiftIcon.setImageResource(R.drawable.shift_keyboard)
        } else if (sessionManager.getKeyboardTheme() == "black") {
            shiftIcon.setImageResource(R.drawable.shift_keyboard_white)
        }
        // The danda key appears only in this layout, while the letter-only rows are hidden and the
        // digit row is shown.
        dandaButton!!.visibility = View.VISIBLE
        keyButton4!!.visibility = View.GONE
        row2Button!!.visibility = View.GONE
        row3Button!!.visibility = View.GONE
        row4Button!!.visibility = View.GONE
        row5Button!!.visibility = View.GONE
        row6Button!!.visibility = View.GONE
        row1Layout.visibility = View.VISIBLE
        key1Button!!.text = resources.getString(R.string.one)
        key2Button!!.text = resources.getString(R.string.two)
        key3Button!!.text = resources.getString(R.string.there)
        key4Button!!.text = resources.getString(R.string.four)
        key5Button!!.text = resources.getString(R.string.five)
        key6Button!!.text = resources.getString(R.string.six)
        key7Button!!.text = resources.getString(R.string.seven)
        eightKeyButton!!.text = resources.getString(R.string.eight)
        key9Button!!.text = resources.getString(R.string.nine)
        key0Button!!.text = resources.getString(R.string.zero)
        atButton!!.text = "@"
        hashButton!!.text = "#"
        dollarButton!!.text = "$"
        key14Button!!.text = "₹"
        key15Button!!.text = "?"
        ampersandButton!!.text = "&"
        key17Button!!.text = "("
        key18Button!!.text = ")"
        key19Button!!.text = "{"
        key20Button!!.text = "}"
        exclamationButton!!.text = "!"
        doubleQuoteButton!!.text = "\""
        extraButton13!!.text = "\'"
        colonButton!!.text = ":"
        extraButton15!!.text = ";"
        degreeButton!!.text = "°"
        extraButton17!!.text = "<"
        extraButton18!!.text = ">"
        extraButton19!!.text = "_"
        extraButton20!!.text = "/"
        asteriskButton!!.text = "*"
        key33Button!!.text = "-"
        key34Button!!.text = "+"
        divideButton!!.text = "÷"
        key36Button!!.text = "%"
        equalsButton!!.text = "="
        key38Button!!.text = "|"
        dandaButton!!.text = "।।"
        // This key's label becomes the language name so it can be pressed to return to letters.
        numberButton!!.text = resources.getString(R.string.French)
        comaButton!!.text = resources.getString(R.string.coma)
        // The space key shows a literal space rather than a word, so it looks blank.
        spaceButton!!.text = " "
        periodButton!!.text = "."
    }

    private fun loadInterstitialAd() {
        val adRequest_Interstitial = AdRequest.Builder().build()
        // Each call builds a fresh request. adView must be assigned before this runs.
        adView.loadAd(adRequest_Interstitial)
    }


    private fun setupEmojiPopup() {
        // keyboardLayout must already be assigned, because reading an unset lateinit property
        // throws.
        emojiPopup = h(keyboardLayout, this)
        emojiPopup.a()
        emojiPopup.b()
        emojiPopup.a(EmojiSelectListener())
        emojiPopup.a(BackspaceClickListener())
        emojiPopup.a(EmojiPopupListener())
    }

    //----------------------------------------
    //                Emoji - Stuff
    //----------------------------------------

    inner class EmojiPopupListener : h.g {
        override fun a(i: Int) {}
        override fun a() {
            if (getPopup().isShowing) {

            }
        }
    }

    inner class BackspaceClickListener :
        h.f {
        override fun a(v: View) {
            val ic = getBackupInputConnection()
            // Sends only an ACTION_DOWN for KEYCODE_DEL with zero times, repeat, meta state,
            // device and scan code. There is no catch here, so a null connection throws.
            ic!!.sendKeyEvent(
                KeyEvent(
                    0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
                )
            )
        }
    }

    inner class EmojiSelectListener : github.ankushsachdeva.emojicon.b_2.b_3 {
        override fun a(emojicon: github.ankushsachdeva.emojicon.n.a_2?) {
            if (emojicon == null) {
                return
            }
            try {
                val ic = getBackupInputConnection()
                // A cursor position of 1 puts the cursor just after the inserted emoji. Any
                // exception, including a null connection, is printed and the emoji is dropped.
                ic!!.commitText(emojicon.a(), 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
