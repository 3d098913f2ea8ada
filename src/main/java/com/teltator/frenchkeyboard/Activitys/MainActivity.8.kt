package com.teltator.frenchkeyboard.Activitys

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AppCompatActivity
import android.text.Spannable
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.teltator.frenchkeyboard.R
import com.teltator.frenchkeyboard.Utils.KeyboardData
import com.teltator.frenchkeyboard.Utils.MyEditText
import dictionary.words.data.db.WordDatabase
import github.ankushsachdeva.emojicon.EmojiconGridView
import github.ankushsachdeva.emojicon.EmojiconsPopup
import github.ankushsachdeva.emojicon.emoji.Emojicon
import yuku.ambilwarna.AmbilWarnaDialog

class MainActivity : AppCompatActivity() , View.OnClickListener , AmbilWarnaDialog.OnAmbilWarnaListener {

    /**
     * These views are shared by every instance. Reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var editText: MyEditText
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
    }

    private var inputConnection: InputConnection? = null
    private var dbHelper: WordDatabase? = null
    private var pendingText: String = ""
    private var selectionStart: Int = 0
    private var selectionEnd: Int = 0
    private var colorButton: ImageView? = null
    private var fontStyleButton: ImageView? = null
    private lateinit var colorPicker: AmbilWarnaDialog
    lateinit var popupWindow: PopupWindow
    lateinit var iconView: ImageView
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

    lateinit var interstitialAd: InterstitialAd
    lateinit var drawerLayout : DrawerLayout
    lateinit var homeLayout : LinearLayout
    lateinit var aboutUsLayout : LinearLayout
    lateinit var gujaratiLayout : LinearLayout
    private var language = "French"
    private var composingText :String= ""
    lateinit var spannableBuffer : Spannable
    private var inputConnection2 :InputConnection?=null
    private var autoCapitalize = true
    private var isCapsEnabled:Boolean=true

    /**
     * Each showXRows adds one more text view and one more image view than the previous one. None
     * of them hides anything, so calling a shorter one after a longer one leaves the extra views
     * showing.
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

    fun setInputConnection(inputConnection: InputConnection?){
        this.inputConnection =inputConnection
    }
    inner class EmojiClickListener : EmojiconGridView.OnEmojiconClickedListener{

        override fun onEmojiconClicked(emojicon: Emojicon?) {
            if (emojicon != null) {
                try {
                    // Any exception from the commit is printed and the tap is dropped.
                    getInputConnection()!!.commitText(emojicon.a(), 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    inner class BackspaceClickListener : EmojiconsPopup.OnEmojiconBackspaceClickedListener {

        override fun onEmojiconBackspaceClicked(v: View) {
            // Sends only a down event for KEYCODE_DEL, flagged as coming from a soft keyboard.
            // Nothing here catches an exception.
            getInputConnection()!!.sendKeyEvent(KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
        }
    }

    inner class PopupListener : EmojiconsPopup.OnSoftKeyboardOpenCloseListener {

        override fun onKeyboardClose() {
            getPopup().isShowing
        }

        override fun onKeyboardOpen(keyboardHeight: Int) {

        }
    }
    override  fun onCancel(dialog: AmbilWarnaDialog) {
    }

    override fun onOk(dialog: AmbilWarnaDialog, color: Int) {
        // Colours the range held in selectionStart and selectionEnd. colorButton must be set or
        // the call throws.
        editText.applyColor(color, selectionStart, selectionEnd)
        colorButton!!.setBackgroundColor(color)
    }

    override fun onBackPressed() {
        val drawer = findViewById<View>(R.id.drawer_layout) as DrawerLayout
        if (drawer.e(GravityCompat.START)) {
            drawer.a(GravityCompat.START)
        } else {
            super.onBackPressed()
        }

    }
    fun setPlaceholder(word: String){
        // The value is not kept.
    }

    fun setAutoCapitalize(auto: Boolean) {
        autoCapitalize = auto
    }
    /**
     * Chooses which KeyboardData table onClick reads: "French", "French_Shift" or "French_No".
     */
    fun setTranslatorType(type: String){
        language = type
    }
    /**
     * The flag is stored in isCapsEnabled.
     */
    fun setSuggestionsEnabled(enabled: Boolean) {

        isCapsEnabled = enabled
    }

    fun setCurrentKey(currentKey:String){
        this.composingText =currentKey
    }
    fun openTranslatorAfterAd(){
        this.interstitialAd.setAdListener(object : AdListener() {

            override fun a() {

                startActivity(Intent(this@MainActivity, Translator::class.java))
            }
            // A load failure still opens Translator, so the screen is reached without an ad.
            override fun onAdFailedToLoad(errorCode: Int) {

                startActivity(Intent(this@MainActivity, Translator::class.java))
            }
            override fun c() {
            }

            override fun d() {
                if(interstitialAd.b()){
                    interstitialAd.c()
                }
            }

            override fun e() {
            }

            override  fun H(){
            }
        })
    }
    override fun onClick(view: View) {
        val data = editText.text.toString()
        val len = data.length - 1

        var st = 0
        var et = len

        // Trims characters up to ' ' from both ends of the text
        var found = false
        // Works like String.trim(): characters with code 32 or lower are dropped from both ends.
        // For "  ab " st stops at 2 and et at 3, giving "ab". Empty or all-blank text ends with st
        // > et, giving "" rather than throwing.
        while (st <= et) {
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
        // Runs before the inputConnection check, so typedWords is cleared even when no connection
        // is set.
        if(lastString.length==0){
            KeyboardData.typedWords.clear()
        }
        // Without a connection, nothing is typed and no word lookup happens.
        if (inputConnection == null) {
            return
        }

        if (view.id == R.id.button_delete) {
            val selectedText = inputConnection!!.getSelectedText(0)
            // With no selection, one character before the cursor is deleted. With a selection,
            // committing "" replaces the selected text.
            if (TextUtils.isEmpty(selectedText)) { //if there is no selected text
                inputConnection!!.deleteSurroundingText(1, 0)
                updateWordPrefix()

                // The database lookup is skipped for an empty pendingText and for one holding an
                // apostrophe or colon. Its result is only logged.
                if (pendingText != " " && pendingText.length > 0 && pendingText != "" && !pendingText.contains("'") && !pendingText.contains(":")) {
                    val wrdExsts=dbHelper!!.wordExists(pendingText)
                    Log.d("French ", "found delete" + wrdExsts)
                    Log.d("French ", "lastWord delete" + pendingText)
                }
                updateCandidates()
            } else {
                //if there is selected text
                inputConnection!!.commitText("", 1)
            }
        } else {

            // The key text comes from a KeyboardData table keyed by the view id. Any language
            // value other than these three leaves composingText as it was, so the previous key's
            // text is committed again.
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

            val lastWord = pendingText + composingText
            // The apostrophe test uses the word with the new key appended. The other characters
            // are only tested in pendingText.
            if (!lastWord.contains("'") && !pendingText.contains(":") && !pendingText.contains("\"") && !pendingText.contains("<") && !pendingText.contains(">")) {
                updateWordPrefix()
                val wrdExsts = dbHelper!!.wordExists(pendingText + composingText)
                Log.d("French ", "found " + wrdExsts)
                Log.d("French ", "lastWord " + pendingText)
                updateCandidates()
            }
            Log.d("Translator keypress; ", composingText)
            // Committed whether or not the lookup above ran. A cursor position of 1 puts the
            // cursor just after the inserted text.
            inputConnection!!.commitText(composingText, 1)


        }

    }


}
