package com.teltator.frenchkeyboard.Activitys

import android.annotation.SuppressLint
import android.content.Context
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltator.frenchkeyboard.R

import github.ankushsachdeva.emojicon.h

/**
 * Activity that hosts the translator screen and its own on-screen keyboard. Most key and row
 * buttons send their clicks to this activity's onClick. Text-to-speech init callbacks also arrive
 * here.
 */
class Translator : android.support.v7.app.e(), View.OnClickListener, TextToSpeech.OnInitListener {
    companion object {
        /**
         * These ten suggestion cells are companion properties, so every instance shares them, and
         * each initViews call repoints them at its own views. Reading one before initViews has run
         * throws UninitializedPropertyAccessException. The annotations silence lint's warning
         * about views held in static fields.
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

    private var clearButton: ImageView? = null
    private var speakInputButton: ImageView? = null
    private var speakOutputButton: ImageView? = null
    private var copyInputButton: ImageView? = null
    private var copyOutputButton: ImageView? = null
    private var shareInputButton: ImageView? = null
    private var shareOutputButton: ImageView? = null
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
    private var mButtonRow1: Button? = null
    private var mButtonRow2: Button? = null
    private var mButtonRow3: Button? = null
    private var mButtonRow4: Button? = null
    private var mButtonRow5: Button? = null
    private var mButtonRow6: Button? = null
    lateinit var buttonEmoji: ImageView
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
    lateinit var mButton21: ImageView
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
    lateinit var row1Layout: LinearLayout
    /**
     * Nullable, yet the long-press delete and every suggestion tap dereference it with !!. It must
     * be assigned before the user can press those views, or they throw NullPointerException.
     */
    var inputConnection: InputConnection? = null
    lateinit var mEmojiPopup: h
    /**
     * The handlers below set this to "French", "French_Shift" or "French_No".
     */
    var keyboardMode: String? = "French"

    // Sends a DEL key event through the backup input connection.
    inner class BackspaceClickListener : h.f {

        /**
         * Builds the event with downTime and eventTime of 0 and no repeat or meta state.
         * FLAG_SOFT_KEYBOARD marks it as coming from a soft keyboard. FLAG_KEEP_TOUCH_MODE keeps
         * the target from leaving touch mode. backupInputConnection must be non-null here, or !!
         * throws.
         */
        override fun a(v: View) {
            val keyCode = KeyEvent.KEYCODE_DEL
            val backupInput = backupInputConnection
            backupInput!!.sendKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
        }
    }

    // Binds the translator and keyboard views and attaches their listeners.
    fun initViews() {
        // Needs the content view already set. An id missing from the layout makes findViewById
        // return null, and the cast then throws. A view of a different type throws
        // ClassCastException.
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
        candidateDivider1 = findViewById<View>(R.id.imageView) as ImageView
        candidateDivider2 = findViewById<View>(R.id.imageView2) as ImageView
        candidateDivider3 = findViewById<View>(R.id.imageView3) as ImageView
        candidateDivider4 = findViewById<View>(R.id.imageView4) as ImageView
        candidateDivider5 = findViewById<View>(R.id.imageView5) as ImageView
        candidateDivider6 = findViewById<View>(R.id.imageView6) as ImageView
        candidateDivider7 = findViewById<View>(R.id.imageView7) as ImageView
        // The eighth divider's id is imageView08, unlike the other dividers.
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
        buttonEmoji.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onEmojiButtonClick()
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
        // This key is an ImageView, not a Button, so it is cast and stored as one, like button_36
        // below.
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
        // Row, digit, letter and alternate-letter keys all share this activity's onClick. It tells
        // them apart by the view passed in.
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

                // Shift chooses its target from isAutoSpeak rather than from keyboardMode. When
                // isAutoSpeak is set, it returns to plain "French" with auto-capitalisation off.
                // Otherwise it switches to "French_Shift" with it on.
                if (isAutoSpeak) {
                    keyboardMode = "French"
                    setAutoCapitalize(false)
                    applyFrenchLayout()
                } else {
                    if (isAutoSpeak) return
                    keyboardMode = "French_Shift"
                    setAutoCapitalize(true)
                    applyFrenchShiftLayout()
                }
                // Suggestions are switched on after either branch, so shifting always re-enables
                // them.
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
                // The mode is chosen from isSpeakingSource. When it is false, the key restores
                // "French" and turns auto-capitalisation off and suggestions on. When it is true,
                // the key goes to "French_No" and turns suggestions off.
                if (!isSpeakingSource) {
                    keyboardMode = "French"
                    setAutoCapitalize(false)
                    setSuggestionsEnabled(true)
                    applyFrenchLayout()
                } else if (isSpeakingSource) {
                    keyboardMode = "French_No"
                    // The "French_No" layout is applied before suggestions are turned off. The
                    // "French" branch turns suggestions on before applying its layout.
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
                // The in-activity keyboard is hidden first, so it does not stay on screen beside
                // the system keyboard.
                keyboardLayout.visibility = View.GONE
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // toggleSoftInput shows the system keyboard if it is hidden and hides it if it is
                // showing. With SHOW_FORCED, a keyboard shown this way stays up until it is hidden
                // explicitly.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        })
        mButton35!!.setOnClickListener(this)
        mButton36.setOnClickListener(this)
        //delete button
        mButtonDelete.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                // Removes exactly one character before the cursor and none after it.
                inputConnection!!.deleteSurroundingText(1, 0)
                Log.d("Translator : long press", "true")
                // Returning true consumes the long press, so the short-click delete does not also
                // run when the finger lifts.
                return true
            }
        })
        // A short tap on delete goes through this activity's onClick instead.
        mButtonDelete.setOnClickListener(this)
        //suggestion
        textView1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Each suggestion tap first passes the cell's text to setCurrentText. It then
                // deletes lastTranslated.length + 1 characters before the cursor and commits text2
                // in their place. For example, with lastTranslated = "bonj", five characters are
                // removed. If lastTranslated is empty, one character is still removed.
                setCurrentText(textView1.text.toString())
                inputConnection!!.deleteSurroundingText(lastTranslated.length + 1, 0)
                // A newCursorPosition of 1 leaves the cursor just after the committed text.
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
                // This cell alone deletes before calling setCurrentText, so the deleted length
                // comes from lastTranslated as it was before the tap. The other cells call
                // setCurrentText first, so any change it makes to lastTranslated changes how much
                // they delete.
                inputConnection!!.deleteSurroundingText(lastTranslated.length + 1, 0)

                setCurrentText(textView3.text.toString())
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
    }

}
