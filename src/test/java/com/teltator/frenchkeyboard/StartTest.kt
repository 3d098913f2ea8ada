/*
 * Checks the two ways in after launchApp: the editor, with its French title, btnBold and guj
 * panels shown and lower-case key labels, and the translator reached from the drawer, with its
 * language list, Translate button and keys.
 */
package com.teltator.frenchkeyboard

import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.Spinner
import com.teltator.frenchkeyboard.Activitys.Translator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherOpensTheEditorWithTheFrenchKeyboard() {
        val editor = launchApp()
        assertEquals("French", editor.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.btnBold).visibility)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.guj).visibility)
        // The keyboard starts unshifted, so the labels are lower case.
        assertEquals("a", editor.findViewById<Button>(R.id.button_1).text)
        assertEquals("é", editor.findViewById<Button>(R.id.button_row1).text)
    }

    @Test
    fun drawerOpensTheTranslatorWithItsLanguagesAndKeys() {
        val editor = launchApp()
        editor.tap(R.id.translator)
        val translator = nextScreen(editor, Translator::class.java)
        val languages = translator.findViewById<Spinner>(R.id.spinner).adapter
        // The app's list holds 73 languages with English at index 18, so adding or reordering
        // languages changes both numbers.
        assertEquals(73, languages.count)
        assertEquals("English", languages.getItem(18))
        assertEquals("Translate", translator.findViewById<Button>(R.id.translat_img).text)
        assertEquals("a", translator.findViewById<Button>(R.id.button_1).text)
    }
}
