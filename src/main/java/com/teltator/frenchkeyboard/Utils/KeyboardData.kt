/*
 * Gives both screens one place for shared state. Most functions only forward to Constant or
 * AppUtils, and the extra suggestion and key-table names point at the same objects, so a write
 * through one name is seen through all of them. The translator screen registers itself through
 * init, after which setTranslation both stores the text and shows it there.
 */
package com.teltator.frenchkeyboard.Utils

import android.content.Context
import com.teltator.frenchkeyboard.Activitys.Translator
import java.lang.ref.WeakReference

/**
 * Keyboard state read by both screens under their own names: the key tables, the suggestion list
 * the candidate strip shows, the progress dialog and the translation handed to the translator.
 */
object KeyboardData {
    var isEnabled = true
    var translationCount = 0
    var adCounter = 0

    /** Words of the French list that begin with the typed word, filled by the word database. */
    val suggestions = ArrayList<String>()
    /**
     * These three names are the same list object as suggestions, not copies, so a clear through
     * any one of them empties them all.
     */
    val suggestionList = suggestions
    val typedWords = suggestions
    val wordList = suggestions

    /**
     * These are the very SparseArray instances held by Constant, so the keys filled there are read
     * here.
     */
    val keyValues = Constant.normalKeys
    val keyValues_shift = Constant.shiftKeys
    val keyValues_No = Constant.symbolKeys

    private var translation: String? = null
    /**
     * The weak reference lets a closed translator screen be collected. Once that happens get()
     * returns null, and setTranslation only stores the text.
     */
    private var translator: WeakReference<Translator>? = null

    /** Remembers the open translator screen, so a translation that arrives later is shown there. */
    fun init(translator: Translator) {
        this.translator = WeakReference(translator)
    }

    fun count() = translationCount

    fun getEditorText() = Constant.text

    fun getLanguageCode() = AppUtils.sourceLanguageCode()

    fun isConnected(context: Context) = Constant.isNetworkAvailable(context)

    fun prepare(context: Context) = AppUtils.initProgressDialog(context)

    fun showProgress() = AppUtils.showProgressDialog()

    fun hideProgress() = AppUtils.dismissProgressDialog()

    /**
     * The text is stored before the screen is updated, so savedTranslation returns it even when no
     * translator screen is open.
     */
    fun setTranslation(text: String) {
        translation = text
        translator?.get()?.translateTxt?.text = text
    }

    fun savedTranslation() = translation

    fun savedInput() = Constant.text

    fun isRestorePending() = Constant.isTranslated

    fun setRestorePending(pending: Boolean) {
        Constant.isTranslated = pending
    }
}
