package com.teltator.frenchkeyboard.Activitys

import android.annotation.SuppressLint
import android.speech.tts.TextToSpeech
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.teltator.frenchkeyboard.R
import com.teltator.frenchkeyboard.Utils.MyEditText
import com.teltator.frenchkeyboard.Utils.PreferenceStore

import github.ankushsachdeva.emojicon.h

/**
 * This activity is both the click listener for its own views and the init listener for
 * TextToSpeech, so the engine's readiness is reported back to this instance.
 */
class Translator : AppCompatActivity(), View.OnClickListener, TextToSpeech.OnInitListener {

    /**
     * Being in the companion object, these views can be reached without an activity instance. The
     * lint check for leaked static views is suppressed, so each one keeps a view from this
     * activity until it is reassigned. Reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText1: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText2: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText3: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText4: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText5: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText6: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText7: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText8: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText9: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText10: TextView
    }

    var autoCapitalize: Boolean = true
    var isSpeechEnabled: Boolean = true
    private var keyIcon1: ImageView? = null
    private var keyIcon2: ImageView? = null
    private var keyIcon3: ImageView? = null
    private var keyIcon4: ImageView? = null
    lateinit var keyIcon5: ImageView
    lateinit var keyIcon6: ImageView
    private var keyIcon7: ImageView? = null
    private var keyIcon8: ImageView? = null
    private var keyIcon9: ImageView? = null
    lateinit var keyboardLayout: LinearLayout
    lateinit var row1_layout: LinearLayout
    lateinit var candidateLayout: LinearLayout
    lateinit var translateLayout: LinearLayout
    lateinit var bottomLayout: LinearLayout

    private var keyButton4: Button? = null
    private var row2Button: Button? = null
    private var row3Button: Button? = null
    private var row4Button: Button? = null
    private var row5Button: Button? = null
    private var row6Button: Button? = null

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
    private var comaButton: Button? = null
    private var spaceButton: Button? = null
    private var extraButton: Button? = null
    private var periodButton: Button? = null
    lateinit var mButton21: ImageView
    lateinit var sessionManager: PreferenceStore
    lateinit var deleteIcon: ImageView
    lateinit var bottomIcon: ImageView
    lateinit var copyIcon: ImageView
    lateinit var imageViewTen: ImageView
    lateinit var buttonEmoji: ImageView
    lateinit var keyIcon10: ImageView
    lateinit var keyIcon11: ImageView
    lateinit var keyIcon12: ImageView
    private var backupInputConnection: InputConnection? = null
    lateinit var inputEditText: MyEditText
    lateinit var resultTextView: TextView
    lateinit var toggleButton: Button
    lateinit var speakButton: Button
    lateinit var clearButton: ImageView
    lateinit var copyOutputButton: ImageView
    lateinit var copyInputButton: ImageView
    lateinit var languageSpinner: Spinner
    var logTag: String = "French : "
    var language: String = "French"
    lateinit var textToSpeech: TextToSpeech
    private lateinit var languageCodes: Array<String>
    private lateinit var languageNames: Array<String>
    private var database: b.d.a.c.a? = null
    private var inputConnection: InputConnection? = null
    lateinit var adView: com.google.android.gms.ads.g
    lateinit var emojiPopup: h

    lateinit var pressedKey: String
    /**
     * The default code pairs with the default language "French" and stays until something assigns
     * another.
     */
    var languageCode: String = "fr"
    var selectedIndex: Int = 0

    var currentText: String = ""
    var lastTranslated: String = ""
    var pendingText: String = ""

    // Consumes every touch on the edit field
    private val editTouchListener = View.OnTouchListener { _, _ ->
        onEditTextTouched()
        // Returning true marks the touch as consumed, so the edit field's own touch handling never
        // runs. That handling includes cursor placement and raising the system keyboard.
        // onEditTextTouched receives every event, down, move and up alike.
        true
    }

