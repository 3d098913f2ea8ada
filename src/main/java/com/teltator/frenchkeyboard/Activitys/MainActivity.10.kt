package com.teltator.frenchkeyboard.Activitys

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.support.v7.app.AppCompatActivity
import android.text.Spannable
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.teltator.frenchkeyboard.Keyboard.ImePreferences
import com.teltator.frenchkeyboard.R
import com.teltator.frenchkeyboard.Utils.Constant

import github.ankushsachdeva.emojicon.EmojiconGridView
import github.ankushsachdeva.emojicon.EmojiconsPopup
import github.ankushsachdeva.emojicon.emoji.Emojicon
import yuku.ambilwarna.AmbilWarnaDialog
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Hosts the in-app keyboard, the text field and the drawer entries. The activity itself is the
 * click listener for most key buttons, and it receives the color chosen in the AmbilWarnaDialog.
 */
class MainActivity : AppCompatActivity(), OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {
    lateinit var emojiKeyboard: EmojiconsPopup
    private var headerText: String = "French: "

    inner class EmojiClickListener : EmojiconGridView.OnEmojiconClickedListener {
        override fun onEmojiconClicked(emojicon: Emojicon?) {
            if (emojicon != null) {
                try {
                    // Any exception from the commit is caught and printed, including the one `!!`
                    // throws when inputConnection is null, so an emoji tap never crashes the
                    // activity.
                    inputConnection!!.commitText(emojicon.emoji, 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }



    inner class BackspaceClickListener : EmojiconsPopup.OnEmojiconBackspaceClickedListener {
        override fun onEmojiconBackspaceClicked(v: View) {
            // Unlike the emoji listener, this has no catch, so inputConnection must be set before
            // the popup's backspace is pressed.
            inputConnection!!.sendKeyEvent(
                KeyEvent(
                    0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
                )
            )
        }
    }

    /**
     * Finds the views, attaches their listeners and fills the key label tables.
     */
    fun setupViews() {
        home = findViewById<View>(R.id.home) as LinearLayout
        defaultKeyboard = findViewById<View>(R.id.defaultgujarati) as LinearLayout
        home.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                drawerLayout.b()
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
                // The market scheme is handled by the store app when one is installed. With no
                // handler, ActivityNotFoundException sends the user to the web page below.
                val uri = Uri.parse("market://details?id=" + applicationContext.packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // NO_HISTORY keeps the store screen out of this app's back stack. NEW_DOCUMENT
                // with MULTIPLE_TASK opens it as its own entry in recents, a new one on each tap.
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    // This fallback has no catch. If nothing can open an http link either, the
                    // exception propagates.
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
                updateSuggestions()
                showColorPicker()
                // Clearing FLAG_FULLSCREEN brings the status bar back while the color picker is
                // up. updateSuggestions runs before the picker opens.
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

        transalate_img.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // The predicate drops every leading and trailing character with a code up to a
                // space, control characters included, e.g. "  bonjour\n" becomes "bonjour". The
                // field is then set to the trimmed text.
                Constant.text = editText.text.toString().trim { it <= ' ' }
                editText.setText(Constant.text)
                if (Constant.text.length > 0) {
                    try {
                        // UTF-8 percent-encoding with spaces as '+', e.g. "été ici" becomes
                        // "%C3%A9t%C3%A9+ici". The encoded copy goes into placeholder, while
                        // Constant.text keeps the plain trimmed text.
                        placeholder = URLEncoder.encode(Constant.text, "utf-8")
                        // The field is cleared before the task starts, so execute on the next
                        // lines receives an empty string, not the typed text. Keep this order in
                        // mind if the clear is moved.
                        editText.setText("")
                        if (Constant.isNetworkAvailable(this@MainActivity)) {
                            val task = TranslateTask()
                            task.execute(editText.text.toString())
                        }
                        // Set whenever encoding succeeds, even when no network was found and no
                        // task was started.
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
        // edit_layout is never assigned in setupViews, so it must already be set before this call.
        // Otherwise reading the lateinit property throws.
        edit_layout.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                try {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    // Shadows the click's own view. With nothing focused the NullPointerException
                    // only jumps to the catch below, so the keyboard state and layout stay as they
                    // were.
                    val v = currentFocus
                    if (v != null) {
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                        Constant.isSoftKeyboardOpen = false
                        gujaratiLayout.visibility = View.VISIBLE
                    } else {
                        throw NullPointerException()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })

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
        buttonEmoji = findViewById<View>(R.id.buttonEmoji) as ImageView;
        buttonEmoji.setOnClickListener(object :OnClickListener{
            override fun onClick(v: View?) {
                toggleShift()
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

        // button10 is bound to button_0, the last key of the number row.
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

        // button_21 is an ImageView used as shift, not a Button, so it gets its own listener
        // instead of the shared onClick.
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
        open_keyboard.setOnClickListener(object : OnClickListener {
            // Swaps between the system input method and gujaratiLayout using
            // Constant.isSoftKeyboardOpen. When the flag is false, the layout stays hidden and the
            // flag becomes true. When it is true, the layout is shown and the flag becomes false.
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
                // SHOW_FORCED toggles the system keyboard, showing it if hidden and hiding it if
                // shown.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                // When the in-app layout has just been made visible, the system keyboard is also
                // hidden explicitly. This keeps the two from being on screen together.
                if (gujaratiLayout.getVisibility() == View.VISIBLE) {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
        })
        // All of these share this activity's onClick(View). The tables filled below are keyed by
        // the same view ids.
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
            // Shift toggle. When autoCapitalize is on, the plain "French" layout comes back
            // through resetState; when off, "French_Shift" goes on through refresh. Suggestions
            // are re-enabled either way.
            override fun onClick(v: View) {
                if (autoCapitalize) {
                    translatorType = "French"
                    autoCapitalize = false
                    resetState();
                } else {
                    if (autoCapitalize) return
                    translatorType = "French_Shift"
                    autoCapitalize = true
                    refresh()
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
            // Branches on isSpellCheckEnabled without changing it, so repeated taps take the same
            // branch until that flag is changed elsewhere. The "French_No" branch restores keys
            // and turns suggestions off.
            override fun onClick(v: View) {
                if (!isSpellCheckEnabled) {
                    translatorType = "French"
                    autoCapitalize = false
                    isSuggestionsEnabled = true
                    resetState()
                } else if (isSpellCheckEnabled) {
                    translatorType = "French_No"
                    restoreKeys()
                    isSuggestionsEnabled = false
                }
            }
        })

        button47!!.setOnClickListener(this)
        button48!!.setOnClickListener(this)
        button49!!.setOnClickListener(object : OnClickListener {
            // Hides the in-app layout and toggles the system keyboard, but leaves
            // Constant.isSoftKeyboardOpen unchanged. The next open_keyboard tap therefore branches
            // on the old value.
            override fun onClick(v: View) {
                gujaratiLayout.visibility = View.GONE;
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        })
        button50!!.setOnClickListener(this)
        mButton36.setOnClickListener(this)
        mButtonDelete.setOnLongClickListener(object : View.OnLongClickListener {
            // Deletes exactly one character before the cursor per long press. Returning true
            // consumes the press, so the click listener below does not also fire for it.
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
                // Removes composingText plus one more character before the cursor, e.g. a
                // composing "bonj" deletes 5 characters. savedText is then committed in their
                // place, and currentKey is assigned first.
                lastConnection!!.deleteSurroundingText(composingText.length + 1, 0)
                lastConnection!!.commitText(savedText, 1)
            }
        })
        textView2.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                currentKey = textView2.getText().toString()
                lastConnection!!.deleteSurroundingText(composingText.length + 1, 0)
                lastConnection!!.commitText(savedText, 1)
            }
        })

        textView4.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                currentKey = textView4.getText().toString()
                lastConnection!!.deleteSurroundingText(composingText.length + 1, 0)
                lastConnection!!.commitText(savedText, 1)
            }
        })

        textView3.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // Here the delete runs before currentKey is assigned. Only the commit comes after
                // the assignment, as in the other suggestion slots.
                lastConnection!!.deleteSurroundingText(composingText.length + 1, 0)
                currentKey = textView3.getText().toString()
                lastConnection!!.commitText(savedText, 1)
            }
        })

        textView4.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                currentKey = textView4.getText().toString()
                lastConnection!!.deleteSurroundingText(composingText.length + 1, 0)
                lastConnection!!.commitText(savedText, 1)
            }
        })
        textView5.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                currentKey = textView5.getText().toString()
                lastConnection!!.deleteSurroundingText(composingText.length + 1, 0)
                lastConnection!!.commitText(savedText, 1)
            }
        })
        textView6.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                currentKey = textView6.getText().toString()
                lastConnection!!.deleteSurroundingText(composingText.length + 1, 0)
                lastConnection!!.commitText(savedText, 1)
            }
        })

        textView7.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                currentKey = textView7.getText().toString()
                lastConnection!!.deleteSurroundingText(composingText.length + 1, 0)
                lastConnection!!.commitText(savedText, 1)
            }
        })

        textView8.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                currentKey = textView8.getText().toString()
                lastConnection!!.deleteSurroundingText(composingText.length + 1, 0)
                lastConnection!!.commitText(savedText, 1)
            }
        })

        textView9.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                currentKey = textView9.getText().toString()
                lastConnection!!.deleteSurroundingText(composingText.length + 1, 0)
                lastConnection!!.commitText(savedText, 1)
            }
        })

        textView10.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                currentKey = textView10.getText().toString()
                lastConnection!!.deleteSurroundingText(composingText.length + 1, 0)
                lastConnection!!.commitText(savedText, 1)
            }
        })
        // Three label tables keyed by view id: normal, shift and symbol. They are filled on every
        // setupViews call, and entries for the same id are put again each time.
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
        // mbutton_11 to mbutton_20 take key_21 to key_30, offset by 10, e.g. mbutton_15 gets
        // key_25.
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
        // button_22 to button_29 take key_32 to key_39, also offset by 10. No key_31 entry exists
        // because button_21 is the shift ImageView, not a letter key.
        Constant.normalKeys.put(R.id.button_22, resources.getString(R.string.key_32));
        Constant.normalKeys.put(R.id.button_23, resources.getString(R.string.key_33));
        Constant.normalKeys.put(R.id.button_24, resources.getString(R.string.key_34));
        Constant.normalKeys.put(R.id.button_25, resources.getString(R.string.key_35));
        Constant.normalKeys.put(R.id.button_26, resources.getString(R.string.key_36));
        Constant.normalKeys.put(R.id.button_27, resources.getString(R.string.key_37));
        Constant.normalKeys.put(R.id.button_28, resources.getString(R.string.key_38));
        Constant.normalKeys.put(R.id.button_29, resources.getString(R.string.key_39));

        // button_32, button_33, button_35 and button_36 give the same comma, space, period and
        // newline in all three tables. button_30, button_31 and button_34 appear in none of them.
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
        // button_row1 to button_row6 have no symbol entry, so a symbolKeys lookup for those ids
        // finds nothing.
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
        // Runs last, after every view above has been found, so the theme can reach all of them.
        applyTheme()
    }

    /**
     * Suggestion slots held at class level, so they are shared by all instances. Each setupViews
     * call replaces them with the views of the activity that ran it last.
     */
    companion object {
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

    lateinit var spannableBuffer: Spannable
    lateinit var rateUS: LinearLayout

    /**
     * Nullable, but every one of these is assigned in setupViews before its listener is attached.
     * The `!!` uses below depend on that order.
     */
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
    lateinit var mButton36: ImageView

    lateinit var mButton21: ImageView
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

    lateinit var buttonEmoji: ImageView

    lateinit var mButtonDelete: ImageView
    lateinit var open_keyboard: ImageView

    lateinit var home: LinearLayout
    lateinit var translator: LinearLayout
    lateinit var defaultKeyboard: LinearLayout

    lateinit var moreApp: LinearLayout
    lateinit var aboutUs: LinearLayout

    lateinit var setting: LinearLayout
    lateinit var hdwallpaperadd: LinearLayout

}
