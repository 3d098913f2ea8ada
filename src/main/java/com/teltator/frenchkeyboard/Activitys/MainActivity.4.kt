package com.teltator.frenchkeyboard.Activitys

import android.graphics.Color
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.teltator.frenchkeyboard.R
import com.teltator.frenchkeyboard.Utils.PreferenceStore

/**
 * Activity that shows the keyboard layout and restyles it from the saved theme. It is also the
 * click listener for its views and implements yuku.ambilwarna.a_2.h.
 */
class MainActivity : AppCompatActivity(), View.OnClickListener, yuku.ambilwarna.a_2.h
{

    // These lateinit views must be assigned before applyTheme runs. Otherwise reading them throws
    // UninitializedPropertyAccessException.
    lateinit var buttonEmoji: ImageView
    lateinit var mButton36: ImageView
    lateinit var mButton21: ImageView
    lateinit var mButtonDelete: ImageView
    lateinit var guj: LinearLayout

    // The key buttons start null but applyTheme dereferences every one with !!. All 46 keys and
    // spaceButton must be bound before it is called, or it throws NullPointerException partway
    // through restyling.
    private var keyButton1: Button? = null
    private var keyButton2: Button? = null
    private var keyButton3: Button? = null
    private var keyButton4: Button? = null
    private var keyButton5: Button? = null
    private var keyButton6: Button? = null
    private var keyButton7: Button? = null
    private var keyButton8: Button? = null
    private var keyButton9: Button? = null
    private var keyButton10: Button? = null
    private var keyButton11: Button? = null
    private var keyButton12: Button? = null
    private var keyButton13: Button? = null
    private var keyButton14: Button? = null
    private var keyButton15: Button? = null
    private var keyButton16: Button? = null
    private var keyButton17: Button? = null
    private var keyButton18: Button? = null
    private var keyButton19: Button? = null
    private var keyButton20: Button? = null
    private var keyButton21: Button? = null
    private var keyButton22: Button? = null
    private var keyButton23: Button? = null
    private var keyButton24: Button? = null
    private var keyButton25: Button? = null
    private var keyButton26: Button? = null
    private var keyButton27: Button? = null
    private var keyButton28: Button? = null
    private var keyButton29: Button? = null
    private var keyButton30: Button? = null
    private var keyButton31: Button? = null
    private var keyButton32: Button? = null
    private var keyButton33: Button? = null
    private var keyButton34: Button? = null
    private var keyButton35: Button? = null
    private var keyButton36: Button? = null
    private var keyButton37: Button? = null
    private var keyButton38: Button? = null
    private var keyButton39: Button? = null
    private var keyButton40: Button? = null
    private var spaceButton: Button? = null
    private var keyButton41: Button? = null
    private var keyButton42: Button? = null
    private var keyButton43: Button? = null
    private var keyButton44: Button? = null
    private var keyButton45: Button? = null
    private var keyButton46: Button? = null

    // Supplies the saved theme name. It must be initialised before applyTheme reads it.
    lateinit var sessionManager: PreferenceStore

    // Commits a picked emoji to the current input connection.
    inner class EmojiClickListener : github.ankushsachdeva.emojicon.b_2.b_3
    {
        // A null emojicon is ignored. A missing input connection is turned into an exception and
        // caught below, so the pick is dropped with a logged stack trace instead of crashing the
        // activity.
        override fun a(emojicon: github.ankushsachdeva.emojicon.n.a_2?)
        {
            try
            {
                if (emojicon != null)
                {
                    val ic = getInputConnection()
                    if (ic != null)
                    {
                        // newCursorPosition 1 places the cursor just after the committed emoji, so
                        // typing continues after it.
                        ic.commitText(emojicon.a(), 1)
                    }
                    else
                    {
                        // Thrown only to reach the catch block below, so this case is handled like
                        // any other failure.
                        throw NullPointerException()
                    }
                }
            }
            catch (e: Exception)
            {
                // Every failure while committing ends here; nothing is rethrown and the caller
                // sees no error.
                e.printStackTrace()
            }
        }
    }

