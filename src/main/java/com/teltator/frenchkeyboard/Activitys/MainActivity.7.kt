package com.teltator.frenchkeyboard.Activitys

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.app.e
import android.support.v7.widget.SearchView
import android.text.Spannable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.teltator.frenchkeyboard.R
import com.teltator.frenchkeyboard.Utils.MyEditText
import com.teltator.frenchkeyboard.Utils.PreferenceStore
import com.teltator.frenchkeyboard.Utils.TypefaceSpan
import com.teltator.frenchkeyboard.databinding.MainLayoutBinding
import org.json.JSONArray

import github.ankushsachdeva.emojicon.b_2
import github.ankushsachdeva.emojicon.h
import github.ankushsachdeva.emojicon.n.a_2

class MainActivity : e(), View.OnClickListener, yuku.ambilwarna.a_2.h {
    lateinit var actionViewSearch: View
    var background = false
    var binding: MainLayoutBinding? = null
    var curentSelectedKeyboard = 0
    var curentSelectedLocaleKeyboard = 0
    var emojiListLayout: LinearLayout? = null
    private var fragment: FragmentActivity? = null
    private var mFragment: h? = null
    lateinit var mOptionsMenu: Menu
    lateinit var myPref: PreferenceStore

    private var selectionStart: Int = 0
    private var selectionEnd: Int = 0

    private var searchView: SearchView? = null
    var themeName: String = ""
    private var themeObject: JSONArray? = null
    lateinit var popupWindow: PopupWindow
    lateinit var spannableBuffer: Spannable

    companion object {

        /**
         * editText is static, so every instance of the activity shares it. It must be assigned
         * before showFontPicker or the font listeners use it; otherwise reading it throws
         * UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var editText: MyEditText

        lateinit var displayVariation: TextView
        var searchEditText: MyEditText? = null

        var anchorRect: Rect? = null

        var lastSelectedLabelView: TextView? = null
    }

    /**
     * This is built with the activity as its argument when the activity is constructed, before
     * onCreate runs.
     */
    val popup = h(this@MainActivity)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(
            bundle
        )

        // Any exception from these three steps is swallowed without a log. The steps after the
        // failing one do not run, and the activity stays partly set up.
        try {
            // set full screen or not
            fullScreen()

            initView()
            initViewsBackgound()
        } catch (Exception: Exception) {
        }

    }

    inner class EmojiClickListener : b_2.b_3 {
        override fun a(emojicon: a_2?) {
            // A null emojicon is ignored without any log.
            if (emojicon != null) {
                try {
                    val inputConnection = inputConnection
                    if (inputConnection != null) {
                        // With a newCursorPosition of 1, the cursor ends up just after the
                        // committed emoji text.
                        inputConnection.commitText(emojicon.a(), 1)
                    } else {
                        // This is thrown only to reach the catch below. A missing connection is
                        // therefore logged and the emoji is dropped.
                        throw NullPointerException()
                    }
                } catch (Exception: Exception) {
                    Exception.printStackTrace()
                }
            }

        }
    }

    inner class BackspaceClickListener : h.f {
        override fun a(v: View) {
            val inputConnection = inputConnection
            // The NullPointerException is not caught here. It reaches whoever called the listener,
            // unlike the emoji path, which logs and drops the click.
            if (inputConnection == null) {
                throw NullPointerException()
            }
            // The nine arguments are downTime, eventTime, action, code, repeat, metaState,
            // deviceId, scancode and flags. Action 0 is ACTION_DOWN, code 67 is KEYCODE_DEL, and
            // flags 6 is FLAG_SOFT_KEYBOARD combined with FLAG_KEEP_TOUCH_MODE. Only the down
            // event is sent.
            inputConnection.sendKeyEvent(KeyEvent(0, 0, 0, 67, 0, 0, 0, 0, 6))
        }
    }

    inner class PopupListener : h.g {
        override fun a() {
            popup.isShowing
        }

        override fun a(i: Int) {

        }
    }