    // Shows the shifted symbol labels and the icon matching the current theme
    private fun updateKeyLabels() {
        // sessionManager must be assigned before this runs, or the lateinit access throws. Only
        // "white" and "black" change the shift icon. Any other theme value leaves whatever icon
        // was set before. The theme is read twice, so both reads must agree.
        if (sessionManager.getKeyboardTheme() == "white") {
            mButton21.setImageResource(R.drawable.ic_shift_green)
        } else if (sessionManager.getKeyboardTheme() == "black") {
            mButton21.setImageResource(R.drawable.ic_shift)
        }

        // In this layout the danda key is hidden while keyButton4 and the five row buttons are
        // shown. The whole first-row layout is hidden in their place.
        dandaButton!!.visibility = View.GONE
        keyButton4!!.visibility = View.VISIBLE
        row2Button!!.visibility = View.VISIBLE
        row3Button!!.visibility = View.VISIBLE
        row4Button!!.visibility = View.VISIBLE
        row5Button!!.visibility = View.VISIBLE
        row6Button!!.visibility = View.VISIBLE
        row1_layout.visibility = View.GONE
        // Each !! throws NullPointerException if its button has not been bound yet. This method
        // may therefore only run after the views are looked up. A single missing binding aborts it
        // part way, leaving the labels half switched.
        key1Button!!.text = resources.getString(R.string.shiftkey_1)
        key2Button!!.text = resources.getString(R.string.shiftkey_2)
        key3Button!!.text = resources.getString(R.string.shiftkey_3)
        key4Button!!.text = resources.getString(R.string.shiftkey_4)
        key5Button!!.text = resources.getString(R.string.shiftkey_5)
        key6Button!!.text = resources.getString(R.string.shiftkey_6)
        key7Button!!.text = resources.getString(R.string.shiftkey_7)
        eightKeyButton!!.text = resources.getString(R.string.shiftkey_8)
        key9Button!!.text = resources.getString(R.string.shiftkey_9)
        key0Button!!.text = resources.getString(R.string.shiftkey_0)
        keyButton4!!.text = resources.getString(R.string.shiftkey_row1)
        row2Button!!.text = resources.getString(R.string.shiftkey_row2)
        row3Button!!.text = resources.getString(R.string.shiftkey_row3)
        row4Button!!.text = resources.getString(R.string.shiftkey_row4)
        row5Button!!.text = resources.getString(R.string.shiftkey_row5)
        row6Button!!.text = resources.getString(R.string.shiftkey_row6)
        atButton!!.text = resources.getString(R.string.shiftkey_11)
        hashButton!!.text = resources.getString(R.string.shiftkey_12)
        dollarButton!!.text = resources.getString(R.string.shiftkey_13)
        key14Button!!.text = resources.getString(R.string.shiftkey_14)
        key15Button!!.text = resources.getString(R.string.shiftkey_15)
        ampersandButton!!.text = resources.getString(R.string.shiftkey_16)
        key17Button!!.text = resources.getString(R.string.shiftkey_17)
        key18Button!!.text = resources.getString(R.string.shiftkey_18)
        key19Button!!.text = resources.getString(R.string.shiftkey_19)
        key20Button!!.text = resources.getString(R.string.shiftkey_20)
        exclamationButton!!.text = resources.getString(R.string.shiftkey_21)
        doubleQuoteButton!!.text = resources.getString(R.string.shiftkey_22)
        extraButton13!!.text = resources.getString(R.string.shiftkey_23)
        colonButton!!.text = resources.getString(R.string.shiftkey_24)
        extraButton15!!.text = resources.getString(R.string.shiftkey_25)
        degreeButton!!.text = resources.getString(R.string.shiftkey_26)
        extraButton17!!.text = resources.getString(R.string.shiftkey_27)
        extraButton18!!.text = resources.getString(R.string.shiftkey_28)
        extraButton19!!.text = resources.getString(R.string.shiftkey_29)
        extraButton20!!.text = resources.getString(R.string.shiftkey_30)
        asteriskButton!!.text = resources.getString(R.string.shiftkey_32)
        key33Button!!.text = resources.getString(R.string.shiftkey_33)
        key34Button!!.text = resources.getString(R.string.shiftkey_34)
        divideButton!!.text = resources.getString(R.string.shiftkey_35)
        key36Button!!.text = resources.getString(R.string.shiftkey_36)
        equalsButton!!.text = resources.getString(R.string.shiftkey_37)
        key38Button!!.text = resources.getString(R.string.shiftkey_38)
        // The label is still set although the key stays hidden, so making the key visible later
        // shows this shifted value.
        dandaButton!!.text = resources.getString(R.string.shiftkey_39)
        numberButton!!.text = resources.getString(R.string.number)
        comaButton!!.text = resources.getString(R.string.coma)
        // Space and period take literal text rather than string resources, so they read the same
        // whatever the resources define.
        spaceButton!!.text = " "
        periodButton!!.text = "."
    }
}
