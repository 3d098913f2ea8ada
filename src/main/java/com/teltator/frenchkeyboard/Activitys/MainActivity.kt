/*
 * Runs the app's main screen: a text field typed into by an on-screen keyboard made of ordinary
 * buttons, with word suggestions, text styling popups, a drawer of links and a translate action.
 * onCreate sets up ads, the drawer, the rating dialog, the word database and an InputConnection
 * built from the field. It then calls setupViews, which finds every key, makes the activity their
 * click listener, fills the three key tables in Constant and gives the buttons their alias names.
 * A key tap reaches onClick, which looks up the key's text in the table named by language, commits
 * it through inputConnection and redraws the suggestion row from KeyboardData.suggestions; a
 * suggestion tap swaps out the current word using pendingText and composingText. The shift and
 * symbol keys change the key labels and language together, and TranslateTask fetches a translation
 * on a worker thread and hands it to KeyboardData.
 */
package com.teltator.frenchkeyboard.Activitys

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.FragmentActivity
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.text.Spannable
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup.LayoutParams
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.teltator.frenchkeyboard.Keyboard.ImePreferences
import com.teltator.frenchkeyboard.R
import com.teltator.frenchkeyboard.Utils.AppUtils
import com.teltator.frenchkeyboard.Utils.Constant
import com.teltator.frenchkeyboard.Utils.KeyboardData
import com.teltator.frenchkeyboard.Utils.MyEditText
import com.teltator.frenchkeyboard.Utils.PreferenceStore
import com.teltator.frenchkeyboard.Utils.SettingsHelper
import com.teltator.frenchkeyboard.Utils.TypefaceSpan
import data.db.assets.helper.DatabaseHelper
import github.ankushsachdeva.emojicon.EmojiconGridView
import github.ankushsachdeva.emojicon.EmojiconsPopup
import github.ankushsachdeva.emojicon.emoji.Emojicon
import org.apache.http.HttpResponse
import org.apache.http.client.methods.HttpPost
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.params.HttpParams
import org.apache.http.params.HttpProtocolParams
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import rate.app.dialog.RateDialog
import yuku.ambilwarna.AmbilWarnaDialog
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

/**
 * Main Activity
 *
 * Hosts the in-app keyboard, the text field and the drawer entries. The activity itself is the
 * click listener for most key buttons, and it receives the color chosen in the AmbilWarnaDialog.
 */
class MainActivity : AppCompatActivity(), View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {
    // UI Elements
    private var electedButton: Button? = null
    /**
     * Connection that key taps write to; onClick returns at once while it is null.
     * setInputConnection replaces it and lastConnection reads it, so candidate taps and the delete
     * long press write through it as well.
     */
    private var inputConnection: InputConnection? = null
    private var lastInputConnection: InputConnection? = null
    /**
     * The word before the cursor as last computed by updateWordPrefix, e.g. "bon" for the text
     * "merci bon" with the cursor at the end. Candidate taps delete pendingText.length + 1
     * characters, so the value must describe the word as it stood just before the last key was
     * committed, which onClick arranges by refreshing it before each commit.
     */
    private var pendingText = ""
    /**
     * Text most recently chosen for a commit: the key's table entry in onClick, a tapped
     * suggestion written through currentKey, or the string built by the placeholder setter.
     * currentKey and savedText both read this field, so whichever of these wrote last is what gets
     * committed.
     */
    private var composingText = ""
    lateinit var displaySpannable: Spannable
    /**
     * Created and opened in onCreate; onClick asks it whether the typed word exists and only logs
     * the answer.
     */
    private var dbHelper: DatabaseHelper? = null
    lateinit var emojiKeyboard: EmojiconsPopup
    /**
     * Log tag for the suggestion code and the value setInputConnection checks; a connection is
     * only accepted while this contains "French". The field is private and no code in the class
     * writes it, so that check always passes.
     */
    private var headerText = "French: "
    /**
     * Backs both isSuggestionsEnabled and setSpellCheckEnabled. The symbol key reads it to pick
     * its next layout: true sends the next tap to the symbol layout and sets it false, false
     * brings the letters back and sets it true.
     */
    private var isCapsEnabled = true
    /**
     * Selection saved when a styling control is opened (color dialog, size or font popup) and
     * reused by that control's callbacks, so the style lands on the text that was selected at that
     * moment even after the selection moves.
     */
    private var selectionStart = 0
    private var selectionEnd = 0
    /**
     * Shift state read by the shift key: true sends the next tap to the plain layout and sets it
     * false, false sends it to the shifted layout and sets it true. It starts true, so the first
     * shift tap selects the plain layout; applyFrenchNoLayout sets it false, so a shift tap from
     * the symbol layout goes to the shifted letters.
     */
    private var autoCapitalize = true
    /**
     * Name of the key table onClick reads: "French", "French_Shift" or "French_No". translatorType
     * reads and writes it, and the shift and symbol listeners set it before changing the labels.
     */
    private var language = "French"
    /**
     * Created in onCreate with the activity as its listener, so the chosen color arrives in onOk.
     */
    private var colorPicker: AmbilWarnaDialog? = null
    lateinit var emojiButton: ImageView
    private var colorButton: ImageView? = null
    private var fontStyleButton: ImageView? = null
    private var fontSizeButton: ImageView? = null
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
    lateinit var drawerLayout : DrawerLayout
    /**
     * Holds the theme and color preferences. It is assigned in onCreate before setupViews, whose
     * final call to applyTheme reads it.
     */
    lateinit var sessionManager: PreferenceStore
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
    /**
     * Same object as mInterstitialAd once setupInterstitialAd has run; the ad methods use the two
     * names interchangeably.
     */
    lateinit var interstitialAd: InterstitialAd
    lateinit var gujaratiLayout: LinearLayout
    private var frenchLanguageButton: Button? = null
    private var keyButton25: Button? = null
    private var keyButton27: Button? = null
    private var keyButton29: Button? = null
    private var keyButton30: Button? = null
    private var keyButton38: Button? = null
    private var comaButton: Button? = null
    lateinit var candidateLayout: LinearLayout
    private lateinit var calc: ImageView
    lateinit var mInterstitialAd: InterstitialAd
    private lateinit var number_pad: ImageView
    lateinit var popup: EmojiconsPopup
    lateinit var row1Layout: LinearLayout
    lateinit var spannable: Spannable
    lateinit var shiftIcon: ImageView
    private var semicolonButton: Button? = null
    private var lessThanButton: Button? = null
    private var underscoreButton: Button? = null
    private var slashButton: Button? = null
    private var pipeButton: Button? = null
    lateinit var buttonEmoji: ImageView
    lateinit var mButton36: ImageView
    lateinit var mButtonDelete: ImageView
    lateinit var guj: LinearLayout
    private var keyButton1: Button? = null
    private var keyButton2: Button? = null
    private var keyButton3: Button? = null
    private var keyButton4: Button? = null
    private var keyButton5: Button? = null
    private var keyButton6: Button? = null
    private var keyButton7: Button? = null
    private var keyButton8: Button? = null
    private var keyButton9: Button? = null
    private var keyButton10: Button? = null
    private var keyButton11: Button? = null
    private var keyButton12: Button? = null
    private var keyButton13: Button? = null
    private var keyButton16: Button? = null
    private var keyButton18: Button? = null
    private var keyButton20: Button? = null
    private var keyButton21: Button? = null
    private var keyButton22: Button? = null
    private var keyButton28: Button? = null
    private var keyButton31: Button? = null
    private var keyButton32: Button? = null
    private var keyButton34: Button? = null
    private var keyButton36: Button? = null
    private var keyButton37: Button? = null
    private var keyButton39: Button? = null
    private var keyButton40: Button? = null
    private var spaceButton: Button? = null
    private var keyButton41: Button? = null
    private var keyButton42: Button? = null
    private var keyButton43: Button? = null
    private var keyButton44: Button? = null
    private var keyButton45: Button? = null
    private var keyButton46: Button? = null
    /**
     * Connection made in onCreate from the field itself. getInputConnection returns it, so the
     * emoji popup writes through it; onCreate also passes it to setInputConnection, so until that
     * is called again it is the same object as inputConnection.
     */
    private var inputConnection2: InputConnection? = null
    lateinit var candidate_view: LinearLayout
    lateinit var imageView: ImageView
    lateinit var imageView2: ImageView
    lateinit var imageView3: ImageView
    lateinit var imageView4: ImageView
    lateinit var imageView5: ImageView
    lateinit var imageView6: ImageView
    lateinit var imageView7: ImageView
    lateinit var imageView8: ImageView
    lateinit var imageView9: ImageView
    lateinit var imageView10: ImageView
    lateinit var spannableBuffer: Spannable
    lateinit var actionViewSearch: View
    var background = false
    var curentSelectedKeyboard = 0
    /**
     * Starts at 0; isEnglishOnly is true only while this is 1.
     */
    var curentSelectedLocaleKeyboard = 0
    var emojiListLayout: LinearLayout? = null
    private var fragment: FragmentActivity? = null
    private var mFragment: EmojiconsPopup? = null
    lateinit var mOptionsMenu: Menu
    lateinit var myPref: PreferenceStore
    private var searchView: SearchView? = null
    var themeName: String = ""
    private var themeObject: JSONArray? = null
    /**
     * True only when curentSelectedLocaleKeyboard is 1; adjustCaseSelectionCompat upper-cases its
     * input in that case and returns it unchanged otherwise.
     */
    val isEnglishOnly: Boolean
        get() {
            var englishOnly = true
            if (curentSelectedLocaleKeyboard != 1) {
                englishOnly = false
            }
            return englishOnly
        }
    lateinit var iconView: ImageView
    lateinit var displayText: Spannable
    lateinit var row3Layout: LinearLayout
    lateinit var defaultKeyboardLayout: LinearLayout
    lateinit var candidateLayout2: LinearLayout
    lateinit var rateUS: LinearLayout
    private var button1: Button? = null
    private var button2: Button? = null
    private var button11: Button? = null
    private var button12: Button? = null
    private var button13: Button? = null
    private var button23: Button? = null
    private var button14: Button? = null
    private var button15: Button? = null
    private var button16: Button? = null
    private var button17: Button? = null
    private var button18: Button? = null
    private var button19: Button? = null
    private var button3: Button? = null
    private var button4: Button? = null
    private var button5: Button? = null
    private var button6: Button? = null
    private var button7: Button? = null
    private var button8: Button? = null
    private var button9: Button? = null
    private var button10: Button? = null
    private var button20: Button? = null
    private var button21: Button? = null
    private var button22: Button? = null
    private var button24: Button? = null
    private var button25: Button? = null
    private var button26: Button? = null
    private var button27: Button? = null
    private var button28: Button? = null
    private var button29: Button? = null
    private var button30: Button? = null
    private var button31: Button? = null
    private var button32: Button? = null
    private var button33: Button? = null
    private var button34: Button? = null
    private var button35: Button? = null
    private var button36: Button? = null
    private var button37: Button? = null
    private var button38: Button? = null
    private var button39: Button? = null
    private var button40: Button? = null
    private var button41: Button? = null
    private var button42: Button? = null
    private var button43: Button? = null
    private var button44: Button? = null
    lateinit var transalate_img: ImageView
    private var button46: Button? = null
    private var button47: Button? = null
    private var button48: Button? = null
    private var button49: Button? = null
    private var button50: Button? = null
    lateinit var edit_layout: LinearLayout
    lateinit var clear_img: ImageView
    lateinit var imagView1: ImageView
    lateinit var imagView2: ImageView
    lateinit var imagView3: ImageView
    lateinit var imagView4: ImageView
    lateinit var imagView5: ImageView
    lateinit var imagView6: ImageView
    lateinit var imagView7: ImageView
    lateinit var imagView8: ImageView
    lateinit var imagView9: ImageView
    lateinit var imagView10: ImageView
    lateinit var open_keyboard: ImageView
    lateinit var home: LinearLayout
    lateinit var translator: LinearLayout
    lateinit var defaultKeyboard: LinearLayout
    lateinit var moreApp: LinearLayout
    lateinit var aboutUs: LinearLayout
    lateinit var setting: LinearLayout
    lateinit var hdwallpaperadd: LinearLayout
    lateinit var mainLayout: LinearLayout
    lateinit var topLayout: LinearLayout
    lateinit var bottomLayout: LinearLayout
    lateinit var headerLayout: LinearLayout
    lateinit var footerLayout: LinearLayout
    lateinit var contentLayout: LinearLayout
    lateinit var containerLayout: LinearLayout
    var currentText = ""

    /**
     * This companion object holds the reference to the
     * views of the Main Activity just to call them
     * every where
     */
    companion object {
        /**
         * Screen rectangle of the last styling button, written by setKeyboardBounds. The font size
         * and font popups read it with !!, so getViewBounds must run on the tapped button first,
         * as the click listeners in onCreate do; otherwise the popup either fails or opens at the
         * earlier button's position.
         */
        private var anchorRect: Rect? = null
        /**
         * The text field, assigned in onCreate and read throughout the class; being in the
         * companion it can be reached without an instance. It keeps a view reference beyond the
         * activity, which is what the StaticFieldLeak lint warning is suppressed for.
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

        lateinit var displayVariation: TextView
        var searchEditText: MyEditText? = null

        var lastSelectedLabelView: TextView? = null

        /**
         * Suggestion slots, set in setupViews. updateCandidates fills textView1 to textView9 in
         * order from KeyboardData.suggestions, and each slot's click listener replaces the current
         * word with its own text.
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

        /**
         * Stores the rectangle the font popups are placed from; getViewBounds calls it with each
         * rectangle it builds, and nothing else in the class writes anchorRect.
         */
        @JvmStatic
        fun setKeyboardBounds(rect: Rect?) {
            anchorRect = rect
        }

        /**
         * Writes the shared keyBounds and returns that same object, so a later call replaces what
         * an earlier caller got. For a view at screen (10, 20) sized 100x40 the result is left 10,
         * top 20, right 110, bottom 60. The same rect is stored as anchorRect, where the font
         * popups are placed from.
         */
        fun getViewBounds(view: View?): Rect? {
            // A null view returns null and leaves anchorRect as it was, so a popup opened
            // afterwards would use the previous position.
            if (view == null) return null
            val xy = intArrayOf(0, 0)
            try {
                // Fills xy with the view's left and top in screen pixels; a failure here returns
                // null with anchorRect untouched.
                view.getLocationOnScreen(xy)
            } catch (e: NullPointerException) {
                return null
            }

            // A new Rect is made on each call and stored in both keyBounds and anchorRect,
            // replacing the previous one.
            keyBounds = Rect()
            keyBounds!!.left = xy[0]
            keyBounds!!.top = xy[1]
            keyBounds!!.right = keyBounds!!.left + view.width
            keyBounds!!.bottom = keyBounds!!.top + view.height
            setKeyboardBounds(keyBounds)
            return keyBounds
        }

        /**
         * Last rectangle built by getViewBounds; public, so callers can read it after the call as
         * well as from the return value.
         */
        var keyBounds: Rect? = null
    }

