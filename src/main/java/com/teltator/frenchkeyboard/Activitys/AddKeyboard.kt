/*
 * A single button on this screen hands the user over to a system settings screen, and the activity
 * keeps no state between visits.
 */
package com.teltator.frenchkeyboard.Activitys

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.teltator.frenchkeyboard.R

/** Leads the user to the system's input method settings, where the keyboard is added. */
class AddKeyboard : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_keyboard)
        findViewById<View>(R.id.enable_keyboard).setOnClickListener {
            // The intent names a system action rather than a class of this app, so no result comes
            // back to this screen.
            startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
        }
    }
}
