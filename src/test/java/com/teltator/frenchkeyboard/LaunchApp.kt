/*
 * Launches the app under Robolectric and saves two PNG renders into target: the editor, then the
 * translator after a tap on the drawer's translator item and on its input. The TranslateServer is
 * started and its port is published through the translate.service property before launchApp runs.
 * The finally block stops the server even when a step fails.
 */
package com.teltator.frenchkeyboard

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.teltator.frenchkeyboard.Activitys.Translator
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.translate.TranslateServer
import java.io.File

/**
 * Starts the app in its host, Robolectric, as a phone does: the manifest's launcher activity
 * through its real onCreate, with the translate stand-in on loopback. Writes a PNG of the editor
 * and, opened from the drawer's translator item, one of the translator screen.
 * Run: mvn test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class LaunchApp {
    @Test
    fun start() {
        val server = TranslateServer()
        server.start()
        // Must come before launchApp, so that the app sends its translate requests to this
        // server's loopback port.
        System.setProperty("translate.service", "http://127.0.0.1:${server.port}")
        try {
            val editor = launchApp()
            screenshot(editor, "editor.png")
            editor.tap(R.id.translator)
            val translator = nextScreen(editor, Translator::class.java)
            idle()
            // A tap on the input brings up the translator's own keyboard, as a user opens it.
            translator.tap(R.id.editText)
            screenshot(translator, "translator.png")
        } finally {
            server.stop()
        }
    }

    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        // The bitmap takes the decor view's laid-out size; @Config gives a 360×740 dp screen,
        // which xhdpi's 2x density makes 720×1480 pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target", name)
        // PNG is lossless, so the quality of 100 has no effect; use closes the stream even if
        // compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
