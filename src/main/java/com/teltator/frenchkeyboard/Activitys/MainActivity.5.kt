package com.teltator.frenchkeyboard.Activitys

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.teltator.frenchkeyboard.Utils.KeyboardData
import github.ankushsachdeva.emojicon.h

/**
 * Listener for the backspace key, emoji picks and the colour picker callback, all feeding the
 * current input connection.
 */
class MainActivity : AppCompatActivity(), View.OnClickListener, yuku.ambilwarna.a_2.h {

    /**
     * Used as the log tag for the candidate-strip messages below.
     */
    private var headerText = "French: "

    lateinit var homeLayout: LinearLayout
    private var pendingText: String? = ""
    private var inputConnection2: InputConnection? = null
    lateinit var guj: LinearLayout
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

    /**
     * These views are static, so every instance of this activity shares them. Reading one before
     * it is assigned throws UninitializedPropertyAccessException.
     */
    companion object {
        private var anchorRect: Rect? = null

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
         * JvmStatic lets Java code call this as a plain static method. A null rect is stored as
         * given.
         */
        @JvmStatic
        fun setKeyboardBounds(rect: Rect?) {
            anchorRect = rect
        }
    }

    /**
     * currentFocus!! throws if no view has focus, so call this only while a view is focused.
     */
    private fun showKeyboardAndHideSoftInput() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        guj.visibility = View.VISIBLE
        KeyboardData.isEnabled = false
    }

    /**
     * Fills the candidate strip from KeyboardData.suggestions. Each branch reads only indices
     * below the list size, so no branch can go out of range.
     */
    private fun updateCandidates() {

        // Hiding everything first means a shorter list leaves no stale views from the previous,
        // longer one.
        hideAllCandidates() // Hide all views before updating

        Log.d(headerText, "setValue     Entry  guj sug")

        if(KeyboardData.suggestions.size>0) {
            Log.d(headerText, "setValue     Entry  name_ArrayList")

            candidate_view.visibility = View.VISIBLE
            // imageView10 is shown whenever at least one suggestion exists, whatever the count.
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
                // Lists longer than nine show only the first nine. textView10 is never filled
                // here, so it stays hidden.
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
            // An empty list hides the whole strip. The per-view state left by hideAllCandidates
            // does not matter while it is hidden.
            candidate_view.visibility = View.GONE
        }
    }

    private fun showFirstCandidate() {
        // Show only the first candidate view
        textView1.visibility = View.VISIBLE
        imageView.visibility = View.VISIBLE

    }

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

    /**
     * Sends a delete key press to the input connection. The !! throws NullPointerException if
     * getInputConnection() returns null.
     */
    inner class BackspaceClickListener : h.f {
        override fun a(v: View) {
            getInputConnection()!!.sendKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6))
        }
    }


    inner class EmojiClickListener : github.ankushsachdeva.emojicon.b_2.b_3 {

        /**
         * A null emoji is ignored. Any exception from committing, including a null input
         * connection, is printed and swallowed, so the picker keeps working.
         */
        override fun a(emoji: github.ankushsachdeva.emojicon.n.a_2?) {
            if (emoji != null) {
                try {
                    // A newCursorPosition of 1 puts the cursor just after the inserted emoji.
                    getInputConnection()!!.commitText(emoji.a(), 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }



    }


}
