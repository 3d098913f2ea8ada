/*
 * Runs a translator screen with its own key grid. Key taps arrive in onClick, which looks up the
 * text for the tapped view id in one of three KeyboardData maps chosen by keyboardMode and commits
 * it through an InputConnection taken from inputEditText. Each key tap also recomputes the word
 * before the cursor into lastTranslated and redraws the suggestion strip from
 * KeyboardData.suggestionList, and tapping a suggestion replaces that word. Choosing a spinner
 * language or tapping speakButton trims the input and, when KeyboardData reports a connection,
 * runs TranslateTask, which posts the text off the main thread, parses the JSON reply into
 * sentences and dictionary terms and writes the result to resultTextView. The shift and numbers
 * keys keep autoCapitalize, suggestionsEnabled and keyboardMode in step, and onCreate calls
 * applyTheme last because it needs keyboardLayout and the key fields bound first.
 */
package com.teltator.frenchkeyboard.Activitys

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.graphics.Color
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.teltator.frenchkeyboard.R
import com.teltator.frenchkeyboard.Utils.AppUtils
import com.teltator.frenchkeyboard.Utils.KeyboardData
import com.teltator.frenchkeyboard.Utils.MyEditText
import com.teltator.frenchkeyboard.Utils.PreferenceStore
import data.db.assets.helper.DatabaseHelper
import github.ankushsachdeva.emojicon.EmojiconGridView
import github.ankushsachdeva.emojicon.EmojiconsPopup
import github.ankushsachdeva.emojicon.emoji.Emojicon
import org.apache.http.HttpEntity
import org.apache.http.HttpResponse
import org.apache.http.client.methods.HttpPost
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.params.HttpParams
import org.apache.http.params.HttpProtocolParams
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

/**
 * Activity that hosts the translator screen and its own on-screen keyboard. Most key and row
 * buttons send their clicks to this activity's onClick. Text-to-speech init callbacks also arrive
 * here.
 *
 * This activity is both the click listener for its own views and the init listener for
 * TextToSpeech, so the engine's readiness is reported back to this instance.
 */
class Translator : AppCompatActivity(), View.OnClickListener, TextToSpeech.OnInitListener {

    /**
     * Read only by the shift key to choose its next mode. It starts true, so the first shift tap
     * goes to plain "French" and sets it false, and the second goes to "French_Shift" and sets it
     * true. applyFrenchNoLayout also clears it, so after the numbers layout the next shift tap
     * goes to "French_Shift".
     */
    private var autoCapitalize = true
    /**
     * Read only by the numbers key. It starts true, so the first tap on that key goes to
     * "French_No" and clears it, and the next tap goes back to "French". The shift key sets it
     * true on both of its paths.
     */
    private var suggestionsEnabled = true
    private var keyIcon1: ImageView? = null
    private var keyIcon2: ImageView? = null
    private var keyIcon3: ImageView? = null
    private var keyIcon4: ImageView? = null
    private var keyIcon7: ImageView? = null
    private var keyIcon8: ImageView? = null
    private var keyIcon9: ImageView? = null
    /**
     * Container of the key grid, bound in onCreate after the listeners that show and hide it are
     * attached. Its visibility is swapped against translateLayout, it anchors the emoji popup, and
     * applyTheme sets its background.
     */
    lateinit var keyboardLayout: LinearLayout
    /**
     * Holds the same view as row1Layout, since onCreate assigns both. applyFrenchShiftLayout hides
     * the row through this name; applyFrenchLayout and applyFrenchNoLayout use row1Layout.
     */
    lateinit var row1_layout: LinearLayout
    /**
     * Suggestion strip. updateCandidates shows it when KeyboardData.suggestionList has entries and
     * hides it when the list is empty.
     */
    lateinit var candidateLayout: LinearLayout
    /**
     * Area that holds the translation output. It is shown in place of keyboardLayout when a
     * translation starts, when back is pressed with the keyboard open, or by toggleButton.
     */
    lateinit var translateLayout: LinearLayout
    lateinit var bottomLayout: LinearLayout
    /**
     * The nullable Button fields from here down to periodButton are not looked up with
     * findViewById. initViews points each one at an mButton view, so two names can reach one key:
     * keyButton4 is mButtonRow1, row2Button is mButtonRow2 and atButton is mButton11. They stay
     * null until initViews runs, and the !! reads in the layout and theme functions would throw
     * before that.
     */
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
    /**
     * Shift key. initViews also stores it as shiftIcon, so applyFrenchShiftLayout,
     * applyFrenchLayout, applyFrenchNoLayout and applyTheme all set the image of this one view,
     * and the last call wins.
     */
    lateinit var mButton21: ImageView
    /**
     * Preference store created in onCreate before initViews and applyTheme. Theme names are read
     * from it in three ways: getTheme in applyTheme, getKeyboardTheme in the shift and numbers
     * layouts, and the theme property in applyFrenchLayout.
     */
    lateinit var sessionManager: PreferenceStore
    lateinit var deleteIcon: ImageView
    lateinit var imageViewTen: ImageView
    lateinit var buttonEmoji: ImageView
    lateinit var keyIcon10: ImageView
    lateinit var keyIcon11: ImageView
    lateinit var keyIcon12: ImageView
    /**
     * Connection made in onCreate from inputEditText.onCreateInputConnection, and inputConnection
     * is set to the same object. The emoji listeners write through this field; key and suggestion
     * taps write through inputConnection.
     */
    private var backupInputConnection: InputConnection? = null
    lateinit var inputEditText: MyEditText
    lateinit var resultTextView: TextView
    lateinit var toggleButton: Button
    lateinit var speakButton: Button
    private var clearButton: ImageView? = null
    private var copyOutputButton: ImageView? = null
    private var copyInputButton: ImageView? = null
    lateinit var languageSpinner: Spinner
    var logTag: String = "French : "
    /**
     * Name of the spinner's selected item. It is set in onItemSelected and only logged by onClick.
     */
    var language = "French"
    /**
     * Created in onCreate with this activity as init listener. speakText calls it directly, and
     * onInit enables the speak buttons only when Locale.US is usable.
     */
    lateinit var textToSpeech: TextToSpeech
    /**
     * Same order and length as languageNames. The spinner shows names, and onItemSelected uses the
     * chosen position to index this array: position 18 is "English" and "en", position 23 is
     * "French" and "fr".
     */
    var languageCodes: Array<String>? = null
    private var languageNames: Array<String>? = null
    /**
     * Set only after pszDatabase opens without error. onClick reads it with !! for findWord
     * lookups whose results go into log lines.
     */
    private var database: DatabaseHelper? = null
    /**
     * Connection that all key taps and suggestion taps write to. onClick returns early when it is
     * null, while the suggestion and long-press listeners use !! and would throw instead.
     */
    var inputConnection: InputConnection? = null
    /**
     * Interstitial ad, built by setupInterstitialAd and reloaded each time it closes, so
     * showInterstitialPeriodically can find a loaded ad on a later turn. The banner loaded in
     * onCreate is a local variable of the same name, not this field.
     */
    lateinit var adView: InterstitialAd
    /**
     * Replaced by setupEmojiPopup on every emoji key tap; EmojiPopupListener reads whichever popup
     * is current.
     */
    lateinit var emojiPopup: EmojiconsPopup
    lateinit var pressedKey: String
    /**
     * Sent as the target language (tl); the source language comes from
     * AppUtils.sourceLanguageCode().
     * The default code pairs with the default language "French" and stays until something assigns
     * another.
     */
    var languageCode: String = "fr"
    /**
     * Spinner position from the last onItemSelected call; it is only logged.
     */
    var selectedIndex: Int = 0
    //view

    private var currentText: String = ""
    /**
     * Word before the cursor as found by updateLastWord. onClick calls updateLastWord before
     * committing the key, so this word is one character behind the text on screen. Suggestion taps
     * therefore delete its length plus one to cover that character.
     */
    private var lastTranslated: String = ""
    var pendingText: String = ""
    /**
     * Attached to bottomLayout in onCreate. Any touch event, down or up, shows the in-app
     * keyboard, and returning true consumes the event so the layout's other touch handling does
     * not run.
     */
    private val editTouchListener = View.OnTouchListener { v, event ->
        showKeyboard()
        true
    }
    private var oneKeyButton: Button? = null
    private var twoKeyButton: Button? = null
    private var threeKeyButton: Button? = null
    private var fourKeyButton: Button? = null
    private var fiveKeyButton: Button? = null
    private var sixKeyButton: Button? = null
    private var sevenKeyButton: Button? = null
    private var imageView: ImageView? = null
    /**
     * Same view as mButton21, the shift key, assigned in initViews.
     */
    lateinit var shiftIcon: ImageView
    lateinit var row1Layout: LinearLayout
    private var buttonE0: Button? = null
    private var buttonF0: Button? = null
    private var buttonG0: Button? = null
    private var buttonH0: Button? = null
    private var buttonI0: Button? = null
    private var buttonJ0: Button? = null
    private var buttonK0: Button? = null
    private var keyButton20: Button? = null
    /**
     * Dividers between suggestion cells. With n suggestions from two to nine, dividers 1 to n-1
     * show. A single suggestion still shows divider 1, and divider 10 shows whenever the list is
     * non-empty.
     */
    lateinit var candidateDivider1: ImageView
    lateinit var candidateDivider2: ImageView
    lateinit var candidateDivider3: ImageView
    lateinit var candidateDivider4: ImageView
    lateinit var candidateDivider5: ImageView
    lateinit var candidateDivider6: ImageView
    lateinit var candidateDivider7: ImageView
    lateinit var candidateDivider8: ImageView
    lateinit var candidateDivider9: ImageView
    lateinit var candidateDivider10: ImageView
    private lateinit var keyButton5: Button
    private lateinit var keyButton6: Button
    private lateinit var keyButton7: Button
    private lateinit var keyButton8: Button
    private lateinit var keyButton9: Button
    private lateinit var keyButton10: Button
    private lateinit var keyButton11: Button
    private lateinit var keyButton1: Button
    private lateinit var keyButton2:Button
    private lateinit var keyButton3: Button
    private var speakInputButton: ImageView? = null
    private var speakOutputButton: ImageView? = null
    private var shareInputButton: ImageView? = null
    private var shareOutputButton: ImageView? = null
    private var mButtonRow1: Button? = null
    private var mButtonRow2: Button? = null
    private var mButtonRow3: Button? = null
    private var mButtonRow4: Button? = null
    private var mButtonRow5: Button? = null
    private var mButtonRow6: Button? = null
    private var mButton1: Button? = null
    private var mButton2: Button? = null
    private var mButton3: Button? = null
    private var mButton4: Button? = null
    private var mButton5: Button? = null
    private var mButton6: Button? = null
    private var mButton7: Button? = null
    private var mButton8: Button? = null
    private var mButton9: Button? = null
    private var mButton0: Button? = null
    private var mButton11: Button? = null
    private var mButton12: Button? = null
    private var mButton13: Button? = null
    private var mButton14: Button? = null
    private var mButton15: Button? = null
    private var mButton16: Button? = null
    private var mButton17: Button? = null
    private var mButton18: Button? = null
    private var mButton19: Button? = null
    private var mButton20: Button? = null
    private var mAltButton11: Button? = null
    private var mAltButton12: Button? = null
    private var mAltButton13: Button? = null
    private var mAltButton14: Button? = null
    private var mAltButton15: Button? = null
    private var mAltButton16: Button? = null
    private var mAltButton17: Button? = null
    private var mAltButton18: Button? = null
    private var mAltButton19: Button? = null
    private var mAltButton20: Button? = null
    private var mButton22: Button? = null
    private var mButton23: Button? = null
    private var mButton24: Button? = null
    private var mButton25: Button? = null
    private var mButton26: Button? = null
    private var mButton27: Button? = null
    private var mButton28: Button? = null
    private var mButton29: Button? = null
    private var mButton31: Button? = null
    private var mButton32: Button? = null
    private var mButton33: Button? = null
    private var mButton34: Button? = null
    private var mButton35: Button? = null
    lateinit var mButton36: ImageView
    lateinit var mButtonDelete: ImageView
    lateinit var mEmojiPopup: EmojiconsPopup
    /**
     * Selects the key map in onClick: "French" uses KeyboardData.keyValues, "French_Shift" uses
     * keyValues_shift and "French_No" uses keyValues_No. Only the shift and numbers listeners
     * assign it.
     */
    var keyboardMode: String? = "French"
    var editTextInputConnection: InputConnection? = null
        private set
    private lateinit var translateButton: Button
    lateinit var outputText: String
    var keyboardEnabled = true
    var inputText = ""
    var suggestion = ""
    /**
     * Database helper. onCreate calls create and then open on it, and copies it to database once
     * open succeeds.
     */
    private var pszDatabase: DatabaseHelper? = null
    lateinit var rowIcon: ImageView
    lateinit var spinner: Spinner
    var resultText: String? = ""
    var languageList: Array<String>? = null

