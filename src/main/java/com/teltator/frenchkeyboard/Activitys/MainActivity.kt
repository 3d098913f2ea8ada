package com.teltator.frenchkeyboard.Activitys

import android.annotation.SuppressLint
import android.graphics.Rect
import android.support.v4.widget.DrawerLayout
import android.text.Spannable
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.google.android.gms.ads.g
import com.teltator.frenchkeyboard.R
import com.teltator.frenchkeyboard.Utils.MyEditText
import com.teltator.frenchkeyboard.Utils.SessionManager

import github.ankushsachdeva.emojicon.h

/**
 * Main Activity
 */
class MainActivity : android.support.v7.app.e(), View.OnClickListener, yuku.ambilwarna.a_2.h {
    // UI Elements
    private var electedButton: Button? = null
    private var inputConnection: InputConnection? = null
    private var lastInputConnection: InputConnection? = null
    private var pendingText = ""
    private var composingText = ""
    lateinit var displaySpannable: Spannable
    private var dbHelper: b.d.a.c.a_2? = null
    lateinit var emojiKeyboard: h
    private var headerText = "French: "
    /**
     * Both capitalisation flags start enabled for a new activity instance.
     */
    private var isCapsEnabled = true
    private var selectionStart = 0
    private var selectionEnd = 0

    private var autoCapitalize = true
    private var language = "French"
    private var colorPicker: yuku.ambilwarna.a_2? = null
    lateinit var emojiButton: ImageView
    lateinit var colorButton: ImageView
    private lateinit var fontStyleButton: ImageView
    private lateinit var fontSizeButton: ImageView

    lateinit var keyboardLayout: LinearLayout
    lateinit var row1_layout: LinearLayout
    lateinit var bottomRowLayout: LinearLayout
    lateinit var topBarLayout: LinearLayout
    lateinit var homeLayout: LinearLayout
    lateinit var editLayout: LinearLayout
    lateinit var moreAppLayout: LinearLayout
    lateinit var aboutUsLayout: LinearLayout
    lateinit var emojiLayout: LinearLayout
    lateinit var rateUsLayout: LinearLayout
    lateinit var shareAppLayout: LinearLayout
    lateinit var settingsLayout: LinearLayout
    lateinit var drawerLayout: DrawerLayout

    lateinit var sessionManager: SessionManager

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
    private var keyButton14: Button? = null
    private var keyButton15: Button? = null
    private var keyButton17: Button? = null
    private var keyButton19: Button? = null
    private var keyButton23: Button? = null
    private var keyButton24: Button? = null
    private var keyButton26: Button? = null
    private var symbolKey18: Button? = null
    private var symbolKey19: Button? = null
    private var symbolKey20: Button? = null
    private var symbolKey21: Button? = null
    private var degreeButton: Button? = null
    private var greaterThanButton: Button? = null
    private var closeBraceButton: Button? = null
    private var exclamationButton: Button? = null
    private var doubleQuoteButton: Button? = null
    lateinit var popupWindow: PopupWindow
    private var apostropheButton: Button? = null
    private var colonButton: Button? = null
    private var closeParenButton: Button? = null
    private var ampersandButton: Button? = null
    private var asteriskButton: Button? = null
    private var divideButton: Button? = null
    private var atButton: Button? = null
    private var hashButton: Button? = null
    private var dollarButton: Button? = null
    private var equalsButton: Button? = null
    private var symbolKey38: Button? = null
    private var shiftImageView: ImageView? = null
    lateinit var enterImage: ImageView
    private var dandaButton: Button? = null
    lateinit var deleteIcon: ImageView
    lateinit var backspaceImageView: ImageView
    lateinit var helpImageView: ImageView
    lateinit var closeImageView: ImageView
    private var keyButton35: Button? = null
    private var comaKeyButton: Button? = null
    private var keyButton33: Button? = null
    private var dotButton: Button? = null
    lateinit var mButton21: ImageView
    lateinit var decorImage1: ImageView
    lateinit var decorImage2: ImageView
    lateinit var decorImage3: ImageView
    lateinit var decorImage4: ImageView
    lateinit var decorImage5: ImageView
    lateinit var decorImage6: ImageView
    lateinit var decorImage7: ImageView
    lateinit var decorImage8: ImageView
    lateinit var decorImage10: ImageView
    lateinit var interstitialAd: g

    init {
        View.OnTouchListener { _, _ ->
            refreshSuggestions()
            true
        }
    }

