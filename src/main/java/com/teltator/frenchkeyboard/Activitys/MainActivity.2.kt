package com.teltator.frenchkeyboard.Activitys

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.support.v7.app.AppCompatActivity
import android.text.Spannable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import b.d.a.c.a_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.teltator.frenchkeyboard.R
import com.teltator.frenchkeyboard.Utils.MyEditText
import com.teltator.frenchkeyboard.Utils.PreferenceStore
import github.ankushsachdeva.emojicon.EmojiconGridView
import github.ankushsachdeva.emojicon.EmojiconsPopup
import github.ankushsachdeva.emojicon.emoji.Emojicon
import yuku.ambilwarna.AmbilWarnaDialog

class MainActivity : AppCompatActivity(), View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {

    private var selectionEnd = 0
    lateinit var row1_layout: LinearLayout
    private lateinit var colorPicker: AmbilWarnaDialog
    private var exclamationButton: Button? = null
    lateinit var gujaratiLayout: LinearLayout


    lateinit var displaySpannable: Spannable
    lateinit var editLayout: LinearLayout

    lateinit var aboutUsLayout: LinearLayout

    private lateinit var fontSizeButton: ImageView
    private var dandaButton: Button? = null
    private var greaterThanButton: Button? = null
    private var frenchLanguageButton: Button? = null
    private var digitKey1: Button? = null
    private var digitKey0: Button? = null
    private var digitKey3: Button? = null
    private var digitKey2: Button? = null
    private var digitKey5: Button? = null
    private var digitKey4: Button? = null
    private var digitKey7: Button? = null
    private var digitKey6: Button? = null
    private var digitKey9: Button? = null
    private var digitKey8: Button? = null
    private var keyButton25: Button? = null
    private var keyButton27: Button? = null
    private var keyButton29: Button? = null
    private var keyButton30: Button? = null
    private var keyButton38: Button? = null
    private var hiddenKeyButton6: Button? = null
    private var hiddenKeyButton5: Button? = null
    private var hiddenKeyButton4: Button? = null
    private var hiddenKeyButton3: Button? = null
    private var hiddenKeyButton2: Button? = null
    private var hiddenKeyButton1: Button? = null
    private var atButton: Button? = null
    private var hashButton: Button? = null
    private var dollarButton: Button? = null
    private var keyButton14: Button? = null
    private var ampersandButton: Button? = null
    private var keyButton15: Button? = null
    private var keyButton17: Button? = null
    private var closeParenButton: Button? = null
    private var keyButton19: Button? = null
    private var closeBraceButton: Button? = null
    private var doubleQuoteButton: Button? = null
    private var apostropheButton: Button? = null
    private var colonButton: Button? = null
    private var degreeButton: Button? = null
    private var asteriskButton: Button? = null
    private var keyButton23: Button? = null
    private var divideButton: Button? = null
    private var equalsButton: Button? = null
    private var keyButton24: Button? = null
    private var keyButton26: Button? = null
    private var comaButton: Button? = null
    private var inputConnection: InputConnection? = null
    lateinit var mButton21: ImageView
    private var autoCapitalize = true
    private var language = "French"
    private var keyButton33: Button? = null
    private var keyButton35: Button? = null

    lateinit var candidateLayout: LinearLayout


    lateinit var colorButton: ImageView

    private lateinit var calc: ImageView

    private var composingText = ""
    /**
     * pendingText holds the word before the cursor, as last stored by updateWordPrefix.
     */
    private var pendingText = ""

    lateinit var popupWindow: PopupWindow

    lateinit var mInterstitialAd: InterstitialAd

    private lateinit var number_pad: ImageView
    lateinit var sessionManager: PreferenceStore
    private lateinit var dbHelper: a_2

    private var selectionStart = 0

