package com.teltator.frenchkeyboard.Activitys

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.support.v7.app.AppCompatActivity
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import com.teltator.frenchkeyboard.R
import com.teltator.frenchkeyboard.Utils.MyEditText

import github.ankushsachdeva.emojicon.h

class MainActivity : AppCompatActivity(), View.OnClickListener, yuku.ambilwarna.a_2.h {

    lateinit var imageView3: ImageView
    private var selectionStart = 0
    private var selectionEnd = 0
    lateinit var popupWindow: PopupWindow
    lateinit var spannableBuffer: Spannable
    lateinit var imageView: ImageView
    lateinit var imageView2: ImageView
    lateinit var imageView4: ImageView

    //Function to display font size dialog. It uses a SeekBar to dynamically change text font size based on user input.
     @SuppressLint("WrongViewCast")
     private fun showFontSizeDialog(view: View) {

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


             // Placed 200 px above anchorRect's top. If anchorRect is null, the !! throws before
             // showing, and the catch below only prints the trace.
             popupWindow.showAtLocation(view,
                     Gravity.TOP or Gravity.LEFT,
                     anchorRect!!.left, anchorRect!!.top - 200)
                 // Initialize selection indices


                 selectionStart = editText.selectionStart
                 selectionEnd = editText.selectionEnd

             val sb = customView.findViewById<SeekBar>(R.id.seekBar) as SeekBar

               // Set before the listener is attached, so opening the dialog applies no span; text
               // changes only once the bar moves.
               sb.progress = 18

                // Set up listener for font size changes using SeekBar
                sb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override
                    fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                        // Raises the same exception an unchecked cast of null to Spannable would.
                        if (editText.text ==null) throw TypeCastException("null cannot be cast to non-null type android.text.Spannable")
                        else {

                                Log.d("Seekbar", "$progress")
                                val text = editText.text as Spannable

                                // Size is in dip. EXCLUSIVE_EXCLUSIVE means text typed right at
                                // either edge of the range does not take the new size.
                                text.setSpan( AbsoluteSizeSpan(progress, true), selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                                // setText moves the cursor, so the captured selection is restored
                                // right after.
                                editText.setText(text)
                              //set the cursor in its position
                                editText.setSelection(selectionStart, selectionEnd)
                        }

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

      // imageView3 and imageView4 are left unchanged.
      textView1.visibility = View.VISIBLE
      textView2.visibility = View.VISIBLE
      textView3.visibility = View.VISIBLE
      imageView.visibility = View.VISIBLE
      imageView2.visibility = View.VISIBLE


  }

    inner class EmojiClickListener : github.ankushsachdeva.emojicon.b_2.b_3 {
        override fun a(emojicon: github.ankushsachdeva.emojicon.n.a_2?) {
            if (emojicon != null) {
                try {
                    // Cursor position 1 puts the cursor just after the inserted emoji.
                    this@MainActivity.inputConnection!!.commitText(emojicon.a(), 1)
                } catch (e2: Exception) {
                    e2.printStackTrace()

                }
            }
        }
    }

    inner class BackspaceClickListener : h.f {
        override fun a(v: View) {
            // Only a key-down with zero times and codes is sent. The flags mark it as coming from
            // a soft keyboard.
            this@MainActivity.inputConnection!!.sendKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
        }
    }

    companion object {
        /**
         * Shared by every instance; each lateinit view must be assigned before use, or access
         * throws.
         */
        private var anchorRect: Rect? = null
        @SuppressLint("StaticFieldLeak")
        lateinit var editText: MyEditText
        @SuppressLint("StaticFieldLeak")
        lateinit var textView1: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView2: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var textView3: TextView

    }
}