    companion object {
        /**
         * The suggestion cells are held in the companion so they live beyond one instance.
         * initViews assigns each from the matching textView field, and updateCandidates,
         * hideAllCandidates and the stage functions read them. The lint check for views in static
         * fields is silenced on each.
         */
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





        /**
         * Bound from R.id.textView1 to R.id.textView10 in initViews. initViews also attaches the
         * suggestion tap listeners here and copies each view into the matching candidateText
         * field, so both names refer to one view.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var textView1: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView2: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView3: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView4: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView5: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView6: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView7: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView8: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView9: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView10: TextView
    }

    /**
     * The getTextView functions return the companion cells. Reading one before initViews has
     * assigned it throws UninitializedPropertyAccessException, as for any unset lateinit property.
     */
    fun getTextView1(): TextView {
        return candidateText1
    }

    fun getTextView10(): TextView { return candidateText10 }

    fun getTextView2(): TextView {
        return candidateText2
    }

    fun getTextView3(): TextView {
        return candidateText3
    }

    fun getTextView4(): TextView {
        return candidateText4
    }

    fun getTextView5(): TextView {
        return candidateText5
    }

    fun getTextView6(): TextView {
        return candidateText6
    }

    fun getTextView7(): TextView {
        return candidateText7
    }

    fun getTextView8(): TextView {
        return candidateText8
    }

    fun getTextView9(): TextView {
        return candidateText9
    }

    // Shows the shifted symbol labels and the icon matching the current theme
    private fun applyFrenchShiftLayout() {
        // The shift icon is chosen from getKeyboardTheme. A value other than "white" or "black"
        // leaves whatever image applyTheme set.
        if (sessionManager.getKeyboardTheme() == "white") {
            mButton21.setImageResource(R.drawable.ic_shift_green)
        } else if (sessionManager.getKeyboardTheme() == "black") {
            mButton21.setImageResource(R.drawable.ic_shift)
        }

        // Same visibility set as applyFrenchLayout: the extra symbol key is hidden, the six row
        // keys are shown and the digit row is hidden. applyFrenchNoLayout inverts each of these,
        // so leaving the numbers layout through shift restores them.
        dandaButton!!.visibility = View.GONE
        keyButton4!!.visibility = View.VISIBLE
        row2Button!!.visibility = View.VISIBLE
        row3Button!!.visibility = View.VISIBLE
        row4Button!!.visibility = View.VISIBLE
        row5Button!!.visibility = View.VISIBLE
        row6Button!!.visibility = View.VISIBLE
        row1_layout.visibility = View.GONE
        // Labels come from the shiftkey_ string resources, and the numbering skips shiftkey_31, so
        // asteriskButton takes shiftkey_32. These are labels only: the text committed on a tap
        // comes from KeyboardData.keyValues_shift for the view id, not from the label.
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
        dandaButton!!.text = resources.getString(R.string.shiftkey_39)
        // numberButton shows R.string.number in both letter layouts and R.string.French in
        // applyFrenchNoLayout, so its label alternates with the layout.
        numberButton!!.text = resources.getString(R.string.number)
        comaButton!!.text = resources.getString(R.string.coma)
        spaceButton!!.text = " "
        periodButton!!.text = "."
    }

    /**
     * Restores the base letter layout and its labels from the key_ resources. The shift key calls
     * it when leaving the shifted layout, and the numbers key calls it when leaving "French_No".
     * Unlike applyFrenchNoLayout, it leaves autoCapitalize to the caller, and its icon choice
     * reads sessionManager.theme rather than getKeyboardTheme.
     */
    private fun applyFrenchLayout() {
        if(sessionManager.theme=="white"){
            shiftIcon.setImageResource(R.drawable.shift_keyboard)

        }
        else if(sessionManager.theme=="black")
        {
            shiftIcon.setImageResource(R.drawable.shift_keyboard_white)

        }

            // Undoes applyFrenchNoLayout: the extra symbol key is hidden and the six row keys come
            // back, while the digit row is hidden again.
            dandaButton!!.visibility = View.GONE
        keyButton4!!.visibility=View.VISIBLE
        row2Button!!.visibility=View.VISIBLE
        row3Button!!.visibility=View.VISIBLE
        row4Button!!.visibility=View.VISIBLE
        row5Button!!.visibility=View.VISIBLE
        row6Button!!.visibility=View.VISIBLE
        row1Layout.visibility=View.GONE




        // oneKeyButton to sevenKeyButton are the same mButton1 to mButton7 that key1Button to
        // key7Button name. These lines therefore relabel the same keys that applyFrenchShiftLayout
        // relabels.
        oneKeyButton!!.text = resources.getString(R.string.key_1)
        twoKeyButton!!.text = resources.getString(R.string.key_2)
        threeKeyButton!!.text = resources.getString(R.string.key_3)
        fourKeyButton!!.text = resources.getString(R.string.key_4)
        fiveKeyButton!!.text = resources.getString(R.string.key_5)
        sixKeyButton!!.text = resources.getString(R.string.key_6)
        sevenKeyButton!!.text = resources.getString(R.string.key_7)
        eightKeyButton!!.text = resources.getString(R.string.key_8)
        key9Button!!.text = resources.getString(R.string.key_9)
        key0Button!!.text = resources.getString(R.string.key_0)

        keyButton4!!.text = resources.getString(R.string.key_row1)
        row2Button!!.text = resources.getString(R.string.key_row2)
        row3Button!!.text = resources.getString(R.string.key_row3)
        row4Button!!.text = resources.getString(R.string.key_row4)
        row5Button!!.text = resources.getString(R.string.key_row5)
        row6Button!!.text = resources.getString(R.string.key_row6)
        atButton!!.text = resources.getString(R.string.key_11)
        hashButton!!.text = resources.getString(R.string.key_12)
        dollarButton!!.text = resources.getString(R.string.key_13)
        key14Button!!.text = resources.getString(R.string.key_14)
        key15Button!!.text = resources.getString(R.string.key_15)
        ampersandButton!!.text = resources.getString(R.string.key_16)
        key17Button!!.text = resources.getString(R.string.key_17)
        key18Button!!.text = resources.getString(R.string.key_18)
        key19Button!!.text = resources.getString(R.string.key_19)
        key20Button!!.text = resources.getString(R.string.key_20)
        exclamationButton!!.text = resources.getString(R.string.key_21)
        doubleQuoteButton!!.text = resources.getString(R.string.key_22)
        extraButton13!!.text = resources.getString(R.string.key_23)
        colonButton!!.text = resources.getString(R.string.key_24)
        extraButton15!!.text = resources.getString(R.string.key_25)
        degreeButton!!.text = resources.getString(R.string.key_26)
        extraButton17!!.text = resources.getString(R.string.key_27)
        extraButton18!!.text = resources.getString(R.string.key_28)
        extraButton19!!.text = resources.getString(R.string.key_29)
        extraButton20!!.text = resources.getString(R.string.key_30)
        asteriskButton!!.text = resources.getString(R.string.key_32)
        key33Button!!.text = resources.getString(R.string.key_33)
        key34Button!!.text = resources.getString(R.string.key_34)
        divideButton!!.text = resources.getString(R.string.key_35)
        key36Button!!.text = resources.getString(R.string.key_36)
        equalsButton!!.text = resources.getString(R.string.key_37)
        key38Button!!.text = resources.getString(R.string.key_38)
        dandaButton!!.text = resources.getString(R.string.key_39)
        comaButton!!.text = resources.getString(R.string.coma)
        spaceButton!!.text = " "
        periodButton!!.text = "."
numberButton!!.text=resources.getString(R.string.number)

    }

    /**
     * Creates the interstitial before any translation can call showInterstitialPeriodically, which
     * reads adView and would throw if this had not run. The close listener requests a new ad so
     * one is ready for the next turn, and the first request is sent at once.
     */
    private fun setupInterstitialAd() {
        adView =  InterstitialAd(this)
        adView.setAdUnitId(resources.getString(R.string.interstitialAdId))
        adView.setAdListener(object : AdListener() {
            override fun onAdClosed() {
            loadInterstitialAd()
            }
        })
        loadInterstitialAd()
    }

 /**
  * Checks the shared KeyboardData.adCounter before incrementing it, so counting from 0, the calls
  * made with counter values 0, 5 and 10 try to show the ad. A turn where the ad has not loaded is
  * only logged and not retried. Every call also clears MyEditText.editFlag.
  */
 private   fun showInterstitialPeriodically() {
        // Only every fifth call tries to show the interstitial
        if (KeyboardData.adCounter % 5 == 0) {
            if (adView.isLoaded) {
                adView.show()
            } else {
                Log.d("Urdu", "The interstitial wasn't loaded yet.")
            }
        }
        KeyboardData.adCounter = KeyboardData.adCounter + 1
        MyEditText.editFlag = false
    }

    /**
     * Builds two parallel arrays: names for the spinner and codes sent as the target language.
     * Pairing is by index only, so a new name needs its code inserted at the same index. The names
     * are not strictly alphabetical: "Armenian" sits before "Arabic", matching "hy" before "ar".
     */
    private fun initLanguageLists() {
        languageNames = arrayOf(
             "Afrikaans", "Albanian", "Armenian", "Arabic", "Amharic", "Azerbaijani", "Basque", "Bengali", "Belarusian", "Bosnian", "Bulgarian", "Catalan", "Chinese Simplified", "Chinese Traditional", "Croatian", "Czech", "Danish", "Dutch", "English", "Esperanto", "Estonian", "Filipino", "Finnish", "French", "Galician", "Georgian", "German", "Greek", "Gujarati", "Haitian Creole", "Hebrew", "Hindi", "Hungarian", "Icelandic", "Indonesian", "Irish", "Italian", "Japanese", "Kannada", "Korean", "Latin", "Latvian", "Lithuanian", "Macedonian", "Malay", "Maltese", "Malayalam", "Maori", "Marathi", "Mongolian", "Norwegian", "Nepali", "Persian", "Polish", "Portuguese", "Punjabi", "Romanian", "Russian", "Serbian", "Slovak", "Slovenian", "Spanish", "Swahili", "Swedish", "Tamil", "Telugu", "Thai", "Turkish", "Ukrainian", "Urdu", "Vietnamese", "Welsh", "Yiddish"
        )
        languageCodes = arrayOf(
            "af", "sq", "hy", "ar", "am", "az", "eu", "bn", "be", "bs", "bg", "ca", "zh-CN", "zh-TW", "hr", "cs", "da", "nl", "en", "eo", "et", "tl", "fi", "fr", "gl", "ka", "de", "el", "gu", "ht", "iw", "hi", "hu", "is", "id", "ga", "it", "ja", "kn", "ko", "la", "lv", "lt", "mk", "ms", "mt", "ml", "mi", "mr", "mn", "no", "ne", "fa", "pl", "pt", "pa", "ro", "ru", "sr", "sk", "sl", "es", "sw", "sv", "ta", "te", "th", "tr", "uk", "ur", "vi", "cy", "yi"
        )
    }

    // Keeps the word that ends at the cursor, taken after the last space before it.
    private fun updateLastWord() {
        // selectionEnd is -1 when the field has no selection or cursor, and then the whole text is
        // used. Example: "je bon" with the cursor at 6 has its last space at index 2, which gives
        // the word "bon". With the cursor just after a space, the word is "".
        val cursorPosition = inputEditText.selectionEnd
        val editTextValue = inputEditText.text.toString()
        val editTextBeforCursor = if (cursorPosition >= 0) editTextValue.substring(0, cursorPosition) else editTextValue
        val indexofSpace = editTextBeforCursor.lastIndexOf(" ")
        var lastWord = if (indexofSpace != -1) {
            editTextBeforCursor.substring(indexofSpace + 1)
        } else {
            editTextBeforCursor
        }
        // The word is stored rather than returned; onClick and the suggestion taps read
        // lastTranslated after this call.
        lastTranslated = lastWord
    }

    // Switches the keys to digits and symbols.
    private fun applyFrenchNoLayout() {
        // Cleared so that a shift tap from the numbers layout takes the "French_Shift" branch.
        autoCapitalize = false
        if (sessionManager.getKeyboardTheme() == "white") {
            shiftIcon.setImageResource(R.drawable.shift_keyboard)
        } else if (sessionManager.getKeyboardTheme() == "black") {
            shiftIcon.setImageResource(R.drawable.shift_keyboard_white)
        }
        // Reverse of the letter layouts: the extra symbol key shows, the six row keys hide and the
        // digit row appears.
        dandaButton!!.visibility = View.VISIBLE
        keyButton4!!.visibility = View.GONE
        row2Button!!.visibility = View.GONE
        row3Button!!.visibility = View.GONE
        row4Button!!.visibility = View.GONE
        row5Button!!.visibility = View.GONE
        row6Button!!.visibility = View.GONE
        row1Layout.visibility = View.VISIBLE
        // Digits come from string resources and symbols are literal labels. As in the other
        // layouts, onClick commits the KeyboardData.keyValues_No entry for the view id, not these
        // labels.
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
        numberButton!!.text = resources.getString(R.string.French)
        comaButton!!.text = resources.getString(R.string.coma)
        spaceButton!!.text = " "
        periodButton!!.text = "."
    }

    /**
     * Sends a plain request with no targeting. It is called once from setupInterstitialAd and
     * again after each close.
     */
    private fun loadInterstitialAd() {
        val adRequest_Interstitial = AdRequest.Builder().build()
        adView.loadAd(adRequest_Interstitial)
    }

    /**
     * Builds a fresh popup on each emoji key tap and replaces emojiPopup. The popup is anchored to
     * keyboardLayout, sized for the soft keyboard and shown at the bottom. Emoji taps commit
     * through backupInputConnection, and its backspace sends a delete key event there.
     */
    private fun setupEmojiPopup() {
        emojiPopup = EmojiconsPopup(keyboardLayout, this)
        emojiPopup.setSizeForSoftKeyboard()
        emojiPopup.showAtBottom()
        emojiPopup.setOnEmojiconClickedListener(EmojiSelectListener())
        emojiPopup.setOnEmojiconBackspaceClickedListener(BackspaceClickListener())
        emojiPopup.setOnSoftKeyboardOpenCloseListener(EmojiPopupListener())
    }

    // Applies the saved theme: layout background, key backgrounds, icons and key text colour.
    private fun applyTheme() {
        val theme = sessionManager.getTheme()
        // Any theme name other than "white" and "black" is taken as a drawable resource name, so
        // "keyboard_bg3" loads drawable keyboard_bg3. getIdentifier returns 0 when no such
        // drawable exists, and setBackgroundResource(0) leaves the layout with no background.
        if (theme != "white") if (theme != "black") {
            Log.d("Background", "if enter")
            keyboardLayout.setBackgroundResource(resources.getIdentifier(theme, "drawable", packageName))
        }
        if (theme == "black") {
            Log.d("Background", "if enter")
            keyboardLayout.setBackgroundResource(resources.getIdentifier("theme_black", "drawable", packageName))
        }
        if (theme == "white") {
            Log.d("Background", "if enter")
            keyboardLayout.setBackgroundResource(resources.getIdentifier("theme_white", "drawable", packageName))
        }
        // Every key listed here gets key_background_new whatever the theme. The space key gets its
        // background below, chosen by the theme's text colour group.
        buttonE0!!.background = resources.getDrawable(R.drawable.key_background_new)
        buttonF0!!.background = resources.getDrawable(R.drawable.key_background_new)
        buttonG0!!.background = resources.getDrawable(R.drawable.key_background_new)
        buttonH0!!.background = resources.getDrawable(R.drawable.key_background_new)
        buttonI0!!.background = resources.getDrawable(R.drawable.key_background_new)
        buttonJ0!!.background = resources.getDrawable(R.drawable.key_background_new)
        buttonK0!!.background = resources.getDrawable(R.drawable.key_background_new)
        eightKeyButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        key9Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        key0Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        atButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        hashButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        dollarButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        key14Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        key15Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        ampersandButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        key17Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        key18Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        key19Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        key20Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        exclamationButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        doubleQuoteButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        extraButton13!!.background = resources.getDrawable(R.drawable.key_background_new)
        colonButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        extraButton15!!.background = resources.getDrawable(R.drawable.key_background_new)
        degreeButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        extraButton17!!.background = resources.getDrawable(R.drawable.key_background_new)
        extraButton18!!.background = resources.getDrawable(R.drawable.key_background_new)
        extraButton19!!.background = resources.getDrawable(R.drawable.key_background_new)
        extraButton20!!.background = resources.getDrawable(R.drawable.key_background_new)
        asteriskButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        key33Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        key34Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        divideButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        key36Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        equalsButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        key38Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        dandaButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        numberButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        comaButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        keyButton20!!.background = resources.getDrawable(R.drawable.key_background_new)
        periodButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        row2Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        row4Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        row5Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        row6Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        var textColor: Int
        // Light themes fall through to the black-text branch below; dark themes use white text.
        if (sessionManager.getTheme() != "white") if (sessionManager.getTheme() != "keyboard_bg1") if (sessionManager.getTheme() != "keyboard_bg3") if (sessionManager.getTheme() != "keyboard_bg7") if (sessionManager.getTheme() != "keyboard_bg8") if (sessionManager.getTheme() != "keyboard_bg9") if (sessionManager.getTheme() != "keyboard_bg11") {
            // A theme in neither group returns here, so only the layout and key backgrounds
            // change. Example: "keyboard_bg4" gets white text and icons and "keyboard_bg7" gets
            // black, while a name in neither list, such as "keyboard_bg13", keeps the colours it
            // had before.
            if (sessionManager.getTheme() != "black") if (sessionManager.getTheme() != "keyboard_bg2") if (sessionManager.getTheme() != "keyboard_bg4") if (sessionManager.getTheme() != "keyboard_bg5") if (sessionManager.getTheme() != "keyboard_bg6") if (sessionManager.getTheme() != "keyboard_bg10") if (sessionManager.getTheme() != "keyboard_bg12") return
            Log.d("Theme", "    onRelease else")
            spaceButton!!.background = resources.getDrawable(R.drawable.sym_keyboard_space)
            imageViewTen.setImageResource(R.drawable.ic_return_white_24dp)
            shiftIcon.setImageResource(R.drawable.ic_shift_white_24dp)
            buttonEmoji.setImageResource(R.drawable.ic_emoticon_white)
            deleteIcon.setImageResource(R.drawable.ic_backspace_white_24dp)
            textColor = Color.WHITE
            buttonE0!!.setTextColor(Color.WHITE)
            buttonF0!!.setTextColor(Color.WHITE)
            buttonG0!!.setTextColor(Color.WHITE)
            buttonH0!!.setTextColor(Color.WHITE)
            buttonI0!!.setTextColor(Color.WHITE)
            buttonJ0!!.setTextColor(Color.WHITE)
            buttonK0!!.setTextColor(Color.WHITE)
            eightKeyButton!!.setTextColor(Color.WHITE)
            key9Button!!.setTextColor(Color.WHITE)
            key0Button!!.setTextColor(Color.WHITE)
            atButton!!.setTextColor(Color.WHITE)
            hashButton!!.setTextColor(Color.WHITE)
            dollarButton!!.setTextColor(Color.WHITE)
            key14Button!!.setTextColor(Color.WHITE)
            key15Button!!.setTextColor(Color.WHITE)
            ampersandButton!!.setTextColor(Color.WHITE)
            key17Button!!.setTextColor(Color.WHITE)
            key18Button!!.setTextColor(Color.WHITE)
            key19Button!!.setTextColor(Color.WHITE)
            key20Button!!.setTextColor(Color.WHITE)
            exclamationButton!!.setTextColor(Color.WHITE)
            doubleQuoteButton!!.setTextColor(Color.WHITE)
            extraButton13!!.setTextColor(Color.WHITE)
            colonButton!!.setTextColor(Color.WHITE)
            extraButton15!!.setTextColor(Color.WHITE)
            degreeButton!!.setTextColor(Color.WHITE)
            extraButton17!!.setTextColor(Color.WHITE)
            extraButton18!!.setTextColor(Color.WHITE)
            extraButton19!!.setTextColor(Color.WHITE)
            extraButton20!!.setTextColor(Color.WHITE)
            asteriskButton!!.setTextColor(Color.WHITE)
            key33Button!!.setTextColor(Color.WHITE)
            key34Button!!.setTextColor(Color.WHITE)
            divideButton!!.setTextColor(Color.WHITE)
            key36Button!!.setTextColor(Color.WHITE)
            equalsButton!!.setTextColor(Color.WHITE)
            key38Button!!.setTextColor(Color.WHITE)
            dandaButton!!.setTextColor(Color.WHITE)
            numberButton!!.setTextColor(Color.WHITE)
            comaButton!!.setTextColor(Color.WHITE)
            spaceButton!!.setTextColor(Color.WHITE)
            keyButton20!!.setTextColor(Color.WHITE)
            periodButton!!.setTextColor(Color.WHITE)
            row2Button!!.setTextColor(Color.WHITE)
            row4Button!!.setTextColor(Color.WHITE)
            row5Button!!.setTextColor(Color.WHITE)
            row6Button!!.setTextColor(textColor)
            return
        }
        Log.d("Theme", "    onRelease if")
        spaceButton!!.background = resources.getDrawable(R.drawable.sym_keyboard_space_black)
        imageViewTen.setImageResource(R.drawable.ic_return_blackk_24dp)
        shiftIcon.setImageResource(R.drawable.ic_shift_black_24dp)
        buttonEmoji.setImageResource(R.drawable.ic_emoticon_black)
        deleteIcon.setImageResource(R.drawable.ic_backspace_black_24dp)
        textColor = Color.BLACK
        buttonE0!!.setTextColor(Color.BLACK)
        buttonF0!!.setTextColor(Color.BLACK)
        buttonG0!!.setTextColor(Color.BLACK)
        buttonH0!!.setTextColor(Color.BLACK)
        buttonI0!!.setTextColor(Color.BLACK)
        buttonJ0!!.setTextColor(Color.BLACK)
        buttonK0!!.setTextColor(Color.BLACK)
        eightKeyButton!!.setTextColor(Color.BLACK)
        key9Button!!.setTextColor(Color.BLACK)
        key0Button!!.setTextColor(Color.BLACK)
        atButton!!.setTextColor(Color.BLACK)
        hashButton!!.setTextColor(Color.BLACK)
        dollarButton!!.setTextColor(Color.BLACK)
        key14Button!!.setTextColor(Color.BLACK)
        key15Button!!.setTextColor(Color.BLACK)
        ampersandButton!!.setTextColor(Color.BLACK)
        key17Button!!.setTextColor(Color.BLACK)
        key18Button!!.setTextColor(Color.BLACK)
        key19Button!!.setTextColor(Color.BLACK)
        key20Button!!.setTextColor(Color.BLACK)
        exclamationButton!!.setTextColor(Color.BLACK)
        doubleQuoteButton!!.setTextColor(Color.BLACK)
        extraButton13!!.setTextColor(Color.BLACK)
        colonButton!!.setTextColor(Color.BLACK)
        extraButton15!!.setTextColor(Color.BLACK)
        degreeButton!!.setTextColor(Color.BLACK)
        extraButton17!!.setTextColor(Color.BLACK)
        extraButton18!!.setTextColor(Color.BLACK)
        extraButton19!!.setTextColor(Color.BLACK)
        extraButton20!!.setTextColor(Color.BLACK)
        asteriskButton!!.setTextColor(Color.BLACK)
        key33Button!!.setTextColor(Color.BLACK)
        key34Button!!.setTextColor(Color.BLACK)
        divideButton!!.setTextColor(Color.BLACK)
        key36Button!!.setTextColor(Color.BLACK)
        equalsButton!!.setTextColor(Color.BLACK)
        key38Button!!.setTextColor(Color.BLACK)
        dandaButton!!.setTextColor(Color.BLACK)
        numberButton!!.setTextColor(Color.BLACK)
        comaButton!!.setTextColor(Color.BLACK)
        spaceButton!!.setTextColor(Color.BLACK)
        keyButton20!!.setTextColor(Color.BLACK)
        periodButton!!.setTextColor(Color.BLACK)
        row2Button!!.setTextColor(Color.BLACK)
        row4Button!!.setTextColor(Color.BLACK)
        row5Button!!.setTextColor(Color.BLACK)
        row6Button!!.setTextColor(textColor)
    }

    /**
     * Redraws the suggestion strip from KeyboardData.suggestionList as it stands at the call. All
     * cells are hidden first so a shorter list leaves no stale cell, then the first min(size, 9)
     * entries fill candidateText1 onward and the matching show function runs. Example: four
     * entries fill cells 1 to 4 and show dividers 1 to 3 plus divider 10, while twelve entries
     * show only the first nine. candidateText10 is never filled here.
     */
    private fun updateCandidates() {
        hideAllCandidates()
        Log.d(logTag, "setValue     Entry  guj sug")
        if (KeyboardData.suggestionList.size > 0) {
            Log.d(logTag, "setValue     Entry  name_ArrayList")
            candidateLayout.visibility = View.VISIBLE
            candidateDivider10.visibility = View.VISIBLE
            if (KeyboardData.suggestionList.size == 1) {
                candidateText1.text = KeyboardData.suggestionList.get(0)
                showFirstCandidate()
            }
            if (KeyboardData.suggestionList.size == 2) {
                candidateText1.text = KeyboardData.suggestionList.get(0)
                candidateText2.text = KeyboardData.suggestionList.get(1)
                showStageOne()
            }
            if (KeyboardData.suggestionList.size == 3) {
                candidateText1.text = KeyboardData.suggestionList.get(0)
                candidateText2.text = KeyboardData.suggestionList.get(1)
                candidateText3.text = KeyboardData.suggestionList.get(2)
                showStageTwo()
            }
            if (KeyboardData.suggestionList.size == 4) {
                Log.d(logTag, "setValue     Entry 4 name_ArrayList")
                candidateText1.text = KeyboardData.suggestionList.get(0)
                candidateText2.text = KeyboardData.suggestionList.get(1)
                candidateText3.text = KeyboardData.suggestionList.get(2)
                candidateText4.text = KeyboardData.suggestionList.get(3)
                showStageThree()
            }
            if (KeyboardData.suggestionList.size == 5) {
                candidateText1.text = KeyboardData.suggestionList.get(0)
                candidateText2.text = KeyboardData.suggestionList.get(1)
                candidateText3.text = KeyboardData.suggestionList.get(2)
                candidateText4.text = KeyboardData.suggestionList.get(3)
                candidateText5.text = KeyboardData.suggestionList.get(4)
                showStageFour()
            }
            if (KeyboardData.suggestionList.size == 6) {
                candidateText1.text = KeyboardData.suggestionList.get(0)
                candidateText2.text = KeyboardData.suggestionList.get(1)
                candidateText3.text = KeyboardData.suggestionList.get(2)
                candidateText4.text = KeyboardData.suggestionList.get(3)
                candidateText5.text = KeyboardData.suggestionList.get(4)
                candidateText6.text = KeyboardData.suggestionList.get(5)
                showStageFive()
            }
            if (KeyboardData.suggestionList.size == 7) {
                candidateText1.text = KeyboardData.suggestionList.get(0)
                candidateText2.text = KeyboardData.suggestionList.get(1)
                candidateText3.text = KeyboardData.suggestionList.get(2)
                candidateText4.text = KeyboardData.suggestionList.get(3)
                candidateText5.text = KeyboardData.suggestionList.get(4)
                candidateText6.text = KeyboardData.suggestionList.get(5)
                candidateText7.text = KeyboardData.suggestionList.get(6)
                showStageSix()
            }
            if (KeyboardData.suggestionList.size == 8) {
                candidateText1.text = KeyboardData.suggestionList.get(0)
                candidateText2.text = KeyboardData.suggestionList.get(1)
                candidateText3.text = KeyboardData.suggestionList.get(2)
                candidateText4.text = KeyboardData.suggestionList.get(3)
                candidateText5.text = KeyboardData.suggestionList.get(4)
                candidateText6.text = KeyboardData.suggestionList.get(5)
                candidateText7.text = KeyboardData.suggestionList.get(6)
                candidateText8.text = KeyboardData.suggestionList.get(7)
                showStageSeven()
            }
            // Nine or more entries take this branch, and entries past index 8 are not shown.
            if (KeyboardData.suggestionList.size == 9 || KeyboardData.suggestionList.size > 9) {
                candidateText1.text = KeyboardData.suggestionList.get(0)
                candidateText2.text = KeyboardData.suggestionList.get(1)
                candidateText3.text = KeyboardData.suggestionList.get(2)
                candidateText4.text = KeyboardData.suggestionList.get(3)
                candidateText5.text = KeyboardData.suggestionList.get(4)
                candidateText6.text = KeyboardData.suggestionList.get(5)
                candidateText7.text = KeyboardData.suggestionList.get(6)
                candidateText8.text = KeyboardData.suggestionList.get(7)
                candidateText9.text = KeyboardData.suggestionList.get(8)
                showStageEight()
            }
        } else {
            // An empty list hides the whole strip; the cells were already hidden above.
            candidateLayout.visibility = View.GONE
        }
    }

    /**
     * Called from inputEditText clicks and from touches on bottomLayout. It closes the system
     * keyboard using the focused view's token, so it throws if no view has focus. It then swaps
     * translateLayout for keyboardLayout and clears MyEditText.translateMode.
     */
    private fun showKeyboard() {

        val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.currentFocus!!.windowToken, 0)
        translateLayout.visibility = View.GONE
        keyboardLayout.visibility = View.VISIBLE
        MyEditText.translateMode = false
    }

