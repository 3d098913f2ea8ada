/*
 * Shows the about screen: the activity inflates its layout and adds no behaviour, state or result
 * of its own.
 */
package com.teltator.frenchkeyboard.Activitys

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.teltator.frenchkeyboard.R

class AboutUS : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
    }
}
