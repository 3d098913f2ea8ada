/*
 * Stores one string under the "theme" key of the "keyboard_theme" preferences file. Every getter
 * reads that same key and returns "white" when nothing has been saved yet.
 */
package com.teltator.frenchkeyboard.Utils

import android.content.Context

/**
 * The keyboard theme chosen in KeyboardSetting: "white", "black" or a drawable name such as
 * "keyboard_bg3". The screens read the one stored value under several names.
 */
class PreferenceStore(context: Context) {
    private val preferences = context.getSharedPreferences("keyboard_theme", Context.MODE_PRIVATE)

    fun getKeyboardTheme(): String = preferences.getString(THEME, "white")!!

    fun setKeyboardTheme(theme: String) {
        // apply() writes to disk in the background, but the next read in this process already sees
        // the new value.
        preferences.edit().putString(THEME, theme).apply()
    }

    fun getTheme() = getKeyboardTheme()

    fun getColor() = getKeyboardTheme()

    /**
     * Without JvmName, this property's getter would have the same JVM signature as getTheme()
     * above, and colorName does the same for getColor().
     */
    @get:JvmName("themeName")
    val theme: String
        get() = getKeyboardTheme()

    @get:JvmName("colorName")
    val color: String
        get() = getKeyboardTheme()

    companion object {
        private const val THEME = "theme"
    }
}
