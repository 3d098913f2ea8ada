/*
 * Keeps one boolean in the "rate_app" preferences file. It reads false until setRated stores a
 * value, and each call opens the file afresh.
 */
package com.teltator.frenchkeyboard.Utils

import android.content.Context

/** Remembers whether the user has answered the rate dialog for good. */
object SettingsHelper {
    private const val PREFERENCES = "rate_app"
    private const val RATED = "rated"

    fun isRated(context: Context) =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(RATED, false)

    fun setRated(context: Context, rated: Boolean) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(RATED, rated).apply()
    }
}
