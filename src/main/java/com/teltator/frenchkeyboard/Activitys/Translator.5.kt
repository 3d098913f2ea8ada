package com.teltator.frenchkeyboard.Activitys

import android.annotation.SuppressLint
import android.content.Context
import android.speech.tts.TextToSpeech
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltator.frenchkeyboard.Utils.KeyboardData
import com.teltator.frenchkeyboard.Utils.MyEditText
import github.ankushsachdeva.emojicon.h

/**
 * This activity also receives click and text-to-speech init callbacks. This part manages a row of
 * up to ten suggestion slots and the switch between the translate and keyboard layouts.
 */
class Translator : AppCompatActivity(), View.OnClickListener, TextToSpeech.OnInitListener {


    companion object {
        /**
         * These views live in the companion so they can be reached without an instance. Reading
         * one before it is assigned throws UninitializedPropertyAccessException. The lint
         * suppression covers holding Views in a static field.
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
    }


    private lateinit var keyIcon6: ImageView

    private lateinit var bottomIcon: ImageView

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


    private lateinit var row4Button: Button

    private lateinit var row5Button: Button

    private lateinit var row6Button: Button

    private lateinit var keyButton4: Button

    private lateinit var row2Button: Button

    private lateinit var keyButton5: Button

    private lateinit var keyButton6: Button

    private lateinit var keyButton7: Button

    private lateinit var keyButton8: Button

    private lateinit var keyButton9: Button

    private lateinit var keyButton10: Button

    private lateinit var keyButton11: Button

    private var logTag = "French : "
    lateinit var keyboardLayout: LinearLayout
    lateinit var candidateLayout: LinearLayout
    lateinit var translateLayout: LinearLayout
    private var language: String? = "French"


    // Sends a delete key press to the current input connection.
    inner class BackspaceClickListener : h.f {
        override fun a(v: View) {
            // backupInputConnection must be set before a backspace click, since the !! turns a
            // null into a NullPointerException.
            val ic = backupInputConnection
            // Only a key-down for KEYCODE_DEL is sent, with zero down and event times.
            // FLAG_SOFT_KEYBOARD marks it as coming from an on-screen keyboard, and
            // FLAG_KEEP_TOUCH_MODE keeps the view from leaving touch mode.
            ic!!.sendKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
        }
    }


    private fun updateCandidates() {
        // Every slot and divider is reset first, so a shorter list never leaves stale words from
        // an earlier, longer one on screen.
        hideAllCandidates()
        Log.d(logTag, "setValue     Entry  guj sug")
        if (KeyboardData.suggestionList.size > 0) {
            Log.d(logTag, "setValue     Entry  name_ArrayList")
            candidateLayout.visibility = View.VISIBLE
            // The tenth divider is shown for any non-empty list, however many slots are filled.
            candidateDivider10.visibility = View.VISIBLE
            // The size checks are mutually exclusive, so exactly one branch runs and fills the
            // first n slots in list order. For example, three suggestions fill candidateText1 to
            // candidateText3.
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
            // Lists of nine or more are capped at nine: items from index 9 onward are not shown,
            // and candidateText10 is never filled here.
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
            // An empty list hides the whole candidate strip rather than showing an empty row.
            candidateLayout.visibility = View.GONE
        }
    }

    private fun closeTranslate() {

        val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // currentFocus!! throws if no view in this window holds focus. The soft input is hidden
        // before the layouts are swapped.
        imm.hideSoftInputFromWindow(this.currentFocus!!.windowToken, 0)
        translateLayout.visibility = View.GONE
        keyboardLayout.visibility = View.VISIBLE
        // The flag is cleared only after the translate layout is gone and the keyboard layout is
        // visible again.
        MyEditText.translateMode = false
    }

    private fun showFirstCandidate() {
        // A slot's text and its divider are always shown together.
        candidateText1.visibility = View.VISIBLE
        candidateDivider1.visibility = View.VISIBLE
    }

    private fun hideAllCandidates() {
        // All ten text slots and all ten dividers go to GONE, not INVISIBLE, so hidden slots take
        // no space in the row.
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


}
