package com.teltator.frenchkeyboard

import android.app.Activity
import android.os.Looper
import android.view.View
import com.teltator.frenchkeyboard.Activitys.MainActivity
import com.teltator.frenchkeyboard.Utils.Constant
import com.teltator.frenchkeyboard.Utils.KeyboardData
import com.teltator.frenchkeyboard.Utils.MyEditText
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app as a phone does: the manifest's launcher activity, through its real onCreate. */
fun launchApp(): MainActivity {
    resetSharedState()
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val launcher = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(launcher, intent).setup().get() as MainActivity
}

/** Opens the screen that [from] started last, with the intent it sent. */
fun <T : Activity> nextScreen(from: Activity, screen: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    check(intent.component!!.className == screen.name) { "started ${intent.component}" }
    return Robolectric.buildActivity(screen, intent).setup().get()
}

/** Runs what the main thread has queued, as the phone's looper would. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * A user's tap: a field that takes focus in touch mode gets it, then the click. Robolectric's
 * activity reports the focused view only when told, so it is told, as a phone's window knows it.
 */
fun Activity.tap(id: Int) {
    val view = findViewById<View>(id)
    if (view.isFocusableInTouchMode) view.requestFocus()
    shadowOf(this).setCurrentFocus(window.decorView.findFocus())
    view.performClick()
    idle()
}

/** The app keeps some state in objects, which outlive one test in the same JVM. */
private fun resetSharedState() {
    Constant.text = ""
    Constant.isTranslated = false
    Constant.isSoftKeyboardOpen = false
    KeyboardData.translationCount = 0
    KeyboardData.adCounter = 0
    KeyboardData.suggestions.clear()
    KeyboardData.setTranslation("")
    MyEditText.keyboardHidden = false
    MyEditText.translateMode = false
}