    /**
     * Used for a single suggestion: it shows cell 1 and divider 1.
     */
    private fun showFirstCandidate() {
        candidateText1.visibility = View.VISIBLE
        candidateDivider1.visibility = View.VISIBLE
    }

    /**
     * Called first by updateCandidates so each redraw starts from an empty strip.
     */
    private fun hideAllCandidates() {
        candidateText1.visibility = View.GONE
        candidateText2.visibility = View.GONE
        candidateText3.visibility = View.GONE
        candidateText4.visibility = View.GONE
        candidateText5.visibility = View.GONE
        candidateText6.visibility = View.GONE
        candidateText7.visibility = View.GONE
        candidateText8.visibility = View.GONE
        candidateText9.visibility = View.GONE
        candidateText10.visibility = View.GONE
        candidateDivider1.visibility = View.GONE
        candidateDivider2.visibility = View.GONE
        candidateDivider3.visibility = View.GONE
        candidateDivider4.visibility = View.GONE
        candidateDivider5.visibility = View.GONE
        candidateDivider6.visibility = View.GONE
        candidateDivider7.visibility = View.GONE
        candidateDivider8.visibility = View.GONE
        candidateDivider9.visibility = View.GONE
        candidateDivider10.visibility = View.GONE
    }

    /**
     * onPostExecute writes the translation through this property.
     */
    val translateTxt: TextView
        get() {
     return resultTextView
    }

