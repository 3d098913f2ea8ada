/*
 * Drives the translate flow against a local TranslateServer. The editor's translate button sends
 * the editor's text and then opens the translator with it; each translator request likewise shows
 * a progress dialog, goes to the server and fills translate_txt. The tests compare the server's
 * lastQuery, cut down by sent() to sl, tl and text, with what was typed. They wait with
 * awaitAnswer until the latest dialog closes. The unreachable-service test sets translate.service
 * to a free port itself and clears it afterwards.
 */
package com.teltator.frenchkeyboard

import android.app.Activity
import android.app.ProgressDialog
import android.content.ContextWrapper
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.teltator.frenchkeyboard.Activitys.MainActivity
import com.teltator.frenchkeyboard.Activitys.Translator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.translate.TranslateServer
import java.net.ServerSocket

/** The editor's and the translator's translate, against the stand-in service. */
@RunWith(RobolectricTestRunner::class)
class TranslateTest {

    @Test
    fun editorTranslateSendsTrimmedTextAndTranslatorShowsItsTranslation() = withTranslateService { server ->
        val editor = launchApp()
        // The leading spaces and the trailing newline are trimmed before sending; the editor sends
        // sl=fr and tl=en.
        assertEquals(mapOf("sl" to "fr", "tl" to "en", "text" to "bonjour le chat"),
            server.translateFromEditor(editor, "  bonjour le chat\n"))
        // The progress dialog's base context is the editor, so the editor runs the request before
        // the translator starts.
        assertEquals(editor, (ShadowDialog.getLatestDialog().context as ContextWrapper).baseContext)
        val translator = nextScreen(editor, Translator::class.java)
        assertEquals("bonjour le chat", translator.text(R.id.editText))
        // Sentences, the first term of the first dict entry, then each term of the second entry.
        assertEquals("hello the cat\n\nhello\ncat\ntomcat\n", translator.text(R.id.translate_txt))
    }

    @Test
    fun aSecondEditorTextGetsItsOwnTranslation() = withTranslateService { server ->
        val editor = launchApp()
        server.translateFromEditor(editor, "bonjour")
        nextScreen(editor, Translator::class.java).finish()
        awaitAnswer() // the translator's own request for the restored text
        // The second one opens the translator at once, without the ad step; no dict in this reply.
        assertEquals("le livre", server.translateFromEditor(editor, "le livre")["text"])
        val translator = nextScreen(editor, Translator::class.java)
        assertEquals("le livre", translator.text(R.id.editText))
        assertEquals("the book", translator.text(R.id.translate_txt))
    }

