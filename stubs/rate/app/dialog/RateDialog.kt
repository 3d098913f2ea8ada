// Stand-in for the rate-app dialog library: shows an AlertDialog asking the user to rate the app,
// with Rate now / Later / No thanks buttons reported to a callback; "Rate now" first opens the
// app's store page. Not the library's code.
package rate.app.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri

object RateDialog {

    class Config {
        internal var titleResId: Int = 0
            private set
        internal var messageResId: Int = 0
            private set

        fun setTitle(resId: Int) {
            titleResId = resId
        }

        fun setMessage(resId: Int) {
            messageResId = resId
        }
    }

    interface Callback {
        fun onYesClicked()
        fun onNoClicked()
        fun onCancelClicked()
    }

    private var config: Config = Config()
    private var callback: Callback? = null

    fun onCreate(context: Context) {
    }

    fun init(config: Config) {
        this.config = config
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun showRateDialog(context: Context, themeResId: Int) {
        val builder = AlertDialog.Builder(context, themeResId)
        if (config.titleResId != 0) builder.setTitle(config.titleResId) else builder.setTitle("Rate this app")
        if (config.messageResId != 0) builder.setMessage(config.messageResId)
        else builder.setMessage("If you enjoy this app, please take a moment to rate it.")
        builder.setPositiveButton("Rate now") { _, _ ->
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
            callback?.onYesClicked()
        }
        builder.setNeutralButton("Later") { _, _ -> callback?.onNoClicked() }
        builder.setNegativeButton("No thanks") { _, _ -> callback?.onCancelClicked() }
        builder.show()
    }
}
