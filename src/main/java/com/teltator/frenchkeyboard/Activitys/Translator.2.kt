package com.teltator.frenchkeyboard.Activitys

import android.annotation.SuppressLint
import android.speech.tts.TextToSpeech
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.g
import com.teltator.frenchkeyboard.R
import com.teltator.frenchkeyboard.Utils.KeyboardData
import com.teltator.frenchkeyboard.Utils.MyEditText
import com.teltator.frenchkeyboard.Utils.PreferenceStore
import github.ankushsachdeva.emojicon.b_2
import github.ankushsachdeva.emojicon.h
import github.ankushsachdeva.emojicon.n.a_2

class Translator : AppCompatActivity(), View.OnClickListener, TextToSpeech.OnInitListener {
    private var autoCapitalize = true
    private var isSpeechEnabled = true

    private var oneKeyButton: Button? = null
    private var twoKeyButton: Button? = null
    private var threeKeyButton: Button? = null
    private var fourKeyButton: Button? = null
    private var fiveKeyButton: Button? = null
    private var sixKeyButton: Button? = null
    private var sevenKeyButton: Button? = null
    private var eightKeyButton: Button? = null
    private var key9Button: Button? = null
    private var key0Button: Button? = null
    private var keyButton4: Button? = null
    private var row2Button: Button? = null
    private var row3Button: Button? = null
    private var row4Button: Button? = null
    private var row5Button: Button? = null
    private var row6Button: Button? = null
    private var atButton: Button? = null
    private var hashButton: Button? = null
    private var dollarButton: Button? = null
    private var key14Button: Button? = null
    private var key15Button: Button? = null
    private var ampersandButton: Button? = null
    private var key17Button: Button? = null
    private var key18Button: Button? = null
    private var key19Button: Button? = null
    private var key20Button: Button? = null
    private var exclamationButton: Button? = null
    private var doubleQuoteButton: Button? = null
    private var extraButton13: Button? = null
    private var colonButton: Button? = null
    private var extraButton15: Button? = null
    private var degreeButton: Button? = null
    private var extraButton17: Button? = null
    private var extraButton18: Button? = null
    private var extraButton19: Button? = null
    private var extraButton20: Button? = null
    private var asteriskButton: Button? = null
    private var key33Button: Button? = null
    private var key34Button: Button? = null
    private var divideButton: Button? = null
    private var key36Button: Button? = null
    private var equalsButton: Button? = null
    private var key38Button: Button? = null
    private var dandaButton: Button? = null
    private var numberButton: Button? = null
    private var comaButton: Button? = null
    private var spaceButton: Button? = null
    private var periodButton: Button? = null

    private var imageView: ImageView? = null
    lateinit var keyIcon1: ImageView
    lateinit var keyIcon2: ImageView
    lateinit var keyIcon3: ImageView
    lateinit var keyIcon4: ImageView
    lateinit var keyIcon5: ImageView
    lateinit var keyIcon6: ImageView
    lateinit var keyIcon7: ImageView
    lateinit var keyIcon8: ImageView
    lateinit var keyIcon9: ImageView
    lateinit var keyIcon10: ImageView
    lateinit var keyIcon11: ImageView
    lateinit var shiftIcon: ImageView
    lateinit var keyIcon12: ImageView

    lateinit var sessionManager: PreferenceStore
    lateinit var row1Layout: LinearLayout





    /**
     * These views are shared statically. Reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    companion object {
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



       /**
        * Each getter has the same lateinit rule: it throws if called before its view is assigned.
        */
       fun getTextView1(): TextView {
            return candidateText1
        }

       fun getTextView10(): TextView { return candidateText10 }

       fun getTextView2(): TextView {
            return candidateText2
        }

       fun getTextView3(): TextView {
            return candidateText3
        }

       fun getTextView4(): TextView {
            return candidateText4
        }

       fun getTextView5(): TextView {
            return candidateText5
        }

       fun getTextView6(): TextView {
            return candidateText6
        }

       fun getTextView7(): TextView {
            return candidateText7
        }

       fun getTextView8(): TextView {
            return candidateText8
        }