    // Shift Key Implementation
    private fun updateKeyLabels() {
        // Only the exact theme names "white" and "black" swap the image on mButton21; any other
        // value leaves the current image unchanged. sessionManager and every button touched below
        // must already be bound before this runs, or the lateinit read or one of the !! calls
        // throws.
        if (sessionManager.getKeyboardTheme() == "white") {
            mButton21.setImageResource(2131165294)
        } else if (sessionManager.getKeyboardTheme() == "black") {
            mButton21.setImageResource(2131165295)
        }

        // dandaButton stays hidden in this layout even though its label is still refreshed further
        // down.
        dandaButton!!.visibility = View.GONE

        // The six row buttons are shown while row1_layout is hidden just below, so the shifted
        // labels take that row's place for as long as this layout is active.
        hiddenKeyButton1!!.visibility = View.VISIBLE
        hiddenKeyButton2!!.visibility = View.VISIBLE
        hiddenKeyButton3!!.visibility = View.VISIBLE
        hiddenKeyButton4!!.visibility = View.VISIBLE
        hiddenKeyButton5!!.visibility = View.VISIBLE
        hiddenKeyButton6!!.visibility = View.VISIBLE

        row1_layout.visibility = View.GONE

        // Every label comes from a string resource, so the shifted characters can be changed in
        // the resource files without editing this method.
        digitKey1!!.text = resources.getString(R.string.shiftkey_1)
        digitKey2!!.text = resources.getString(R.string.shiftkey_2)
        digitKey3!!.text = resources.getString(R.string.shiftkey_3)
        digitKey4!!.text = resources.getString(R.string.shiftkey_4)
        digitKey5!!.text = resources.getString(R.string.shiftkey_5)
        digitKey6!!.text = resources.getString(R.string.shiftkey_6)
        digitKey7!!.text = resources.getString(R.string.shiftkey_7)
        digitKey8!!.text = resources.getString(R.string.shiftkey_8)
        digitKey9!!.text = resources.getString(R.string.shiftkey_9)
        digitKey0!!.text = resources.getString(R.string.shiftkey_0)

        hiddenKeyButton1!!.text = resources.getString(R.string.shiftkey_row1)
        hiddenKeyButton2!!.text = resources.getString(R.string.shiftkey_row2)
        hiddenKeyButton3!!.text = resources.getString(R.string.shiftkey_row3)
        hiddenKeyButton4!!.text = resources.getString(R.string.shiftkey_row4)
        hiddenKeyButton5!!.text = resources.getString(R.string.shiftkey_row5)
        hiddenKeyButton6!!.text = resources.getString(R.string.shiftkey_row6)

        keyButton14!!.text = resources.getString(R.string.shiftkey_11)
        keyButton15!!.text = resources.getString(R.string.shiftkey_12)
        keyButton17!!.text = resources.getString(R.string.shiftkey_13)
        keyButton19!!.text = resources.getString(R.string.shiftkey_14)
        keyButton23!!.text = resources.getString(R.string.shiftkey_15)
        keyButton24!!.text = resources.getString(R.string.shiftkey_16)
        keyButton26!!.text = resources.getString(R.string.shiftkey_17)
        symbolKey18!!.text = resources.getString(R.string.shiftkey_18)
        symbolKey19!!.text = resources.getString(R.string.shiftkey_19)
        symbolKey20!!.text = resources.getString(R.string.shiftkey_20)
        symbolKey21!!.text = resources.getString(R.string.shiftkey_21)
        degreeButton!!.text = resources.getString(R.string.shiftkey_22)
        greaterThanButton!!.text = resources.getString(R.string.shiftkey_23)
        closeBraceButton!!.text = resources.getString(R.string.shiftkey_24)
        exclamationButton!!.text = resources.getString(R.string.shiftkey_25)
        doubleQuoteButton!!.text = resources.getString(R.string.shiftkey_26)
        apostropheButton!!.text = resources.getString(R.string.shiftkey_27)
        colonButton!!.text = resources.getString(R.string.shiftkey_28)
        closeParenButton!!.text = resources.getString(R.string.shiftkey_29)
        ampersandButton!!.text = resources.getString(R.string.shiftkey_30)
        asteriskButton!!.text = resources.getString(R.string.shiftkey_32)
        divideButton!!.text = resources.getString(R.string.shiftkey_33)
        atButton!!.text = resources.getString(R.string.shiftkey_34)
        hashButton!!.text = resources.getString(R.string.shiftkey_35)
        dollarButton!!.text = resources.getString(R.string.shiftkey_36)
        equalsButton!!.text = resources.getString(R.string.shiftkey_37)
        symbolKey38!!.text = resources.getString(R.string.shiftkey_38)
        dandaButton!!.text = resources.getString(R.string.shiftkey_39)
        keyButton35!!.text = resources.getString(R.string.number)
        comaKeyButton!!.text = resources.getString(R.string.coma)
        // These two keys get fixed literals instead of string resources, so their labels are the
        // same in every resource configuration.
        keyButton33!!.text = " "
        dotButton!!.text = "."
    }

    /**
     * EmojiClickListener to handle the clicking of emoji at KeyBoard
     *
     * once you clicked the emoji it will directly type its corresponding character
     * through the current input connection
     */
    inner class EmojiClickListener : github.ankushsachdeva.emojicon.b_2.b_3 {

        override fun a(emoji: github.ankushsachdeva.emojicon.n.a_2?) {
            // A null emoji is ignored silently; nothing is committed or logged.
            if (emoji != null) {
                try {
                    // commitText with a newCursorPosition of 1 leaves the cursor just after the
                    // inserted emoji. If getInputConnection() returns null, the !! throws and that
                    // exception is caught and printed like any other commit failure, so a tap with
                    // no connection inserts nothing and does not crash.
                    getInputConnection()!!.commitText(emoji.a(), 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * This companion object holds the reference to the
     * views of the Main Activity just to call them
     * every where
     */
    companion object {
        /**
         * anchorRect starts null and, because it lives in the companion object, is shared by every
         * MainActivity instance rather than held per activity.
         */
        private var anchorRect: Rect? = null
        /**
         * These views are static, so they outlive any single activity instance, and each
         * MainActivity that assigns them replaces the references held by the previous one. Reading
         * any of them before it has been assigned throws UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var editText: MyEditText
        @SuppressLint("StaticFieldLeak")
        lateinit var counterTextView: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var firstCandidate: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var fourthCandidate: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var fifthCandidate: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var eighthCandidate: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var labelTextView: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var labelView3: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var labelView7: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var labelView9: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var emojiTextView: TextView
    }
}
