/*
 * Holds process-wide mutable state and a connectivity check. The fields keep their values for the
 * life of the process, so every screen sees the others' writes until something resets them.
 */
package com.teltator.frenchkeyboard.Utils

import android.content.Context
import android.net.ConnectivityManager
import android.util.SparseArray

/**
 * Values shared by the screens: the three key tables filled by MainActivity.setupViews, the
 * editor text handed to the translator, and the keyboard state flags.
 */
object Constant {
    /** The trimmed editor text sent for translation; the translator screen shows it. */
    var text = ""
    /** Set when the editor has sent its text, so the translator screen restores it once. */
    var isTranslated = false
    /**
     * The open_keyboard toggle sets this to true when it hides the in-app keyboard and to false
     * when it brings it back.
     */
    var isSoftKeyboardOpen = false

    /**
     * These are empty until filled, and KeyboardData exposes these same instances under other
     * names.
     */
    val normalKeys = SparseArray<String>()
    val shiftKeys = SparseArray<String>()
    val symbolKeys = SparseArray<String>()

    /**
     * Returns false when there is no active network, or when the active one is not connected.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }
}