    // Shift Key Implementation
    private fun applyFrenchShiftLayout() {
        // Only the "white" and "black" themes change the shift icon here; any other theme keeps
        // the icon applyTheme set. The method changes labels only: what a key types comes from the
        // table onClick picks by language, which the shift listener sets to "French_Shift" before
        // calling this.
        if (sessionManager.getKeyboardTheme() == "white") {
            mButton21.setImageResource(R.drawable.ic_shift_green)
        } else if (sessionManager.getKeyboardTheme() == "black") {
            mButton21.setImageResource(R.drawable.ic_shift)
        }

        // Same visibility state as applyFrenchLayout: the danda key and the first row hidden, the
        // six row keys shown; only the labels differ between the two letter layouts.
        dandaButton!!.visibility = View.GONE

        hiddenKeyButton1!!.visibility = View.VISIBLE
        hiddenKeyButton2!!.visibility = View.VISIBLE
        hiddenKeyButton3!!.visibility = View.VISIBLE
        hiddenKeyButton4!!.visibility = View.VISIBLE
        hiddenKeyButton5!!.visibility = View.VISIBLE
        hiddenKeyButton6!!.visibility = View.VISIBLE

        // row1_layout is the same view as row1Layout, the name applyFrenchNoLayout uses when it
        // shows the row again.
        row1_layout.visibility = View.GONE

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

        atButton!!.text = resources.getString(R.string.shiftkey_11)
        hashButton!!.text = resources.getString(R.string.shiftkey_12)
        dollarButton!!.text = resources.getString(R.string.shiftkey_13)
        keyButton14!!.text = resources.getString(R.string.shiftkey_14)
        keyButton15!!.text = resources.getString(R.string.shiftkey_15)
        ampersandButton!!.text = resources.getString(R.string.shiftkey_16)
        keyButton17!!.text = resources.getString(R.string.shiftkey_17)
        // Several names can point at one button (see the alias block in setupViews). symbolKey18
        // here is button24, the key applyFrenchLayout labels through closeParenButton; likewise
        // symbolKey19 to symbolKey21 are the keys it labels as keyButton19, closeBraceButton and
        // exclamationButton, and symbolKey38 is its keyButton38.
        symbolKey18!!.text = resources.getString(R.string.shiftkey_18)
        symbolKey19!!.text = resources.getString(R.string.shiftkey_19)
        symbolKey20!!.text = resources.getString(R.string.shiftkey_20)
        symbolKey21!!.text = resources.getString(R.string.shiftkey_21)
        doubleQuoteButton!!.text = resources.getString(R.string.shiftkey_22)
        apostropheButton!!.text = resources.getString(R.string.shiftkey_23)
        colonButton!!.text = resources.getString(R.string.shiftkey_24)
        keyButton25!!.text = resources.getString(R.string.shiftkey_25)
        degreeButton!!.text = resources.getString(R.string.shiftkey_26)
        keyButton27!!.text = resources.getString(R.string.shiftkey_27)
        greaterThanButton!!.text = resources.getString(R.string.shiftkey_28)
        keyButton29!!.text = resources.getString(R.string.shiftkey_29)
        keyButton30!!.text = resources.getString(R.string.shiftkey_30)
        asteriskButton!!.text = resources.getString(R.string.shiftkey_32)
        keyButton23!!.text = resources.getString(R.string.shiftkey_33)
        keyButton24!!.text = resources.getString(R.string.shiftkey_34)
        divideButton!!.text = resources.getString(R.string.shiftkey_35)
        keyButton26!!.text = resources.getString(R.string.shiftkey_36)
        equalsButton!!.text = resources.getString(R.string.shiftkey_37)
        symbolKey38!!.text = resources.getString(R.string.shiftkey_38)
        dandaButton!!.text = resources.getString(R.string.shiftkey_39)
        frenchLanguageButton!!.text = resources.getString(R.string.number)
        comaKeyButton!!.text = resources.getString(R.string.coma)
        // keyButton33 is the space key, button48, so its label is a single space. dotButton is
        // button50, the same key applyFrenchLayout and applyFrenchNoLayout label through
        // keyButton35.
        keyButton33!!.text = " "
        dotButton!!.text = "."
    }

    private fun applyFrenchLayout() {

        // Reads getColor rather than getKeyboardTheme; stored values other than "white" and
        // "black" leave the shift icon unchanged.
        if (sessionManager.getColor()=="white")
        {
            mButton21.setImageResource(R.drawable.shift_keyboard)

        }
        else if (sessionManager.getColor()=="black")
        {
            mButton21.setImageResource(R.drawable.shift_keyboard_white)

        }

        // This switches to the letter layout. The danda key and the first row are hidden, and the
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
        asteriskButton!!.text = resources.getString(R.string.key_32)

        keyButton23!!.text = resources.getString(R.string.key_33)

        keyButton24!!.text = resources.getString(R.string.key_34)

        divideButton!!.text = resources.getString(R.string.key_35)

        keyButton26!!.text = resources.getString(R.string.key_36)

        equalsButton!!.text = resources.getString(R.string.key_37)

        keyButton38!!.text = resources.getString(R.string.key_38)

        dandaButton!!.text = resources.getString(R.string.key_39)

        // comaButton and comaKeyButton are both button47, so this sets the same key the shifted
        // layout labels through comaKeyButton.
        comaButton!!.text = resources.getString(R.string.coma)

        keyButton33!!.text = " "
        keyButton35!!.text = "."

        frenchLanguageButton!!.text = resources.getString(R.string.number)
    }

    /**
     * Must run before loadInterstitialAd, which reads interstitialAd, a lateinit property assigned
     * here; onCreate calls this before any ad is requested.
     */
    private fun setupInterstitialAd() {
        mInterstitialAd = InterstitialAd(this)
        interstitialAd = mInterstitialAd
        mInterstitialAd.setAdUnitId(resources.getString(R.string.interstitialAdId))


        // Reloading on close keeps an ad ready for the next show. setupAdCallbacks and
        // openTranslatorAfterAd later replace this listener, as an InterstitialAd keeps one
        // listener at a time.
        mInterstitialAd.setAdListener(object : AdListener() {

            override fun onAdClosed() {
                loadInterstitialAd()

            }
        })

        loadInterstitialAd()
    }

    /**
     * Opens AboutUS once the ad closes or when it fails to load, and shows the ad as soon as it
     * loads, so the screen opens after the ad either way. This listener replaces the
     * reload-on-close one from setupInterstitialAd, and it has no reload of its own.
     */
    private fun setupAdCallbacks() {
        mInterstitialAd.setAdListener(object : AdListener() {
            override fun onAdOpened() {}
            override fun onAdFailedToLoad(errorCode: Int) {
                startActivity(Intent(this@MainActivity, AboutUS::class.java))
            }

            override fun onAdClicked() {
            }

            override fun onAdClosed() {
                startActivity(Intent(this@MainActivity, AboutUS::class.java))

            }

            override fun onAdLeftApplication() {
            }

            override fun onAdLoaded() {
                // isLoaded is checked again because show needs an ad that has finished loading.
                if (interstitialAd.isLoaded) {
                    interstitialAd.show()
                }
            }
        })
    }

    // Stores the word typed just before the cursor.
    private fun updateWordPrefix() {
        // selectionEnd is -1 when the field has no cursor at all; the check then keeps the whole
        // text instead of cutting at a negative index.
        val cursorPosition = editText.selectionEnd
        var fullText = editText.text.toString()

        if (cursorPosition >= 0) {
            fullText = fullText.substring(0, cursorPosition)
        }

        // Worked example: text "merci bonj" with the cursor at 10 keeps "merci bonj", the last
        // space is at index 5, and pendingText becomes "bonj". With no space the whole prefix
        // stays, and with a space right before the cursor the result is empty.
        val spaceIndex = fullText.lastIndexOf(" ")
        if (spaceIndex != -1) {
            fullText = fullText.substring(spaceIndex + 1)
        }

        pendingText = fullText
    }