    private fun updateKeyLabels2() {

        // Only "white" and "black" change the shift icon. Any other stored colour leaves the
        // current image in place.
        if (sessionManager.getColor()=="white")
        {
            mButton21.setImageResource(2131166261)

        }
        else if (sessionManager.getColor()=="black")
        {
            mButton21.setImageResource(R.drawable.shift_keyboard_white)

        }

        // This switches to the symbol layout. The danda key and the first row are hidden, and the
        // six extra keys are shown.
        dandaButton!!.visibility = View.GONE
        hiddenKeyButton1!!.visibility = View.VISIBLE
        hiddenKeyButton2!!.visibility = View.VISIBLE
        hiddenKeyButton3!!.visibility = View.VISIBLE
        hiddenKeyButton4!!.visibility = View.VISIBLE
        hiddenKeyButton5!!.visibility = View.VISIBLE
        hiddenKeyButton6!!.visibility = View.VISIBLE

        row1_layout.visibility = View.GONE

        digitKey1!!.text = resources.getString(R.string.key_1)
        digitKey2!!.text = resources.getString(R.string.key_2)
        digitKey3!!.text = resources.getString(R.string.key_3)
        digitKey4!!.text = resources.getString(R.string.key_4)
        digitKey5!!.text = resources.getString(R.string.key_5)
        digitKey6!!.text = resources.getString(R.string.key_6)
        digitKey7!!.text = resources.getString(R.string.key_7)
        digitKey8!!.text = resources.getString(R.string.key_8)
        digitKey9!!.text = resources.getString(R.string.key_9)
        digitKey0!!.text = resources.getString(R.string.key_0)

        hiddenKeyButton1!!.text = resources.getString(R.string.key_row1)
        hiddenKeyButton2!!.text = resources.getString(R.string.key_row2)
        hiddenKeyButton3!!.text = resources.getString(R.string.key_row3)
        hiddenKeyButton4!!.text = resources.getString(R.string.key_row4)
        hiddenKeyButton5!!.text = resources.getString(R.string.key_row5)
        hiddenKeyButton6!!.text = resources.getString(R.string.key_row6)

        atButton!!.text = resources.getString(R.string.key_11)
        hashButton!!.text = resources.getString(R.string.key_12)
        dollarButton!!.text = resources.getString(R.string.key_13)
        keyButton14!!.text = resources.getString(R.string.key_14)

        keyButton15!!.text = resources.getString(R.string.key_15)
        ampersandButton!!.text = resources.getString(R.string.key_16)
        keyButton17!!.text = resources.getString(R.string.key_17)
        closeParenButton!!.text = resources.getString(R.string.key_18)

        keyButton19!!.text = resources.getString(R.string.key_19)
        closeBraceButton!!.text = resources.getString(R.string.key_20)
        exclamationButton!!.text = resources.getString(R.string.key_21)
        doubleQuoteButton!!.text = resources.getString(R.string.key_22)

        apostropheButton!!.text = resources.getString(R.string.key_23)
        colonButton!!.text = resources.getString(R.string.key_24)
        keyButton25!!.text = resources.getString(R.string.key_25)
        degreeButton!!.text = resources.getString(R.string.key_26)


        keyButton27!!.text = resources.getString(R.string.key_27)
        greaterThanButton!!.text = resources.getString(R.string.key_28)
        keyButton29!!.text = resources.getString(R.string.key_29)
        keyButton30!!.text = resources.getString(R.string.key_30)
        // Field names and resource numbers stop matching from here on. The pairing written below
        // is what decides each key's label.
        asteriskButton!!.text = resources.getString(R.string.key_32)

        keyButton23!!.text = resources.getString(R.string.key_33)

        keyButton24!!.text = resources.getString(R.string.key_34)

        divideButton!!.text = resources.getString(R.string.key_35)

        keyButton26!!.text = resources.getString(R.string.key_36)

        equalsButton!!.text = resources.getString(R.string.key_37)

        keyButton38!!.text = resources.getString(R.string.key_38)

        dandaButton!!.text = resources.getString(R.string.key_39)

        comaButton!!.text = resources.getString(R.string.coma)

        // These two labels are literals rather than string resources.
        keyButton33!!.text = " "
        keyButton35!!.text = "."

        // The language key now shows the label for returning to the number layout.
        frenchLanguageButton!!.text = resources.getString(R.string.number)
    }


