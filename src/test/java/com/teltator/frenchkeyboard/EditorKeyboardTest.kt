/*
 * Tests the in-app French keyboard through taps on its real key views. The tests cover labels and
 * typed characters in the letter, shift and number layouts, the delete key's three behaviours, and
 * the suggestion strip filled from the word database. The private helpers read labels, tap keys
 * and list the visible candidates, so each assertion compares what is shown with what lands in the
 * editor.
 */
package com.teltator.frenchkeyboard

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.teltator.frenchkeyboard.Activitys.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Typing on the editor's own French keyboard, shift, numbers, delete, suggestions. */
@RunWith(RobolectricTestRunner::class)
class EditorKeyboardTest {
    /**
     * These key ids are named by the letter each key shows in the unshifted layout, and
     * eachKeyTypesTheFrenchCharacterItShows pins those labels.
     */
    private val a = R.id.button_1
    private val b = R.id.mbutton_15
    private val o = R.id.button_9
    private val n = R.id.mbutton_16
    private val j = R.id.button_17
    private val u = R.id.button_7
    private val r = R.id.button_4
    private val z = R.id.button_2
    private val q = R.id.button_11
    private val space = R.id.button_33
    private val shift = R.id.button_21
    private val numbers = R.id.button_31
    private val delete = R.id.button_delete

    /** The character keys, in keyboard order: rows, then comma, space and period. */
    private val keys = listOf(
        R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5,
        R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9, R.id.button_0,
        R.id.button_row1, R.id.button_row2, R.id.button_row3, R.id.button_row4, R.id.button_row5,
        R.id.button_row6, R.id.button_11, R.id.button_12, R.id.button_13, R.id.button_14,
        R.id.button_15, R.id.button_16, R.id.button_17, R.id.button_18, R.id.button_19,
        R.id.button_20, R.id.mbutton_11, R.id.mbutton_12, R.id.mbutton_13, R.id.mbutton_14,
        R.id.mbutton_15, R.id.mbutton_16, R.id.mbutton_17, R.id.mbutton_18, R.id.mbutton_19,
        R.id.mbutton_20, R.id.button_22, R.id.button_23, R.id.button_24, R.id.button_25,
        R.id.button_26, R.id.button_27, R.id.button_28, R.id.button_29,
        R.id.button_32, R.id.button_33, R.id.button_35,
    )

    private fun editor() = MainActivity.editText.text.toString()

    private fun MainActivity.label(id: Int) = findViewById<Button>(id).text.toString()

    private fun MainActivity.type(vararg ids: Int) = ids.forEach { tap(it) }

    /** Taps every key on screen, as a user types them all; returns their labels in that order. */
    private fun MainActivity.tapEveryKey(): String {
        // Only shown keys are tapped, since each layout hides some of the listed ids, and the
        // hidden ones type nothing.
        val shown = keys.map { findViewById<Button>(it) }.filter { it.isShown }
        shown.forEach { tap(it.id) }
        return shown.joinToString("") { it.text }
    }

    private fun MainActivity.strip() = findViewById<View>(R.id.candidate_view)

    /**
     * Ten candidate slots exist, and slots with nothing to show are left out because they are not
     * shown.
     */
    private fun MainActivity.candidates() = listOf(
        R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5,
        R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9, R.id.textView10,
    ).map { findViewById<TextView>(it) }.filter { it.isShown }

    private fun MainActivity.pick(word: String) = candidates().first { it.text == word }.performClick()

    /** Shift's toggle starts from the activity's own state: tap it until the shifted labels show. */
    private fun MainActivity.shiftOn() = repeat(2) { if (label(a) != "A") tap(shift) }

    @Test
    fun eachKeyTypesTheFrenchCharacterItShows() {
        val app = launchApp()
        val labels = app.tapEveryKey()
        // button_36 is the enter key, which appends the newline the next assertion expects after
        // the labels.
        app.tap(R.id.button_36)
        assertEquals("azertyuiopéèêàçùqsdfghjklmwxcvbnâîôûëïüœæ'-, .", labels)
        // The editor holds exactly the tapped labels in order, so every key types the character it
        // shows.
        assertEquals("$labels\n", editor())
    }

