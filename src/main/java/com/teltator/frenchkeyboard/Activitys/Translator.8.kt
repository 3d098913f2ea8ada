package com.teltator.frenchkeyboard.Activitys

import android.annotation.SuppressLint
import android.speech.tts.TextToSpeech
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.teltator.frenchkeyboard.R
import com.teltator.frenchkeyboard.Utils.KeyboardData
import com.teltator.frenchkeyboard.Utils.MyEditText
import dictionary.storage.database.helper.WordDatabase

class Translator : AppCompatActivity(), View.OnClickListener, TextToSpeech.OnInitListener {

    var editTextInputConnection: InputConnection? = null
        private set
    lateinit var inputEditText: MyEditText
    private lateinit var translateButton: Button
    lateinit var outputText: String
    var selectedIndex = 0
    lateinit var keyboardLayout: LinearLayout
    var inputConnection: InputConnection? = null
    private var database: WordDatabase? = null
    var language = "French"
    var currentText = ""
    var keyboardEnabled = true
    var suggestionsEnabled = true
    private var lastTranslated = ""
    var inputText = ""
    var languageCode = "fr"
    var suggestion = ""

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(view: View) {

        // clear the stored words once the input is blank
        if (inputEditText.text.toString().trim { it <= ' ' }.isEmpty()) {
            KeyboardData.wordList.clear()
        }

        // ignore if the current input connection is null
        val ic = inputConnection ?: return

        if (view.id == R.id.button_delete) {
            // Nothing selected means delete one character before the cursor; otherwise committing
            // an empty string replaces the selection.
            if (TextUtils.isEmpty(ic.getSelectedText(0))) {
                ic.deleteSurroundingText(1, 0)

                updateLastWord()
                // The lookup is only logged for a non-blank last word without an apostrophe or
                // colon.
                if(lastTranslated != " " && lastTranslated.isNotEmpty() && lastTranslated != "" && !lastTranslated.contains("'") && !lastTranslated.contains(":")) {
                    Log.d("French ", "found delete" + database!!.findWord(lastTranslated))
                    Log.d("French ", "lastWord delete" + lastTranslated)
                }
                updateCandidates()
            } else {
                ic.commitText("", 1)

            }
        } else {
            // Picks the key map for the current layout; any other language value keeps the
            // previous key's text in currentText.
            if (language == "French") {
                Log.d("Translator type; ", language)
                currentText = KeyboardData.keyValues.get(view.id)
            } else if (language == "French_Shift") {
                currentText = KeyboardData.keyValues_shift.get(view.id)
                Log.d("Translator type; ", language)

            } else if (language == "French_No") {
                currentText = KeyboardData.keyValues_No.get(view.id)
                Log.d("Translator type; ", language)

            }

            // The key is not committed yet, so the looked-up word is the last word plus the
            // pressed key's text.
            if (!(lastTranslated + currentText).contains("'") && !lastTranslated.contains(":") && !lastTranslated.contains("\"") && !lastTranslated.contains("<") && !lastTranslated.contains(">")) {
                updateLastWord()
                Log.d("French ", "found " + database!!.findWord(lastTranslated+currentText))
                Log.d("French ", "lastWord " + lastTranslated)
                updateCandidates()

            }
            Log.d("Translator keypress; ", currentText)

            // Committed after the candidate update, so updateLastWord above saw the text as it was
            // before this key.
            ic.commitText(currentText, 1)

        }
    }


    companion object {

        /**
         * Kept static so other classes can reach the view; the suppression silences the lint
         * warning about holding a view statically.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var candidateText4: TextView
    }
}
