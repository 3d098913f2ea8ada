package com.teltator.frenchkeyboard.Activitys

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.support.v7.app.AppCompatActivity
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

import app.data.sqlite.db.DatabaseHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.teltator.frenchkeyboard.R
import com.teltator.frenchkeyboard.Utils.KeyboardData
import com.teltator.frenchkeyboard.Utils.MyEditText
import com.teltator.frenchkeyboard.Utils.PreferenceStore

import github.ankushsachdeva.emojicon.h
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class Translator : AppCompatActivity(), View.OnClickListener, TextToSpeech.OnInitListener {

    private var languageNames: Array<String>? = null
    var languageCodes: Array<String>? = null
    var language = "French"
    var logTag = "French : "
    var currentText: String = ""

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var candidateText1: TextView? = null
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var candidateText8: TextView? = null
    }

    lateinit var candidateDivider10: ImageView
    lateinit var resultTextView: TextView
    lateinit var inputEditText: MyEditText
    var languageCode = "fr"
    lateinit var languageSpinner: Spinner
    lateinit var speakButton: Button
    private lateinit var row3Button: Button
    lateinit var keyboardLayout: LinearLayout
    lateinit var translateLayout: LinearLayout
    lateinit var row1Layout: LinearLayout

    lateinit var bottomLayout: LinearLayout
    lateinit var toggleButton: Button
    private var clearButton: ImageView? = null
    lateinit var textToSpeech: TextToSpeech
    lateinit var sessionManager: PreferenceStore
    private var pszDatabase: DatabaseHelper? = null
    lateinit var rowIcon: ImageView
    private var copyIcon: ImageView? = null

    private var keyIcon5: ImageView? = null
    private var keyIcon6: ImageView? = null
    private var bottomIcon: ImageView? = null
    private var copyInputButton: ImageView? = null
    private var copyOutputButton: ImageView? = null
    lateinit var candidateLayout: LinearLayout
    private var backupInputConnection: InputConnection? = null

    /**
     * Returning true consumes the touch, so bottomLayout handles no further gestures; every touch
     * only opens the in-app keyboard.
     */
    private val editTouchListener = View.OnTouchListener { v, event ->
        showKeyboard()
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translator)
        title = "Translator"
        inputEditText = findViewById<View>(R.id.editText) as MyEditText
        resultTextView = findViewById<View>(R.id.translate_txt) as TextView
        speakButton = findViewById<View>(R.id.translat_img) as Button
        toggleButton = findViewById<View>(R.id.imageView8) as Button
        languageSpinner = findViewById<View>(R.id.spinner) as Spinner

        initLanguageLists()

        Log.d(logTag + "be count", "" + KeyboardData.count().toString())
        KeyboardData.init(this)
        sessionManager = PreferenceStore(applicationContext)
        MobileAds.initialize(this, resources.getString(R.string.google_ad_id))
        initViews()
        loadLanguageNames()
        // A non-null copy of the field. loadLanguageNames must have filled languageNames, or this
        // throws.
        val languageNames = languageNames!!
        val languages = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, languageNames)
        languages.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Text-to-speech starts up asynchronously. This activity is its OnInitListener, so speech
        // is ready only after onInit has run.
        textToSpeech = TextToSpeech(applicationContext, this)
        clearButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                inputEditText.setText("")
                resultTextView.setText("")
            }
        })
        copyInputButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // This button speaks the input rather than copying it. trim { it <= ' ' } strips
                // spaces and all control characters from both ends.
                speakText(inputEditText.getText().toString().trim { it <= ' ' })
            }
        })
        copyOutputButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                speakText(resultTextView.getText().toString().trim { it <= ' ' })
            }
        })
        copyIcon!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                var str = "Oops write Something"
                // Empty or whitespace-only input copies nothing and shows the warning toast
                // instead.
                if (inputEditText.getText().toString().trim { it <= ' ' }.length > 0) {
                    copyText(inputEditText.getText().toString().trim { it <= ' ' })
                    str = "Copy"
                }
                Toast.makeText(applicationContext, str, Toast.LENGTH_SHORT).show()
            }
        })
        keyIcon5!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                var s: String? = "Oops Translat first"
                if (resultTextView.getText().toString().trim { it <= ' ' }.length > 0) {
                    copyText(resultTextView.getText().toString().trim { it <= ' ' })
                    s = "Copy"
                }
                Toast.makeText(applicationContext, s!!, Toast.LENGTH_SHORT).show()
            }
        })
        keyIcon6!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/html"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Word :- " + inputEditText.getText().toString().trim { it <= ' ' })
                startActivity(Intent.createChooser(sharingIntent, "Share using"))
            }
        })
        bottomIcon!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/html"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Word :- " + resultTextView.getText().toString().trim { it <= ' ' })
                startActivity(Intent.createChooser(sharingIntent, "Share using"))
            }
        })
        languageSpinner.adapter = languages
        val adView = findViewById<View>(R.id.adView) as AdView
        val bulider = AdRequest.Builder()
        val adRequest = bulider.build()
        adView.loadAd(adRequest)
        languageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            @SuppressLint("ShowToast")
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                language = languageSpinner.getSelectedItem().toString()
                // The chosen position is stored before the language code is looked up, so it
                // persists even if that lookup fails.
                setLastIndex(position)
                Log.d(logTag + "position", "" + selectedIndex().toString())
                Log.d(logTag + "item", "" + language)
                // languageCodes is indexed by the spinner position, so it must hold one code for
                // each entry of languageNames, in the same order.
                languageCode = languageCodes!![position]
                Log.d(logTag + "abc", languageCode)
                keyboardLayout.setVisibility(View.GONE)
                translateLayout.setVisibility(View.VISIBLE)
                currentText = inputEditText.getText().toString().trim { it <= ' ' }
                if (currentText.length > 0) {
                    try {
                        // The suggestion lookup gets the trimmed text URL-encoded ("bon jour"
                        // becomes "bon+jour"), while TranslateTask below receives the raw,
                        // untrimmed text.
                        setSuggestion(URLEncoder.encode(currentText, "utf-8"))
                    } catch (e4: UnsupportedEncodingException) {
                        e4.printStackTrace()
                    }

                    // When offline, only the suggestion step runs; no translation is requested and
                    // no message is shown.
                    if (KeyboardData.isConnected(this@Translator)) {
                        startLoading()
                        TranslateTask().execute(*arrayOf(inputEditText.getText().toString()))
                    }
                } else {
                    Toast.makeText(applicationContext, "Please Enter the text", Toast.LENGTH_SHORT)
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {

            }
        }
        toggleButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                keyboardLayout.setVisibility(View.GONE)
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                if (keyboardLayout.getVisibility() == View.VISIBLE) {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
                }

                // MyEditText.keyboardHidden is a shared static flag. Each click flips it and shows
                // whichever of the keyboard or translation layout it now selects.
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
        if (KeyboardData.isRestorePending()) {
            inputEditText.setText(KeyboardData.savedInput())
            // Moves the cursor to the end of the restored text.
            inputEditText.setSelection(inputEditText.length())
            resultTextView.setText(KeyboardData.savedTranslation())
            // This needs at least 19 spinner entries. If the selection changes, onItemSelected
            // runs afterwards and works on the restored input.
            languageSpinner.setSelection(18)
            // Cleared so the saved input and translation are restored only once.
            KeyboardData.setRestorePending(false)
        }

        speakButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                keyboardLayout.setVisibility(View.GONE)
                translateLayout.setVisibility(View.VISIBLE)
                currentText = inputEditText.getText().toString().trim { it <= ' ' }
                if (currentText.length > 0) {
                    try {
                        setSuggestion(URLEncoder.encode(currentText, "utf-8"))
                        if (KeyboardData.isConnected(this@Translator)) {
                            startLoading()
                            TranslateTask().execute(*arrayOf(inputEditText.getText().toString()))
                        }
                    } catch (e2: UnsupportedEncodingException) {
                        e2.printStackTrace()
                    } catch (e3: Exception) {
                        e3.printStackTrace()
                    }

                } else {
                    Toast.makeText(applicationContext, "Please Enter the text", Toast.LENGTH_SHORT)
                }
            }
        })
        // The click and selection listeners above read translateLayout, keyboardLayout and
        // candidateLayout only when they run, so these lateinit fields must be assigned here
        // before any of those callbacks fire; reading one earlier throws
        // UninitializedPropertyAccessException.
        candidateLayout = findViewById<View>(R.id.candidate_view) as LinearLayout
        translateLayout = findViewById<View>(R.id.translate_layout) as LinearLayout
        bottomLayout = findViewById<View>(R.id.edit_layout) as LinearLayout
        val tabDivider = findViewById<View>(R.id.row3_layout) as LinearLayout
        row1Layout = findViewById<View>(R.id.row1_layout) as LinearLayout
        keyboardLayout = findViewById<View>(R.id.guj) as LinearLayout
        Log.d("French : pakegename", applicationContext.packageName)
        Log.d("French : path", applicationContext.packageCodePath)
        // Errors from create are only logged, but a failing open is logged and rethrown, so
        // onCreate stops there.
        try {
            pszDatabase = DatabaseHelper(this)
            pszDatabase!!.create()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        try {
            pszDatabase!!.open()
        } catch (e5: SQLException) {
            Log.d("French: ", e5.message)
            throw e5
        }

        // This input connection comes straight from the edit text with an empty EditorInfo, so the
        // in-app keyboard, emoji and backspace handlers write into this field. finishComposingText
        // ends any composing region first, so later commits start from plain text.
        backupInputConnection = inputEditText.onCreateInputConnection(EditorInfo())
        setCurrentInputConnection(backupInputConnection)
        if (backupInputConnection != null) {
            backupInputConnection!!.finishComposingText()
        }
        inputEditText.setOnClickListener { showKeyboard() }
        bottomLayout.setOnTouchListener(editTouchListener)
        applyTheme()
    }

    inner class EmojiPopupListener : h.g {
        override fun a() {
            popup().isShowing
        }

        override fun a(i: Int) {

        }

    }

    inner class EmojiSelectListener : github.ankushsachdeva.emojicon.b_2.b_3 {
        override fun a(emojicon: github.ankushsachdeva.emojicon.n.a_2?) {
            if (emojicon != null) {
                try {
                    // newCursorPosition 1 places the cursor after the inserted emoji. If there is
                    // no connection, the !! throws inside the try and the error is only logged.
                    currentInputConnection()!!.commitText(emojicon.a(), 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    inner class BackspaceClickListener : h.f {
        override fun a(v: View) {
            // Sends a single key-down DEL event per click, with both times left at zero. The flags
            // mark the event as coming from a soft keyboard and keep touch mode.
            currentInputConnection()!!.sendKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
        }
    }
}
