package com.teltator.frenchkeyboard.Activitys

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.text.Spannable
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.teltator.frenchkeyboard.R
import com.teltator.frenchkeyboard.Utils.KeyboardData
import com.teltator.frenchkeyboard.Utils.MyEditText
import com.teltator.frenchkeyboard.Utils.PreferenceStore
import com.teltator.frenchkeyboard.Utils.SettingsHelper

import data.db.assets.helper.DatabaseHelper
import github.ankushsachdeva.emojicon.EmojiconGridView
import github.ankushsachdeva.emojicon.EmojiconsPopup
import github.ankushsachdeva.emojicon.emoji.Emojicon
import rate.app.dialog.RateDialog
import yuku.ambilwarna.AmbilWarnaDialog

class MainActivity : AppCompatActivity(), View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {

    companion object Companion {
        /**
         * The companion holds views from the current activity. They are reassigned on every
         * onCreate, so after recreation they point at the newest layout.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var editText: MyEditText

        @SuppressLint("StaticFieldLeak")
        lateinit var labelView7: TextView

        /**
         * Returns the view's bounds in screen coordinates, sized from the last measure pass. For
         * example, a view at (100, 200) measured 50×30 gives Rect(100, 200, 150, 230). Before
         * layout the measured size is 0, so the Rect is empty.
         */
        fun getViewBounds(view: View): Rect {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = left + view.measuredWidth
            val bottom = top + view.measuredHeight
            return Rect(left, top, right, bottom)
        }

    }

    lateinit var editLayout: LinearLayout;
    lateinit var candidateLayout: LinearLayout;
    lateinit var row1Layout: LinearLayout;
    lateinit var gujaratiLayout: LinearLayout;

    private var inputConnection: InputConnection? = null;

    private var dbHelper: DatabaseHelper? = null

    lateinit var emojiKeyboard: EmojiconsPopup

    lateinit var mInterstitialAd: InterstitialAd

    lateinit var sessionManager: PreferenceStore

    lateinit var displayText: Spannable

    private var inputConnection2: InputConnection? = null

    private var colorPicker: AmbilWarnaDialog? = null
    private var colorButton: ImageView? = null
    private var fontSizeButton: ImageView? = null
    private var fontStyleButton: ImageView? = null

    lateinit var drawerLayout: DrawerLayout
    lateinit var emojiButton: ImageView
    lateinit var homeLayout: LinearLayout
    lateinit var row3Layout: LinearLayout
    lateinit var defaultKeyboardLayout: LinearLayout
    lateinit var moreAppLayout: LinearLayout
    lateinit var aboutUsLayout: LinearLayout
    lateinit var rateUsLayout: LinearLayout
    lateinit var candidateLayout2: LinearLayout
    lateinit var emojiLayout: LinearLayout


    private var headerText: String = "French: "
    private var composingText: String = ""
    private var autoCapitalize: Boolean = true
    private var isCapsEnabled: Boolean = true
    private var pendingText: String = ""

