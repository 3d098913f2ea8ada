package com.teltator.frenchkeyboard.Utils

import android.app.ProgressDialog
import android.content.Context

object AppUtils {
    private var progressDialog: ProgressDialog? = null

    /**
     * Address of the translate service both translate tasks post to. The system property
     * "translate.service" points it elsewhere, e.g. at the stand-in on this machine.
     */
    val translateService: String
        get() = System.getProperty("translate.service", "https://translate.google.com")

    fun sourceLanguageCode() = "fr"

    fun initProgressDialog(context: Context) {
        progressDialog = ProgressDialog(context)
        progressDialog!!.setMessage("Translating…")
        progressDialog!!.setCancelable(false)
    }

    fun showProgressDialog() {
        progressDialog?.show()
    }

    fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }
}
