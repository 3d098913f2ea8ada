/*
 * Works the translator screen's controls one at a time with taps and key events, and reads the
 * results from view text, visibility, toasts, the clipboard, started intents and Robolectric's
 * text-to-speech shadow. openTranslator reaches the screen from the editor's drawer and taps the
 * input so the keyboard panel shows. translatedChat also types chat, picks English and waits until
 * the server's answer is in translate_txt. The companion names the key ids, so type(C, H, A, T)
 * taps the keys that type c, h, a and t, in that order. Tests that need a reply run inside
 * withTranslateService.
 */
package com.teltator.frenchkeyboard

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.speech.tts.TextToSpeech
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import com.teltator.frenchkeyboard.Activitys.KeyboardSetting
import com.teltator.frenchkeyboard.Activitys.Translator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowViewRootImpl
import java.util.Locale

/**
 * The translator screen opened from the editor's drawer: its views and keyboard, speak, copy,
 * share, clear, the panel toggle and Back.
 */
@RunWith(RobolectricTestRunner::class)
class TranslatorScreenTest {

    @Test
    fun drawerOpensTranslatorWithItsViewsKeyboardAndTheme() {
        val editor = launchApp()
        // The black theme is chosen in KeyboardSetting first, so the translator opened afterwards
        // must pick it up.
        shadowOf(editor).clickMenuItem(R.id.action_setting)
        val themes = nextScreen(editor, KeyboardSetting::class.java).findViewById<ListView>(R.id.theme_list)
        // performItemClick with a null view still calls the list's item-click listener with the
        // position; first throws if no entry is called black.
        themes.performItemClick(null, (0 until themes.count).first { themes.getItemAtPosition(it) == "black" }, 0)
        editor.tap(R.id.translator)
        val translator = nextScreen(editor, Translator::class.java)
        assertEquals(73, translator.findViewById<Spinner>(R.id.spinner).count)
        // isShown is true only when the view and all its ancestors are visible, so this also
        // checks that the panels holding these views are up.
        for (id in intArrayOf(R.id.editText, R.id.translat_img, R.id.iv_speak_translate, R.id.iv_copy_translate,
                R.id.iv_Share_translate, R.id.iv_close_translate, R.id.translate_txt, R.id.iv_speak_translate1,
                R.id.iv_copy_translate1, R.id.iv_share_translate1)) {
            assertTrue(translator.findViewById<View>(id).isShown)
        }
        translator.tap(R.id.editText)
        // guj is the keyboard panel, and it appears only after the tap on the input.
        assertTrue(translator.findViewById<View>(R.id.guj).isShown)
        assertEquals("a", translator.text(R.id.button_1))
        // The dark theme chosen in the settings gives white key labels.
        assertEquals(Color.WHITE, translator.findViewById<Button>(R.id.button_1).currentTextColor)
    }

    @Test
    fun keysTypeIntoTheInputAndATappedSuggestionReplacesTheTypedWordAlsoAfterADelete() {
        val translator = openTranslator()
        // button_33 types the space.
        translator.type(C, H, A, T, R.id.button_33)
        assertEquals("chat ", translator.text(R.id.editText))
        // No word begins with "chat ", so the strip is hidden.
        assertFalse(translator.findViewById<View>(R.id.candidate_view).isShown)
        // After a delete the suggestion still replaces only the word.
        translator.type(C, H, A, T, A, DELETE)
        assertTrue(translator.findViewById<View>(R.id.candidate_view).isShown)
        assertEquals("chat", translator.text(R.id.textView1))
        assertEquals("chateaubriand", translator.text(R.id.textView2))
        // Trace: the text goes "chat " → "chat chata" → "chat chat", and the tap replaces only the
        // last word, giving "chat chateaubriand".
        translator.tap(R.id.textView2)
        assertEquals("chat chateaubriand", translator.text(R.id.editText))
    }