    /**
     * The text is returned unchanged unless isEnglishOnly is true. In that case it is upper-cased,
     * because applyCaseDownCompat returns its input as is. For example, "salut" becomes "SALUT"
     * when curentSelectedLocaleKeyboard is 1.
     */
    fun adjustCaseSelectionCompat(str: String): String? {
        return if (!isEnglishOnly) {
            str
        } else applyCaseDownCompat(applyCaseUpCompat(str))
    }

    fun applyCaseDownCompat(str: String?): String? {
        return str
    }

    fun applyCaseUpCompat(str: String): String? {
        // toUpperCase() with no argument uses the device's default locale.
        return str.toUpperCase()
    }

    val isEnglishOnly: Boolean
        get() {
            // This is true only when curentSelectedLocaleKeyboard is exactly 1; any other value,
            // including 0, gives false.
            var z = true
            if (curentSelectedLocaleKeyboard != 1) {
                z = false
            }
            return z
        }


    override fun onClick(v: View?) {
        // Views are matched by identity against imgbtntextColor and imgbtnFont. Clicks from any
        // other view do nothing.
        when (v) {
            imgbtntextColor -> {
                displayColorPickerDialog()
            }
            imgbtnFont ->  {
               showFontPicker(v)
            }

        }

    }


    /**
     * Any exception thrown while the popup is being built is caught and logged. The activity is
     * left as it was, apart from a popup that may already be visible.
     */
    private fun showFontPicker(imgbtnFont: View?) {
        try {
            val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            @SuppressLint("InflateParams") val inflate = layoutInflater.inflate(R.layout.fontlist, null)

            // Both -2 values are WRAP_CONTENT. The final true makes the popup focusable, so it
            // takes key and touch input while it is open.
            popupWindow = PopupWindow(inflate, -2, -2, true)
            // The popup is placed 550 px above the top of anchorRect, so anchorRect must be set
            // before this runs. If it is null, the !! throws, the outer catch logs it, and the
            // popup has already been shown with no font listeners attached.
            popupWindow.showAtLocation(imgbtnFont, Gravity.TOP or Gravity.LEFT, anchorRect!!.left, anchorRect!!.top-550)
            // The range is captured once, when the popup opens. Every font click below styles this
            // stored range, not whatever the selection is at the time of the click.
            selectionStart = editText!!.selectionStart
            selectionEnd = editText!!.selectionEnd
            editText!!.setSelection(selectionStart, selectionEnd)

            val sansserifTxt = inflate.findViewById<View>(R.id.sanstxt) as TextView
            sansserifTxt.typeface = (Typeface.SANS_SERIF)
            val sariftxt = inflate.findViewById<View>(R.id.sariftxt) as TextView
            sariftxt.typeface = (Typeface.SERIF)
            val monospacetxt = inflate.findViewById<View>(R.id.monospacetxt) as TextView
            monospacetxt.typeface = (Typeface.MONOSPACE)

            val amatictxt = inflate.findViewById<View>(R.id.amatictxt) as TextView
            // If this asset, or any below it, fails to load, the exception ends the setup early.
            // The outer catch then logs it, and this row and every later row are left without a
            // click listener.
            amatictxt.typeface = (Typeface.createFromAsset(assets, "fonts/Amatic.ttf"))

            val arabellatxt = inflate.findViewById<View>(R.id.Arabellatxt) as TextView
            arabellatxt.typeface = (Typeface.createFromAsset(assets, "fonts/Arabella.ttf"))

            val ballparkWeinertxt = inflate.findViewById<View>(R.id.BallparkWeinertxt) as TextView
            ballparkWeinertxt.typeface = (Typeface.createFromAsset(assets, "fonts/Ballpark Weiner.ttf"))

            val blackJartxt = inflate.findViewById<View>(R.id.BlackJartxt) as TextView
            blackJartxt.typeface = (Typeface.createFromAsset(assets, "fonts/Black Jar.ttf"))

            val circotxt = inflate.findViewById<View>(R.id.Circotxt) as TextView
            circotxt.typeface = (Typeface.createFromAsset(assets, "fonts/Circo.ttf"))
            val comicNeuetxt = inflate.findViewById<View>(R.id.ComicNeuetxt) as TextView
            comicNeuetxt.typeface = (Typeface.createFromAsset(assets, "fonts/Comic Neue.ttf"))
            val dolceVitatxt = inflate.findViewById<View>(R.id.DolceVitatxt) as TextView
            dolceVitatxt.typeface = (Typeface.createFromAsset(assets, "fonts/Dolce Vita.ttf"))
            val freshmantxt = inflate.findViewById<View>(R.id.Freshmantxt) as TextView
            freshmantxt.typeface = (Typeface.createFromAsset(assets, "fonts/Freshman.ttf"))
            val gabrielletxt = inflate.findViewById<View>(R.id.Gabrielletxt) as TextView
            gabrielletxt.typeface = (Typeface.createFromAsset(assets, "fonts/Gabrielle.ttf"))
            val jennaSuetxt = inflate.findViewById<View>(R.id.JennaSuetxt) as TextView
            jennaSuetxt.typeface = (Typeface.createFromAsset(assets, "fonts/Jenna Sue.ttf"))
            val Nickelodeontxt = inflate.findViewById<View>(R.id.Nickelodeontxt) as TextView
            Nickelodeontxt.typeface = (Typeface.createFromAsset(assets, "fonts/Nickelodeon.ttf"))
            val optimusPrincepstxt = inflate.findViewById<View>(R.id.OptimusPrincepstxt) as TextView
            optimusPrincepstxt.typeface = (Typeface.createFromAsset(assets, "fonts/Optimus Princeps.ttf"))
            val QaskinBlack_PersonalUsetxt = inflate.findViewById<View>(R.id.QaskinBlack_PersonalUsetxt) as TextView
            QaskinBlack_PersonalUsetxt.typeface = (Typeface.createFromAsset(assets, "fonts/QaskinBlack_PersonalUse.ttf"))
            val Walkwaytxt = inflate.findViewById<View>(R.id.Walkwaytxt) as TextView
            Walkwaytxt.typeface = (Typeface.createFromAsset(assets, "fonts/Walkway.ttf"))

            sansserifTxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val s1 = ""
                    // SPAN_INCLUSIVE_INCLUSIVE means text typed at either edge of the range also
                    // takes this font. When start equals end the span is empty, so only text later
                    // typed at that caret gets the font.
                    spannableBuffer.setSpan(TypefaceSpan(s1, Typeface.SANS_SERIF), selectionStart,
                        selectionEnd,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    // The span is set on the field's own Spannable, and then the same buffer is
                    // passed back through setText. setText moves the cursor, which is why the
                    // selection is restored on the next line.
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })
            sariftxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    spannableBuffer.setSpan(TypefaceSpan("", Typeface.SERIF), selectionStart,
                        selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })
            monospacetxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable

                    spannableBuffer.setSpan(TypefaceSpan("", Typeface.MONOSPACE), selectionStart,
                        selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })
            amatictxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    // A new Typeface is loaded from the asset on each click; the one built for the
                    // preview label is not reused. This call runs outside the outer try, so a
                    // missing asset throws here at click time.
                    val customFont = Typeface.createFromAsset(assets, "fonts/Amatic.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })
            arabellatxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Arabella.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })
            ballparkWeinertxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Ballpark Weiner.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })
            blackJartxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Black Jar.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })

            circotxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Circo.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })

            comicNeuetxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Comic Neue.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })

            dolceVitatxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Dolce Vita.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })

            freshmantxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Freshman.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })

            gabrielletxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Gabrielle.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })


            jennaSuetxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Jenna Sue.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })
            Nickelodeontxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Nickelodeon.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })
            optimusPrincepstxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Optimus Princeps.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })

            QaskinBlack_PersonalUsetxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/QaskinBlack_PersonalUse.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })
            Walkwaytxt.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    spannableBuffer = editText!!.getText() as Spannable
                    val customFont = Typeface.createFromAsset(assets, "fonts/Walkway.ttf")
                    spannableBuffer.setSpan(TypefaceSpan("", customFont), selectionStart, selectionEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    editText!!.setText(spannableBuffer)
                    editText!!.setSelection(selectionStart, selectionEnd)
                }
            })

            // This applies the stored range to editText again after the popup has been built.
            editText!!.setSelection(selectionStart, selectionEnd)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