    inner class EmojiClickListener : EmojiconGridView.OnEmojiconClickedListener {
        override fun onEmojiconClicked(emojicon: Emojicon?) {
            if (emojicon != null) {
                try {
                    // Uses inputConnection2, not the one stored by setInputConnection. A null
                    // connection throws here and is only printed by the catch.
                    getInputConnection()!!.commitText(emojicon.emoji, 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    inner class BackspaceClickListener : EmojiconsPopup.OnEmojiconBackspaceClickedListener {
        override fun onEmojiconBackspaceClicked(v: View) {
            // Sends only a key-down DEL event. There is no try here, so a null connection throws
            // out of the listener.
            getInputConnection()!!.sendKeyEvent(
                KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE)
            )
        }
    }

    inner class KeyboardOpenCloseListener : EmojiconsPopup.OnSoftKeyboardOpenCloseListener {
        override fun onKeyboardClose() {
            emojiKeyboard.isShowing
        }

        override fun onKeyboardOpen(keyBoardHeight: Int) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(com.teltator.frenchkeyboard.R.layout.activity_main)
        val toolbar = findViewById(com.teltator.frenchkeyboard.R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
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
        // syncState runs after the listener is attached so the toolbar icon matches the drawer's
        // current open or closed state.
        drawerLayout!!.setDrawerListener(toggle)
        toggle.syncState()
        sessionManager = PreferenceStore(applicationContext)
        RateDialog.onCreate(this)

        val cfg = RateDialog.Config()
        cfg.setTitle(com.teltator.frenchkeyboard.R.string.app_name)
        cfg.setMessage(com.teltator.frenchkeyboard.R.string.my_own_message)
        RateDialog.init(cfg)
        RateDialog.setCallback(object : RateDialog.Callback {
            override fun onYesClicked() {
                onBackPressed()
            }

            override fun onNoClicked() {
            }

            override fun onCancelClicked() {
                // Marks the app as rated, which stops onKeyDown from showing the dialog again.
                SettingsHelper.setRated(this@MainActivity, true)
                onBackPressed()
            }
        })

        editText = findViewById(com.teltator.frenchkeyboard.R.id.editText) as MyEditText
        editText.setText(KeyboardData.getEditorText())
        // Puts the cursor after the restored text.
        editText.setSelection(editText.length())
        editLayout = findViewById(com.teltator.frenchkeyboard.R.id.edit_layout) as LinearLayout;
        candidateLayout = findViewById(com.teltator.frenchkeyboard.R.id.candidate_view) as LinearLayout;
        val row3Layout = findViewById(com.teltator.frenchkeyboard.R.id.row3_layout) as LinearLayout;
        row1Layout = findViewById(com.teltator.frenchkeyboard.R.id.row1_layout) as LinearLayout;
        gujaratiLayout = findViewById(com.teltator.frenchkeyboard.R.id.guj) as LinearLayout;



        Log.d("French : pakegename", applicationContext.packageName)
        Log.d("French : path", applicationContext.packageCodePath)
        try {
            dbHelper = DatabaseHelper(this)

            // A failed create is only printed and startup continues. If the constructor itself
            // threw, dbHelper stays null and the next block fails with a NullPointerException
            // rather than an SQLException.
            dbHelper!!.createDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            dbHelper!!.openDataBase()
        } catch (sqle: SQLException) {
            Log.d("French: ", sqle.message)
            // Rethrowing ends onCreate, so an unopened database stops the activity.
            throw sqle

        }


        inputConnection2 = editText.onCreateInputConnection(EditorInfo())
        // Stored only while headerText contains "French". The default "French: " satisfies that at
        // startup.
        setInputConnection(inputConnection2)
        if (inputConnection2 != null) {
            // Clears any composing span left in the field before typing starts.
            inputConnection2!!.finishComposingText()
        }


        setupViews();




        editText!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                refreshSuggestions()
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
        // -0x1000000 is 0xFF000000, so the picker starts on opaque black.
        colorPicker = AmbilWarnaDialog(this, -0x1000000, this)
        fontStyleButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                getViewBounds(view)
                openFontStyleDialog(view)
            }
        })
        fontSizeButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                getViewBounds(view)
                openFontSizeDialog(view)
            }
        })
        colorButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                selectionStart = editText.getSelectionStart()
                selectionEnd = editText.getSelectionEnd()
                colorPicker!!.d()
            }
        })


        // Lets the field handle the touch itself while keeping the system keyboard hidden
        editText.setOnTouchListener { view, event ->
            view.onTouchEvent(event)
            // The system keyboard is hidden after every touch event, since onTouchEvent above may
            // have requested it.
            val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            // Returning true consumes the event. onTouchEvent was called directly, so cursor
            // placement still happens.
            true
        }
        // A view holds one long-click listener, so this replaces the earlier one. Returning false
        // leaves the default selection handling running.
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

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes gujaratiLayout and consumes the press. Only a second press reaches
            // the rate check and super.
            if (gujaratiLayout.getVisibility() == View.VISIBLE) {
                Log.d("Parul", "bsckpress in mainactivity")
                gujaratiLayout.setVisibility(View.GONE)
                return true
            }
        }

        // Every key except DEL, including back, shows the rate dialog until the app is marked
        // rated.
        if (keyCode != KeyEvent.KEYCODE_DEL && !SettingsHelper.isRated(this)) {

            RateDialog.showRateDialog(this@MainActivity, R.style.MyAlertDialogStyle2)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()

        //noinspection SimplifiableIfStatement
        if (id == com.teltator.frenchkeyboard.R.id.action_share) {
            // The trim drops spaces and control characters at both ends. Text that trims to
            // nothing shows a toast instead of the chooser.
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
        // Settings does not return true, so the result comes from super.
        if (id == com.teltator.frenchkeyboard.R.id.action_setting) {
            val i = Intent(this@MainActivity, KeyboardSetting::class.java)
            startActivity(i)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRestart() {
        Log.d("StatusActivity", "        onRestart")
        // The theme is reapplied before super.onRestart when the activity comes back from the
        // settings screen or elsewhere.
        applyTheme()

        super.onRestart()
    }

    fun setCurrentKey(key: String) {
        val text = key;
        // An empty key is ignored and the previous pendingText is kept.
        if (!TextUtils.isEmpty(text)) {
            pendingText = text
        }
    }

    fun setTranslatorType(inputMethod: String) {
        headerText = inputMethod
    }

    /**
     * With pendingText set, the first character of sequence is uppercased and pendingText is
     * appended. For example, "bon" with "jour" gives "Bonjour ", and with no pendingText it gives
     * "bon ". An empty sequence with pendingText set throws on index 0.
     */
    fun setPlaceholder(sequence: String) {
        val newTextLog = StringBuilder(sequence)
        if (!TextUtils.isEmpty(pendingText)) {
            newTextLog[0] = Character.toUpperCase(newTextLog[0])
            newTextLog.append(pendingText)
        }
        composingText = newTextLog.append(" ").toString()
    }

    fun setInputConnection(connection: InputConnection?) {
        // A connection is ignored unless headerText contains "French". When replaced, the old one
        // has its composing text finished first.
        if (!TextUtils.isEmpty(headerText) && headerText.contains("French")) {
            if (this.inputConnection != null) {
                this.inputConnection!!.finishComposingText()
            }
            this.inputConnection = connection
        }
    }

    fun setSuggestionsEnabled(suggestionsEnabled: Boolean) {
        // The suggestions flag is stored in autoCapitalize, and isSuggestionsEnabled reads the
        // same field.
        this.autoCapitalize = suggestionsEnabled
    }

    fun setSpellCheckEnabled(spellCheckEnabled: Boolean) {
        // The spell-check flag is stored in isCapsEnabled, and isSpellCheckEnabled reads the same
        // field.
        this.isCapsEnabled = spellCheckEnabled
    }

    fun getInputConnection(): InputConnection? {
        // Returns the connection created in onCreate. getLastConnection returns the one set
        // through setInputConnection.
        return inputConnection2
    }

    fun getLastConnection(): InputConnection? {
        return inputConnection
    }

    fun isSuggestionsEnabled(): Boolean {
        return this.autoCapitalize
    }

    fun isSpellCheckEnabled(): Boolean {
        return this.isCapsEnabled
    }

    fun getComposingText(): String {
        // Returns pendingText. The text built by setPlaceholder is returned by getSavedText.
        return pendingText
    }


    fun getLogPrefix(): String {
        return this.headerText
    }

    fun getSavedText(): String {
        return composingText
    }




}