    @Test
    fun emptyEditorShowsToastAndSendsNothing() = withTranslateService { server ->
        val editor = launchApp()
        // Whitespace only, which trims to an empty string, so the button takes the toast path.
        editor.findViewById<EditText>(R.id.editText).setText(" \n ")
        editor.tap(R.id.transalate_img)
        assertEquals("Please Enter the text", ShadowToast.getTextOfLatestToast())
        // No dialog, no started activity and an empty lastQuery together show that the empty check
        // comes before any request.
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(editor).nextStartedActivity)
        assertTrue(server.lastQuery.isEmpty())
    }

    @Test
    fun translatorRestoresTheEditorsTextOnceWithEnglishSelected() = withTranslateService { server ->
        val editor = launchApp()
        server.translateFromEditor(editor, "chat")
        val restored = nextScreen(editor, Translator::class.java)
        // The restored translator selects English, matching the tl=en the editor sent.
        assertEquals("English", restored.findViewById<Spinner>(R.id.spinner).selectedItem)
        assertEquals("chat", restored.text(R.id.editText))
        restored.finish()
        editor.tap(R.id.translator)
        val again = nextScreen(editor, Translator::class.java)
        // Opening the translator a second time through the drawer brings no text, so the editor's
        // text is handed over only once.
        assertEquals("", again.text(R.id.editText))
        assertEquals("", again.text(R.id.translate_txt))
    }

    @Test
    fun translatorSendsTrimmedInputIntoEnglishAndShowsTheAnswer() = withTranslateService { server ->
        val translator = openTranslator()
        translator.pick("English")
        translator.findViewById<EditText>(R.id.editText).setText(" chat ")
        translator.tap(R.id.translat_img)
        awaitAnswer()
        // From the translator the same trimming applies, and tl follows the picked language.
        assertEquals(mapOf("sl" to "fr", "tl" to "en", "text" to "chat"), server.sent())
        // Here the dialog's base context is the translator, because the translator sends this
        // request itself.
        assertEquals(translator, (ShadowDialog.getLatestDialog().context as ContextWrapper).baseContext)
        // A one-word reply: the sentence "cat", a blank line, then the single dict term "cat".
        assertEquals("cat\n\ncat", translator.text(R.id.translate_txt))
    }

    @Test
    fun pickedLanguageIsSentAndEmptyInputSendsNothing() = withTranslateService { server ->
        val translator = openTranslator()
        translator.pick("German")
        // German is picked with an empty input, so the button only shows the toast.
        translator.tap(R.id.translat_img)
        assertEquals("Please Enter the text", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(server.lastQuery.isEmpty())
        translator.findViewById<EditText>(R.id.editText).setText("chat")
        // With text present, the pick alone sends a request, without the button; that is why
        // awaitAnswer follows the pick.
        translator.pick("Spanish")
        awaitAnswer()
        assertEquals(mapOf("sl" to "fr", "tl" to "es", "text" to "chat"), server.sent())
        // The stand-in translates only into English and gives other text back as it is.
        assertEquals("chat", translator.text(R.id.translate_txt))
    }

    @Test
    fun anUnreachableServiceClosesTheProgressAndShowsNoTranslation() {
        // ServerSocket(0) takes a free port, and use closes it at once, so nothing should be
        // listening there.
        System.setProperty("translate.service", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}")
        try {
            val editor = launchApp()
            editor.findViewById<EditText>(R.id.editText).setText("chat")
            editor.tap(R.id.transalate_img)
            // The progress dialog still closes when the connection fails, and the translator then
            // opens as it does after a reply.
            awaitAnswer()
            val translator = nextScreen(editor, Translator::class.java)
            awaitAnswer() // the translator's own request for the restored text
            assertEquals("", translator.text(R.id.translate_txt))
        } finally {
            // Cleared so that later tests in the same JVM don't inherit the dead port.
            System.clearProperty("translate.service")
        }
    }

    /** The editor's translate button with [text] in the editor; returns what the stand-in got. */
    private fun TranslateServer.translateFromEditor(editor: MainActivity, text: String): Map<String, String> {
        editor.findViewById<EditText>(R.id.editText).setText(text)
        editor.tap(R.id.transalate_img)
        // The editor's request must finish before sent() is read, or lastQuery could still hold
        // the previous request.
        awaitAnswer()
        return sent()
    }

    /** The task shows a progress dialog while it runs and closes it when the answer is shown. */
    private fun awaitAnswer() {
        val progress = ShadowDialog.getLatestDialog()
        // Fails at once if the latest dialog is not a ProgressDialog, for example after a toast
        // path that sends nothing.
        assertTrue(progress is ProgressDialog)
        idleUntil { !progress.isShowing }
    }

    private fun openTranslator(): Translator {
        val editor = launchApp()
        editor.tap(R.id.translator)
        return nextScreen(editor, Translator::class.java)
    }

    private fun Translator.pick(language: String) {
        val spinner = findViewById<Spinner>(R.id.spinner)
        // first throws NoSuchElementException if no item equals the name, so a misspelt language
        // fails the test here.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == language })
        idle()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * lastQuery may hold other parameters; only sl, tl and text are compared, so extra parameters
     * don't break the tests.
     */
    private fun TranslateServer.sent() = lastQuery.filterKeys { it in setOf("sl", "tl", "text") }
}