    // Applies the saved keyboard theme to the layout background, the keys and the icons.
    private fun applyTheme()
    {
        // The theme is one stored name such as "white", "black" or "keyboard_bg3". The three
        // checks below are mutually exclusive, so exactly one background is applied.
        val theme = sessionManager.getKeyboardTheme()
        // Any name other than white or black is used directly as a drawable resource name, for
        // example "keyboard_bg3" resolves to R.drawable.keyboard_bg3. An unknown name resolves to
        // 0, and setBackgroundResource(0) clears the background instead of failing.
        if(theme !=  "white" && theme != "black" )
        {
            Log.d("Background","if enter")
            guj.setBackgroundResource(
                resources.getIdentifier(
                    theme,
                    "drawable",
                    packageName
                )
            )
        }
        // Black and white do not use their own names as drawables. They map to theme_black and
        // theme_white.
        if ( theme == "black" )
        {
            Log.d("Background","if enter")
            guj.setBackgroundResource(
                resources.getIdentifier(
                    "theme_black",
                    "drawable",
                    packageName
                )
            )
        }
        if ( theme == "white" )
        {
            Log.d("Background","if enter")
            guj.setBackgroundResource(
                resources.getIdentifier(
                    "theme_white",
                    "drawable",
                    packageName
                )
            )
        }
        // Every letter key gets the same key_background_new drawable whatever the theme.
        // spaceButton is left out here because its background depends on the theme and is set in
        // the branches below.
        keyButton1!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton2!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton3!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton4!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton5!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton6!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton7!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton8!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton9!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton10!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton11!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton12!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton13!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton14!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton15!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton16!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton17!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton18!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton19!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton20!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton21!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton22!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton23!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton24!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton25!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton26!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton27!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton28!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton29!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton30!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton31!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton32!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton33!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton34!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton35!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton36!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton37!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton38!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton39!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton40!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton41!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton42!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton43!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton44!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton45!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        keyButton46!!.setBackground(
            resources.getDrawable(
                R.drawable.key_background_new
            )
        )
        // Light themes get dark keys and icons; the dark themes listed below get light ones.
        if(sessionManager.getKeyboardTheme() != "white" && sessionManager.getKeyboardTheme() != "keyboard_bg1" && sessionManager.getKeyboardTheme() != "keyboard_bg3"
            && sessionManager.getKeyboardTheme() != "keyboard_bg7" && sessionManager.getKeyboardTheme() != "keyboard_bg8" && sessionManager.getKeyboardTheme() != "keyboard_bg9" && sessionManager.getKeyboardTheme() != "keyboard_bg11")
        {
            // A theme in neither list, such as an unknown name, matches neither this branch nor
            // the else. In that case the icons, text colours and space background keep whatever
            // they had before, and only the layout and key backgrounds change.
            if (sessionManager.getKeyboardTheme() == "black" || sessionManager.getKeyboardTheme() == "keyboard_bg2" || sessionManager.getKeyboardTheme() == "keyboard_bg4" || sessionManager.getKeyboardTheme() == "keyboard_bg5" || sessionManager.getKeyboardTheme() == "keyboard_bg6" || sessionManager.getKeyboardTheme() == "keyboard_bg10" || sessionManager.getKeyboardTheme() == "keyboard_bg12" )
            {
                Log.d("Theme", "    onRelease else")
                // This is the light space-bar drawable for dark backgrounds. The else branch uses
                // sym_keyboard_space_black for light ones.
                spaceButton!!.setBackground(
                    resources.getDrawable(
                        R.drawable.sym_keyboard_space
                    )
                )
                // The return, shift, emoji and backspace icons switch to their white variants so
                // they stay visible on a dark background.
                mButton36.setImageResource(R.drawable.ic_return_white_24dp)
                mButton21.setImageResource(R.drawable.ic_shift_white_24dp)
                buttonEmoji.setImageResource(R.drawable.ic_emoticon_white)
                mButtonDelete.setImageResource(R.drawable.ic_backspace_white_24dp)
                // Key text turns white to match the icons. Any key added to the layout must also
                // be listed here and in the black list below, or it keeps its old colour after a
                // theme change.
                keyButton1!!.setTextColor(Color.WHITE)
                keyButton2!!.setTextColor(Color.WHITE)
                keyButton3!!.setTextColor(Color.WHITE)
                keyButton4!!.setTextColor(Color.WHITE)
                keyButton5!!.setTextColor(Color.WHITE)
                keyButton6!!.setTextColor(Color.WHITE)
                keyButton7!!.setTextColor(Color.WHITE)
                keyButton8!!.setTextColor(Color.WHITE)
                keyButton9!!.setTextColor(Color.WHITE)
                keyButton10!!.setTextColor(Color.WHITE)
                keyButton11!!.setTextColor(Color.WHITE)
                keyButton12!!.setTextColor(Color.WHITE)
                keyButton13!!.setTextColor(Color.WHITE)
                keyButton14!!.setTextColor(Color.WHITE)
                keyButton15!!.setTextColor(Color.WHITE)
                keyButton16!!.setTextColor(Color.WHITE)
                keyButton17!!.setTextColor(Color.WHITE)
                keyButton18!!.setTextColor(Color.WHITE)
                keyButton19!!.setTextColor(Color.WHITE)
                keyButton20!!.setTextColor(Color.WHITE)
                keyButton21!!.setTextColor(Color.WHITE)
                keyButton22!!.setTextColor(Color.WHITE)
                keyButton23!!.setTextColor(Color.WHITE)
                keyButton24!!.setTextColor(Color.WHITE)
                keyButton25!!.setTextColor(Color.WHITE)
                keyButton26!!.setTextColor(Color.WHITE)
                keyButton27!!.setTextColor(Color.WHITE)
                keyButton28!!.setTextColor(Color.WHITE)
                keyButton29!!.setTextColor(Color.WHITE)
                keyButton30!!.setTextColor(Color.WHITE)
                keyButton31!!.setTextColor(Color.WHITE)
                keyButton32!!.setTextColor(Color.WHITE)
                keyButton33!!.setTextColor(Color.WHITE)
                keyButton34!!.setTextColor(Color.WHITE)
                keyButton35!!.setTextColor(Color.WHITE)
                keyButton36!!.setTextColor(Color.WHITE)
                keyButton37!!.setTextColor(Color.WHITE)
                keyButton38!!.setTextColor(Color.WHITE)
                keyButton39!!.setTextColor(Color.WHITE)
                keyButton40!!.setTextColor(Color.WHITE)
                // The space key carries a label too, so its text colour is set along with the
                // letter keys.
                spaceButton!!.setTextColor(Color.WHITE)
                keyButton41!!.setTextColor(Color.WHITE)
                keyButton42!!.setTextColor(Color.WHITE)
                keyButton43!!.setTextColor(Color.WHITE)
                keyButton44!!.setTextColor(Color.WHITE)
                keyButton45!!.setTextColor(Color.WHITE)
                keyButton46!!.setTextColor(Color.WHITE)
            }
        }
        else
        {
            // This branch covers white, keyboard_bg1, keyboard_bg3, keyboard_bg7, keyboard_bg8,
            // keyboard_bg9 and keyboard_bg11, the themes that need dark keys.
            Log.d("Theme", "    onRelease if")
            spaceButton!!.setBackground(
                resources.getDrawable(
                    R.drawable.sym_keyboard_space_black
                )
            )
            // The icons switch to their black variants, mirroring the white set in the dark
            // branch.
            mButton36.setImageResource(R.drawable.ic_return_black_24dp)
            mButton21.setImageResource(R.drawable.ic_shift_black_24dp)
            buttonEmoji.setImageResource(R.drawable.ic_emoticon_black)
            mButtonDelete.setImageResource(R.drawable.ic_backspace_black_24dp)
            // Key text turns black. The key list must stay in step with the white list above so
            // that switching themes in either direction recolours every key.
            keyButton1!!.setTextColor(Color.BLACK)
            keyButton2!!.setTextColor(Color.BLACK)
            keyButton3!!.setTextColor(Color.BLACK)
            keyButton4!!.setTextColor(Color.BLACK)
            keyButton5!!.setTextColor(Color.BLACK)
            keyButton6!!.setTextColor(Color.BLACK)
            keyButton7!!.setTextColor(Color.BLACK)
            keyButton8!!.setTextColor(Color.BLACK)
            keyButton9!!.setTextColor(Color.BLACK)
            keyButton10!!.setTextColor(Color.BLACK)
            keyButton11!!.setTextColor(Color.BLACK)
            keyButton12!!.setTextColor(Color.BLACK)
            keyButton13!!.setTextColor(Color.BLACK)
            keyButton14!!.setTextColor(Color.BLACK)
            keyButton15!!.setTextColor(Color.BLACK)
            keyButton16!!.setTextColor(Color.BLACK)
            keyButton17!!.setTextColor(Color.BLACK)
            keyButton18!!.setTextColor(Color.BLACK)
            keyButton19!!.setTextColor(Color.BLACK)
            keyButton20!!.setTextColor(Color.BLACK)
            keyButton21!!.setTextColor(Color.BLACK)
            keyButton22!!.setTextColor(Color.BLACK)
            keyButton23!!.setTextColor(Color.BLACK)
            keyButton24!!.setTextColor(Color.BLACK)
            keyButton25!!.setTextColor(Color.BLACK)
            keyButton26!!.setTextColor(Color.BLACK)
            keyButton27!!.setTextColor(Color.BLACK)
            keyButton28!!.setTextColor(Color.BLACK)
            keyButton29!!.setTextColor(Color.BLACK)
            keyButton30!!.setTextColor(Color.BLACK)
            keyButton31!!.setTextColor(Color.BLACK)
            keyButton32!!.setTextColor(Color.BLACK)
            keyButton33!!.setTextColor(Color.BLACK)
            keyButton34!!.setTextColor(Color.BLACK)
            keyButton35!!.setTextColor(Color.BLACK)
            keyButton36!!.setTextColor(Color.BLACK)
            keyButton37!!.setTextColor(Color.BLACK)
            keyButton38!!.setTextColor(Color.BLACK)
            keyButton39!!.setTextColor(Color.BLACK)
            keyButton40!!.setTextColor(Color.BLACK)
            spaceButton!!.setTextColor(Color.BLACK)
            keyButton41!!.setTextColor(Color.BLACK)
            keyButton42!!.setTextColor(Color.BLACK)
            keyButton43!!.setTextColor(Color.BLACK)
            keyButton44!!.setTextColor(Color.BLACK)
            keyButton45!!.setTextColor(Color.BLACK)
            keyButton46!!.setTextColor(Color.BLACK)

        }
    }
}