    /**
     * Writes the tapped emoji through getInputConnection, the connection made from the field in
     * onCreate; the 1 puts the cursor after the emoji. A null connection throws inside the try and
     * is only printed.
     */
    inner class EmojiClickListener : EmojiconGridView.OnEmojiconClickedListener {
        override fun onEmojiconClicked(emojicon: Emojicon?) {
            if (emojicon != null) {
                try {
                    getInputConnection()!!.commitText(emojicon.emoji, 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Deletes through the same connection as EmojiClickListener, but by sending a delete key event
     * rather than removing text directly, so the field treats it like a key press.
     */
    inner class BackspaceClickListener : EmojiconsPopup.OnEmojiconBackspaceClickedListener {
        override fun onEmojiconBackspaceClicked(v: View) {
            // KeyEvent arguments are downTime, eventTime, action, code, repeat, metaState,
            // deviceId, scancode and flags: one backspace press through the input connection.
            val event = KeyEvent(
                0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
            )
            getInputConnection()!!.sendKeyEvent(event)
        }
    }

    inner class KeyboardOpenCloseListener : EmojiconsPopup.OnSoftKeyboardOpenCloseListener {
        override fun onKeyboardClose() {
            popup.isShowing
        }

        override fun onKeyboardOpen(keyBoardHeight: Int) {}
    }

        /**
         * Symbol layout: shows the danda key and the first row, hides the six row keys and writes
         * fixed symbols on the keys. Setting autoCapitalize false means the next shift tap goes to
         * the shifted letters. The button46 listener sets language to "French_No" before calling
         * this, so onClick then reads the symbol table.
         */
        private fun applyFrenchNoLayout() {
            autoCapitalize = false

            if (sessionManager.color == "white") {
                shiftIcon.setImageResource(R.drawable.shift_keyboard)
            } else if (sessionManager.color == "black") {
                shiftIcon.setImageResource(R.drawable.shift_keyboard_white)

            }
            // The danda key is button44, which both letter layouts hide.
            dandaButton!!.visibility = View.VISIBLE
            hiddenKeyButton1!!.visibility = View.GONE
            hiddenKeyButton2!!.visibility = View.GONE
            hiddenKeyButton3!!.visibility = View.GONE
            hiddenKeyButton4!!.visibility = View.GONE
            hiddenKeyButton5!!.visibility = View.GONE
            hiddenKeyButton6!!.visibility = View.GONE
            row1Layout.visibility = View.VISIBLE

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
            dandaButton!!.text = "\u0964\u0964"

            // The language key now carries the letters label; button46's listener returns to
            // applyFrenchLayout on its next tap.
            frenchLanguageButton!!.text = resources.getString(R.string.French)
            comaKeyButton!!.text = resources.getString(R.string.coma)
            keyButton33!!.text=" "
            keyButton35!!.text = "."
                }

    /**
     * Starts a new load on the shared ad object. Whichever listener is attached when the load
     * finishes decides whether the ad is shown and which screen opens afterwards.
     */
    private fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        interstitialAd.loadAd(adRequest)
    }

    // Initialize the Emoji Keyboard
    private fun setupPopup() {
        // A new popup is built and shown on each emoji key tap, anchored to the keyboard layout.
        // Its size is set before showAtBottom places it, and the three listeners route emoji and
        // backspace taps into the field.
        popup = EmojiconsPopup(gujaratiLayout, this)
        popup.setSizeForSoftKeyboard()
        popup.showAtBottom()
        popup.setOnEmojiconClickedListener(EmojiClickListener())
        popup.setOnEmojiconBackspaceClickedListener(BackspaceClickListener())
        popup.setOnSoftKeyboardOpenCloseListener(KeyboardOpenCloseListener())
    }

    // Applies the saved keyboard theme to the layout background, the keys and the icons.
    private fun applyTheme()
    {
        // Any name other than "white" and "black" is used directly as a drawable name, e.g.
        // "keyboard_bg4" loads the drawable of that name. getIdentifier returns 0 when no drawable
        // has the name, and setBackgroundResource(0) then clears the background.
        val theme = sessionManager.getKeyboardTheme()
        if(theme !=  "white" && theme != "black" )
        {
            Log.d("Background","if enter")
            guj.setBackgroundResource(
                resources.getIdentifier(
                    theme,
                    "drawable",
                    packageName
                )
            )
        }
        if ( theme == "black" )
        {
            Log.d("Background","if enter")
            guj.setBackgroundResource(
                resources.getIdentifier(
                    "theme_black",
                    "drawable",
                    packageName
                )
            )
        }
        if ( theme == "white" )
        {
            Log.d("Background","if enter")
            guj.setBackgroundResource(
                resources.getIdentifier(
                    "theme_white",
                    "drawable",
                    packageName
                )
            )
        }
        // Every key alias gets the same background. The names are assigned at the end of
        // setupViews just before it calls this, and calling it any earlier would throw on the !!.
        keyButton1!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton2!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton3!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton4!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton5!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton6!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton7!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton8!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton9!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton10!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton11!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton12!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton13!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton14!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton15!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton16!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton17!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton18!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton19!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton20!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton21!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton22!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton23!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton24!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton25!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton26!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton27!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton28!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton29!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton30!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton31!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton32!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton33!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton34!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton35!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton36!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton37!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton38!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton39!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton40!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton41!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton42!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton43!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton44!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton45!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton46!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        // Light themes get dark keys and icons; the dark themes listed below get light ones.
        if(sessionManager.getKeyboardTheme() != "white" && sessionManager.getKeyboardTheme() != "keyboard_bg1" && sessionManager.getKeyboardTheme() != "keyboard_bg3"
            && sessionManager.getKeyboardTheme() != "keyboard_bg7" && sessionManager.getKeyboardTheme() != "keyboard_bg8" && sessionManager.getKeyboardTheme() != "keyboard_bg9" && sessionManager.getKeyboardTheme() != "keyboard_bg11")
        {
            // A theme name on neither list matches neither this branch nor the else branch, so it
            // keeps whatever key colors and icons were set before.
            if (sessionManager.getKeyboardTheme() == "black" || sessionManager.getKeyboardTheme() == "keyboard_bg2" || sessionManager.getKeyboardTheme() == "keyboard_bg4" || sessionManager.getKeyboardTheme() == "keyboard_bg5" || sessionManager.getKeyboardTheme() == "keyboard_bg6" || sessionManager.getKeyboardTheme() == "keyboard_bg10" || sessionManager.getKeyboardTheme() == "keyboard_bg12" )
            {
                Log.d("Theme", "    onRelease else")
                spaceButton!!.setBackground(
                    resources.getDrawable(
                        R.drawable.sym_keyboard_space
                    )
                )
                mButton36.setImageResource(R.drawable.ic_return_white_24dp)
                mButton21.setImageResource(R.drawable.ic_shift_white_24dp)
                buttonEmoji.setImageResource(R.drawable.ic_emoticon_white)
                mButtonDelete.setImageResource(R.drawable.ic_backspace_white_24dp)
                keyButton1!!.setTextColor(Color.WHITE)
                keyButton2!!.setTextColor(Color.WHITE)
                keyButton3!!.setTextColor(Color.WHITE)
                keyButton4!!.setTextColor(Color.WHITE)
                keyButton5!!.setTextColor(Color.WHITE)
                keyButton6!!.setTextColor(Color.WHITE)
                keyButton7!!.setTextColor(Color.WHITE)
                keyButton8!!.setTextColor(Color.WHITE)
                keyButton9!!.setTextColor(Color.WHITE)
                keyButton10!!.setTextColor(Color.WHITE)
                keyButton11!!.setTextColor(Color.WHITE)
                keyButton12!!.setTextColor(Color.WHITE)
                keyButton13!!.setTextColor(Color.WHITE)
                keyButton14!!.setTextColor(Color.WHITE)
                keyButton15!!.setTextColor(Color.WHITE)
                keyButton16!!.setTextColor(Color.WHITE)
                keyButton17!!.setTextColor(Color.WHITE)
                keyButton18!!.setTextColor(Color.WHITE)
                keyButton19!!.setTextColor(Color.WHITE)
                keyButton20!!.setTextColor(Color.WHITE)
                keyButton21!!.setTextColor(Color.WHITE)
                keyButton22!!.setTextColor(Color.WHITE)
                keyButton23!!.setTextColor(Color.WHITE)
                keyButton24!!.setTextColor(Color.WHITE)
                keyButton25!!.setTextColor(Color.WHITE)
                keyButton26!!.setTextColor(Color.WHITE)
                keyButton27!!.setTextColor(Color.WHITE)
                keyButton28!!.setTextColor(Color.WHITE)
                keyButton29!!.setTextColor(Color.WHITE)
                keyButton30!!.setTextColor(Color.WHITE)
                keyButton31!!.setTextColor(Color.WHITE)
                keyButton32!!.setTextColor(Color.WHITE)
                keyButton33!!.setTextColor(Color.WHITE)
                keyButton34!!.setTextColor(Color.WHITE)
                keyButton35!!.setTextColor(Color.WHITE)
                keyButton36!!.setTextColor(Color.WHITE)
                keyButton37!!.setTextColor(Color.WHITE)
                keyButton38!!.setTextColor(Color.WHITE)
                keyButton39!!.setTextColor(Color.WHITE)
                keyButton40!!.setTextColor(Color.WHITE)
                spaceButton!!.setTextColor(Color.WHITE)
                keyButton41!!.setTextColor(Color.WHITE)
                keyButton42!!.setTextColor(Color.WHITE)
                keyButton43!!.setTextColor(Color.WHITE)
                keyButton44!!.setTextColor(Color.WHITE)
                keyButton45!!.setTextColor(Color.WHITE)
                keyButton46!!.setTextColor(Color.WHITE)
            }
        }
        else
        {
            // Reached only for "white", "keyboard_bg1", "keyboard_bg3", "keyboard_bg7",
            // "keyboard_bg8", "keyboard_bg9" and "keyboard_bg11".
            Log.d("Theme", "    onRelease if")
            spaceButton!!.setBackground(
                resources.getDrawable(
                    R.drawable.sym_keyboard_space_black
                )
            )
            mButton36.setImageResource(R.drawable.ic_return_black_24dp)
            mButton21.setImageResource(R.drawable.ic_shift_black_24dp)
            buttonEmoji.setImageResource(R.drawable.ic_emoticon_black)
            mButtonDelete.setImageResource(R.drawable.ic_backspace_black_24dp)
            keyButton1!!.setTextColor(Color.BLACK)
            keyButton2!!.setTextColor(Color.BLACK)
            keyButton3!!.setTextColor(Color.BLACK)
            keyButton4!!.setTextColor(Color.BLACK)
            keyButton5!!.setTextColor(Color.BLACK)
            keyButton6!!.setTextColor(Color.BLACK)
            keyButton7!!.setTextColor(Color.BLACK)
            keyButton8!!.setTextColor(Color.BLACK)
            keyButton9!!.setTextColor(Color.BLACK)
            keyButton10!!.setTextColor(Color.BLACK)
            keyButton11!!.setTextColor(Color.BLACK)
            keyButton12!!.setTextColor(Color.BLACK)
            keyButton13!!.setTextColor(Color.BLACK)
            keyButton14!!.setTextColor(Color.BLACK)
            keyButton15!!.setTextColor(Color.BLACK)
            keyButton16!!.setTextColor(Color.BLACK)
            keyButton17!!.setTextColor(Color.BLACK)
            keyButton18!!.setTextColor(Color.BLACK)
            keyButton19!!.setTextColor(Color.BLACK)
            keyButton20!!.setTextColor(Color.BLACK)
            keyButton21!!.setTextColor(Color.BLACK)
            keyButton22!!.setTextColor(Color.BLACK)
            keyButton23!!.setTextColor(Color.BLACK)
            keyButton24!!.setTextColor(Color.BLACK)
            keyButton25!!.setTextColor(Color.BLACK)
            keyButton26!!.setTextColor(Color.BLACK)
            keyButton27!!.setTextColor(Color.BLACK)
            keyButton28!!.setTextColor(Color.BLACK)
            keyButton29!!.setTextColor(Color.BLACK)
            keyButton30!!.setTextColor(Color.BLACK)
            keyButton31!!.setTextColor(Color.BLACK)
            keyButton32!!.setTextColor(Color.BLACK)
            keyButton33!!.setTextColor(Color.BLACK)
            keyButton34!!.setTextColor(Color.BLACK)
            keyButton35!!.setTextColor(Color.BLACK)
            keyButton36!!.setTextColor(Color.BLACK)
            keyButton37!!.setTextColor(Color.BLACK)
            keyButton38!!.setTextColor(Color.BLACK)
            keyButton39!!.setTextColor(Color.BLACK)
            keyButton40!!.setTextColor(Color.BLACK)
            spaceButton!!.setTextColor(Color.BLACK)
            keyButton41!!.setTextColor(Color.BLACK)
            keyButton42!!.setTextColor(Color.BLACK)
            keyButton43!!.setTextColor(Color.BLACK)
            keyButton44!!.setTextColor(Color.BLACK)
            keyButton45!!.setTextColor(Color.BLACK)
            keyButton46!!.setTextColor(Color.BLACK)

        }
    }

    /**
     * Swaps the system keyboard for the in-app one. currentFocus!! throws when no view has focus;
     * this is called from the field's click listener, where the field itself holds focus.
     */
    private fun showKeyboardAndHideSoftInput() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        guj.visibility = View.VISIBLE
        KeyboardData.isEnabled = false
    }

    /**
     * Everything is hidden first so slots from a longer earlier list do not stay on screen. n
     * suggestions show textView1 to textView n, up to nine, plus separators: one for one or two
     * suggestions and n - 1 from three on, so five suggestions show textView1 to textView5 and
     * imageView to imageView4.
     */
    private fun updateCandidates() {

        hideAllCandidates() // Hide all views before updating

        Log.d(headerText, "setValue     Entry  guj sug")

        // With no suggestions the whole row is hidden and the slots keep their old text.
        if(KeyboardData.suggestions.size>0) {
            Log.d(headerText, "setValue     Entry  name_ArrayList")

            candidate_view.visibility = View.VISIBLE
            // imageView10 is shown whenever there is at least one suggestion, whatever the count.
            imageView10.visibility = View.VISIBLE

            // Show only the relevant views based on the number of suggestions
            when {
                KeyboardData.suggestions.size == 1 -> {
                    textView1.text = KeyboardData.suggestions[0]
                    showFirstCandidate()
                }
                KeyboardData.suggestions.size == 2 -> {
                    textView1.text = KeyboardData.suggestions[0]
                    textView2.text = KeyboardData.suggestions[1]
                    showTwoCandidates()
                }
                KeyboardData.suggestions.size == 3 -> {
                    textView1.text = KeyboardData.suggestions[0]
                    textView2.text = KeyboardData.suggestions[1]
                    textView3.text = KeyboardData.suggestions[2]

                    showTextViews()
                }
                KeyboardData.suggestions.size == 4 -> {
                    Log.d(headerText, "setValue     Entry 4 name_ArrayList")
                    textView1.text = KeyboardData.suggestions[0]
                    textView2.text = KeyboardData.suggestions[1]
                    textView3.text = KeyboardData.suggestions[2]
                    textView4.text = KeyboardData.suggestions[3]

                    showFirstRows()
                }
                KeyboardData.suggestions.size == 5 -> {
                    textView1.text = KeyboardData.suggestions[0]
                    textView2.text = KeyboardData.suggestions[1]
                    textView3.text = KeyboardData.suggestions[2]
                    textView4.text = KeyboardData.suggestions[3]
                    textView5.text = KeyboardData.suggestions[4]

                    showSecondRows()
                }
                KeyboardData.suggestions.size == 6 -> {
                    textView1.text = KeyboardData.suggestions[0]
                    textView2.text = KeyboardData.suggestions[1]
                    textView3.text = KeyboardData.suggestions[2]
                    textView4.text = KeyboardData.suggestions[3]
                    textView5.text = KeyboardData.suggestions[4]
                    textView6.text = KeyboardData.suggestions[5]

                    showThirdRows()
                }
                KeyboardData.suggestions.size == 7 -> {
                    textView1.text = KeyboardData.suggestions[0]
                    textView2.text = KeyboardData.suggestions[1]
                    textView3.text = KeyboardData.suggestions[2]
                    textView4.text = KeyboardData.suggestions[3]
                    textView5.text = KeyboardData.suggestions[4]
                    textView6.text = KeyboardData.suggestions[5]
                    textView7.text = KeyboardData.suggestions[6]

                    showFourthRows()
                }
                KeyboardData.suggestions.size == 8 -> {
                    textView1.text = KeyboardData.suggestions[0]
                    textView2.text = KeyboardData.suggestions[1]
                    textView3.text = KeyboardData.suggestions[2]
                    textView4.text = KeyboardData.suggestions[3]
                    textView5.text = KeyboardData.suggestions[4]
                    textView6.text = KeyboardData.suggestions[5]
                    textView7.text = KeyboardData.suggestions[6]
                    textView8.text = KeyboardData.suggestions[7]

                    showFifthRows()
                }
                // Ten or more suggestions take this branch too; only the first nine are shown, and
                // textView10 is never filled here.
                KeyboardData.suggestions.size == 9 || KeyboardData.suggestions.size > 9 -> {
                    textView1.text = KeyboardData.suggestions[0]
                    textView2.text = KeyboardData.suggestions[1]
                    textView3.text = KeyboardData.suggestions[2]
                    textView4.text = KeyboardData.suggestions[3]
                    textView5.text = KeyboardData.suggestions[4]
                    textView6.text = KeyboardData.suggestions[5]
                    textView7.text = KeyboardData.suggestions[6]
                    textView8.text = KeyboardData.suggestions[7]
                    textView9.text = KeyboardData.suggestions[8]

                    showAllRows()
                }
            }
        } else{
            candidate_view.visibility = View.GONE
        }
    }

    private fun showFirstCandidate() {
        // Show only the first candidate view
        textView1.visibility = View.VISIBLE
        imageView.visibility = View.VISIBLE

    }

    /**
     * Also hides textView10 and imageView10, which the show functions never turn back on except
     * imageView10 in updateCandidates.
     */
    private fun hideAllCandidates() {
        // Hide all suggestion views
        textView1.visibility = View.GONE
        textView2.visibility = View.GONE
        textView3.visibility = View.GONE
        textView4.visibility = View.GONE
        textView5.visibility = View.GONE
        textView6.visibility = View.GONE
        textView7.visibility = View.GONE
        textView8.visibility = View.GONE
        textView9.visibility = View.GONE
        textView10.visibility = View.GONE

        imageView.visibility = View.GONE
        imageView2.visibility = View.GONE
        imageView3.visibility = View.GONE
        imageView4.visibility = View.GONE
        imageView5.visibility = View.GONE
        imageView6.visibility = View.GONE
        imageView7.visibility = View.GONE
        imageView8.visibility = View.GONE
        imageView9.visibility = View.GONE
        imageView10.visibility = View.GONE
    }

    private fun showTwoCandidates() {
        // Show only two suggestion views
        textView1.visibility = View.VISIBLE
        textView2.visibility = View.VISIBLE
        imageView.visibility = View.VISIBLE
    }

    //Function to display font size dialog. It uses a SeekBar to dynamically change text font size based on user input.
     @SuppressLint("WrongViewCast")
     private fun showFontSizeDialog(view: View) {

         // anchorRect!! throws if getViewBounds has not stored a rectangle; the catch below then
         // prints it and no popup opens.
         try {
             //Inflate the custom layout for the font size dialog
             val inflater = this.getSystemService(
                     Context.LAYOUT_INFLATER_SERVICE)
                     as LayoutInflater

             val customView = inflater.inflate(R.layout.tack_fontsize_dialog, null)
             // Create a PopupWindow with the custom layout
             popupWindow = PopupWindow(customView,
                     LayoutParams.WRAP_CONTENT,
                     LayoutParams.WRAP_CONTENT,
                     true)


             // Placed at the tapped button's left edge and 200 pixels above its top.
             popupWindow.showAtLocation(view,
                     Gravity.TOP or Gravity.LEFT,
                     anchorRect!!.left, anchorRect!!.top - 200)
                 // Initialize selection indices


                 selectionStart = editText.selectionStart
                 selectionEnd = editText.selectionEnd

             val sb = customView.findViewById<SeekBar>(R.id.seekBar)

               // Progress is set before the listener is attached, so the starting value of 18 does
               // not style the text. Each later change adds a new AbsoluteSizeSpan in dip units
               // over the saved range; spans are added each time, not replaced.
               sb.progress = 18

                // Set up listener for font size changes using SeekBar
                sb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override
                    fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                        Log.d("Seekbar", "$progress")
                        // editText.text is the field's Editable, cast to Spannable, so the span
                        // goes onto the live text; setText then redraws it and setSelection
                        // restores the range saved when the popup opened.
                        val text = editText.text as Spannable

                        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the range out of
                        // the span, unlike the INCLUSIVE_INCLUSIVE font spans in showFontPicker.
                        text.setSpan( AbsoluteSizeSpan(progress, true), selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        editText.setText(text)
                        //set the cursor in its position
                        editText.setSelection(selectionStart, selectionEnd)

                    }

                    override
                    fun onStartTrackingTouch(seekBar: SeekBar) {
                    }
                    override
                    fun onStopTrackingTouch(seekBar: SeekBar) {
                    }
                })



         } catch (e2: Exception) {
             e2.printStackTrace()
         }
    }

  // Function to show the text views and the first two image views
  private fun showTextViews() {

      textView1.visibility = View.VISIBLE
      textView2.visibility = View.VISIBLE
      textView3.visibility = View.VISIBLE
      imageView.visibility = View.VISIBLE
      imageView2.visibility = View.VISIBLE


  }

    /**
     * With isEnglishOnly, "bon" becomes "BON" through applyCaseUpCompat, and applyCaseDownCompat
     * returns that unchanged, so the upper case is kept. Otherwise the string is returned as
     * given.
     */
    fun adjustCaseSelectionCompat(str: String): String? {
        return if (!isEnglishOnly) {
            str
        } else applyCaseDownCompat(applyCaseUpCompat(str))
    }

    fun applyCaseDownCompat(str: String?): String? {
        return str
    }

    fun applyCaseUpCompat(str: String): String? {
        // Upper-cased in the device's default locale.
        return str.uppercase(Locale.getDefault())
    }

    /**
     * Same steps as showFontSizeDialog: the popup opens 550 pixels above the tapped button, -2
     * being WRAP_CONTENT, and the selection is saved for the listeners below. Each row previews
     * its own typeface; a tap sets a TypefaceSpan over the saved range, replaces the field text
     * and restores the selection.
     */
    private fun showFontPicker(imgbtnFont: View?) {
        try {
            val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            @SuppressLint("InflateParams") val inflate = layoutInflater.inflate(R.layout.fontlist, null)

            popupWindow = PopupWindow(inflate, -2, -2, true)
            popupWindow.showAtLocation(imgbtnFont, Gravity.TOP or Gravity.LEFT, anchorRect!!.left, anchorRect!!.top-550)
            selectionStart = editText!!.selectionStart
            selectionEnd = editText!!.selectionEnd
            editText!!.setSelection(selectionStart, selectionEnd)

            val sansserifTxt = inflate.findViewById<View>(R.id.sanstxt) as TextView
            sansserifTxt.typeface = (Typeface.SANS_SERIF)
            val sariftxt = inflate.findViewById<View>(R.id.sariftxt) as TextView
            sariftxt.typeface = (Typeface.SERIF)
            val monospacetxt = inflate.findViewById<View>(R.id.monospacetxt) as TextView
            monospacetxt.typeface = (Typeface.MONOSPACE)

            val amatictxt = inflate.findViewById<View>(R.id.amatictxt) as TextView
            // createFromAsset throws when a font file is missing from assets; the catch at the end
            // then stops setup, so the rows after it get no listener while the popup is already
            // open.
            amatictxt.typeface = (Typeface.createFromAsset(assets, "fonts/Amatic.ttf"))

            val arabellatxt = inflate.findViewById<View>(R.id.Arabellatxt) as TextView
            arabellatxt.typeface = (Typeface.createFromAsset(assets, "fonts/Arabella.ttf"))

            val ballparkWeinertxt = inflate.findViewById<View>(R.id.BallparkWeinertxt) as TextView
            ballparkWeinertxt.typeface = (Typeface.createFromAsset(assets, "fonts/Ballpark Weiner.ttf"))

            val blackJartxt = inflate.findViewById<View>(R.id.BlackJartxt) as TextView
            blackJartxt.typeface = (Typeface.createFromAsset(assets, "fonts/Black Jar.ttf"))

            val circotxt = inflate.findViewById<View>(R.id.Circotxt) as TextView
            circotxt.typeface = (Typeface.createFromAsset(assets, "fonts/Circo.ttf"))
            val comicNeuetxt = inflate.findViewById<View>(R.id.ComicNeuetxt) as TextView
            comicNeuetxt.typeface = (Typeface.createFromAsset(assets, "fonts/Comic Neue.ttf"))
            val dolceVitatxt = inflate.findViewById<View>(R.id.DolceVitatxt) as TextView
            dolceVitatxt.typeface = (Typeface.createFromAsset(assets, "fonts/Dolce Vita.ttf"))
            val freshmantxt = inflate.findViewById<View>(R.id.Freshmantxt) as TextView
            freshmantxt.typeface = (Typeface.createFromAsset(assets, "fonts/Freshman.ttf"))
            val gabrielletxt = inflate.findViewById<View>(R.id.Gabrielletxt) as TextView
            gabrielletxt.typeface = (Typeface.createFromAsset(assets, "fonts/Gabrielle.ttf"))
            val jennaSuetxt = inflate.findViewById<View>(R.id.JennaSuetxt) as TextView
            jennaSuetxt.typeface = (Typeface.createFromAsset(assets, "fonts/Jenna Sue.ttf"))
            val Nickelodeontxt = inflate.findViewById<View>(R.id.Nickelodeontxt) as TextView
            Nickelodeontxt.typeface = (Typeface.createFromAsset(assets, "fonts/Nickelodeon.ttf"))
            val optimusPrincepstxt = inflate.findViewById<View>(R.id.OptimusPrincepstxt) as TextView
            optimusPrincepstxt.typeface = (Typeface.createFromAsset(assets, "fonts/Optimus Princeps.ttf"))
            val QaskinBlack_PersonalUsetxt = inflate.findViewById<View>(R.id.QaskinBlack_PersonalUsetxt) as TextView
            QaskinBlack_PersonalUsetxt.typeface = (Typeface.createFromAsset(assets, "fonts/QaskinBlack_PersonalUse.ttf"))
            val Walkwaytxt = inflate.findViewById<View>(R.id.Walkwaytxt) as TextView
            Walkwaytxt.typeface = (Typeface.createFromAsset(assets, "fonts/Walkway.ttf"))

            sansserifTxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // INCLUSIVE_INCLUSIVE lets text typed at either end of the range take the same
                    // font.
                    spannableBuffer = editText!!.getText() as Spannable
                    spannableBuffer.setSpan(TypefaceSpan("", Typeface.SANS_SERIF), selectionStart,
                        selectionEnd,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })
            sariftxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    spannableBuffer.setSpan(TypefaceSpan("", Typeface.SERIF), selectionStart,
                        selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })
            monospacetxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable

                    spannableBuffer.setSpan(TypefaceSpan("", Typeface.MONOSPACE), selectionStart,
                        selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })
            amatictxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    // The asset is loaded again on each tap rather than reusing the typeface made
                    // for the preview.
                    val customFont = Typeface.createFromAsset(assets, "fonts/Amatic.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })
            arabellatxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Arabella.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })
            ballparkWeinertxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Ballpark Weiner.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })
            blackJartxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Black Jar.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })

            circotxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Circo.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })

            comicNeuetxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Comic Neue.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })

            dolceVitatxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Dolce Vita.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })

            freshmantxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Freshman.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })

            gabrielletxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Gabrielle.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })


            jennaSuetxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Jenna Sue.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })
            Nickelodeontxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Nickelodeon.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })
            optimusPrincepstxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Optimus Princeps.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })

            QaskinBlack_PersonalUsetxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/QaskinBlack_PersonalUse.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })
            Walkwaytxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Walkway.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })

            editText!!.setSelection(selectionStart, selectionEnd)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Four suggestions: four slots and three separators; the next three functions follow the same
     * pattern for five to eight.
     */
    private fun showFirstRows() {
        textView1.setVisibility(View.VISIBLE)
        textView2.setVisibility(View.VISIBLE)
        textView3.setVisibility(View.VISIBLE)
        textView4.setVisibility(View.VISIBLE)
        imageView.setVisibility(View.VISIBLE)
        imageView2.setVisibility(View.VISIBLE)
        imageView3.setVisibility(View.VISIBLE)
    }

    private fun showSecondRows() {
        textView1.setVisibility(View.VISIBLE)
        textView2.setVisibility(View.VISIBLE)
        textView3.setVisibility(View.VISIBLE)
        textView4.setVisibility(View.VISIBLE)
        textView5.setVisibility(View.VISIBLE)
        imageView.setVisibility(View.VISIBLE)
        imageView2.setVisibility(View.VISIBLE)
        imageView3.setVisibility(View.VISIBLE)
        imageView4.setVisibility(View.VISIBLE)
    }

    private fun showThirdRows() {
        textView1.setVisibility(View.VISIBLE)
        textView2.setVisibility(View.VISIBLE)
        textView3.setVisibility(View.VISIBLE)
        textView4.setVisibility(View.VISIBLE)
        textView5.setVisibility(View.VISIBLE)
        textView6.setVisibility(View.VISIBLE)
        imageView.setVisibility(View.VISIBLE)
        imageView2.setVisibility(View.VISIBLE)
        imageView3.setVisibility(View.VISIBLE)
        imageView4.setVisibility(View.VISIBLE)
        imageView5.setVisibility(View.VISIBLE)
    }

    private fun showFourthRows() {
        textView1.setVisibility(View.VISIBLE)
        textView2.setVisibility(View.VISIBLE)
        textView3.setVisibility(View.VISIBLE)
        textView4.setVisibility(View.VISIBLE)
        textView5.setVisibility(View.VISIBLE)
        textView6.setVisibility(View.VISIBLE)
        textView7.setVisibility(View.VISIBLE)
        imageView.setVisibility(View.VISIBLE)
        imageView2.setVisibility(View.VISIBLE)
        imageView3.setVisibility(View.VISIBLE)
        imageView4.setVisibility(View.VISIBLE)
        imageView5.setVisibility(View.VISIBLE)
        imageView6.setVisibility(View.VISIBLE)
    }

    private fun showFifthRows() {
        textView1.setVisibility(View.VISIBLE)
        textView2.setVisibility(View.VISIBLE)
        textView3.setVisibility(View.VISIBLE)
        textView4.setVisibility(View.VISIBLE)
        textView5.setVisibility(View.VISIBLE)
        textView6.setVisibility(View.VISIBLE)
        textView7.setVisibility(View.VISIBLE)
        textView8.setVisibility(View.VISIBLE)
        imageView.setVisibility(View.VISIBLE)
        imageView2.setVisibility(View.VISIBLE)
        imageView3.setVisibility(View.VISIBLE)
        imageView4.setVisibility(View.VISIBLE)
        imageView5.setVisibility(View.VISIBLE)
        imageView6.setVisibility(View.VISIBLE)
        imageView7.setVisibility(View.VISIBLE)
    }

    private fun showAllRows() {
        textView1.setVisibility(View.VISIBLE)
        textView2.setVisibility(View.VISIBLE)
        textView3.setVisibility(View.VISIBLE)
        textView4.setVisibility(View.VISIBLE)
        textView5.setVisibility(View.VISIBLE)
        textView6.setVisibility(View.VISIBLE)
        textView7.setVisibility(View.VISIBLE)
        textView8.setVisibility(View.VISIBLE)
        textView9.setVisibility(View.VISIBLE)
        imageView.setVisibility(View.VISIBLE)
        imageView2.setVisibility(View.VISIBLE)
        imageView3.setVisibility(View.VISIBLE)
        imageView4.setVisibility(View.VISIBLE)
        imageView5.setVisibility(View.VISIBLE)
        imageView6.setVisibility(View.VISIBLE)
        imageView7.setVisibility(View.VISIBLE)
        imageView8.setVisibility(View.VISIBLE)
    }

    /**
     * Cancelling the color dialog leaves the text and the color button unchanged.
     */
    override  fun onCancel(dialog: AmbilWarnaDialog) {
    }

    /**
     * Applies the color to the range saved when the color button was tapped, not to the current
     * selection, and shows the color on the button.
     */
    override fun onOk(dialog: AmbilWarnaDialog, color: Int) {
        editText.applyColor(color, selectionStart, selectionEnd)
        colorButton!!.setBackgroundColor(color)
    }

    /**
     * An open drawer takes the back press first; only with it closed does the activity handle
     * back.
     */
    override fun onBackPressed() {
        val drawer = findViewById<View>(R.id.drawer_layout) as DrawerLayout
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }

    }

    /**
     * The setter builds composingText from the new value: with pendingText "de", setting "abc"
     * gives "Abcde ", and with pendingText empty it gives "abc ". The property's own value is
     * never written, so reading it gives the empty string.
     */
    var placeholder: String = ""
        set(sequence) {
        val newTextLog = StringBuilder(sequence)
        if (!TextUtils.isEmpty(pendingText)) {
            newTextLog[0] = Character.toUpperCase(newTextLog[0])
            newTextLog.append(pendingText)
        }
        composingText = newTextLog.append(" ").toString()
    }

    fun setAutoCapitalize(auto: Boolean) {
        autoCapitalize = auto
    }

    /**
     * Names the key table onClick reads; a value other than "French", "French_Shift" or
     * "French_No" leaves composingText as it was, so the previous text would be committed again.
     */
    var translatorType: String
        get() = language
        set(type) {
        language = type
    }

    /**
     * Same field as setSpellCheckEnabled writes; the symbol key reads and flips it to decide its
     * next layout.
     */
    var isSuggestionsEnabled: Boolean
        get() = isCapsEnabled
        set(enabled) {

        isCapsEnabled = enabled
    }

    /**
     * Same field as savedText, so a candidate listener sets it to the tapped suggestion and then
     * commits savedText to insert that suggestion.
     */
    var currentKey: String
        get() = composingText
        set(currentKey) {
        this.composingText =currentKey
    }

    /**
     * Sets, but does not start, the ad flow: Translator opens after the ad closes or fails to
     * load, and the ad shows as soon as it loads. TranslateTask starts a load with
     * loadInterstitialAd just before calling this.
     */
    fun openTranslatorAfterAd(){
        this.interstitialAd.setAdListener(object : AdListener() {

            override fun onAdClosed() {

                startActivity(Intent(this@MainActivity, Translator::class.java))
            }
            override fun onAdFailedToLoad(errorCode: Int) {

                startActivity(Intent(this@MainActivity, Translator::class.java))
            }
            override fun onAdLeftApplication() {
            }

            override fun onAdLoaded() {
                if(interstitialAd.isLoaded){
                    interstitialAd.show()
                }
            }

            override fun onAdOpened() {
            }

            override  fun onAdClicked(){
            }
        })
    }

    /**
     * Handles every key button that has no listener of its own. The text is trimmed first only to
     * tell whether the field is empty, which clears KeyboardData.typedWords. The delete key
     * removes the selection or one character; any other key commits its table entry for the
     * current language.
     */
    override fun onClick(view: View) {
        val data = editText.text.toString()
        // len is -1 for an empty field, so the loop below does not run and result is empty.
        val len = data.length - 1

        var st = 0
        var et = len

        // Trims characters up to ' ' from both ends of the text
        var found = false
        while (st <= et) {
            // Worked example: "  ab " gives st 2 and et 3, so result is "ab"; a field of only
            // spaces moves st past et and gives an empty result.
            val end = if (!found) data[st].toInt() else data[et].toInt()
            if (!found) {
                if (end > 32) found = true else st++
            } else {
                if (end > 32) break
                et--
            }
        }
        val result = data.subSequence(st, et + 1)

        val lastString = result.toString()
        // The field is empty or holds only whitespace, so the typed-word list is cleared.
        if(lastString.length==0){
            KeyboardData.typedWords.clear()
        }
        // All typing goes through inputConnection, so before onCreate sets it no key has any
        // effect, though typedWords may already have been cleared above.
        if (inputConnection == null) {
            return
        }

        if (view.id == R.id.button_delete) {
            // getSelectedText(0) returns the selection without styling; null or empty means there
            // is only a cursor.
            val selectedText = inputConnection!!.getSelectedText(0)
            if (TextUtils.isEmpty(selectedText)) { //if there is no selected text
                // Deletes one character before the cursor, then recomputes the prefix from the
                // shortened text. Example: "bonj" with the cursor at the end becomes "bon",
                // pendingText is set to "bon", and dropLast then leaves "bo".
                inputConnection!!.deleteSurroundingText(1, 0)
                updateWordPrefix()

                // Words with an apostrophe or colon skip the lookup; the result of wordExists is
                // only logged.
                if (pendingText != " " && pendingText.length > 0 && pendingText != "" && !pendingText.contains("'") && !pendingText.contains(":")) {
                    val wrdExsts=dbHelper!!.wordExists(pendingText)
                    Log.d("French ", "found delete" + wrdExsts)
                    Log.d("French ", "lastWord delete" + pendingText)
                }
                updateCandidates()
                // A suggestion tap removes pendingText plus one character, the key typed last. No
                // key was typed here, so the word's own last letter stands for that character.
                pendingText = pendingText.dropLast(1)
            } else {
                //if there is selected text
                inputConnection!!.commitText("", 1)
            }
        } else {

            // The view id selects the entry in the table for the current language; the enter key's
            // entry is a newline, so it is committed like any other key.
            if(language == "French"){
                Log.d("Translator type; ", language)
                composingText = KeyboardData.keyValues.get(view.id)
            }else if(language == "French_Shift"){
                composingText = KeyboardData.keyValues_shift.get(view.id)
                Log.d("Translator type; ", language)
            }else if(language == "French_No"){
                composingText = KeyboardData.keyValues_No.get(view.id)
                Log.d("Translator type; ", language)
            }

            // The filter tests the new word with the key for an apostrophe and the old prefix for
            // the other characters. When it fails, pendingText is not refreshed and the
            // suggestions are not redrawn for this key.
            val lastWord = pendingText + composingText
            if (!lastWord.contains("'") && !pendingText.contains(":") && !pendingText.contains("\"") && !pendingText.contains("<") && !pendingText.contains(">")) {
                // Runs before the commit, so pendingText holds the word without the new key; the
                // candidate listeners count on that when they delete pendingText.length + 1
                // characters.
                updateWordPrefix()
                val wrdExsts = dbHelper!!.wordExists(pendingText + composingText)
                Log.d("French ", "found " + wrdExsts)
                Log.d("French ", "lastWord " + pendingText)
                // Redrawn from KeyboardData.suggestions as it stands after the lookup above.
                updateCandidates()
            }
            Log.d("Translator keypress; ", composingText)
            // The 1 moves the cursor to just after the committed text.
            inputConnection!!.commitText(composingText, 1)


        }

    }

    /**
     * Order matters here: setupInterstitialAd must come before any ad load, sessionManager and the
     * static editText must be set before setupViews, whose applyTheme and listeners read them, and
     * the input connection must exist before the first key tap reaches onClick.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(com.teltator.frenchkeyboard.R.layout.activity_main)
        val toolbar = findViewById(com.teltator.frenchkeyboard.R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        // Initializes the ads library with the app id from resources before the interstitial and
        // banner requests below.
        MobileAds.initialize(this,resources.getString(com.teltator.frenchkeyboard.R.string.google_ad_id));
        setupInterstitialAd()


        title = "French"

        val mAdView = findViewById(com.teltator.frenchkeyboard.R.id.adView) as AdView
        mAdView.loadAd(AdRequest.Builder().build())
        Log.d("French : ", applicationContext.packageName)
        Log.d("French : ", applicationContext.packageName)

        drawerLayout = findViewById(com.teltator.frenchkeyboard.R.id.drawer_layout) as DrawerLayout
        val toggle = ActionBarDrawerToggle(
            this, drawerLayout, toolbar, com.teltator.frenchkeyboard.R.string.navigation_drawer_open, com.teltator.frenchkeyboard.R.string.navigation_drawer_close
        )
        // The toggle follows the drawer as its listener; syncState sets the toolbar icon to match
        // the drawer's current state.
        drawerLayout!!.setDrawerListener(toggle)
        toggle.syncState()
        sessionManager = PreferenceStore(applicationContext)
        RateDialog.onCreate(this)

        val cfg = RateDialog.Config()
        cfg.setTitle(com.teltator.frenchkeyboard.R.string.app_name)
        cfg.setMessage(com.teltator.frenchkeyboard.R.string.my_own_message)
        RateDialog.init(cfg)
        // Yes and cancel both go on to onBackPressed; cancel also calls SettingsHelper.setRated,
        // the helper whose isRated gates the dialog in onKeyDown. No does nothing, so the dialog
        // can appear again on a later key.
        RateDialog.setCallback(object : RateDialog.Callback {
            override fun onYesClicked() {
                onBackPressed()
            }

            override fun onNoClicked() {
            }

            override fun onCancelClicked() {
                SettingsHelper.setRated(this@MainActivity, true)
                onBackPressed()
            }
        })

        editText = findViewById(com.teltator.frenchkeyboard.R.id.editText) as MyEditText
        // Restores the text kept in KeyboardData and puts the cursor at its end.
        editText.setText(KeyboardData.getEditorText())
        editText.setSelection(editText.length())
        editLayout = findViewById(com.teltator.frenchkeyboard.R.id.edit_layout) as LinearLayout;
        candidateLayout = findViewById(com.teltator.frenchkeyboard.R.id.candidate_view) as LinearLayout;
        val row3Layout = findViewById(com.teltator.frenchkeyboard.R.id.row3_layout) as LinearLayout;
        row1Layout = findViewById(com.teltator.frenchkeyboard.R.id.row1_layout) as LinearLayout;
        gujaratiLayout = findViewById(com.teltator.frenchkeyboard.R.id.guj) as LinearLayout;
        // The keyboard code reads these views under a second name.
        edit_layout = editLayout
        candidate_view = candidateLayout
        // row1_layout and row1Layout are one view, so the layout functions can show or hide the
        // first row under either name.
        row1_layout = row1Layout
        guj = gujaratiLayout



        Log.d("French : pakegename", applicationContext.packageName)
        Log.d("French : path", applicationContext.packageCodePath)
        // A failure while creating or copying the database is only printed; openDataBase still
        // runs below.
        try {
            dbHelper = DatabaseHelper(this)

            dbHelper!!.createDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // An SQLException from opening is logged and rethrown, so onCreate stops at this point.
        try {
            dbHelper!!.openDataBase()
        } catch (sqle: SQLException) {
            Log.d("French: ", sqle.message)
            throw sqle

        }


        // Builds a connection straight from the field with an empty EditorInfo and stores it under
        // both connection fields, so key taps, candidate taps and emoji all write to the same
        // field. finishComposingText clears any composing region, so committed text carries no
        // composing state.
        inputConnection2 = editText.onCreateInputConnection(EditorInfo())
        setInputConnection(inputConnection2)
        if (inputConnection2 != null) {
            inputConnection2!!.finishComposingText()
        }


        // Runs after editText and sessionManager are set, since its listeners and its final
        // applyTheme call read them.
        setupViews();




        // A tap on the field brings up the in-app keyboard in place of the system one.
        editText!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showKeyboardAndHideSoftInput()
            }
        })

        val toggleButtonBold = findViewById(com.teltator.frenchkeyboard.R.id.btnBold) as ToggleButton
        val toggleButtonItalics = findViewById(com.teltator.frenchkeyboard.R.id.btnItalics) as ToggleButton
        val toggleButtonUnderLine = findViewById(com.teltator.frenchkeyboard.R.id.btnUnderline) as ToggleButton

        editText = this.findViewById(com.teltator.frenchkeyboard.R.id.editText) as MyEditText
        editText.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {

                selectionStart = editText.getSelectionStart()
                selectionEnd = editText.getSelectionEnd()
                gujaratiLayout.setVisibility(View.GONE)


                return false
            }
        })
        editText.setEnabled(true)
        editText.setFocusableInTouchMode(true)
        editText.setFocusable(true)
        editText.setBoldToggleButton(toggleButtonBold)
        editText.setItalicsToggleButton(toggleButtonItalics)
        editText.setUnderlineToggleButton(toggleButtonUnderLine)

        colorButton = findViewById(com.teltator.frenchkeyboard.R.id.btnChangeTextColor) as ImageView
        fontSizeButton = findViewById(com.teltator.frenchkeyboard.R.id.btnChangeTextFontSize) as ImageView
        fontStyleButton = findViewById(com.teltator.frenchkeyboard.R.id.btnChangeTextFontStyles) as ImageView
        // The second argument is the color the dialog starts with, as an ARGB int; the third makes
        // this activity receive onOk and onCancel.
        colorPicker = AmbilWarnaDialog(this, -0x1000000, this)
        // getViewBounds stores the tapped button's rectangle in anchorRect before the popup reads
        // it; the font size button below does the same.
        fontStyleButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                getViewBounds(view)
                showFontPicker(view)
            }
        })
        fontSizeButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                getViewBounds(view)
                showFontSizeDialog(view)
            }
        })
        // The selection is saved on tap, before the dialog takes focus, and onOk applies the
        // chosen color to that range.
        colorButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                selectionStart = editText.getSelectionStart()
                selectionEnd = editText.getSelectionEnd()
                colorPicker!!.show()
            }
        })


        // Lets the field handle the touch itself while keeping the system keyboard hidden
        editText.setOnTouchListener { view, event ->
            view.onTouchEvent(event)
            // Returning true marks the touch as handled after the field has processed it itself,
            // and the system keyboard is hidden on every touch event.
            val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            true
        }
        // A view keeps one long-click listener, so this one takes the place of the listener set
        // earlier; returning false lets the field's own long-press handling go on after the
        // keyboard is hidden.
        editText.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                gujaratiLayout.setVisibility(View.GONE)
                return false
            }
        })

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(com.teltator.frenchkeyboard.R.menu.main, menu)
        return true
    }

    /**
     * Back first closes the in-app keyboard and is consumed there.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (gujaratiLayout.getVisibility() == View.VISIBLE) {
                Log.d("Parul", "bsckpress in mainactivity")
                gujaratiLayout.setVisibility(View.GONE)
                return true
            }
        }

        // Any key other than delete, back included when the keyboard is hidden, shows the rating
        // dialog until SettingsHelper reports the app as rated.
        if (keyCode != KeyEvent.KEYCODE_DEL && !SettingsHelper.isRated(this)) {

            RateDialog.showRateDialog(this@MainActivity, R.style.MyAlertDialogStyle2)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Text is trimmed of characters up to ' ' at both ends; an empty result shows a toast instead
     * of the share chooser.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()

        //noinspection SimplifiableIfStatement
        if (id == com.teltator.frenchkeyboard.R.id.action_share) {
            val shareString = editText.getText().toString().trim({ it <= ' ' })

            val sharingIntent = Intent(android.content.Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here")
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareString)

            if (editText.getText().toString().trim({ it <= ' ' }).length != 0)
                startActivity(Intent.createChooser(sharingIntent, resources.getString(com.teltator.frenchkeyboard.R.string.share_using)))
            else {
                Toast.makeText(applicationContext, "Please Write Something", Toast.LENGTH_SHORT).show()

            }
            return true
        }
        // The settings item opens KeyboardSetting and then falls through to the superclass result.
        if (id == com.teltator.frenchkeyboard.R.id.action_setting) {
            val i = Intent(this@MainActivity, KeyboardSetting::class.java)
            startActivity(i)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reapplies the stored theme when the activity comes back, so a theme saved while it was away
     * shows on return.
     */
    override fun onRestart() {
        Log.d("StatusActivity", "        onRestart")
        applyTheme()

        super.onRestart()
    }

    /**
     * Ends composing on the old connection before replacing it, so no composing region is left
     * behind on the connection being dropped.
     */
    fun setInputConnection(connection: InputConnection?) {
        if (!TextUtils.isEmpty(headerText) && headerText.contains("French")) {
            if (this.inputConnection != null) {
                this.inputConnection!!.finishComposingText()
            }
            this.inputConnection = connection
        }
    }

    fun setSpellCheckEnabled(spellCheckEnabled: Boolean) {
        // The spell-check flag is stored in isCapsEnabled, and isSuggestionsEnabled reads the same
        // field.
        this.isCapsEnabled = spellCheckEnabled
    }

    fun getInputConnection(): InputConnection? {
        // Returns the connection created in onCreate. lastConnection returns the one set
        // through setInputConnection.
        return inputConnection2
    }

    /**
     * Read by the candidate taps and the delete long press; while no other connection has been
     * set, it is the same object onClick writes through.
     */
    val lastConnection: InputConnection?
        get() {
        return inputConnection
    }

    fun getComposingText(): String {
        // Returns pendingText. The text built by placeholder is returned by savedText.
        return pendingText
    }

    /**
     * Used as the log tag in TranslateTask's onPostExecute.
     */
    val logPrefix: String
        get() {
        return this.headerText
    }

    val savedText: String
        get() {
        return composingText
    }

    /**
     * Finds the views, attaches their listeners and fills the key label tables.
     */
    fun setupViews() {
        // Drawer entries first: home only closes the drawer, the others open another screen or a
        // store page.
        home = findViewById<View>(R.id.home) as LinearLayout
        defaultKeyboard = findViewById<View>(R.id.defaultgujarati) as LinearLayout
        home.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                drawerLayout.closeDrawers()
            }

        })
        defaultKeyboard.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(this@MainActivity, AddKeyboard::class.java))
            }

        })
        translator = findViewById<View>(R.id.translator) as LinearLayout
        translator.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(this@MainActivity, Translator::class.java))
            }

        })
        rateUS = findViewById<View>(R.id.rate_us) as LinearLayout
        rateUS.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // Tries the store app first; if no activity handles that intent, the
                // ActivityNotFoundException falls back to the store web page for the same package.
                val uri = Uri.parse("market://details?id=" + applicationContext.packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // NO_HISTORY drops the page from the back stack once the user leaves it;
                // NEW_DOCUMENT with MULTIPLE_TASK opens it as a task of its own.
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + applicationContext.packageName)
                        )
                    )
                }

            }

        })
        moreApp = findViewById<View>(R.id.moreapp) as LinearLayout
        // Opens the developer page in a browser or store app with the same flags minus
        // MULTIPLE_TASK, and with no fallback if nothing handles it.
        moreApp.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                val i = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps")
                )
                i.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                )
                startActivity(i)
            }

        })
        aboutUs = findViewById<View>(R.id.aboutus) as LinearLayout
        aboutUs.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                loadInterstitialAd()
                setupAdCallbacks()
                // Clearing FLAG_FULLSCREEN brings the status bar back while the ad is up. The ad
                // starts loading before setupAdCallbacks sets the listener that opens AboutUS.
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }

        })
        setting = findViewById<View>(R.id.setting) as LinearLayout
        setting.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(this@MainActivity, ImePreferences::class.java))
            }

        })
        hdwallpaperadd = findViewById<View>(R.id.hdwallpaperadd) as LinearLayout
        // Same store-then-web fallback as the rate entry, for a fixed package name.
        hdwallpaperadd.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                val uri = Uri.parse("market://details?id=com.example.hdwallpaper")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.hdwallpaper")
                        )
                    )
                }

            }

        })
        transalate_img = findViewById<View>(R.id.transalate_img) as ImageView
        clear_img = findViewById<View>(R.id.clear_img) as ImageView
        val buttonImageView22 = findViewById<View>(R.id.button_21) as ImageView

        // Worked example: "  salut " is trimmed to "salut", shown, URL-encoded into composingText
        // through placeholder, and then the field is cleared. TranslateTask gets "salut" only when
        // a network is available; isTranslated is set true either way unless encoding throws.
        transalate_img.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                Constant.text = editText.text.toString().trim { it <= ' ' }
                editText.setText(Constant.text)
                if (Constant.text.length > 0) {
                    try {
                        placeholder = URLEncoder.encode(Constant.text, "utf-8")
                        // The field is cleared before the task starts; the task is given the
                        // trimmed text kept in Constant.text.
                        editText.setText("")
                        // The task's constructor already opens Translator or arranges the ad
                        // before execute starts the background work.
                        if (Constant.isNetworkAvailable(this@MainActivity)) {
                            val task = TranslateTask()
                            task.execute(Constant.text)
                        }
                        Constant.isTranslated = true
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@MainActivity.applicationContext, "Please Enter the text", Toast.LENGTH_SHORT).show()
                }
            }

        })
        // Hides the system keyboard and shows the in-app one, recording in Constant that the
        // system keyboard is closed.
        edit_layout.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                try {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    val v = currentFocus
                    if (v != null) {
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                        Constant.isSoftKeyboardOpen = false
                        gujaratiLayout.visibility = View.VISIBLE
                    } else {
                        // With no focused view the exception goes straight to the catch below, so
                        // nothing else changes.
                        throw NullPointerException()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })

        // Empties the field; pendingText and the suggestion row keep their old values until the
        // next key.
        clear_img.setOnClickListener { editText.setText("") }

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
        imagView1 = findViewById<View>(R.id.imageView) as ImageView
        imagView2 = findViewById<View>(R.id.imageView2) as ImageView
        imagView3 = findViewById<View>(R.id.imageView3) as ImageView
        imagView4 = findViewById<View>(R.id.imageView4) as ImageView
        imagView5 = findViewById<View>(R.id.imageView5) as ImageView
        imagView6 = findViewById<View>(R.id.imageView6) as ImageView
        imagView7 = findViewById<View>(R.id.imageView7) as ImageView
        imagView8 = findViewById<View>(R.id.imageView8) as ImageView
        imagView9 = findViewById<View>(R.id.imageView9) as ImageView
        imagView10 = findViewById<View>(R.id.imageView10) as ImageView
        // updateCandidates and the show functions use the imageView names; both name sets point at
        // the same separator views.
        imageView = imagView1
        imageView2 = imagView2
        imageView3 = imagView3
        imageView4 = imagView4
        imageView5 = imagView5
        imageView6 = imagView6
        imageView7 = imagView7
        imageView8 = imagView8
        imageView9 = imagView9
        imageView10 = imagView10
        buttonEmoji = findViewById<View>(R.id.buttonEmoji) as ImageView;
        // Each tap builds and shows a new emoji popup through setupPopup.
        buttonEmoji.setOnClickListener(object :OnClickListener{
            override fun onClick(v: View?) {
                setupPopup()
            }
        })

        button1 = findViewById<View>(R.id.button_1) as Button

        button2 = findViewById<View>(R.id.button_2) as Button

        button3 = findViewById<View>(R.id.button_3) as Button

        button4 = findViewById<View>(R.id.button_4) as Button

        button5 = findViewById<View>(R.id.button_5) as Button

        button6 = findViewById<View>(R.id.button_6) as Button

        button7 = findViewById<View>(R.id.button_7) as Button

        button8 = findViewById<View>(R.id.button_8) as Button

        button9 = findViewById<View>(R.id.button_9) as Button

        // button10 is the key with id button_0, so the ten digit-row buttons map to ids button_1
        // to button_9 and then button_0.
        button10 = findViewById<View>(R.id.button_0) as Button
        button11 = findViewById<View>(R.id.button_row1) as Button

        button12 = findViewById<View>(R.id.button_row2) as Button

        button13 = findViewById<View>(R.id.button_row3) as Button

        button14 = findViewById<View>(R.id.button_row4) as Button

        button15 = findViewById<View>(R.id.button_row5) as Button

        button16 = findViewById<View>(R.id.button_row6) as Button

        button17 = findViewById<View>(R.id.button_11) as Button

        button18 = findViewById<View>(R.id.button_12) as Button

        button19 = findViewById<View>(R.id.button_13) as Button

        button20 = findViewById<View>(R.id.button_14) as Button

        button21 = findViewById<View>(R.id.button_15) as Button
        button22 = findViewById<View>(R.id.button_16) as Button

        button23 = findViewById<View>(R.id.button_17) as Button
        button24 = findViewById<View>(R.id.button_18) as Button
        button25 = findViewById<View>(R.id.button_19) as Button
        button26 = findViewById<View>(R.id.button_20) as Button
        button27 = findViewById<View>(R.id.mbutton_11) as Button
        button28 = findViewById<View>(R.id.mbutton_12) as Button
        button29 = findViewById<View>(R.id.mbutton_13) as Button
        button30 = findViewById<View>(R.id.mbutton_14) as Button
        button31 = findViewById<View>(R.id.mbutton_15) as Button
        button32 = findViewById<View>(R.id.mbutton_16) as Button
        button33 = findViewById<View>(R.id.mbutton_17) as Button
        button34 = findViewById<View>(R.id.mbutton_18) as Button
        button35 = findViewById<View>(R.id.mbutton_19) as Button
        button36 = findViewById<View>(R.id.mbutton_20) as Button

        // The shift key; it is an ImageView, and shiftIcon is another name for it set at the end
        // of this method.
        mButton21 = findViewById<View>(R.id.button_21) as ImageView;
        button37 = findViewById<View>(R.id.button_22) as Button
        button38 = findViewById<View>(R.id.button_23) as Button
        button39 = findViewById<View>(R.id.button_24) as Button
        button40 = findViewById<View>(R.id.button_25) as Button
        button41 = findViewById<View>(R.id.button_26) as Button
        button42 = findViewById<View>(R.id.button_27) as Button
        button43 = findViewById<View>(R.id.button_28) as Button
        button44 = findViewById<View>(R.id.button_29) as Button
        button46 = findViewById<View>(R.id.button_31) as Button
        button47 = findViewById<View>(R.id.button_32) as Button
        button48 = findViewById<View>(R.id.button_33) as Button
        button49 = findViewById<View>(R.id.button_34) as Button
        button50 = findViewById<View>(R.id.button_35) as Button
        mButton36 = findViewById<View>(R.id.button_36) as ImageView
        mButtonDelete = findViewById<View>(R.id.button_delete) as ImageView
        open_keyboard = findViewById<View>(R.id.open_keyboard) as ImageView
        // Flips Constant.isSoftKeyboardOpen and the in-app keyboard against each other: with the
        // flag false the keyboard stays hidden and the flag turns true; with it true the keyboard
        // shows and the flag turns false. toggleSoftInput then flips the system keyboard, which is
        // hidden again whenever the in-app one is visible.
        open_keyboard.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                gujaratiLayout.visibility = View.GONE;
                if (!Constant.isSoftKeyboardOpen) {
                    gujaratiLayout.setVisibility(View.GONE);
                    Log.d("KeyboardLog", "if" + Constant.isSoftKeyboardOpen);
                    Constant.isSoftKeyboardOpen = true;
                } else if (Constant.isSoftKeyboardOpen) {
                    gujaratiLayout.setVisibility(View.VISIBLE);
                    Log.d("KeyboardLog", "else" + Constant.isSoftKeyboardOpen);
                    Constant.isSoftKeyboardOpen = false;
                }
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                if (gujaratiLayout.getVisibility() == View.VISIBLE) {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
        })
        // These keys send their taps to onClick, which looks up their text by view id.
        button1!!.setOnClickListener(this)
        button2!!.setOnClickListener(this)
        button3!!.setOnClickListener(this)
        button4!!.setOnClickListener(this)
        button5!!.setOnClickListener(this)
        button6!!.setOnClickListener(this)
        button7!!.setOnClickListener(this)
        button8!!.setOnClickListener(this)
        button9!!.setOnClickListener(this)
        button10!!.setOnClickListener(this)
        button11!!.setOnClickListener(this)
        button12!!.setOnClickListener(this)
        button13!!.setOnClickListener(this)
        button14!!.setOnClickListener(this)
        button15!!.setOnClickListener(this)
        button16!!.setOnClickListener(this)
        button17!!.setOnClickListener(this)
        button18!!.setOnClickListener(this)
        button19!!.setOnClickListener(this)
        button20!!.setOnClickListener(this)
        button21!!.setOnClickListener(this)
        button22!!.setOnClickListener(this)
        button23!!.setOnClickListener(this)
        button24!!.setOnClickListener(this)
        button25!!.setOnClickListener(this)
        button26!!.setOnClickListener(this)
        button27!!.setOnClickListener(this)
        button28!!.setOnClickListener(this)
        button29!!.setOnClickListener(this)
        button30!!.setOnClickListener(this)
        button31!!.setOnClickListener(this)
        button32!!.setOnClickListener(this)
        button33!!.setOnClickListener(this)
        button34!!.setOnClickListener(this)
        button35!!.setOnClickListener(this)
        button36!!.setOnClickListener(this)
        mButton21.setOnClickListener(object : OnClickListener {
            // Shift toggle. When autoCapitalize is on, the plain "French" layout comes back through
            // applyFrenchLayout; when off, "French_Shift" goes on through applyFrenchShiftLayout.
            // Suggestions are re-enabled either way.
            override fun onClick(v: View) {
                if (autoCapitalize) {
                    translatorType = "French"
                    autoCapitalize = false
                    applyFrenchLayout();
                } else {
                    if (autoCapitalize) return
                    translatorType = "French_Shift"
                    autoCapitalize = true
                    applyFrenchShiftLayout()
                }
                isSuggestionsEnabled = true
            }
        })
        button37!!.setOnClickListener(this)
        button38!!.setOnClickListener(this)
        button39!!.setOnClickListener(this)
        button40!!.setOnClickListener(this)
        button41!!.setOnClickListener(this)
        button42!!.setOnClickListener(this)
        button43!!.setOnClickListener(this)
        button44!!.setOnClickListener(this)
        button46!!.setOnClickListener(object : OnClickListener {
            // Branches on isSuggestionsEnabled, which each branch flips, so taps alternate. The
            // "French_No" branch restores keys and turns suggestions off.
            override fun onClick(v: View) {
                if (!isSuggestionsEnabled) {
                    translatorType = "French"
                    autoCapitalize = false
                    isSuggestionsEnabled = true
                    applyFrenchLayout()
                } else if (isSuggestionsEnabled) {
                    translatorType = "French_No"
                    applyFrenchNoLayout()
                    isSuggestionsEnabled = false
                }
            }
        })

        button47!!.setOnClickListener(this)
        button48!!.setOnClickListener(this)
        // Hands typing to the system keyboard: the in-app layout is hidden and toggleSoftInput
        // flips the system one.
        button49!!.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                gujaratiLayout.visibility = View.GONE;
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        })
        button50!!.setOnClickListener(this)
        // The enter key goes through onClick like a letter; its table entry is a newline.
        mButton36.setOnClickListener(this)
        // Returning true consumes the long press, so no click and no suggestion refresh follows
        // it; each long press removes one character.
        mButtonDelete.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                lastConnection!!.deleteSurroundingText(1, 0)
                Log.d("Translator : long press", "true")
                return true
            }
        })
        mButtonDelete.setOnClickListener(this)

        textView1.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                currentKey = textView1.getText().toString()
                // Removes the typed word: pendingText, the word before the last key, plus that
                // key, e.g. "bonj" deletes 4 characters. savedText, the suggestion currentKey
                // holds, is then committed in their place, and currentKey is assigned first.
                lastConnection!!.deleteSurroundingText(pendingText.length + 1, 0)
                lastConnection!!.commitText(savedText, 1)
            }
        })
        textView2.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                currentKey = textView2.getText().toString()
                lastConnection!!.deleteSurroundingText(pendingText.length + 1, 0)
                lastConnection!!.commitText(savedText, 1)
            }
        })

        textView4.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                currentKey = textView4.getText().toString()
                lastConnection!!.deleteSurroundingText(pendingText.length + 1, 0)
                lastConnection!!.commitText(savedText, 1)
            }
        })

        textView3.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // Deletes before setting currentKey; the count comes from pendingText only, so
                // this order removes the same text as in the other slots.
                lastConnection!!.deleteSurroundingText(pendingText.length + 1, 0)
                currentKey = textView3.getText().toString()
                lastConnection!!.commitText(savedText, 1)
            }
        })

        textView4.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                currentKey = textView4.getText().toString()
                lastConnection!!.deleteSurroundingText(pendingText.length + 1, 0)
                lastConnection!!.commitText(savedText, 1)
            }
        })
        textView5.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                currentKey = textView5.getText().toString()
                lastConnection!!.deleteSurroundingText(pendingText.length + 1, 0)
                lastConnection!!.commitText(savedText, 1)
            }
        })
        textView6.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                currentKey = textView6.getText().toString()
                lastConnection!!.deleteSurroundingText(pendingText.length + 1, 0)
                lastConnection!!.commitText(savedText, 1)
            }
        })

        textView7.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                currentKey = textView7.getText().toString()
                lastConnection!!.deleteSurroundingText(pendingText.length + 1, 0)
                lastConnection!!.commitText(savedText, 1)
            }
        })

        textView8.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                currentKey = textView8.getText().toString()
                lastConnection!!.deleteSurroundingText(pendingText.length + 1, 0)
                lastConnection!!.commitText(savedText, 1)
            }
        })

        textView9.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                currentKey = textView9.getText().toString()
                lastConnection!!.deleteSurroundingText(pendingText.length + 1, 0)
                lastConnection!!.commitText(savedText, 1)
            }
        })

        textView10.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                currentKey = textView10.getText().toString()
                lastConnection!!.deleteSurroundingText(pendingText.length + 1, 0)
                lastConnection!!.commitText(savedText, 1)
            }
        })
        // Three tables keyed by view id, one per layout: normalKeys for the plain letters,
        // shiftKeys for the shifted ones and symbolKeys for the symbol layout, each using the same
        // strings the label functions write on those keys.
        Constant.normalKeys.put(R.id.button_1, resources.getString(R.string.key_1));
        Constant.normalKeys.put(R.id.button_2, resources.getString(R.string.key_2));
        Constant.normalKeys.put(R.id.button_3, resources.getString(R.string.key_3));
        Constant.normalKeys.put(R.id.button_4, resources.getString(R.string.key_4));
        Constant.normalKeys.put(R.id.button_5, resources.getString(R.string.key_5));
        Constant.normalKeys.put(R.id.button_6, resources.getString(R.string.key_6));
        Constant.normalKeys.put(R.id.button_7, resources.getString(R.string.key_7));
        Constant.normalKeys.put(R.id.button_8, resources.getString(R.string.key_8));
        Constant.normalKeys.put(R.id.button_9, resources.getString(R.string.key_9));
        Constant.normalKeys.put(R.id.button_0, resources.getString(R.string.key_0));
        Constant.normalKeys.put(R.id.button_row1, resources.getString(R.string.key_row1));
        Constant.normalKeys.put(R.id.button_row2, resources.getString(R.string.key_row2));
        Constant.normalKeys.put(R.id.button_row3, resources.getString(R.string.key_row3));
        Constant.normalKeys.put(R.id.button_row4, resources.getString(R.string.key_row4));
        Constant.normalKeys.put(R.id.button_row5, resources.getString(R.string.key_row5));
        Constant.normalKeys.put(R.id.button_row6, resources.getString(R.string.key_row6));
        Constant.normalKeys.put(R.id.button_11, resources.getString(R.string.key_11));
        Constant.normalKeys.put(R.id.button_12, resources.getString(R.string.key_12));
        Constant.normalKeys.put(R.id.button_13, resources.getString(R.string.key_13));
        Constant.normalKeys.put(R.id.button_14, resources.getString(R.string.key_14));
        Constant.normalKeys.put(R.id.button_15, resources.getString(R.string.key_15));
        Constant.normalKeys.put(R.id.button_16, resources.getString(R.string.key_16));
        Constant.normalKeys.put(R.id.button_17, resources.getString(R.string.key_17));
        Constant.normalKeys.put(R.id.button_18, resources.getString(R.string.key_18));
        Constant.normalKeys.put(R.id.button_19, resources.getString(R.string.key_19));
        Constant.normalKeys.put(R.id.button_20, resources.getString(R.string.key_20));
        // The mbutton ids take key_21 to key_30, and button_22 onward skip key_31, so key_N is not
        // always the key with id button_N.
        Constant.normalKeys.put(R.id.mbutton_11, resources.getString(R.string.key_21));
        Constant.normalKeys.put(R.id.mbutton_12, resources.getString(R.string.key_22));
        Constant.normalKeys.put(R.id.mbutton_13, resources.getString(R.string.key_23));
        Constant.normalKeys.put(R.id.mbutton_14, resources.getString(R.string.key_24));
        Constant.normalKeys.put(R.id.mbutton_15, resources.getString(R.string.key_25));
        Constant.normalKeys.put(R.id.mbutton_16, resources.getString(R.string.key_26));
        Constant.normalKeys.put(R.id.mbutton_17, resources.getString(R.string.key_27));
        Constant.normalKeys.put(R.id.mbutton_18, resources.getString(R.string.key_28));
        Constant.normalKeys.put(R.id.mbutton_19, resources.getString(R.string.key_29));
        Constant.normalKeys.put(R.id.mbutton_20, resources.getString(R.string.key_30));
        Constant.normalKeys.put(R.id.button_22, resources.getString(R.string.key_32));
        Constant.normalKeys.put(R.id.button_23, resources.getString(R.string.key_33));
        Constant.normalKeys.put(R.id.button_24, resources.getString(R.string.key_34));
        Constant.normalKeys.put(R.id.button_25, resources.getString(R.string.key_35));
        Constant.normalKeys.put(R.id.button_26, resources.getString(R.string.key_36));
        Constant.normalKeys.put(R.id.button_27, resources.getString(R.string.key_37));
        Constant.normalKeys.put(R.id.button_28, resources.getString(R.string.key_38));
        Constant.normalKeys.put(R.id.button_29, resources.getString(R.string.key_39));

        // button_32 is the comma key, button_33 space, button_35 the dot and button_36 enter;
        // button_31 and button_34 have their own listeners and no table entry.
        Constant.normalKeys.put(R.id.button_32, resources.getString(R.string.coma));
        Constant.normalKeys.put(R.id.button_33, " ");
        Constant.normalKeys.put(R.id.button_35, ".");
        Constant.normalKeys.put(R.id.button_36, "\n");
        Constant.shiftKeys.put(R.id.button_1, resources.getString(R.string.shiftkey_1));
        Constant.shiftKeys.put(R.id.button_2, resources.getString(R.string.shiftkey_2));
        Constant.shiftKeys.put(R.id.button_3, resources.getString(R.string.shiftkey_3));
        Constant.shiftKeys.put(R.id.button_4, resources.getString(R.string.shiftkey_4));
        Constant.shiftKeys.put(R.id.button_5, resources.getString(R.string.shiftkey_5));
        Constant.shiftKeys.put(R.id.button_6, resources.getString(R.string.shiftkey_6));
        Constant.shiftKeys.put(R.id.button_7, resources.getString(R.string.shiftkey_7));
        Constant.shiftKeys.put(R.id.button_8, resources.getString(R.string.shiftkey_8));
        Constant.shiftKeys.put(R.id.button_9, resources.getString(R.string.shiftkey_9));
        Constant.shiftKeys.put(R.id.button_0, resources.getString(R.string.shiftkey_0));
        Constant.shiftKeys.put(R.id.button_row1, resources.getString(R.string.shiftkey_row1));
        Constant.shiftKeys.put(R.id.button_row2, resources.getString(R.string.shiftkey_row2));
        Constant.shiftKeys.put(R.id.button_row3, resources.getString(R.string.shiftkey_row3));
        Constant.shiftKeys.put(R.id.button_row4, resources.getString(R.string.shiftkey_row4));
        Constant.shiftKeys.put(R.id.button_row5, resources.getString(R.string.shiftkey_row5));
        Constant.shiftKeys.put(R.id.button_row6, resources.getString(R.string.shiftkey_row6));
        Constant.shiftKeys.put(R.id.button_11, resources.getString(R.string.shiftkey_11));
        Constant.shiftKeys.put(R.id.button_12, resources.getString(R.string.shiftkey_12));
        Constant.shiftKeys.put(R.id.button_13, resources.getString(R.string.shiftkey_13));
        Constant.shiftKeys.put(R.id.button_14, resources.getString(R.string.shiftkey_14));
        Constant.shiftKeys.put(R.id.button_15, resources.getString(R.string.shiftkey_15));
        Constant.shiftKeys.put(R.id.button_16, resources.getString(R.string.shiftkey_16));
        Constant.shiftKeys.put(R.id.button_17, resources.getString(R.string.shiftkey_17));
        Constant.shiftKeys.put(R.id.button_18, resources.getString(R.string.shiftkey_18));
        Constant.shiftKeys.put(R.id.button_19, resources.getString(R.string.shiftkey_19));
        Constant.shiftKeys.put(R.id.button_20, resources.getString(R.string.shiftkey_20));
        Constant.shiftKeys.put(R.id.mbutton_11, resources.getString(R.string.shiftkey_21));
        Constant.shiftKeys.put(R.id.mbutton_12, resources.getString(R.string.shiftkey_22));
        Constant.shiftKeys.put(R.id.mbutton_13, resources.getString(R.string.shiftkey_23));
        Constant.shiftKeys.put(R.id.mbutton_14, resources.getString(R.string.shiftkey_24));
        Constant.shiftKeys.put(R.id.mbutton_15, resources.getString(R.string.shiftkey_25));
        Constant.shiftKeys.put(R.id.mbutton_16, resources.getString(R.string.shiftkey_26));
        Constant.shiftKeys.put(R.id.mbutton_17, resources.getString(R.string.shiftkey_27));
        Constant.shiftKeys.put(R.id.mbutton_18, resources.getString(R.string.shiftkey_28));
        Constant.shiftKeys.put(R.id.mbutton_19, resources.getString(R.string.shiftkey_29));
        Constant.shiftKeys.put(R.id.mbutton_20, resources.getString(R.string.shiftkey_30));
        Constant.shiftKeys.put(R.id.button_22, resources.getString(R.string.shiftkey_32));
        Constant.shiftKeys.put(R.id.button_23, resources.getString(R.string.shiftkey_33));
        Constant.shiftKeys.put(R.id.button_24, resources.getString(R.string.shiftkey_34));
        Constant.shiftKeys.put(R.id.button_25, resources.getString(R.string.shiftkey_35));
        Constant.shiftKeys.put(R.id.button_26, resources.getString(R.string.shiftkey_36));
        Constant.shiftKeys.put(R.id.button_27, resources.getString(R.string.shiftkey_37));
        Constant.shiftKeys.put(R.id.button_28, resources.getString(R.string.shiftkey_38));
        Constant.shiftKeys.put(R.id.button_29, resources.getString(R.string.shiftkey_39));

        Constant.shiftKeys.put(R.id.button_32, resources.getString(R.string.coma));
        Constant.shiftKeys.put(R.id.button_33, " ");
        Constant.shiftKeys.put(R.id.button_35, ".");
        Constant.shiftKeys.put(R.id.button_36, "\n");
        // These literal symbols match what applyFrenchNoLayout writes on the same keys, so the
        // symbol labels and what they type agree.
        Constant.symbolKeys.put(R.id.button_1, resources.getString(R.string.one));
        Constant.symbolKeys.put(R.id.button_2, resources.getString(R.string.two));
        Constant.symbolKeys.put(R.id.button_3, resources.getString(R.string.there));
        Constant.symbolKeys.put(R.id.button_4, resources.getString(R.string.four));
        Constant.symbolKeys.put(R.id.button_5, resources.getString(R.string.five));
        Constant.symbolKeys.put(R.id.button_6, resources.getString(R.string.six));
        Constant.symbolKeys.put(R.id.button_7, resources.getString(R.string.seven));
        Constant.symbolKeys.put(R.id.button_8, resources.getString(R.string.eight));
        Constant.symbolKeys.put(R.id.button_9, resources.getString(R.string.nine));
        Constant.symbolKeys.put(R.id.button_0,  resources.getString(R.string.zero));
        Constant.symbolKeys.put(R.id.button_11, "@");
        Constant.symbolKeys.put(R.id.button_12, "#");
        Constant.symbolKeys.put(R.id.button_13, "$");
        Constant.symbolKeys.put(R.id.button_14, "₹");
        Constant.symbolKeys.put(R.id.button_15, "?");
        Constant.symbolKeys.put(R.id.button_16, "&");
        Constant.symbolKeys.put(R.id.button_17, "(");
        Constant.symbolKeys.put(R.id.button_18, ")");
        Constant.symbolKeys.put(R.id.button_19, "{");
        Constant.symbolKeys.put(R.id.button_20, "}");
        Constant.symbolKeys.put(R.id.mbutton_11, "!");
        Constant.symbolKeys.put(R.id.mbutton_12, "\"");
        Constant.symbolKeys.put(R.id.mbutton_13, "'");
        Constant.symbolKeys.put(R.id.mbutton_14, ":");
        Constant.symbolKeys.put(R.id.mbutton_15, ";");
        Constant.symbolKeys.put(R.id.mbutton_16, "°");
        Constant.symbolKeys.put(R.id.mbutton_17, "<");
        Constant.symbolKeys.put(R.id.mbutton_18, ">");
        Constant.symbolKeys.put(R.id.mbutton_19, "_");
        Constant.symbolKeys.put(R.id.mbutton_20, "/");
        Constant.symbolKeys.put(R.id.button_22, "*");
        Constant.symbolKeys.put(R.id.button_23, "-");
        Constant.symbolKeys.put(R.id.button_24, "+");
        Constant.symbolKeys.put(R.id.button_25, "÷");
        Constant.symbolKeys.put(R.id.button_26, "%");
        Constant.symbolKeys.put(R.id.button_27, "=");
        Constant.symbolKeys.put(R.id.button_28, "|");
        Constant.symbolKeys.put(R.id.button_29, "।।");
        Constant.symbolKeys.put(R.id.button_32, resources.getString(R.string.coma));
        Constant.symbolKeys.put(R.id.button_33, " ");
        Constant.symbolKeys.put(R.id.button_35, ".");
        Constant.symbolKeys.put(R.id.button_36, "\n");
        // The label and theme functions read the keys under these names. The key tables above
        // decide which key each name stands for: the key whose table entry its label is.
        digitKey1 = button1
        digitKey2 = button2
        digitKey3 = button3
        digitKey4 = button4
        digitKey5 = button5
        digitKey6 = button6
        digitKey7 = button7
        digitKey8 = button8
        digitKey9 = button9
        digitKey0 = button10
        hiddenKeyButton1 = button11
        hiddenKeyButton2 = button12
        hiddenKeyButton3 = button13
        hiddenKeyButton4 = button14
        hiddenKeyButton5 = button15
        hiddenKeyButton6 = button16
        atButton = button17
        hashButton = button18
        dollarButton = button19
        keyButton14 = button20
        keyButton15 = button21
        ampersandButton = button22
        keyButton17 = button23
        // Where two or three names share a button, setting text through any of them changes the
        // same key: closeParenButton, symbolKey18 and keyButton18 are all button24.
        closeParenButton = button24
        symbolKey18 = button24
        keyButton19 = button25
        symbolKey19 = button25
        closeBraceButton = button26
        symbolKey20 = button26
        exclamationButton = button27
        symbolKey21 = button27
        doubleQuoteButton = button28
        apostropheButton = button29
        colonButton = button30
        keyButton25 = button31
        semicolonButton = button31
        degreeButton = button32
        keyButton27 = button33
        lessThanButton = button33
        greaterThanButton = button34
        keyButton29 = button35
        underscoreButton = button35
        keyButton30 = button36
        slashButton = button36
        asteriskButton = button37
        keyButton23 = button38
        keyButton24 = button39
        divideButton = button40
        keyButton26 = button41
        equalsButton = button42
        keyButton38 = button43
        pipeButton = button43
        symbolKey38 = button43
        dandaButton = button44
        // The symbol toggle, button46, is also keyButton31, so applyTheme colors it with the other
        // keys.
        frenchLanguageButton = button46
        comaButton = button47
        comaKeyButton = button47
        keyButton33 = button48
        spaceButton = button48
        keyButton35 = button50
        dotButton = button50
        // The keyButtonN names read by applyTheme cover the keys again in another order:
        // keyButton11 is button17 and keyButton40 is button11.
        keyButton1 = button1
        keyButton2 = button2
        keyButton3 = button3
        keyButton4 = button4
        keyButton5 = button5
        keyButton6 = button6
        keyButton7 = button7
        keyButton8 = button8
        keyButton9 = button9
        keyButton10 = button10
        keyButton11 = button17
        keyButton12 = button18
        keyButton13 = button19
        keyButton16 = button22
        keyButton18 = button24
        keyButton20 = button26
        keyButton21 = button27
        keyButton22 = button28
        keyButton28 = button34
        keyButton31 = button46
        keyButton32 = button37
        keyButton34 = button29
        keyButton36 = button30
        keyButton37 = button42
        keyButton39 = button44
        keyButton40 = button11
        keyButton41 = button12
        keyButton42 = button13
        keyButton43 = button14
        keyButton44 = button15
        keyButton45 = button16
        keyButton46 = button47
        shiftIcon = mButton21
        // Runs last because it reads every alias assigned above.
        applyTheme()
    }

    /**
     * Runs in three stages: the constructor on the calling thread chooses between an ad and
     * opening Translator, doInBackground fetches and parses on a worker thread, and onPostExecute
     * passes the text to KeyboardData on the main thread.
     */
    private inner class TranslateTask : AsyncTask<String, Void, String>() {

        init {
            // Every fifth translation, counting from 0, goes through an ad: counts 0, 5 and 10 do,
            // counts 1 to 4 open Translator at once. The count grows in onPostExecute, so a failed
            // request still advances it.
            if (KeyboardData.translationCount%5==0){
                loadInterstitialAd()
                openTranslatorAfterAd()
            } else {
                startActivity(Intent(this@MainActivity, Translator::class.java))
            }
        }

        override fun doInBackground(vararg strings: String): String? {

            // Ten-second connect and socket timeouts, and UTF-8 as the request charset.
            val HTTP_TIMEOUT_MS = 10000
            val httpClient = DefaultHttpClient()
            val params: HttpParams
            params = httpClient.params
            params.setParameter("http.connection.timeout", HTTP_TIMEOUT_MS)
            params.setParameter("http.socket.timeout", HTTP_TIMEOUT_MS)
            params.setParameter("http.protocol.content-charset", "utf-8")
            HttpProtocolParams.setUserAgent(params, "AndroidTranslate/2.5.3 2.5.3 (gzip)")

            var response_translate: HttpResponse?
            var json: String? = null
            try {
                // The query carries the source language code from KeyboardData and the text
                // URL-encoded; the caller has already trimmed the text.
                val post_translate = HttpPost(AppUtils.translateService + "/translate_a/t?client=at&sc=1&v=2.0&sl=" + KeyboardData.getLanguageCode() + "&tl=en&ie=UTF-8&oe=UTF-8&text=" + URLEncoder.encode(strings[0], "UTF-8"))
                response_translate = httpClient.execute(post_translate)
                val resEntity_translate = response_translate.entity
                val `is` = InputStreamReader(resEntity_translate.content, "utf-8")
                val reader = BufferedReader(`is`, 8)
                // Only the first line of the response is read, so the JSON must arrive on one
                // line; after an IOException json stays null.
                json = reader.readLine()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            var jsonObject: JSONObject? = null
            var jsonArray: JSONArray?
            try {
                // A null json becomes "" and fails to parse, as does any reply that is not a JSON
                // object.
                jsonObject = JSONObject(json ?: "")
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // If the request or the parse failed, the task ends here with an empty translation.
            if (jsonObject == null) {
                return ""
            }
            // The loop runs once per top-level key, but only indexes 0 and 1 do any work; an
            // object with a single key never reaches the synonyms step.
            val intLength = jsonObject!!.length()
            var resultArray = ""
            var result: String? = null
            var word: String? = null
            var arrayStringBuilder: StringBuilder
            for (index in 0 until intLength) {
                if (index == 0) {
                    try {
                        // Worked example: sentences [{"trans":"Bon"},{"trans":"jour"}] give
                        // "Bonjour"; with dict[0].terms ["hello"], resultArray becomes
                        // "Bonjour\n\nhello", and without dict it is just "Bonjour".
                        jsonArray = jsonObject!!.getJSONArray("sentences")
                        arrayStringBuilder = StringBuilder()
                        for (jsonIndex in 0 until jsonArray.length()) {

                            arrayStringBuilder.append(jsonArray.getJSONObject(jsonIndex).getString("trans"))
                        }

                        result = arrayStringBuilder.toString()
                        if (jsonObject.has("dict")) {
                            val dictArray = jsonObject.getJSONArray("dict")
                            var termsArray: JSONArray


                            val arrayObject = dictArray.getJSONObject(0)
                            termsArray = arrayObject.getJSONArray("terms")
                            word = termsArray.getString(0)
                            resultArray = result.toString() + "\n\n" + word
                        } else {
                            resultArray = result
                        }
                        println(result)
                    } catch (e: Exception) {
                        // Fallback when the first pass throws: it repeats the work over all
                        // sentence entries but the last, so three entries use indexes 0 and 1, and
                        // word becomes "" if this attempt fails too.
                        try {
                            jsonArray = jsonObject.getJSONArray("sentences")
                            arrayStringBuilder = StringBuilder()
                            for (jsonIndex in 0..jsonArray.length() - 1 - 1) {

                                arrayStringBuilder.append(jsonArray.getJSONObject(jsonIndex).getString("trans"))
                            }

                            result = arrayStringBuilder.toString()

                            if (jsonObject.has("dict")) {
                                val dictArray = jsonObject.getJSONArray("dict")
                                var termsArray: JSONArray


                                val arrayObject = dictArray.getJSONObject(0)
                                termsArray = arrayObject.getJSONArray("terms")
                                word = termsArray.getString(0)
                                resultArray = result.toString() + "\n\n" + word
                            } else {
                                resultArray = result
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            try {
                                val handler = Handler(this@MainActivity.getApplicationContext().getMainLooper())
                                handler.post({
                                })
                            } catch (ef: Exception) {
                                ef.printStackTrace()
                            }
                            word = ""

                        }

                    }

                } else if (index == 1) {
                    try {
                        // Appends each term of dict[1] on its own line after the result and word,
                        // e.g. terms ["hi", "hey"] add "hi\nhey\n". Any failure keeps resultArray
                        // as index 0 left it.
                        jsonArray = jsonObject.getJSONArray("dict")
                        var secondarrayObject = jsonArray!!.getJSONObject(1)
                        var synonyms = secondarrayObject.getJSONArray("terms")

                        var synonymsList = StringBuilder()
                        for (no in 0 until synonyms!!.length()) {
                            synonymsList!!.append(synonyms!!.getString(no) + "\n");
                        }
                        resultArray = result.toString() + "\n\n" + word + "\n" + synonymsList.toString()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            return resultArray
        }

        /**
         * Runs on the main thread before doInBackground, after the constructor has already chosen
         * between the ad and opening Translator.
         */
        override fun onPreExecute() {
            KeyboardData.prepare(this@MainActivity)
            KeyboardData.showProgress()

        }

        /**
         * Receives the doInBackground result on the main thread, including the empty string from a
         * failed request.
         */
        override fun onPostExecute(s: String) {
            Log.d(this@MainActivity.logPrefix, "Result  "+s)
            KeyboardData.hideProgress()
            KeyboardData.setTranslation(s)
            KeyboardData.translationCount = KeyboardData.translationCount+1
        }
    }
}