    /**
     * Returns currentText. A suggestion tap sets currentText to the chosen word and then commits
     * it through this getter.
     */
    val text2: String
        get() {
        return currentText
    }

    fun getWord(): String{
        return pressedKey
    }

   /**
    * Stage k shows cells 1 to k+1 and dividers 1 to k, so showStageOne serves two suggestions and
    * showStageEight serves nine. None of them touches divider 10, which updateCandidates sets.
    */
   private fun showStageOne(){
        candidateText1.visibility= View.VISIBLE
        candidateText2.visibility=View.VISIBLE
        candidateDivider1.visibility = View.VISIBLE

   }

    private fun showStageTwo(){
        candidateText1.visibility= View.VISIBLE
        candidateText2.visibility=View.VISIBLE
        candidateText3.visibility=View.VISIBLE
        candidateDivider1.visibility = View.VISIBLE
        candidateDivider2.visibility = View.VISIBLE
    }

    private fun showStageThree(){
        candidateText1.visibility= View.VISIBLE
        candidateText2.visibility=View.VISIBLE
        candidateText3.visibility=View.VISIBLE
        candidateText4.visibility=View.VISIBLE
        candidateDivider1.visibility = View.VISIBLE
        candidateDivider2.visibility = View.VISIBLE
        candidateDivider3.visibility = View.VISIBLE
    }

