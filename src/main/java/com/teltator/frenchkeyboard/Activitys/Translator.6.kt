package com.teltator.frenchkeyboard.Activitys

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.os.Build
import android.speech.tts.TextToSpeech
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import github.ankushsachdeva.emojicon.h

class Translator : AppCompatActivity(), View.OnClickListener, TextToSpeech.OnInitListener {
    //view

    private var currentText: String = ""
    private lateinit var copyInputButton: ImageView
    private lateinit var clearButton: ImageView
    private lateinit var copyOutputButton: ImageView

    private lateinit var row2Button: Button
    private lateinit var keyButton1: Button
    private lateinit var keyButton2:Button
    private lateinit var keyButton3: Button
    private lateinit var keyButton4: Button
    private lateinit var keyButton5: Button
    private lateinit var keyButton6: Button
    private lateinit var keyButton7:Button
    private lateinit var row5Button: Button

    //  translate layout view
    lateinit var imageViewTen:ImageView
    lateinit var shiftIcon:ImageView
    lateinit var deleteIcon:ImageView
    lateinit var translateLayout: LinearLayout
    lateinit var resultTextView: TextView
    lateinit var candidateDivider1:ImageView
    lateinit var candidateDivider2:ImageView
    lateinit var candidateDivider3:ImageView
    lateinit var candidateDivider4:ImageView
    lateinit var candidateDivider5:ImageView
    lateinit var candidateDivider6:ImageView
    lateinit var candidateDivider7:ImageView
    lateinit var candidateDivider8:ImageView
    private lateinit var copyIcon:ImageView
    lateinit var textToSpeech:TextToSpeech

    //keyboard view
    private var backupInputConnection: InputConnection? = null
    lateinit var pressedKey: String


    /**
     * Kept static so the candidate views can be reached without a Translator instance. They stay
     * referenced until reassigned, even after the activity is gone.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText1:TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText2:TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText3:TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText4:TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText5:TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText6:TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText7:TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText8:TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText9:TextView
    }

    /**
     * Inner so the callback can use this activity's backup input connection.
     */
    inner class BackspaceClickListener: h.f{
        // Sends a soft-keyboard delete key press to the current input connection
        override fun a(view: View) {
           // The !! throws a NullPointerException when no connection is returned.
           val  ic = getBackupInputConnection()!!
            // Down and event times, repeat, meta state, device id and scan code are all zero. The
            // flags mark the event as coming from the soft keyboard and ask that touch mode be
            // kept.
            ic.sendKeyEvent(KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
        }
    }

    fun getTranslateTxt(): TextView{
     return resultTextView
    }
    fun getText2():String{
        return currentText
    }
    /**
     * Throws UninitializedPropertyAccessException if pressedKey has not been assigned yet.
     */
    fun getWord(): String{
        return pressedKey
    }

   /**
    * Stage N shows N + 1 candidate texts and N dividers; for example, showStageThree shows texts
    * 1–4 and dividers 1–3. No stage hides anything, so views left visible by a larger stage stay
    * on screen.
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

    private fun copyToClipboard(text:String){
        println("String value from text view:- $text")
        // Below Honeycomb, ClipData and android.content.ClipboardManager do not exist, so only the
        // older text clipboard can take the string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            val clipboard = applicationContext
                .getSystemService(Context.CLIPBOARD_SERVICE) as android.text.ClipboardManager
            clipboard.text = text
        } else {
            val clipboard = applicationContext
                .getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
            // The label is a description of the clip shown to the user, not part of the copied
            // content.
            val clip = ClipData.newPlainText("Copied Text", text)
            clipboard.setPrimaryClip(clip)
        }
    }

    @Suppress("DEPRECATION")
    private fun speak(text: String){
        println("String value from text view:- $text")
        // Only devices above API 22 take the overload with an utterance id, passed as null here.
        // API 22 and below use the three-argument form, which is why deprecation warnings are
        // suppressed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            textToSpeech.speak(text,TextToSpeech.QUEUE_FLUSH, null,null)
        } else {
            textToSpeech.speak (text, TextToSpeech.QUEUE_FLUSH, null);
        }
        // Normal pitch is 1.0, so 0.6 gives a lower voice.
        textToSpeech.setPitch(0.6f)
    }

}