    @Test
    fun shiftAndNumbersSwitchTheLabelsAndTheTypedCharactersAndBack() {
        val translator = openTranslator()
        // Shift's toggle starts from the screen's own state: tap it until the shifted labels show.
        repeat(2) { if (translator.text(A) != "A") translator.tap(SHIFT) }
        assertEquals("A", translator.text(A))
        translator.type(A, SHIFT, A)
        assertEquals("a", translator.text(A))
        translator.tap(NUMBERS)
        assertEquals("1", translator.text(A))
        assertEquals("ABC", translator.text(NUMBERS))
        translator.type(A, NUMBERS, A)
        assertEquals("123", translator.text(NUMBERS))
        // Trace: A while shifted, a after Shift toggles back, 1 on the number layer, and a after
        // ABC returns to letters.
        assertEquals("Aa1a", translator.text(R.id.editText))
    }

    @Test
    fun deleteRemovesTheCharacterBeforeTheCursorOrTheSelection() {
        val translator = openTranslator()
        translator.type(C, H, A, T, DELETE)
        assertEquals("cha", translator.text(R.id.editText))
        // In this run a long click removes one character, as a single tap does.
        translator.findViewById<View>(DELETE).performLongClick()
        assertEquals("ch", translator.text(R.id.editText))
        translator.findViewById<EditText>(R.id.editText).selectAll()
        // With the whole text selected, one tap removes the selection rather than a single
        // character.
        translator.tap(DELETE)
        assertEquals("", translator.text(R.id.editText))
    }

    @Test
    fun emojiPopupInsertsAnEmojiAndItsBackspaceDeletesIt() {
        val translator = openTranslator()
        // The backspace sends a key event, which reaches only a window with input focus, as the
        // phone's front window has; Robolectric's is told.
        Shadow.extract<ShadowViewRootImpl>(translator.window.decorView.viewRootImpl).callWindowFocusChanged(true)
        translator.type(C, H, A, T, R.id.buttonEmoji)
        // The popup is found as the application's latest PopupWindow, because the screen holds no
        // reference that the test can reach.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // findViewWithTag returns the first view carrying the tag, which is the grid's first cell.
        popup.findViewWithTag<View>("emoji").performClick()
        idle()
        assertEquals("chat\uD83D\uDE00", translator.text(R.id.editText))
        // One backspace removes the whole emoji, leaving chat.
        popup.findViewWithTag<View>("emoji_backspace").performClick()
        idle()
        assertEquals("chat", translator.text(R.id.editText))
    }

    @Test
    fun speakButtonsSpeakTheInputAndTheResultOnceSpeechIsReady() = withTranslateService {
        val translator = translatedChat()
        // The US voice is registered before onInit is fired by hand, because the screen checks
        // English availability at init; speechWithoutAnEnglishVoiceSaysSo shows the toast that
        // appears otherwise.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        translator.tap(R.id.iv_speak_translate)
        assertEquals("chat", tts.lastSpokenText)
        translator.tap(R.id.iv_speak_translate1)
        assertEquals("cat\n\ncat", tts.lastSpokenText)
    }

