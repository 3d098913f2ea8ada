/*
 * Helpers that drive the app under Robolectric much as a user would. launchApp resets the shared
 * objects and starts the real launcher activity. tap, nextScreen, idle and runFrames then click,
 * follow started screens and advance the main looper. withTranslateService, translateTasksDone and
 * idleUntil line up the background translate tasks with a local server, so a test can wait for
 * their answers.
 */
package com.teltator.frenchkeyboard

import android.app.Activity
import android.os.AsyncTask
import android.os.Looper
import android.view.View
import com.teltator.frenchkeyboard.Activitys.MainActivity
import com.teltator.frenchkeyboard.Utils.Constant
import com.teltator.frenchkeyboard.Utils.KeyboardData
import com.teltator.frenchkeyboard.Utils.MyEditText
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.translate.TranslateServer
import java.time.Duration
import java.util.concurrent.ThreadPoolExecutor

/** Starts the app as a phone does: the manifest's launcher activity, through its real onCreate. */
fun launchApp(): MainActivity = launchAppController().get()

/** The same start, keeping the controller that moves the screen through its life cycle. */
fun launchAppController(): ActivityController<MainActivity> {
    // The reset runs before the activity is built, so its onCreate already starts from clean
    // shared state.
    resetSharedState()
    val app = RuntimeEnvironment.getApplication()
    // The launcher is read from the manifest rather than named here, so these helpers follow
    // whatever activity the app declares as its launcher.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val launcher = Class.forName(intent.component!!.className) as Class<MainActivity>
    // setup() takes the activity through create, start, postCreate, resume and visible, as a real
    // launch does.
    return Robolectric.buildActivity(launcher, intent).setup()
}

/** Opens the screen that [from] started last, with the intent it sent. */
fun <T : Activity> nextScreen(from: Activity, screen: Class<T>): T {
    // nextStartedActivity hands each started intent out once. Two calls in a row therefore see two
    // different starts, and a call with nothing started yields null, which fails at
    // intent.component.
    val intent = shadowOf(from).nextStartedActivity
    check(intent.component!!.className == screen.name) { "started ${intent.component}" }
    return Robolectric.buildActivity(screen, intent).setup().get()
}

/** Runs what the main thread has queued, as the phone's looper would. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** A second of frames: on a phone each frame's draw pass moves a sliding view (the drawer) on. */
fun runFrames(view: View) = repeat(60) {
    // A step of 17 ms is about one frame at 60 per second, so the 60 steps advance the clock by
    // 1020 ms.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))
    // Nothing draws under Robolectric, so the draw pass's computeScroll call is made by hand here
    // to move a settling view on.
    view.computeScroll()
}

/**
 * A user's tap: a field that takes focus in touch mode gets it, then the click. Robolectric's
 * activity reports the focused view only when told, so it is told, as a phone's window knows it.
 */
fun Activity.tap(id: Int) {
    val view = findViewById<View>(id)
    // Focusing before the click matters for fields such as the editor, which react to getting
    // focus as well as to the click.
    if (view.isFocusableInTouchMode) view.requestFocus()
    // findFocus() may be null when nothing holds focus, and that null is passed on as it is.
    shadowOf(this).setCurrentFocus(window.decorView.findFocus())
    view.performClick()
    // Work the click posts to the main looper runs before the caller checks anything.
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
    // Going through setTranslation also writes "" into a translator screen still referenced from
    // an earlier launch in this JVM.
    KeyboardData.setTranslation("")
    MyEditText.keyboardHidden = false
    MyEditText.translateMode = false
}

/**
 * Runs [block] with the translate stand-in on a loopback port and the app's setting
 * "translate.service" pointed at it; once the app's tasks have their answers, stops it and
 * clears the setting.
 */
fun withTranslateService(block: (TranslateServer) -> Unit) {
    val server = TranslateServer()
    server.start()
    // The property is set before block runs, so the app's tasks read the loopback address when
    // they start.
    System.setProperty("translate.service", "http://127.0.0.1:${server.port}")
    try {
        block(server)
    } finally {
        // The loop waits at most 10 s for running tasks and then carries on without an error, so
        // the property is cleared and the server stopped in every case.
        val end = System.currentTimeMillis() + 10_000
        while (!translateTasksDone() && System.currentTimeMillis() < end) Thread.sleep(10)
        System.clearProperty("translate.service")
        server.stop()
    }
}

/** No translate task is still waiting for its answer; the answers may still be queued on the main looper. */
fun translateTasksDone() = (AsyncTask.THREAD_POOL_EXECUTOR as ThreadPoolExecutor).activeCount == 0

/** Runs the main looper until [done] holds, while a translate task works on its own thread (10 s at most). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        idle()
        if (done()) return
        // The deadline is checked only after done(), so a condition met on the last pass still
        // returns normally.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
