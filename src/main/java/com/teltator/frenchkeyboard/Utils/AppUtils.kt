/*
 * Holds app-wide helpers: the translate address, read from a system property on every access; the
 * source language code; and one progress dialog that callers create first, then show and dismiss.
 */
package com.teltator.frenchkeyboard.Utils

import android.app.ProgressDialog
import android.content.Context

object AppUtils {
    /**
     * This stays null until initProgressDialog runs, so show and dismiss do nothing before then.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Address of the translate service both translate tasks post to. The system property
     * "translate.service" points it elsewhere, e.g. at the stand-in on this machine.
     */
    val translateService: String
        get() = System.getProperty("translate.service", "https://translate.google.com")

    fun sourceLanguageCode() = "fr"

    /** One dialog at a time: a new translation takes over from one still running. */
    fun initProgressDialog(context: Context) {
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(context)
        progressDialog!!.setMessage("Translating…")
    }

    fun showProgressDialog() {
        progressDialog?.show()
    }

    fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }
}