    @Test
    fun speechWithoutAnEnglishVoiceSaysSo() {
        openTranslator()
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("This Language Not Supported to Speak ", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun copyButtonsPutTheInputAndTheResultOnTheClipboard() = withTranslateService {
        val translator = translatedChat()
        translator.tap(R.id.iv_copy_translate)
        // Each pair checks the clipboard and the toast in one assertion.
        assertEquals("chat" to "Copy", clipboardText() to ShadowToast.getTextOfLatestToast())
        translator.tap(R.id.iv_copy_translate1)
        assertEquals("cat\n\ncat" to "Copy", clipboardText() to ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun copyWithNothingToCopyWarnsAndCopiesNothing() {
        val translator = openTranslator()
        translator.tap(R.id.iv_copy_translate)
        assertEquals("Oops write Something", ShadowToast.getTextOfLatestToast())
        translator.tap(R.id.iv_copy_translate1)
        assertEquals("Oops Translat first", ShadowToast.getTextOfLatestToast())
        // No clip was ever set, so primaryClip is null and clipboardText passes the null on.
        assertNull(clipboardText())
    }

    @Test
    fun shareButtonsOfferTheInputAndTheResult() = withTranslateService {
        val translator = translatedChat()
        translator.tap(R.id.iv_Share_translate)
        // The shared text carries the "Word :- " prefix before the input or the result.
        assertEquals("Word :- chat", sharedText(translator))
        translator.tap(R.id.iv_share_translate1)
        assertEquals("Word :- cat\n\ncat", sharedText(translator))
    }

    @Test
    fun clearEmptiesInputAndResult() = withTranslateService {
        val translator = translatedChat()
        translator.tap(R.id.iv_close_translate)
        assertEquals("" to "", translator.text(R.id.editText) to translator.text(R.id.translate_txt))
    }

    @Test
    fun toggleSwapsKeyboardAndTranslatePanels() {
        val translator = openTranslator()
        translator.tap(R.id.imageView8)
        // The pair is (keyboard shown, translate panel shown); each tap swaps them.
        assertEquals(false to true, translator.panels())
        translator.tap(R.id.imageView8)
        assertEquals(true to false, translator.panels())
    }

    @Test
    fun backWithTheKeyboardUpShowsTheTranslatePanelThenLeaves() {
        val translator = openTranslator()
        // A volume key only sets the volume.
        translator.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        assertFalse(translator.isFinishing)
        translator.pressBack()
        // With the keyboard up, the first Back only swaps the panels and keeps the screen open.
        assertEquals(false to true, translator.panels())
        assertFalse(translator.isFinishing)
        translator.pressBack()
        // The second Back, with the translate panel showing, finishes the activity.
        assertTrue(translator.isFinishing)
    }

    private fun openTranslator(): Translator {
        val editor = launchApp()
        editor.tap(R.id.translator)
        val translator = nextScreen(editor, Translator::class.java)
        // The spinner's first selection shows the translate panel; a tap on the input brings up the keyboard.
        translator.tap(R.id.editText)
        return translator
    }

    /** "chat" typed on the translator's keys, English picked, and the stand-in's answer shown. */
    private fun translatedChat(): Translator {
        val translator = openTranslator()
        translator.type(C, H, A, T)
        val spinner = translator.findViewById<Spinner>(R.id.spinner)
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == "English" })
        // Under Robolectric setSelection reports the pick twice, so two requests go out: both answers are awaited.
        idleUntil { translateTasksDone() && translator.text(R.id.translate_txt).isNotEmpty() }
        // Runs what is left on the main looper once both answers are in, before the text is
        // checked.
        idle()
        assertEquals("cat\n\ncat", translator.text(R.id.translate_txt))
        return translator
    }

    /**
     * Taps happen in argument order, one click per key.
     */
    private fun Activity.type(vararg keys: Int) = keys.forEach { tap(it) }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Whether the keyboard panel and the translate panel are shown. */
    private fun Activity.panels() =
        (findViewById<View>(R.id.guj).visibility == View.VISIBLE) to
            (findViewById<View>(R.id.translate_layout).visibility == View.VISIBLE)

    private fun Activity.pressBack() {
        // Both the down and the up events are sent, because Back is usually acted on when the key
        // comes up.
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
    }

    private fun clipboardText() = (RuntimeEnvironment.getApplication()
        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()

    private fun sharedText(from: Activity): String? {
        // The screen wraps its send intent in a chooser, and the text sits in the wrapped intent's
        // EXTRA_TEXT; the !! fails the test if no intent is wrapped.
        val chooser = shadowOf(from).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
    }

    private companion object {
        /**
         * The letter names follow what each key types unshifted; SHIFT and NUMBERS switch the
         * layer.
         */
        val C = R.id.mbutton_13
        val H = R.id.button_16
        val A = R.id.button_1
        val T = R.id.button_5
        val SHIFT = R.id.button_21
        val NUMBERS = R.id.button_31
        val DELETE = R.id.button_delete
    }
}
