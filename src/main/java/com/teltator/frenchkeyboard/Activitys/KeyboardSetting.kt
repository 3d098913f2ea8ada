/*
 * Shows a fixed list of theme names and saves the tapped one through PreferenceStore before it
 * closes. The class is open so that ImePreferences reuses it unchanged.
 */
package com.teltator.frenchkeyboard.Activitys

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ArrayAdapter
import android.widget.ListView
import com.teltator.frenchkeyboard.R
import com.teltator.frenchkeyboard.Utils.PreferenceStore

/** Lists the keyboard themes applyTheme knows; a tap stores the choice and goes back. */
open class KeyboardSetting : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_keyboard_setting)
        // This gives fourteen names: "white", "black", then "keyboard_bg1" to "keyboard_bg12". For
        // example, list position 4 holds "keyboard_bg3".
        val themes = arrayOf("white", "black") + (1..12).map { "keyboard_bg$it" }
        val list = findViewById<ListView>(R.id.theme_list)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, themes)
        list.setOnItemClickListener { _, _, position, _ ->
            PreferenceStore(this).setKeyboardTheme(themes[position])
            // Closing right after the write means one tap both saves and leaves.
            finish()
        }
    }
}
