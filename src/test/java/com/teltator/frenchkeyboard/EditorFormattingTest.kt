/*
 * Tests the editor's emoji popup and its formatting bar: bold, italic, underline, text colour,
 * size and font, plus the clear button. Each test types "bonjour" on the in-app keyboard, selects
 * "bon", acts through the real views and dialogs, and reads the resulting spans on exactly 0..3.
 * The class runs in native graphics mode so that look() gets real glyph pixels to compare fonts
 * by.
 */
package com.teltator.frenchkeyboard

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import com.teltator.frenchkeyboard.Activitys.MainActivity
import com.teltator.frenchkeyboard.Utils.TypefaceSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowViewRootImpl
import org.robolectric.shadow.api.Shadow

/** Emoji, and the formatting bar on the editor's selected text. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorFormattingTest {
    private val blue = Color.BLUE

    /** The app started, "bonjour" typed on its keyboard and "bon" (0..3) selected. */
    private fun bonjourSelected(): MainActivity {
        val app = launchApp()
        // These key ids spell b, o, n, j, o, u, r, using the same mapping that EditorKeyboardTest
        // names.
        listOf(R.id.mbutton_15, R.id.button_9, R.id.mbutton_16, R.id.button_17, R.id.button_9,
            R.id.button_7, R.id.button_4).forEach { app.tap(it) }
        // Every formatting action works on the selection, so each test checks spans over exactly
        // this range.
        MainActivity.editText.setSelection(0, 3)
        return app
    }

    /** The spans of type [T] that cover exactly 0..3 of the editor's text. */
    private inline fun <reified T> spansOnBon(): List<T> {
        val text = MainActivity.editText.text!!
        // Requiring exact bounds ignores spans that cover other ranges or reach past "bon".
        return text.getSpans(0, text.length, T::class.java)
            .filter { text.getSpanStart(it) == 0 && text.getSpanEnd(it) == 3 }
    }

    private fun latestPopup(): PopupWindow =
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    /** Opens the colour picker, touches blue on its hue bar and full colour on its square, then the dialog's [button]. */
    private fun MainActivity.pickBlue(button: Int) {
        tap(R.id.btnChangeTextColor)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // These ids belong to the colour picker library's own layout inside the dialog.
        val hue = dialog.findViewById<View>(yuku.ambilwarna.R.id.ambilwarna_viewHue)
        val square = dialog.findViewById<View>(yuku.ambilwarna.R.id.ambilwarna_viewSatBri)
        // The arguments are downTime, eventTime, action, x, y and metaState. Here x is 0 and y is
        // a third of the way down the hue bar.
        hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, hue.height / 3f, 0))
        // This touches the square's top-right corner, at full width and y 0.
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, square.width.toFloat(), 0f, 0))
        dialog.getButton(button).performClick()
        // Work the button click posts runs before the caller asserts.
        idle()
    }

    @Test
    fun emojiPopupInsertsAtTheCursorAndItsBackspaceDeletes() {
        val app = bonjourSelected()
        // On a phone the app's window has input focus, so the backspace's key event reaches the
        // editor; Robolectric's window gets it only when told.
        Shadow.extract<ShadowViewRootImpl>(app.window.decorView.parent).callWindowFocusChanged(true)
        // Tapping the editor gives it focus, and setting the cursor to 3 then puts it between
        // "bon" and "jour".
        app.tap(R.id.editText)
        MainActivity.editText.setSelection(3)
        app.tap(R.id.buttonEmoji)
        val popup = latestPopup()
        assertTrue(popup.isShowing)
        // Only the first view tagged "emoji" is used, since any one emoji shows insertion at the
        // cursor.
        val emoji = popup.contentView.findViewWithTag<TextView>("emoji")
        emoji.performClick()
        // The emoji goes in at the cursor, not at the end: for example, "bon" + emoji + "jour".
        assertEquals("bon${emoji.text}jour", MainActivity.editText.text.toString())
        popup.contentView.findViewWithTag<View>("emoji_backspace").performClick()
        // The backspace acts through a key event, which is why window focus was given above.
        idle()
        assertEquals("bonjour", MainActivity.editText.text.toString())
    }

    @Test
    fun boldItalicAndUnderlineStyleTheSelection() {
        val app = bonjourSelected()
        app.tap(R.id.btnBold)
        app.tap(R.id.btnItalics)
        app.tap(R.id.btnUnderline)
        // Each toggle adds its own span over 0..3: two StyleSpans (bold and italic) and one
        // UnderlineSpan.
        assertEquals(listOf(Typeface.BOLD, Typeface.ITALIC), spansOnBon<StyleSpan>().map { it.style })
        assertEquals(1, spansOnBon<UnderlineSpan>().size)
    }

    @Test
    fun aToggleUncheckedRemovesOnlyItsOwnStyle() {
        val app = bonjourSelected()
        app.tap(R.id.btnBold)
        app.tap(R.id.btnItalics)
        // The second bold tap unchecks the toggle, so only bold is removed and italic stays.
        app.tap(R.id.btnBold)
        assertEquals(listOf(Typeface.ITALIC), spansOnBon<StyleSpan>().map { it.style })
    }

    @Test
    fun colourOkColoursTheSelectionAndTheButton() {
        val app = bonjourSelected()
        app.pickBlue(DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf(blue), spansOnBon<ForegroundColorSpan>().map { it.foregroundColor })
        val button = app.findViewById<View>(R.id.btnChangeTextColor)
        // The button's background becomes a ColorDrawable in the picked colour.
        assertEquals(blue, (button.background as ColorDrawable).color)
    }

    @Test
    fun colourCancelChangesNothing() {
        val app = bonjourSelected()
        val before = app.findViewById<View>(R.id.btnChangeTextColor).background
        app.pickBlue(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(0, spansOnBon<ForegroundColorSpan>().size)
        // assertSame requires the very same drawable object, so even an equal replacement
        // background would fail this check.
        assertSame(before, app.findViewById<View>(R.id.btnChangeTextColor).background)
    }

    @Test
    fun sizeSeekBarSizesTheSelection() {
        val app = bonjourSelected()
        app.tap(R.id.btnChangeTextFontSize)
        assertTrue(latestPopup().isShowing)
        // Setting progress from code still fires the seek bar's change listener, which sizes the
        // selection.
        latestPopup().contentView.findViewById<SeekBar>(R.id.seekBar).progress = 30
        val size = spansOnBon<AbsoluteSizeSpan>().single()
        assertEquals(30, size.size)
        // The span's dip flag is set, so 30 is read as density-independent pixels rather than raw
        // pixels.
        assertTrue(size.dip)
    }

    @Test
    fun eachFontInTheListSetsItsTypefaceOnTheSelection() {
        val app = bonjourSelected()
        app.tap(R.id.btnChangeTextFontStyles)
        // All seventeen font rows live in the popup's content view, not in the activity.
        val list = latestPopup().contentView
        val rows = listOf(R.id.sanstxt, R.id.sariftxt, R.id.monospacetxt, R.id.amatictxt,
            R.id.Arabellatxt, R.id.BallparkWeinertxt, R.id.BlackJartxt, R.id.Circotxt,
            R.id.ComicNeuetxt, R.id.DolceVitatxt, R.id.Freshmantxt, R.id.Gabrielletxt,
            R.id.JennaSuetxt, R.id.Nickelodeontxt, R.id.OptimusPrincepstxt,
            R.id.QaskinBlack_PersonalUsetxt, R.id.Walkwaytxt).map { list.findViewById<TextView>(it) }
        // Each row shows its name in its own font; tapped, it gives the selection that font.
        val spans = rows.map { row ->
            val before = spansOnBon<TypefaceSpan>()
            row.performClick()
            // Subtracting the spans present before the click isolates the one new span, and
            // single() fails if a click added none or several.
            val span = (spansOnBon<TypefaceSpan>() - before.toSet()).single()
            // The row's text is the failure message, naming the font that did not match.
            assertTrue(row.text.toString(), look(span.typeface) == look(row.typeface))
            span
        }
        // The second row, sariftxt, must set the platform's SERIF instance itself.
        assertSame(Typeface.SERIF, spans[1].typeface)
        // Seventeen distinct pixel lists prove that no two rows fall back to the same face.
        assertEquals("17 different fonts", 17, spans.map { look(it.typeface) }.toSet().size)
    }

    /** The pixels of a sample drawn in [typeface]. */
    private fun look(typeface: Typeface): List<Int> {
        // 300 × 50 pixels gives 15000 ints, and the baseline at 38 with a 36 px size keeps the
        // glyphs inside the bitmap.
        val bitmap = Bitmap.createBitmap(300, 50, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { this.typeface = typeface; textSize = 36f }
        // "ç" brings in a glyph outside ASCII, so fonts that lack it also differ from those that
        // have it.
        Canvas(bitmap).drawText("Bonjour ça", 2f, 38f, paint)
        return IntArray(300 * 50).also { bitmap.getPixels(it, 0, 300, 0, 0, 300, 50) }.toList()
    }

    @Test
    fun clearEmptiesTheEditor() {
        val app = bonjourSelected()
        // Clearing empties all of the text, not just the selected "bon".
        app.tap(R.id.clear_img)
        assertEquals("", MainActivity.editText.text.toString())
    }
}