    private fun setupInterstitialAd() {
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.setAdUnitId(resources.getString(R.string.interstitialAdId))


        // setupAdCallbacks later sets another listener on this same ad. Whichever of the two ran
        // last is the one that receives callbacks.
        mInterstitialAd.setAdListener(object : AdListener() {

            override fun a() {
                hideKeys(this@MainActivity)

            }
        })

        // The ad is loaded only after its listener is attached, so callbacks raised during loading
        // reach it.
        loadInterstitialAd()
    }
    private fun setupAdCallbacks() {
        mInterstitialAd.setAdListener(object : AdListener() {
            override fun e() {}
            // A failed load still opens AboutUS, so reaching that screen never depends on an ad
            // being available.
            override fun onAdFailedToLoad(errorCode: Int) {
                startActivity(Intent(this@MainActivity, AboutUS::class.java))
            }

            override fun H() {
            }

            override fun a() {
                startActivity(Intent(this@MainActivity, AboutUS::class.java))

            }

            override fun c() {
            }

            override fun d() {
                if (getInterstitialAd().b()) {
                    getInterstitialAd().c()
                }
            }
        })
    }

    // Stores the word typed just before the cursor.
    private fun updateWordPrefix() {
        val cursorPosition = editText.selectionEnd
        var fullText = editText.text.toString()

        // selectionEnd is -1 when the field has no cursor. In that case the whole text is scanned
        // instead of being cut, which keeps substring from getting a negative end.
        if (cursorPosition >= 0) {
            fullText = fullText.substring(0, cursorPosition)
        }

        // Only a plain space counts as a word break. For "bonjour mon ami" with the cursor at the
        // end, spaceIndex is 11 and the prefix becomes "ami". If there is no space, the whole text
        // before the cursor is kept, and an empty field gives "".
        val spaceIndex = fullText.lastIndexOf(" ")
        if (spaceIndex != -1) {
            fullText = fullText.substring(spaceIndex + 1)
        }

        // pendingText is replaced on each call, not appended to.
        pendingText = fullText
    }

    inner class EmojiClickListener : EmojiconGridView.OnEmojiconClickedListener {
        override fun onEmojiconClicked(emojicon: Emojicon?) {
            // A null emojicon is ignored and nothing is committed.
            if (emojicon != null) {
                // The catch also covers a null connection thrown by !!, so an emoji tap logs the
                // error instead of ending the activity. commitText with 1 leaves the cursor just
                // after the inserted emoji.
                try {
                    getInputConnection()!!.commitText(emojicon.emoji, 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    inner class BackspaceClickListener : EmojiconsPopup.OnEmojiconBackspaceClickedListener {
        override fun onEmojiconBackspaceClicked(v: View) {
            // KeyEvent arguments are downTime, eventTime, action, code, repeat, metaState,
            // deviceId, scancode and flags. Action 0 is ACTION_DOWN and code 67 is KEYCODE_DEL, so
            // this acts as one backspace press through the input connection. Flags 6 is
            // FLAG_SOFT_KEYBOARD plus FLAG_KEEP_TOUCH_MODE.
            val event = KeyEvent(0, 0, 0, 67, 0, 0, 0, 0, 6)
            getInputConnection()!!.sendKeyEvent(event)
        }
    }

    inner class KeyboardOpenCloseListener : EmojiconsPopup.OnSoftKeyboardOpenCloseListener {
        override fun onKeyboardClose() {
            getPopup().isShowing
        }

        override fun onKeyboardOpen(keyBoardHeight: Int) {}
    }

    companion object {
        /**
         * Views are kept in the companion so other classes can reach them without an activity
         * reference. The lint warning for static views is suppressed here. Reading any of these
         * lateinit fields before it is assigned throws UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var firstCandidate: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var editText: MyEditText

        @SuppressLint("StaticFieldLeak")
        lateinit var counterTextView: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var labelView3: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var fourthCandidate: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var fifthCandidate: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var emojiTextView: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var labelView7: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var eighthCandidate: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var labelView9: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var labelTextView: TextView

        private var anchorRect: Rect? = null

    }

}