       fun getTextView9(): TextView {
            return candidateText9
        }

    }



    /**
     * Restores the default key labels and layout. Every button is dereferenced with !!, so this
     * must only run after all of them are bound, or it throws NullPointerException.
     */
    private fun updateKeyLabels2() {
        // Only "white" and "black" change the shift icon; any other theme value leaves it as it
        // was.
        if(sessionManager.theme=="white"){
            shiftIcon.setImageResource(2131166261)

        }
        else if(sessionManager.theme=="black")
        {
            shiftIcon.setImageResource(R.drawable.shift_keyboard_white)

        }

            // This layout hides dandaButton and row1Layout but shows the five row buttons; its
            // label is still set below.
            dandaButton!!.visibility = View.GONE
        keyButton4!!.visibility=View.VISIBLE
        row2Button!!.visibility=View.VISIBLE
        row3Button!!.visibility=View.VISIBLE
        row4Button!!.visibility=View.VISIBLE
        row5Button!!.visibility=View.VISIBLE
        row6Button!!.visibility=View.VISIBLE
        row1Layout.visibility=View.GONE




        oneKeyButton!!.text = resources.getString(R.string.key_1)
        twoKeyButton!!.text = resources.getString(R.string.key_2)
        threeKeyButton!!.text = resources.getString(R.string.key_3)
        fourKeyButton!!.text = resources.getString(R.string.key_4)
        fiveKeyButton!!.text = resources.getString(R.string.key_5)
        sixKeyButton!!.text = resources.getString(R.string.key_6)
        sevenKeyButton!!.text = resources.getString(R.string.key_7)
        eightKeyButton!!.text = resources.getString(R.string.key_8)
        key9Button!!.text = resources.getString(R.string.key_9)
        key0Button!!.text = resources.getString(R.string.key_0)

        keyButton4!!.text = resources.getString(R.string.key_row1)
        row2Button!!.text = resources.getString(R.string.key_row2)
        row3Button!!.text = resources.getString(R.string.key_row3)
        row4Button!!.text = resources.getString(R.string.key_row4)
        row5Button!!.text = resources.getString(R.string.key_row5)
        row6Button!!.text = resources.getString(R.string.key_row6)
        atButton!!.text = resources.getString(R.string.key_11)
        hashButton!!.text = resources.getString(R.string.key_12)
        dollarButton!!.text = resources.getString(R.string.key_13)
        key14Button!!.text = resources.getString(R.string.key_14)
        key15Button!!.text = resources.getString(R.string.key_15)
        ampersandButton!!.text = resources.getString(R.string.key_16)
        key17Button!!.text = resources.getString(R.string.key_17)
        key18Button!!.text = resources.getString(R.string.key_18)
        key19Button!!.text = resources.getString(R.string.key_19)
        key20Button!!.text = resources.getString(R.string.key_20)
        exclamationButton!!.text = resources.getString(R.string.key_21)
        doubleQuoteButton!!.text = resources.getString(R.string.key_22)
        extraButton13!!.text = resources.getString(R.string.key_23)
        colonButton!!.text = resources.getString(R.string.key_24)
        extraButton15!!.text = resources.getString(R.string.key_25)
        degreeButton!!.text = resources.getString(R.string.key_26)
        extraButton17!!.text = resources.getString(R.string.key_27)
        extraButton18!!.text = resources.getString(R.string.key_28)
        extraButton19!!.text = resources.getString(R.string.key_29)
        extraButton20!!.text = resources.getString(R.string.key_30)
        asteriskButton!!.text = resources.getString(R.string.key_32)
        key33Button!!.text = resources.getString(R.string.key_33)
        key34Button!!.text = resources.getString(R.string.key_34)
        divideButton!!.text = resources.getString(R.string.key_35)
        key36Button!!.text = resources.getString(R.string.key_36)
        equalsButton!!.text = resources.getString(R.string.key_37)
        key38Button!!.text = resources.getString(R.string.key_38)
        dandaButton!!.text = resources.getString(R.string.key_39)
        comaButton!!.text = resources.getString(R.string.coma)
        // Space and period are literal text, not string resources, so they stay the same in every
        // locale.
        spaceButton!!.text = " "
        periodButton!!.text = "."
numberButton!!.text=resources.getString(R.string.number)

    }
    /**
     * Must be assigned by setupInterstitialAd before showInterstitialPeriodically runs, or the
     * lateinit access throws.
     */
    lateinit var adView: g

    /**
     * Requests a load right away, and again each time the listener's a() callback fires.
     */
    private fun setupInterstitialAd() {
        adView =  g(this)
        adView.a(resources.getString(R.string.interstitialAdId))
        adView.a(object : com.google.android.gms.ads.a_2() {
            override fun a() {
            loadInterstitialAd()
            }
        })
        loadInterstitialAd()
    }

 /**
  * Also clears MyEditText.editFlag on every call, whether or not anything is shown.
  */
 private   fun showInterstitialPeriodically() {
        // Only every fifth call tries to show the interstitial
        if (KeyboardData.adCounter % 5 == 0) {
            if (adView.b()) {
                adView.c()
            } else {
                // Nothing retries here; this call still counts toward the next multiple of five.
                Log.d("Urdu", "The interstitial wasn't loaded yet.")
            }
        }
        // The counter goes up after the test, so the calls that see 0, 5, 10 … are the ones that
        // try to show.
        KeyboardData.adCounter = KeyboardData.adCounter + 1
        MyEditText.editFlag = false
    }



    /**
     * Sends only an ACTION_DOWN for KEYCODE_DEL, with zero timestamps and no matching ACTION_UP.
     */
    inner class BackspaceClickListener : h.f {
        override fun a(view: View) {
            // Unlike the emoji path, a null connection here is not caught and throws from the
            // click.
            val inputConnection2 = getBackupInputConnection()
            inputConnection2!!.sendKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
        }
    }

    /**
     * A null emoji is ignored. Any failure, including a null input connection, is printed and the
     * emoji is dropped.
     */
    inner class EmojiSelectListener : b_2.b_3 {
        override fun a(emojicon: a_2?) {
            if (emojicon != null) {

                try {
                    val inputConnection2 = getBackupInputConnection()
                    // A cursor position of 1 puts the cursor just after the committed emoji.
                    inputConnection2!!.commitText(emojicon.a(), 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }





    /**
     * Both arrays stay null until initLanguageLists runs.
     */
    private var languageNames: Array<String?>? = null
    private var languageCodes: Array<String?>? = null
    /**
     * The two arrays are parallel, 73 entries each, matched by index. For example, index 23 is
     * "French" and "fr".
     */
    private fun initLanguageLists() {
        languageNames = arrayOf(
             "Afrikaans", "Albanian", "Armenian", "Arabic", "Amharic", "Azerbaijani", "Basque", "Bengali", "Belarusian", "Bosnian", "Bulgarian", "Catalan", "Chinese Simplified", "Chinese Traditional", "Croatian", "Czech", "Danish", "Dutch", "English", "Esperanto", "Estonian", "Filipino", "Finnish", "French", "Galician", "Georgian", "German", "Greek", "Gujarati", "Haitian Creole", "Hebrew", "Hindi", "Hungarian", "Icelandic", "Indonesian", "Irish", "Italian", "Japanese", "Kannada", "Korean", "Latin", "Latvian", "Lithuanian", "Macedonian", "Malay", "Maltese", "Malayalam", "Maori", "Marathi", "Mongolian", "Norwegian", "Nepali", "Persian", "Polish", "Portuguese", "Punjabi", "Romanian", "Russian", "Serbian", "Slovak", "Slovenian", "Spanish", "Swahili", "Swedish", "Tamil", "Telugu", "Thai", "Turkish", "Ukrainian", "Urdu", "Vietnamese", "Welsh", "Yiddish"
        )
        // Most codes are two-letter ISO 639-1. "zh-CN" and "zh-TW" keep the two Chinese entries
        // apart, and Hebrew is "iw". Any insert or removal must happen at the same index in both
        // arrays.
        languageCodes = arrayOf(
            "af", "sq", "hy", "ar", "am", "az", "eu", "bn", "be", "bs", "bg", "ca", "zh-CN", "zh-TW", "hr", "cs", "da", "nl", "en", "eo", "et", "tl", "fi", "fr", "gl", "ka", "de", "el", "gu", "ht", "iw", "hi", "hu", "is", "id", "ga", "it", "ja", "kn", "ko", "la", "lv", "lt", "mk", "ms", "mt", "ml", "mi", "mr", "mn", "no", "ne", "fa", "pl", "pt", "pa", "ro", "ru", "sr", "sk", "sl", "es", "sw", "sv", "ta", "te", "th", "tr", "uk", "ur", "vi", "cy", "yi"
        )
    }


}