    private fun showStageFour(){
        candidateText1.visibility= View.VISIBLE
        candidateText2.visibility=View.VISIBLE
        candidateText3.visibility=View.VISIBLE
        candidateText4.visibility=View.VISIBLE
        candidateText5.visibility=View.VISIBLE
        candidateDivider1.visibility = View.VISIBLE
        candidateDivider2.visibility = View.VISIBLE
        candidateDivider3.visibility = View.VISIBLE
        candidateDivider4.visibility = View.VISIBLE
    }

    private fun showStageFive(){
        candidateText1.visibility= View.VISIBLE
        candidateText2.visibility=View.VISIBLE
        candidateText3.visibility=View.VISIBLE
        candidateText4.visibility=View.VISIBLE
        candidateText5.visibility=View.VISIBLE
        candidateText6.visibility=View.VISIBLE
        candidateDivider1.visibility = View.VISIBLE
        candidateDivider2.visibility = View.VISIBLE
        candidateDivider3.visibility = View.VISIBLE
        candidateDivider4.visibility = View.VISIBLE
        candidateDivider5.visibility = View.VISIBLE

    }

    private fun showStageSix(){
        candidateText1.visibility= View.VISIBLE
        candidateText2.visibility=View.VISIBLE
        candidateText3.visibility=View.VISIBLE
        candidateText4.visibility=View.VISIBLE
        candidateText5.visibility=View.VISIBLE
        candidateText6.visibility=View.VISIBLE
        candidateText7.visibility=View.VISIBLE
        candidateDivider1.visibility = View.VISIBLE
        candidateDivider2.visibility = View.VISIBLE
        candidateDivider3.visibility = View.VISIBLE
        candidateDivider4.visibility = View.VISIBLE
        candidateDivider5.visibility = View.VISIBLE
        candidateDivider6.visibility = View.VISIBLE

    }

    private fun showStageSeven(){
        candidateText1.visibility= View.VISIBLE
        candidateText2.visibility=View.VISIBLE
        candidateText3.visibility=View.VISIBLE
        candidateText4.visibility=View.VISIBLE
        candidateText5.visibility=View.VISIBLE
        candidateText6.visibility=View.VISIBLE
        candidateText7.visibility=View.VISIBLE
        candidateText8.visibility=View.VISIBLE
        candidateDivider1.visibility = View.VISIBLE
        candidateDivider2.visibility = View.VISIBLE
        candidateDivider3.visibility = View.VISIBLE
        candidateDivider4.visibility = View.VISIBLE
        candidateDivider5.visibility = View.VISIBLE
        candidateDivider6.visibility = View.VISIBLE
        candidateDivider7.visibility = View.VISIBLE
    }

    private fun showStageEight(){
        candidateText1.visibility= View.VISIBLE
        candidateText2.visibility=View.VISIBLE
        candidateText3.visibility=View.VISIBLE
        candidateText4.visibility=View.VISIBLE
        candidateText5.visibility=View.VISIBLE
        candidateText6.visibility=View.VISIBLE
        candidateText7.visibility=View.VISIBLE
        candidateText8.visibility=View.VISIBLE
       candidateText9.visibility=View.VISIBLE
        candidateDivider1.visibility = View.VISIBLE
        candidateDivider2.visibility = View.VISIBLE
        candidateDivider3.visibility = View.VISIBLE
        candidateDivider4.visibility = View.VISIBLE
        candidateDivider5.visibility = View.VISIBLE
        candidateDivider6.visibility = View.VISIBLE
        candidateDivider7.visibility = View.VISIBLE
        candidateDivider8.visibility = View.VISIBLE
    }