    @Test
    fun shiftTypesTheShiftedFrench() {
        val app = launchApp()
        app.shiftOn()
        val labels = app.tapEveryKey()
        assertEquals("AZERTYUIOPÉÈÊÀÇÙQSDFGHJKLMWXCVBNÂÎÔÛËÏÜŒÆ\"_, .", labels)
        // With shift on, no newline is typed, so the editor must equal the labels exactly.
        assertEquals(labels, editor())
    }

    @Test
    fun shiftTappedAgainGoesBackToSmallLetters() {
        val app = launchApp()
        app.shiftOn()
        // Shift types "A", the second shift turns it off, and the last key then types "a".
        app.type(a, shift, a)
        assertEquals("a", app.label(a))
        assertEquals("Aa", editor())
    }

    @Test
    fun numbersKeyTypesDigitsAndSymbols() {
        val app = launchApp()
        app.tap(numbers)
        val labels = app.tapEveryKey()
        assertEquals("1234567890@#\$₹?&(){}!\"':;°<>_/*-+÷%=|।।, .", labels)
        assertEquals(labels, editor())
    }

    @Test
    fun numbersKeyTappedAgainGoesBackToLetters() {
        val app = launchApp()
        // Here numbers types "1" in place of "a", and the second numbers tap brings the letters
        // back.
        app.type(numbers, a, numbers, a)
        assertEquals("a", app.label(a))
        assertEquals("1a", editor())
    }

    @Test
    fun deleteRemovesTheLastCharacter() {
        val app = launchApp()
        app.type(b, o, n, delete)
        assertEquals("bo", editor())
    }

    @Test
    fun deleteTakesASelectionWholeAndALongPressOneCharacter() {
        val app = launchApp()
        app.type(b, o, n, j, o, u, r)
        // A long press removes one character, the same as a tap without a selection: "bonjour"
        // becomes "bonjou".
        app.findViewById<View>(delete).performLongClick()
        assertEquals("bonjou", editor())
        MainActivity.editText.setSelection(0, 3)
        // With 0..3 selected, one tap removes the whole of "bon", so "bonjou" becomes "jou".
        app.tap(delete)
        assertEquals("jou", editor())
    }

    @Test
    fun suggestionsCompleteTheTypedWord() {
        val app = launchApp()
        app.type(b, o, n, j)
        assertEquals("bonj", editor())
        val words = app.candidates().map { it.text.toString() }
        assertTrue(app.strip().isShown)
        // The word list is printed on failure, and every candidate must extend the typed "bonj".
        assertTrue(words.toString(), "bonjour" in words && words.all { it.startsWith("bonj") })
        app.pick("bonjour")
        assertEquals("bonjour", editor())
    }

    @Test
    fun aSuggestionReplacesOnlyTheWordBeingTypedAlsoAfterADelete() {
        val app = launchApp()
        app.type(b, o, n, space, b, o, n, j)
        // Only the last word, "bonj", is replaced, so the first "bon" survives.
        app.pick("bonjour")
        assertEquals("bon bonjour", editor())
        // After the delete, "bonjo" shrinks back to "bonj", and the pick must still replace just
        // that word.
        app.type(space, b, o, n, j, o, delete)
        app.pick("bonjour")
        assertEquals("bon bonjour bonjour", editor())
    }

    @Test
    fun theStripShowsNineAtMostAndHidesWithNoMatchOrABlankEditor() {
        val app = launchApp()
        app.tap(b)
        // The prefix "b" alone matches more than nine words, so the strip is capped at nine by the
        // query's LIMIT.
        assertEquals(9, app.candidates().size)
        // Clearing and then deleting leaves a blank editor, and the strip must hide.
        app.type(R.id.clear_img, delete)
        assertFalse(app.strip().isShown)
        app.tap(z)
        assertTrue(app.strip().isShown)
        // No word begins with "zzq", so the strip hides even though the editor is not blank.
        app.type(z, q)
        assertEquals("zzq", editor())
        assertFalse(app.strip().isShown)
    }
}
