package com.teltator.frenchkeyboard.Activitys

import android.annotation.SuppressLint
import android.graphics.Color
import android.speech.tts.TextToSpeech
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltator.frenchkeyboard.R
import com.teltator.frenchkeyboard.Utils.PreferenceStore

/**
 * An activity that shows a grid of key buttons and colours them from the theme name saved in
 * PreferenceStore.
 */
class Translator : AppCompatActivity(), View.OnClickListener, TextToSpeech.OnInitListener {

    /**
     * These lateinit views are used by applyTheme without checks, so they must be bound before it
     * is called.
     */
    lateinit var buttonEmoji: ImageView
    /**
     * These buttons are nullable, but applyTheme dereferences them with !!. Every one it uses must
     * be assigned before it runs, or it throws a NullPointerException partway through.
     */
    private var buttonE0: Button? = null
    private var buttonF0: Button? = null
    private var buttonG0: Button? = null
    private var buttonH0: Button? = null
    private var buttonI0: Button? = null
    private var buttonJ0: Button? = null
    private var buttonK0: Button? = null
    private var eightKeyButton: Button? = null
    private var key9Button: Button? = null
    private var key0Button: Button? = null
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
    private var keyButton20: Button? = null
    private var periodButton: Button? = null
    private var row2Button: Button? = null
    private var row3Button: Button? = null
    private var row4Button: Button? = null
    private var row5Button: Button? = null
    private var row6Button: Button? = null
    lateinit var imageViewTen: ImageView
    lateinit var deleteIcon: ImageView
    lateinit var shiftIcon: ImageView
    lateinit var keyboardLayout: LinearLayout
    /**
     * This must be initialised before applyTheme runs. Otherwise the first getTheme() call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sessionManager: PreferenceStore

    // Applies the saved theme: layout background, key backgrounds, icons and key text colour.
    private fun applyTheme() {
        val theme = sessionManager.getTheme()
        // Any theme other than "white" or "black" is used directly as a drawable name. For
        // example, "keyboard_bg3" loads R.drawable.keyboard_bg3. If no drawable has that name,
        // getIdentifier returns 0, and setBackgroundResource(0) removes the layout background.
        if (theme != "white") if (theme != "black") {
            Log.d("Background", "if enter")
            keyboardLayout.setBackgroundResource(resources.getIdentifier(theme, "drawable", packageName))
        }
        // "black" and "white" map to theme_black and theme_white rather than their own names. The
        // three checks are mutually exclusive, so exactly one background call runs for any theme.
        if (theme == "black") {
            Log.d("Background", "if enter")
            keyboardLayout.setBackgroundResource(resources.getIdentifier("theme_black", "drawable", packageName))
        }
        if (theme == "white") {
            Log.d("Background", "if enter")
            keyboardLayout.setBackgroundResource(resources.getIdentifier("theme_white", "drawable", packageName))
        }
        // Every key gets the same background whatever the theme. Each assignment makes its own
        // getDrawable call, so no two keys share one Drawable object. spaceButton is skipped
        // because it receives a theme-specific drawable further down, and row3Button is not
        // touched by this method.
        buttonE0!!.background = resources.getDrawable(R.drawable.key_background_new)
        buttonF0!!.background = resources.getDrawable(R.drawable.key_background_new)
        buttonG0!!.background = resources.getDrawable(R.drawable.key_background_new)
        buttonH0!!.background = resources.getDrawable(R.drawable.key_background_new)
        buttonI0!!.background = resources.getDrawable(R.drawable.key_background_new)
        buttonJ0!!.background = resources.getDrawable(R.drawable.key_background_new)
        buttonK0!!.background = resources.getDrawable(R.drawable.key_background_new)
        eightKeyButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        key9Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        key0Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        atButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        hashButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        dollarButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        key14Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        key15Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        ampersandButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        key17Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        key18Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        key19Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        key20Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        exclamationButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        doubleQuoteButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        extraButton13!!.background = resources.getDrawable(R.drawable.key_background_new)
        colonButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        extraButton15!!.background = resources.getDrawable(R.drawable.key_background_new)
        degreeButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        extraButton17!!.background = resources.getDrawable(R.drawable.key_background_new)
        extraButton18!!.background = resources.getDrawable(R.drawable.key_background_new)
        extraButton19!!.background = resources.getDrawable(R.drawable.key_background_new)
        extraButton20!!.background = resources.getDrawable(R.drawable.key_background_new)
        asteriskButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        key33Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        key34Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        divideButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        key36Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        equalsButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        key38Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        dandaButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        numberButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        comaButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        keyButton20!!.background = resources.getDrawable(R.drawable.key_background_new)
        periodButton!!.background = resources.getDrawable(R.drawable.key_background_new)
        row2Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        row4Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        row5Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        row6Button!!.background = resources.getDrawable(R.drawable.key_background_new)
        // This is assigned in both branches but only read for row6Button. Every other key receives
        // the colour constant directly.
        var textColor: Int
        // Light themes fall through to the black-text branch below; dark themes use white text.
        if (sessionManager.getTheme() != "white") if (sessionManager.getTheme() != "keyboard_bg1") if (sessionManager.getTheme() != "keyboard_bg3") if (sessionManager.getTheme() != "keyboard_bg7") if (sessionManager.getTheme() != "keyboard_bg8") if (sessionManager.getTheme() != "keyboard_bg9") if (sessionManager.getTheme() != "keyboard_bg11") {
            // A theme in neither list returns here. By then the layout and key backgrounds are
            // already set, but the space key, icons and text colours keep whatever they had
            // before.
            if (sessionManager.getTheme() != "black") if (sessionManager.getTheme() != "keyboard_bg2") if (sessionManager.getTheme() != "keyboard_bg4") if (sessionManager.getTheme() != "keyboard_bg5") if (sessionManager.getTheme() != "keyboard_bg6") if (sessionManager.getTheme() != "keyboard_bg10") if (sessionManager.getTheme() != "keyboard_bg12") return
            Log.d("Theme", "    onRelease else")
            // The space key's drawable changes with the theme, unlike the other keys. This branch
            // uses the white variant.
            spaceButton!!.background = resources.getDrawable(R.drawable.sym_keyboard_space)
            imageViewTen.setImageResource(R.drawable.ic_return_white_24dp)
            shiftIcon.setImageResource(R.drawable.ic_shift_white_24dp)
            buttonEmoji.setImageResource(R.drawable.ic_emoticon_white)
            deleteIcon.setImageResource(R.drawable.ic_backspace_white_24dp)
            textColor = Color.WHITE
            buttonE0!!.setTextColor(Color.WHITE)
            buttonF0!!.setTextColor(Color.WHITE)
            buttonG0!!.setTextColor(Color.WHITE)
            buttonH0!!.setTextColor(Color.WHITE)
            buttonI0!!.setTextColor(Color.WHITE)
            buttonJ0!!.setTextColor(Color.WHITE)
            buttonK0!!.setTextColor(Color.WHITE)
            eightKeyButton!!.setTextColor(Color.WHITE)
            key9Button!!.setTextColor(Color.WHITE)
            key0Button!!.setTextColor(Color.WHITE)
            atButton!!.setTextColor(Color.WHITE)
            hashButton!!.setTextColor(Color.WHITE)
            dollarButton!!.setTextColor(Color.WHITE)
            key14Button!!.setTextColor(Color.WHITE)
            key15Button!!.setTextColor(Color.WHITE)
            ampersandButton!!.setTextColor(Color.WHITE)
            key17Button!!.setTextColor(Color.WHITE)
            key18Button!!.setTextColor(Color.WHITE)
            key19Button!!.setTextColor(Color.WHITE)
            key20Button!!.setTextColor(Color.WHITE)
            exclamationButton!!.setTextColor(Color.WHITE)
            doubleQuoteButton!!.setTextColor(Color.WHITE)
            extraButton13!!.setTextColor(Color.WHITE)
            colonButton!!.setTextColor(Color.WHITE)
            extraButton15!!.setTextColor(Color.WHITE)
            degreeButton!!.setTextColor(Color.WHITE)
            extraButton17!!.setTextColor(Color.WHITE)
            extraButton18!!.setTextColor(Color.WHITE)
            extraButton19!!.setTextColor(Color.WHITE)
            extraButton20!!.setTextColor(Color.WHITE)
            asteriskButton!!.setTextColor(Color.WHITE)
            key33Button!!.setTextColor(Color.WHITE)
            key34Button!!.setTextColor(Color.WHITE)
            divideButton!!.setTextColor(Color.WHITE)
            key36Button!!.setTextColor(Color.WHITE)
            equalsButton!!.setTextColor(Color.WHITE)
            key38Button!!.setTextColor(Color.WHITE)
            dandaButton!!.setTextColor(Color.WHITE)
            numberButton!!.setTextColor(Color.WHITE)
            comaButton!!.setTextColor(Color.WHITE)
            spaceButton!!.setTextColor(Color.WHITE)
            keyButton20!!.setTextColor(Color.WHITE)
            periodButton!!.setTextColor(Color.WHITE)
            row2Button!!.setTextColor(Color.WHITE)
            row4Button!!.setTextColor(Color.WHITE)
            row5Button!!.setTextColor(Color.WHITE)
            // textColor is Color.WHITE at this point, so row6Button matches the other keys.
            row6Button!!.setTextColor(textColor)
            // This return keeps the black-text branch below from overwriting the white settings
            // just applied.
            return
        }
        Log.d("Theme", "    onRelease if")
        // Light themes use the black variants of the space drawable and the return, shift, emoji
        // and backspace icons.
        spaceButton!!.background = resources.getDrawable(R.drawable.sym_keyboard_space_black)
        imageViewTen.setImageResource(R.drawable.ic_return_blackk_24dp)
        shiftIcon.setImageResource(R.drawable.ic_shift_black_24dp)
        buttonEmoji.setImageResource(R.drawable.ic_emoticon_black)
        deleteIcon.setImageResource(R.drawable.ic_backspace_black_24dp)
        textColor = Color.BLACK
        buttonE0!!.setTextColor(Color.BLACK)
        buttonF0!!.setTextColor(Color.BLACK)
        buttonG0!!.setTextColor(Color.BLACK)
        buttonH0!!.setTextColor(Color.BLACK)
        buttonI0!!.setTextColor(Color.BLACK)
        buttonJ0!!.setTextColor(Color.BLACK)
        buttonK0!!.setTextColor(Color.BLACK)
        eightKeyButton!!.setTextColor(Color.BLACK)
        key9Button!!.setTextColor(Color.BLACK)
        key0Button!!.setTextColor(Color.BLACK)
        atButton!!.setTextColor(Color.BLACK)
        hashButton!!.setTextColor(Color.BLACK)
        dollarButton!!.setTextColor(Color.BLACK)
        key14Button!!.setTextColor(Color.BLACK)
        key15Button!!.setTextColor(Color.BLACK)
        ampersandButton!!.setTextColor(Color.BLACK)
        key17Button!!.setTextColor(Color.BLACK)
        key18Button!!.setTextColor(Color.BLACK)
        key19Button!!.setTextColor(Color.BLACK)
        key20Button!!.setTextColor(Color.BLACK)
        exclamationButton!!.setTextColor(Color.BLACK)
        doubleQuoteButton!!.setTextColor(Color.BLACK)
        extraButton13!!.setTextColor(Color.BLACK)
        colonButton!!.setTextColor(Color.BLACK)
        extraButton15!!.setTextColor(Color.BLACK)
        degreeButton!!.setTextColor(Color.BLACK)
        extraButton17!!.setTextColor(Color.BLACK)
        extraButton18!!.setTextColor(Color.BLACK)
        extraButton19!!.setTextColor(Color.BLACK)
        extraButton20!!.setTextColor(Color.BLACK)
        asteriskButton!!.setTextColor(Color.BLACK)
        key33Button!!.setTextColor(Color.BLACK)
        key34Button!!.setTextColor(Color.BLACK)
        divideButton!!.setTextColor(Color.BLACK)
        key36Button!!.setTextColor(Color.BLACK)
        equalsButton!!.setTextColor(Color.BLACK)
        key38Button!!.setTextColor(Color.BLACK)
        dandaButton!!.setTextColor(Color.BLACK)
        numberButton!!.setTextColor(Color.BLACK)
        comaButton!!.setTextColor(Color.BLACK)
        spaceButton!!.setTextColor(Color.BLACK)
        keyButton20!!.setTextColor(Color.BLACK)
        periodButton!!.setTextColor(Color.BLACK)
        row2Button!!.setTextColor(Color.BLACK)
        row4Button!!.setTextColor(Color.BLACK)
        row5Button!!.setTextColor(Color.BLACK)
        // textColor is Color.BLACK at this point, so row6Button matches the other keys.
        row6Button!!.setTextColor(textColor)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var candidateText6: TextView? = null
    }
}