    /**
     * Puts the text on the clipboard with the API the device offers. Before Honeycomb it uses the
     * text-only android.text.ClipboardManager; afterwards it sets a plain-text ClipData labelled
     * "Copied Text" as the primary clip. The text is also printed to standard output.
     */
    private fun copyText(text:String){
        println("String value from text view:- $text")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            val clipboard = applicationContext
                .getSystemService(Context.CLIPBOARD_SERVICE) as android.text.ClipboardManager
            clipboard.text = text
        } else {
            val clipboard = applicationContext
                .getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
            val clip = ClipData.newPlainText("Copied Text", text)
            clipboard.setPrimaryClip(clip)
        }
    }

    /**
     * Speaks the text with QUEUE_FLUSH, so a new tap stops anything still queued. API levels above
     * LOLLIPOP_MR1 use the four-argument speak with no params bundle and no utterance id; older
     * ones use the deprecated three-argument form, hence the suppression. setPitch(0.6f) is called
     * after the speak call on each use.
     */
    @Suppress("DEPRECATION")
    private fun speakText(text: String){
        println("String value from text view:- $text")
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            textToSpeech.speak(text,TextToSpeech.QUEUE_FLUSH, null,null)
        } else {
            textToSpeech.speak (text, TextToSpeech.QUEUE_FLUSH, null);
        }
        textToSpeech.setPitch(0.6f)
    }

    // Binds the translator and keyboard views and attaches their listeners.
    fun initViews() {
        // All lookups search the layout set by setContentView, so initViews must run after it.
        // Each cast throws if the view with that id has another type.
        clearButton = findViewById<View>(R.id.iv_close_translate) as ImageView
        speakInputButton = findViewById<View>(R.id.iv_speak_translate) as ImageView
        speakOutputButton = findViewById<View>(R.id.iv_speak_translate1) as ImageView
        copyInputButton = findViewById<View>(R.id.iv_copy_translate) as ImageView
        copyOutputButton = findViewById<View>(R.id.iv_copy_translate1) as ImageView
        shareInputButton = findViewById<View>(R.id.iv_Share_translate) as ImageView
        shareOutputButton = findViewById<View>(R.id.iv_share_translate1) as ImageView
        textView1 = findViewById<View>(R.id.textView1) as TextView
        textView2 = findViewById<View>(R.id.textView2) as TextView
        textView3 = findViewById<View>(R.id.textView3) as TextView
        textView4 = findViewById<View>(R.id.textView4) as TextView
        textView5 = findViewById<View>(R.id.textView5) as TextView
        textView6 = findViewById<View>(R.id.textView6) as TextView
        textView7 = findViewById<View>(R.id.textView7) as TextView
        textView8 = findViewById<View>(R.id.textView8) as TextView
        textView9 = findViewById<View>(R.id.textView9) as TextView
        textView10 = findViewById<View>(R.id.textView10) as TextView
        // Divider ids run from imageView to imageView10, with imageView08 for the eighth.
        // R.id.imageView8 is a different view, which onCreate binds as toggleButton.
        candidateDivider1 = findViewById<View>(R.id.imageView) as ImageView
        candidateDivider2 = findViewById<View>(R.id.imageView2) as ImageView
        candidateDivider3 = findViewById<View>(R.id.imageView3) as ImageView
        candidateDivider4 = findViewById<View>(R.id.imageView4) as ImageView
        candidateDivider5 = findViewById<View>(R.id.imageView5) as ImageView
        candidateDivider6 = findViewById<View>(R.id.imageView6) as ImageView
        candidateDivider7 = findViewById<View>(R.id.imageView7) as ImageView
        candidateDivider8 = findViewById<View>(R.id.imageView08) as ImageView
        candidateDivider9 = findViewById<View>(R.id.imageView9) as ImageView
        candidateDivider10 = findViewById<View>(R.id.imageView10) as ImageView
        mButtonRow1 = findViewById<View>(R.id.button_row1) as Button
        mButtonRow2 = findViewById<View>(R.id.button_row2) as Button
        mButtonRow3 = findViewById<View>(R.id.button_row3) as Button
        mButtonRow4 = findViewById<View>(R.id.button_row4) as Button
        mButtonRow5 = findViewById<View>(R.id.button_row5) as Button
        mButtonRow6 = findViewById<View>(R.id.button_row6) as Button
        buttonEmoji = findViewById<View>(R.id.buttonEmoji) as ImageView
        // Each tap builds a new popup through setupEmojiPopup rather than reusing emojiPopup.
        buttonEmoji.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setupEmojiPopup()
            }
        })
        mButton1 = findViewById<View>(R.id.button_1) as Button
        mButton2 = findViewById<View>(R.id.button_2) as Button
        mButton3 = findViewById<View>(R.id.button_3) as Button
        mButton4 = findViewById<View>(R.id.button_4) as Button
        mButton5 = findViewById<View>(R.id.button_5) as Button
        mButton6 = findViewById<View>(R.id.button_6) as Button
        mButton7 = findViewById<View>(R.id.button_7) as Button
        mButton8 = findViewById<View>(R.id.button_8) as Button
        mButton9 = findViewById<View>(R.id.button_9) as Button
        mButton0 = findViewById<View>(R.id.button_0) as Button
        mButton11 = findViewById<View>(R.id.button_11) as Button
        mButton12 = findViewById<View>(R.id.button_12) as Button
        mButton13 = findViewById<View>(R.id.button_13) as Button
        mButton14 = findViewById<View>(R.id.button_14) as Button
        mButton15 = findViewById<View>(R.id.button_15) as Button
        mButton16 = findViewById<View>(R.id.button_16) as Button
        mButton17 = findViewById<View>(R.id.button_17) as Button
        mButton18 = findViewById<View>(R.id.button_18) as Button
        mButton19 = findViewById<View>(R.id.button_19) as Button
        mButton20 = findViewById<View>(R.id.button_20) as Button
        mAltButton11 = findViewById<View>(R.id.mbutton_11) as Button
        mAltButton12 = findViewById<View>(R.id.mbutton_12) as Button
        mAltButton13 = findViewById<View>(R.id.mbutton_13) as Button
        mAltButton14 = findViewById<View>(R.id.mbutton_14) as Button
        mAltButton15 = findViewById<View>(R.id.mbutton_15) as Button
        mAltButton16 = findViewById<View>(R.id.mbutton_16) as Button
        mAltButton17 = findViewById<View>(R.id.mbutton_17) as Button
        mAltButton18 = findViewById<View>(R.id.mbutton_18) as Button
        mAltButton19 = findViewById<View>(R.id.mbutton_19) as Button
        mAltButton20 = findViewById<View>(R.id.mbutton_20) as Button
        mButton21 = findViewById<View>(R.id.button_21) as ImageView
        mButton22 = findViewById<View>(R.id.button_22) as Button
        mButton23 = findViewById<View>(R.id.button_23) as Button
        mButton24 = findViewById<View>(R.id.button_24) as Button
        mButton25 = findViewById<View>(R.id.button_25) as Button
        mButton26 = findViewById<View>(R.id.button_26) as Button
        mButton27 = findViewById<View>(R.id.button_27) as Button
        mButton28 = findViewById<View>(R.id.button_28) as Button
        mButton29 = findViewById<View>(R.id.button_29) as Button
        mButton31 = findViewById<View>(R.id.button_31) as Button
        mButton32 = findViewById<View>(R.id.button_32) as Button
        mButton33 = findViewById<View>(R.id.button_33) as Button
        mButton34 = findViewById<View>(R.id.button_34) as Button
        mButton35 = findViewById<View>(R.id.button_35) as Button
        mButton36 = findViewById<View>(R.id.button_36) as ImageView
        mButtonDelete = findViewById<View>(R.id.button_delete) as ImageView
        // These keys all go to this activity's onClick, which finds their text by view id. Shift,
        // numbers, mButton34 and the suggestion cells get their own listeners below.
        mButtonRow1!!.setOnClickListener(this)
        mButtonRow2!!.setOnClickListener(this)
        mButtonRow3!!.setOnClickListener(this)
        mButtonRow4!!.setOnClickListener(this)
        mButtonRow5!!.setOnClickListener(this)
        mButtonRow6!!.setOnClickListener(this)
        mButton1!!.setOnClickListener(this)
        mButton2!!.setOnClickListener(this)
        mButton3!!.setOnClickListener(this)
        mButton4!!.setOnClickListener(this)
        mButton5!!.setOnClickListener(this)
        mButton6!!.setOnClickListener(this)
        mButton7!!.setOnClickListener(this)
        mButton8!!.setOnClickListener(this)
        mButton9!!.setOnClickListener(this)
        mButton0!!.setOnClickListener(this)
        mButton11!!.setOnClickListener(this)
        mButton12!!.setOnClickListener(this)
        mButton13!!.setOnClickListener(this)
        mButton14!!.setOnClickListener(this)
        mButton15!!.setOnClickListener(this)
        mButton16!!.setOnClickListener(this)
        mButton17!!.setOnClickListener(this)
        mButton18!!.setOnClickListener(this)
        mButton19!!.setOnClickListener(this)
        mButton20!!.setOnClickListener(this)
        mAltButton11!!.setOnClickListener(this)
        mAltButton12!!.setOnClickListener(this)
        mAltButton13!!.setOnClickListener(this)
        mAltButton14!!.setOnClickListener(this)
        mAltButton15!!.setOnClickListener(this)
        mAltButton16!!.setOnClickListener(this)
        mAltButton17!!.setOnClickListener(this)
        mAltButton18!!.setOnClickListener(this)
        mAltButton19!!.setOnClickListener(this)
        mAltButton20!!.setOnClickListener(this)
        // shift key: toggles between the "French" and "French_Shift" modes
        mButton21.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // Shift chooses its target from autoCapitalize rather than from keyboardMode. When
                // autoCapitalize is set, it returns to plain "French" with auto-capitalisation off.
                // Otherwise it switches to "French_Shift" with it on.
                if (autoCapitalize) {
                    keyboardMode = "French"
                    setAutoCapitalize(false)
                    applyFrenchLayout()
                } else {
                    if (autoCapitalize) return
                    keyboardMode = "French_Shift"
                    setAutoCapitalize(true)
                    applyFrenchShiftLayout()
                }
                // Both shift paths turn suggestions back on, so after any shift tap the numbers
                // key next goes to "French_No".
                setSuggestionsEnabled(true)

            }
        })
        mButton22!!.setOnClickListener(this)
        mButton23!!.setOnClickListener(this)
        mButton24!!.setOnClickListener(this)
        mButton25!!.setOnClickListener(this)
        mButton26!!.setOnClickListener(this)
        mButton27!!.setOnClickListener(this)
        mButton28!!.setOnClickListener(this)
        mButton29!!.setOnClickListener(this)
        // toggles between the "French" and "French_No" modes
        mButton31!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The mode is chosen from suggestionsEnabled. When it is false, the key restores
                // "French" and turns auto-capitalisation off and suggestions on. When it is true,
                // the key goes to "French_No" and turns suggestions off.
                if (!suggestionsEnabled) {
                    keyboardMode = "French"
                    setAutoCapitalize(false)
                    setSuggestionsEnabled(true)
                    applyFrenchLayout()
                } else if (suggestionsEnabled) {
                    keyboardMode = "French_No"
                    applyFrenchNoLayout()
                    setSuggestionsEnabled(false)
                }
            }
        })
        mButton32!!.setOnClickListener(this)
        mButton33!!.setOnClickListener(this)
        // hides the keyboard layout and toggles the system soft input
        mButton34!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                keyboardLayout.visibility = View.GONE
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        })
        mButton35!!.setOnClickListener(this)
        mButton36.setOnClickListener(this)
        //delete button
        mButtonDelete.setOnLongClickListener(object : View.OnLongClickListener {
            // Deletes one character before the cursor per long press and does not refresh
            // lastTranslated or the strip. Returning true marks the long press as handled, so
            // onClick does not also receive a click and delete a second character.
            override fun onLongClick(v: View): Boolean {
                inputConnection!!.deleteSurroundingText(1, 0)
                Log.d("Translator : long press", "true")
                return true
            }
        })
        mButtonDelete.setOnClickListener(this)
        //suggestion
        textView1.setOnClickListener(object : View.OnClickListener {
            // Worked example: with "je bo" typed, pressing "n" stores lastTranslated "bo" and
            // commits "n", giving "je bon". Tapping "bonjour" here deletes 2 + 1 = 3 characters,
            // leaving "je ", then commits "bonjour" to give "je bonjour".
            override fun onClick(v: View) {
                setCurrentText(textView1.text.toString())
                inputConnection!!.deleteSurroundingText(lastTranslated.length + 1, 0)
                inputConnection!!.commitText(text2, 1)
            }
        })
        textView2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setCurrentText(textView2.text.toString())
                inputConnection!!.deleteSurroundingText(lastTranslated.length + 1, 0)
                inputConnection!!.commitText(text2, 1)
            }
        })
        textView4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setCurrentText(textView4.text.toString())
                inputConnection!!.deleteSurroundingText(lastTranslated.length + 1, 0)
                inputConnection!!.commitText(text2, 1)
            }
        })
        textView3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Deleting before setCurrentText gives the same result as in the other cells,
                // since neither step reads the other's value.
                inputConnection!!.deleteSurroundingText(lastTranslated.length + 1, 0)

                setCurrentText(textView3.text.toString())
                inputConnection!!.commitText(text2, 1)
            }
        })
        // A view keeps only one click listener, so this registration replaces the one set on
        // textView4 above; both do the same work.
        textView4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setCurrentText(textView4.text.toString())
                inputConnection!!.deleteSurroundingText(lastTranslated.length + 1, 0)
                inputConnection!!.commitText(text2, 1)
            }
        })
        textView5.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setCurrentText(textView5.text.toString())
                inputConnection!!.deleteSurroundingText(lastTranslated.length + 1, 0)
                inputConnection!!.commitText(text2, 1)
            }
        })
        textView6.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setCurrentText(textView6.text.toString())
                inputConnection!!.deleteSurroundingText(lastTranslated.length + 1, 0)
                inputConnection!!.commitText(text2, 1)
            }
        })
        textView7.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setCurrentText(textView7.text.toString())
                inputConnection!!.deleteSurroundingText(lastTranslated.length + 1, 0)
                inputConnection!!.commitText(text2, 1)
            }
        })
        textView8.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setCurrentText(textView8.text.toString())
                inputConnection!!.deleteSurroundingText(lastTranslated.length + 1, 0)
                inputConnection!!.commitText(text2, 1)
            }
        })
        textView9.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setCurrentText(textView9.text.toString())
                inputConnection!!.deleteSurroundingText(lastTranslated.length + 1, 0)
                inputConnection!!.commitText(text2, 1)
            }
        })
        textView10.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setCurrentText(textView10.text.toString())
                inputConnection!!.deleteSurroundingText(lastTranslated.length + 1, 0)
                inputConnection!!.commitText(text2, 1)
            }
        })
        // The label and theme functions read the keys, and updateCandidates the suggestion cells,
        // under these names.
        key1Button = mButton1
        key2Button = mButton2
        key3Button = mButton3
        key4Button = mButton4
        key5Button = mButton5
        key6Button = mButton6
        key7Button = mButton7
        oneKeyButton = mButton1
        twoKeyButton = mButton2
        threeKeyButton = mButton3
        fourKeyButton = mButton4
        fiveKeyButton = mButton5
        sixKeyButton = mButton6
        sevenKeyButton = mButton7
        buttonE0 = mButton1
        buttonF0 = mButton2
        buttonG0 = mButton3
        buttonH0 = mButton4
        buttonI0 = mButton5
        buttonJ0 = mButton6
        buttonK0 = mButton7
        eightKeyButton = mButton8
        key9Button = mButton9
        key0Button = mButton0
        keyButton4 = mButtonRow1
        row2Button = mButtonRow2
        row3Button = mButtonRow3
        row4Button = mButtonRow4
        row5Button = mButtonRow5
        row6Button = mButtonRow6
        atButton = mButton11
        hashButton = mButton12
        dollarButton = mButton13
        key14Button = mButton14
        key15Button = mButton15
        ampersandButton = mButton16
        key17Button = mButton17
        key18Button = mButton18
        key19Button = mButton19
        key20Button = mButton20
        exclamationButton = mAltButton11
        doubleQuoteButton = mAltButton12
        extraButton13 = mAltButton13
        colonButton = mAltButton14
        extraButton15 = mAltButton15
        degreeButton = mAltButton16
        extraButton17 = mAltButton17
        extraButton18 = mAltButton18
        extraButton19 = mAltButton19
        extraButton20 = mAltButton20
        asteriskButton = mButton22
        key33Button = mButton23
        key34Button = mButton24
        divideButton = mButton25
        key36Button = mButton26
        equalsButton = mButton27
        key38Button = mButton28
        dandaButton = mButton29
        numberButton = mButton31
        comaButton = mButton32
        spaceButton = mButton33
        keyButton20 = mButton34
        periodButton = mButton35
        // shiftIcon, imageViewTen and deleteIcon are the shift view, mButton36 and the delete
        // view, which applyTheme gives white or black icons.
        shiftIcon = mButton21
        imageViewTen = mButton36
        deleteIcon = mButtonDelete
        // The static cells are reassigned on each initViews call, so they point at the views of
        // the most recently created activity.
        candidateText1 = textView1
        candidateText2 = textView2
        candidateText3 = textView3
        candidateText4 = textView4
        candidateText5 = textView5
        candidateText6 = textView6
        candidateText7 = textView7
        candidateText8 = textView8
        candidateText9 = textView9
        candidateText10 = textView10
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Handles every key wired to this listener. Delete removes one character or the selection and
     * refreshes the strip. Any other key takes its text from the map for keyboardMode, refreshes
     * lastTranslated and the strip when the word has none of the excluded marks, and commits the
     * text at the cursor.
     */
    override fun onClick(view: View) {

        // clear the stored words once the input is blank
        if (inputEditText.text.toString().trim { it <= ' ' }.isEmpty()) {
            // The check reads the field before this key is committed, so the first key typed into
            // an empty field clears KeyboardData.wordList.
            KeyboardData.wordList.clear()
        }

        // ignore if the current input connection is null
        val ic = inputConnection ?: return

        if (view.id == R.id.button_delete) {
            // getSelectedText(0) is empty or null when nothing is selected, and then one character
            // before the cursor is deleted. Otherwise the selection is replaced with empty text
            // below.
            if (TextUtils.isEmpty(ic.getSelectedText(0))) {
                ic.deleteSurroundingText(1, 0)

                updateLastWord()
                // The dictionary lookup runs only inside this log call, and only when the
                // remaining word is non-empty and has no apostrophe or colon.
                if(lastTranslated != " " && lastTranslated.isNotEmpty() && lastTranslated != "" && !lastTranslated.contains("'") && !lastTranslated.contains(":")) {
                    Log.d("French ", "found delete" + database!!.findWord(lastTranslated))
                    Log.d("French ", "lastWord delete" + lastTranslated)
                }
                updateCandidates()
                // A suggestion tap removes lastTranslated plus one character, the key typed last.
                // No key was typed here, so the word's own last letter stands for that character.
                lastTranslated = lastTranslated.dropLast(1)
            } else {
                // With a selection, committing empty text replaces it, so the selected text is
                // removed and nothing is inserted.
                ic.commitText("", 1)

            }
        } else {
            // Picks the key map for the current layout, which the shift and numbers keys set in
            // keyboardMode; any other value keeps the previous key's text in currentText.
            if (keyboardMode == "French") {
                Log.d("Translator type; ", language)
                currentText = KeyboardData.keyValues.get(view.id)
            } else if (keyboardMode == "French_Shift") {
                currentText = KeyboardData.keyValues_shift.get(view.id)
                Log.d("Translator type; ", language)

            } else if (keyboardMode == "French_No") {
                currentText = KeyboardData.keyValues_No.get(view.id)
                Log.d("Translator type; ", language)

            }

            // The check combines the stored word with this key's text. Example: lastTranslated "l"
            // and the key "'" together contain an apostrophe, so the lookup and strip refresh are
            // skipped and lastTranslated keeps "l". The apostrophe is still committed below, and
            // lastTranslated is refreshed only when this check passes.
            if (!(lastTranslated + currentText).contains("'") && !lastTranslated.contains(":") && !lastTranslated.contains("\"") && !lastTranslated.contains("<") && !lastTranslated.contains(">")) {
                // Runs before commitText, so the word does not yet hold this key. findWord is
                // therefore given lastTranslated + currentText to include it, as in "bo" + "n"
                // giving "bon".
                updateLastWord()
                Log.d("French ", "found " + database!!.findWord(lastTranslated+currentText))
                Log.d("French ", "lastWord " + lastTranslated)
                updateCandidates()

            }
            Log.d("Translator keypress; ", currentText)

            // The text is committed with new cursor position 1, which puts the cursor after it.
            // This happens whether or not the suggestion refresh above ran.
            ic.commitText(currentText, 1)

        }
    }

    /**
     * Binds the translator views, fills the language lists and sets up ads, speech and the
     * spinner. It also restores saved text when KeyboardData asks for it, opens the word database
     * and connects the in-app keyboard to inputEditText.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translator)
        title = "Translator"
        inputEditText = findViewById<View>(R.id.editText) as MyEditText
        resultTextView = findViewById<View>(R.id.translate_txt) as TextView
        speakButton = findViewById<View>(R.id.translat_img) as Button
        toggleButton = findViewById<View>(R.id.imageView8) as Button
        languageSpinner = findViewById<View>(R.id.spinner) as Spinner

        // Must run before the adapter below, which reads languageNames with !!.
        initLanguageLists()

        Log.d(logTag + "be count", "" + KeyboardData.count().toString())
        // KeyboardData.init receives this activity before initViews attaches the key listeners
        // that read KeyboardData.
        KeyboardData.init(this)
        sessionManager = PreferenceStore(applicationContext)
        // MobileAds is initialised with the app id from resources before setupInterstitialAd and
        // the banner request below.
        MobileAds.initialize(this, resources.getString(R.string.google_ad_id))
        initViews()
        setupInterstitialAd()
        // A non-null copy of the field. initLanguageLists must have filled languageNames, or this
        // throws.
        val languageNames = languageNames!!
        // Spinner rows use the platform's simple layouts, and row positions are indexes into both
        // languageNames and languageCodes.
        val languages = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, languageNames)
        languages.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // The engine reports readiness later through onInit on this activity.
        textToSpeech = TextToSpeech(applicationContext, this)
        clearButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                inputEditText.setText("")
                resultTextView.setText("")
            }
        })
        speakInputButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // trim { it <= ' ' } strips spaces and all control characters from both ends.
                speakText(inputEditText.getText().toString().trim { it <= ' ' })
            }
        })
        speakOutputButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                speakText(resultTextView.getText().toString().trim { it <= ' ' })
            }
        })
        copyInputButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                var str = "Oops write Something"
                // Only non-blank trimmed text is copied, and the toast reports either "Copy" or
                // the prompt to type.
                if (inputEditText.getText().toString().trim { it <= ' ' }.length > 0) {
                    copyText(inputEditText.getText().toString().trim { it <= ' ' })
                    str = "Copy"
                }
                Toast.makeText(applicationContext, str, Toast.LENGTH_SHORT).show()
            }
        })
        copyOutputButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                var s: String? = "Oops Translat first"
                if (resultTextView.getText().toString().trim { it <= ' ' }.length > 0) {
                    copyText(resultTextView.getText().toString().trim { it <= ' ' })
                    s = "Copy"
                }
                Toast.makeText(applicationContext, s!!, Toast.LENGTH_SHORT).show()
            }
        })
        shareInputButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                // The share text is the trimmed input prefixed with "Word :- ". It is sent as
                // ACTION_SEND with type text/html through a chooser titled "Share using".
                sharingIntent.type = "text/html"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Word :- " + inputEditText.getText().toString().trim { it <= ' ' })
                startActivity(Intent.createChooser(sharingIntent, "Share using"))
            }
        })
        shareOutputButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/html"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Word :- " + resultTextView.getText().toString().trim { it <= ' ' })
                startActivity(Intent.createChooser(sharingIntent, "Share using"))
            }
        })
        // Android normally reports the spinner's initial selection to onItemSelected after layout.
        // The handler can therefore run at startup with position 0, or with 18 when a restore is
        // pending.
        languageSpinner.adapter = languages
        // Banner ad view from the layout. This local name hides the interstitial field inside
        // onCreate.
        val adView = findViewById<View>(R.id.adView) as AdView
        val builder = AdRequest.Builder()
        val adRequest = builder.build()
        adView.loadAd(adRequest)
        languageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            @SuppressLint("ShowToast")
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                language = languageSpinner.getSelectedItem().toString()
                selectedIndex = position
                Log.d(logTag + "position", "" + selectedIndex.toString())
                Log.d(logTag + "item", "" + language)
                // position indexes languageCodes, which has one entry per spinner name, so
                // position 23 gives "fr".
                languageCode = languageCodes!![position]
                Log.d(logTag + "abc", languageCode)
                // Picking a language always switches to the translation area, even when the input
                // is blank and nothing is sent.
                keyboardLayout.setVisibility(View.GONE)
                translateLayout.setVisibility(View.VISIBLE)
                currentText = inputEditText.getText().toString().trim { it <= ' ' }
                if (currentText.length > 0) {
                    try {
                        // The suggestion lookup gets the trimmed text URL-encoded ("bon jour"
                        // becomes "bon+jour"), while TranslateTask below receives the trimmed
                        // text itself.
                        suggestion = URLEncoder.encode(currentText, "utf-8")
                    } catch (e4: UnsupportedEncodingException) {
                        e4.printStackTrace()
                    }

                    // Without a connection nothing further happens: no ad turn and no request, and
                    // resultTextView keeps its old text.
                    if (KeyboardData.isConnected(this@Translator)) {
                        showInterstitialPeriodically()
                        // A new task is made for each request because an AsyncTask instance can
                        // run only once. The trimmed text is its only argument.
                        TranslateTask().execute(*arrayOf(currentText))
                    }
                } else {
                    Toast.makeText(applicationContext, "Please Enter the text", Toast.LENGTH_SHORT)
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {

            }
        }
        // Hides the in-app keyboard and asks the system to toggle its own keyboard. It then shows
        // one of the two areas according to the shared flag below.
        toggleButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                keyboardLayout.setVisibility(View.GONE)
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                if (keyboardLayout.getVisibility() == View.VISIBLE) {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
                }

                // MyEditText.keyboardHidden decides which area ends up visible. Example: with the
                // flag false, the translate area shows and the flag becomes true; the next tap
                // shows the keyboard and sets the flag false.
                val keyboardHidden = MyEditText.keyboardHidden
                if (!keyboardHidden) {
                    keyboardLayout.setVisibility(View.GONE)
                    translateLayout.setVisibility(View.VISIBLE)
                    MyEditText.keyboardHidden = true
                } else if (keyboardHidden) {
                    translateLayout.setVisibility(View.GONE)
                    keyboardLayout.setVisibility(View.VISIBLE)
                    MyEditText.keyboardHidden = false
                }
            }
        })
        speakButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                keyboardLayout.setVisibility(View.GONE)
                translateLayout.setVisibility(View.VISIBLE)
                // Follows the same path as onItemSelected: trim, encode into suggestion, then an
                // ad turn and TranslateTask when connected. Here the connection check sits inside
                // the try, and blank input shows a toast.
                currentText = inputEditText.getText().toString().trim { it <= ' ' }
                if (currentText.length > 0) {
                    try {
                        suggestion = URLEncoder.encode(currentText, "utf-8")
                        if (KeyboardData.isConnected(this@Translator)) {
                            showInterstitialPeriodically()
                            TranslateTask().execute(*arrayOf(currentText))
                        }
                    } catch (e2: UnsupportedEncodingException) {
                        e2.printStackTrace()
                    } catch (e3: Exception) {
                        e3.printStackTrace()
                    }

                } else {
                    Toast.makeText(applicationContext, "Please Enter the text", Toast.LENGTH_SHORT).show()
                }
            }
        })
        // These layouts are bound only now, after the listeners that use them are attached. Those
        // listeners run on later taps, and showKeyboard and applyTheme need these layouts bound.
        candidateLayout = findViewById<View>(R.id.candidate_view) as LinearLayout
        translateLayout = findViewById<View>(R.id.translate_layout) as LinearLayout
        bottomLayout = findViewById<View>(R.id.edit_layout) as LinearLayout
        val tabDivider = findViewById<View>(R.id.row3_layout) as LinearLayout
        row1Layout = findViewById<View>(R.id.row1_layout) as LinearLayout
        row1_layout = row1Layout
        keyboardLayout = findViewById<View>(R.id.guj) as LinearLayout
        // A pending restore puts back the saved input with the cursor at its end, plus the saved
        // translation. It selects spinner position 18 ("English", "en") and clears the flag so the
        // restore happens once.
        if (KeyboardData.isRestorePending()) {
            inputEditText.setText(KeyboardData.savedInput())
            inputEditText.setSelection(inputEditText.length())
            resultTextView.setText(KeyboardData.savedTranslation())
            languageSpinner.setSelection(18)
            KeyboardData.setRestorePending(false)
        }
        Log.d("French : pakegename", applicationContext.packageName)
        Log.d("French : path", applicationContext.packageCodePath)
        try {
            // A failure in create is only printed, and startup goes on to open.
            pszDatabase = DatabaseHelper(this)
            pszDatabase!!.create()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        try {
            // An SQLException from open is logged and rethrown, ending onCreate. database is
            // assigned only after open returns.
            pszDatabase!!.open()
            database = pszDatabase
        } catch (e5: SQLException) {
            Log.d("French: ", e5.message)
            throw e5
        }

        // The connection comes straight from inputEditText with a blank EditorInfo, so the in-app
        // keys edit that field without the system input method. finishComposingText leaves no
        // composing span for the first commit to replace.
        backupInputConnection = inputEditText.onCreateInputConnection(EditorInfo())
        inputConnection = backupInputConnection
        if (backupInputConnection != null) {
            backupInputConnection!!.finishComposingText()
        }
        inputEditText.setOnClickListener { showKeyboard() }
        bottomLayout.setOnTouchListener(editTouchListener)
        // Runs last because it needs keyboardLayout, bound just above, and the key fields set in
        // initViews.
        applyTheme()
    }

    /**
     * Called by the engine created in onCreate with its init status. A failed init is only logged
     * and the speak buttons are left as they were.
     */
    override fun onInit(status: Int) {

        if (status == TextToSpeech.SUCCESS) {

            // Speech uses Locale.US regardless of the spinner choice.
            val result = textToSpeech.setLanguage(Locale.US)


            // The speak buttons stay as they are unless the locale is usable.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported")
                Toast.makeText(applicationContext, "This Language Not Supported to Speak ", Toast.LENGTH_SHORT).show()
            } else {

                speakInputButton!!.isEnabled = true
                speakOutputButton!!.isEnabled = true
            }

        } else
            Log.e("TTS", "Initilization Failed!")

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back with the keyboard open swaps to the translation area and consumes the key.
        // Otherwise back calls onBackPressed and then still passes the event to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyboardLayout.visibility == LinearLayout.VISIBLE) {
            keyboardLayout.visibility = LinearLayout.GONE

            translateLayout.visibility = LinearLayout.VISIBLE
            return true
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        Log.d("StatusActivity", "        onRestart")
        // Re-applies the theme when the activity returns from the stopped state, so a theme
        // changed in the meantime shows.
        applyTheme()
        super.onRestart()
    }

    /**
     * Runs the request on a background thread. onPreExecute shows the progress dialog on the main
     * thread, doInBackground fetches and parses the reply, and onPostExecute dismisses the dialog
     * and writes the text. As an inner class, it reads languageCode at the moment the URL is
     * built.
     */
    private inner class TranslateTask : AsyncTask<String, Void, String>() {

        override fun doInBackground(vararg strings: String): String {

            // Callers pass exactly one string, the trimmed input.
            val query = strings[0]
            val client = DefaultHttpClient()
            val params: HttpParams = client.params
            // Both timeouts are 10000 ms, 10 seconds: one for connecting and one for waiting on
            // data.
            params.setParameter("http.connection.timeout", 10000)
            params.setParameter("http.socket.timeout", 10000)
            params.setParameter("http.protocol.content-charset", "utf-8")
            HttpProtocolParams.setUserAgent(params, "AndroidTranslate/2.5.3 2.5.3 (gzip)")


            var jsonStr: String? = null

            try {

                // The text travels URL-encoded in the query string of a POST with no body, so "bon
                // jour" is sent as text=bon+jour. sl comes from AppUtils.sourceLanguageCode() and
                // tl from languageCode.
                val request =
                        HttpPost(AppUtils.translateService + "/translate_a/t?client=at&sc=1&v=2.0&sl=" + AppUtils.sourceLanguageCode() + "&tl=" + languageCode + "&ie=UTF-8&oe=UTF-8&text=" + URLEncoder.encode(
                                query,
                                "UTF-8"
                        ))
                val response: HttpResponse = client.execute(request)
                val entity: HttpEntity = response.entity
                val content = entity.content
                // Only the first line of the reply is read, so the JSON must arrive on one line.
                // The second argument is the buffer size in characters.
                val reader = BufferedReader(InputStreamReader(content, "utf-8"), 8)
                jsonStr = reader.readLine()


            } catch (ioe: IOException) {
                // On a network failure jsonStr stays null and JSONObject("") then throws. data
                // stays null and the task returns an empty translation.
                ioe.printStackTrace()
            }



            var data: JSONObject? = null
            try {
                data = JSONObject(jsonStr ?: "")
            } catch (j: JSONException) {
                j.printStackTrace()
            }

            // The loop runs once per top-level key, but only passes 0 and 1 do work. With keys
            // sentences, dict and src, pass 2 adds nothing. With no readable reply the translation is
            // empty.
            if (data == null) return ""
            val res = data!!.length()
            var text = ""

            var sentences: String? = null
            var terms: String? = null


            for (i in 0 until res) {


                // Pass 0 joins every "trans" in "sentences" in order. When "dict" exists, it adds
                // a blank line and the first term of the first dict entry. Example: sentences
                // [{"trans":"Hello "},{"trans":"world"}] with dict [{"terms":["hi"]}] give "Hello
                // world\n\nhi".
                if (i == 0) {

                    try {


                        val jSONArray: JSONArray = data.getJSONArray("sentences")
                        val sb2 = StringBuilder()
                        val len = jSONArray.length()

                        for (idx in 0 until len) {
                            val json: JSONObject = jSONArray.getJSONObject(idx)

                            sb2.append(json.getString("trans"))
                        }
                        sentences = sb2.toString()

                        if (data.has("dict")) {

                            terms = data.getJSONArray("dict").getJSONObject(0).getJSONArray(
                                    "terms"
                            ).getString(0)
                            text = StringBuilder(sentences.toString()).append("\n\n").append(terms)
                                    .toString()


                        } else {
                            text = sentences

                        }
                        println(sentences)

                    } catch (ex: Exception) {

                        try {


                            // Fallback when an element lacks "trans" or dict has no terms: the
                            // same join without the last sentences element. Example: three
                            // elements whose last has no "trans" throw at index 2 above, and here
                            // only indexes 0 and 1 are joined.
                            val jSONArray: JSONArray = data.getJSONArray("sentences")
                            val sb2 = StringBuilder()
                            val len = jSONArray.length()

                            for (idx in 0 until len - 1) {
                                val json: JSONObject = jSONArray.getJSONObject(idx)
                                sb2.append(json.getString("trans"))
                            }
                            sentences = sb2.toString()

                            if (data.has("dict")) {
                                terms = data.getJSONArray("dict").getJSONObject(0).getJSONArray(
                                        "terms"
                                ).getString(0)
                                text = StringBuilder(sentences.toString()).append("\n\n")
                                        .append(terms).toString()
                            } else {
                                text = sentences

                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            try {
                                Handler(applicationContext.mainLooper).post(Runnable {
                                })
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }
                            terms = ""

                        }

                    }

                } else if (i == 1) {

                    // Pass 1 lists every term of the second dict entry, one per line, after the
                    // pass 0 text rebuilt from sentences and terms. Example: "Hello world\n\nhi"
                    // with terms ["hey","yo"] gives "Hello world\n\nhi\nhey\nyo\n". With fewer
                    // than two dict entries, getJSONObject(1) throws and the pass 0 text stays.
                    try {

                        val jSONArray: JSONArray = data.getJSONArray("dict").getJSONObject(1)
                                .getJSONArray("terms")
                        val sb2 = StringBuilder()
                        val len1 = jSONArray.length()


                        for (idx in 0 until len1) {


                            sb2.append(jSONArray.getString(idx) + "\n")
                        }

                        text = StringBuilder(sentences.toString()).append("\n\n").append(terms)
                                .append("\n").append(sb2.toString()).toString()

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

            }

            return text
        }


        /**
         * Runs on the main thread, so it may touch the views. An empty result clears the
         * translation area.
         */
        override fun onPostExecute(result: String) {

            Log.d(logTag, "Result  $result")
            AppUtils.dismissProgressDialog()
            translateTxt.text = result


        }

        override fun onPreExecute() {

            // The dialog is created with this activity and shown before the request starts.
            AppUtils.initProgressDialog(this@Translator)
            AppUtils.showProgressDialog()
        }
    }

    /**
     * Commits the tapped emoji's text at the cursor through backupInputConnection, the same
     * connection the keys use. A null emojicon is ignored, and any error from the commit is only
     * printed.
     */
    inner class EmojiSelectListener : EmojiconGridView.OnEmojiconClickedListener {

        override fun onEmojiconClicked(emojicon: Emojicon?) {
            if (emojicon != null) {
                try {
                    backupInputConnection!!.commitText(emojicon.emoji, 1)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }

        }

    }

    /**
     * Turns the popup's backspace into a delete key event on backupInputConnection, so the edit
     * field deletes as it would for a delete key.
     */
    inner class BackspaceClickListener : EmojiconsPopup.OnEmojiconBackspaceClickedListener {

        override fun onEmojiconBackspaceClicked(v: View) {
            // Only a key-down for delete is sent, flagged as coming from a soft keyboard.
            backupInputConnection!!.sendKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
        }

    }

    /**
     * Neither callback does any work; onKeyboardClose reads emojiPopup.isShowing and discards the
     * value.
     */
    inner class EmojiPopupListener : EmojiconsPopup.OnSoftKeyboardOpenCloseListener {


        override fun onKeyboardClose() {


            emojiPopup.isShowing
        }

        override fun onKeyboardOpen(i: Int) {


        }
    }

    // The shift and numbers keys set their two flags through these.
    private fun setAutoCapitalize(enabled: Boolean) {
        autoCapitalize = enabled
    }

    private fun setSuggestionsEnabled(enabled: Boolean) {
        suggestionsEnabled = enabled
    }

    // A suggestion tap keeps the chosen word here; text2 reads it back.
    private fun setCurrentText(text: String) {
        currentText = text
    }
}
