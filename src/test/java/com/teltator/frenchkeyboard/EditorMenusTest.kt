/*
 * Tests the editor's menu and drawer actions, the theme round trip through the settings list,
 * store links and their web fallback, switching between keyboards, back-key handling and the rate
 * dialog. Each test launches the app fresh and follows started screens through nextScreen or the
 * shadow's started intents, which are handed out one per call.
 */
package com.teltator.frenchkeyboard

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import com.teltator.frenchkeyboard.Activitys.AboutUS
import com.teltator.frenchkeyboard.Activitys.AddKeyboard
import com.teltator.frenchkeyboard.Activitys.KeyboardSetting
import com.teltator.frenchkeyboard.Activitys.MainActivity
import com.teltator.frenchkeyboard.Activitys.Translator
import com.teltator.frenchkeyboard.Keyboard.ImePreferences
import com.teltator.frenchkeyboard.Utils.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * Robolectric runs these tests on the JVM, with a simulated Android framework in place of a
 * device.
 */
@RunWith(RobolectricTestRunner::class)
class EditorMenusTest {

    @Test
    fun shareSendsTheTrimmedTextOrAsksForSome() {
        val editor = launchApp()
        MainActivity.editText.setText("  salut ")
        // clickMenuItem calls the activity's options handler directly, without opening the menu.
        shadowOf(editor).clickMenuItem(R.id.action_share)
        val chooser = shadowOf(editor).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is trimmed, so "  salut " is sent as "salut".
        assertEquals("salut", send.getStringExtra(Intent.EXTRA_TEXT))

        MainActivity.editText.setText(" ")
        shadowOf(editor).clickMenuItem(R.id.action_share)
        // The chooser intent was already consumed above, so null here means the blank text started
        // nothing.
        assertNull(shadowOf(editor).nextStartedActivity)
        assertEquals("Please Write Something", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settingsChoiceIsTheKeyboardThemeBackInTheEditor() {
        // The controller is kept so the editor can be paused and resumed later, as when the user
        // comes back from the settings screen.
        val controller = launchAppController()
        val editor = controller.get()
        shadowOf(editor).clickMenuItem(R.id.action_setting)
        chooseTheme(nextScreen(editor, KeyboardSetting::class.java), "black")
        // The test expects the stored theme to be showing after this return trip.
        controller.pause().stop().restart().start().resume()
        // The black theme pairs white key text with a white enter icon, while keyboard_bg3 below
        // uses black for both.
        assertKeyboard(editor, R.drawable.theme_black, Color.WHITE, R.drawable.ic_return_white_24dp)

        // The drawer's setting item leads to the same settings.
        editor.tap(R.id.setting)
        chooseTheme(nextScreen(editor, ImePreferences::class.java), "keyboard_bg3")
        controller.pause().stop().restart().start().resume()
        assertKeyboard(editor, R.drawable.keyboard_bg3, Color.BLACK, R.drawable.ic_return_black_24dp)
    }

    private fun chooseTheme(settings: KeyboardSetting, theme: String) {
        val list = settings.findViewById<ListView>(R.id.theme_list)
        // The row is found by its name rather than by a fixed position, so this holds if the list
        // order changes.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == theme }
        // Passing a null view is enough, because the settings listener reads only the position.
        list.performItemClick(null, position, position.toLong())
        // isFinishing shows that the tap closed the settings screen.
        assertTrue(settings.isFinishing)
    }

    private fun assertKeyboard(editor: MainActivity, background: Int, keyText: Int, enterIcon: Int) {
        // createdFromResId gives the resource id the drawable was loaded from, so different
        // drawables can be told apart by id.
        assertEquals(background, shadowOf(editor.findViewById<View>(R.id.guj).background).createdFromResId)
        assertEquals(keyText, editor.findViewById<Button>(R.id.button_1).currentTextColor)
        val enter = editor.findViewById<ImageView>(R.id.button_36).drawable
        assertEquals(enterIcon, shadowOf(enter).createdFromResId)
    }

    @Test
    fun drawerItemsOpenTheirScreensAndPages() {
        val editor = launchApp()
        val drawer = editor.findViewById<DrawerLayout>(R.id.drawer_layout)
        // With animation off, the drawer is open at once, with no frames to run.
        drawer.openDrawer(GravityCompat.START, false)
        editor.tap(R.id.home)
        // Closing the drawer animates, so a second of frames lets it settle before the check.
        runFrames(drawer)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))

        editor.tap(R.id.defaultgujarati)
        // Each nextScreen call consumes the intent that the drawer tap just started.
        nextScreen(editor, AddKeyboard::class.java).tap(R.id.enable_keyboard)
        editor.tap(R.id.translator)
        nextScreen(editor, Translator::class.java)
        editor.tap(R.id.setting)
        nextScreen(editor, ImePreferences::class.java)

        editor.tap(R.id.rate_us)
        // The rate item opens the app's own store page through a market URI.
        assertEquals("market://details?id=com.teltator.frenchkeyboard", shadowOf(editor).nextStartedActivity.dataString)
        editor.tap(R.id.hdwallpaperadd)
        assertEquals("market", shadowOf(editor).nextStartedActivity.data!!.scheme)
        editor.tap(R.id.moreapp)
        assertEquals("/store/apps/developer", shadowOf(editor).nextStartedActivity.data!!.path)

        // About us opens once the ad step is over: the ads stand-in answers "no fill" later.
        editor.tap(R.id.aboutus)
        nextScreen(editor, AboutUS::class.java)
    }

    @Test
    fun storePagesFallBackToTheWebWhenNothingHandlesMarket() {
        val editor = launchApp()
        val app = RuntimeEnvironment.getApplication()
        // With checkActivities on, starting an intent that nothing resolves throws. Only the web
        // intent is registered below, so the market intent fails and the app falls back.
        shadowOf(app).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.teltator.frenchkeyboard"))
        val browser = ResolveInfo()
        browser.activityInfo = ActivityInfo()
        browser.activityInfo.packageName = "browser"
        browser.activityInfo.name = "Browser"
        // Only this exact web intent resolves, to a made-up browser activity.
        shadowOf(app.packageManager).addResolveInfoForIntent(web, browser)
        editor.tap(R.id.rate_us)
        assertEquals(web.dataString, shadowOf(editor).nextStartedActivity.dataString)
    }

    @Test
    fun keyboardSwitchingShowsAndHidesTheInAppKeyboard() {
        val editor = launchApp()
        val keyboard = editor.findViewById<View>(R.id.guj)
        // open_keyboard hides the in-app keyboard and sets the flag, and a second tap undoes both.
        editor.tap(R.id.open_keyboard)
        assertEquals(View.GONE, keyboard.visibility)
        assertTrue(Constant.isSoftKeyboardOpen)
        editor.tap(R.id.open_keyboard)
        assertEquals(View.VISIBLE, keyboard.visibility)
        assertFalse(Constant.isSoftKeyboardOpen)

        // button_34 hides the keyboard, and a tap on either the editor or its surrounding layout
        // brings it back.
        editor.tap(R.id.button_34)
        assertEquals(View.GONE, keyboard.visibility)
        editor.tap(R.id.editText)
        assertEquals(View.VISIBLE, keyboard.visibility)
        editor.tap(R.id.button_34)
        editor.tap(R.id.edit_layout)
        assertEquals(View.VISIBLE, keyboard.visibility)
    }

    @Test
    fun backHidesTheKeyboardThenClosesTheDrawer() {
        val editor = launchApp()
        val keyboard = editor.findViewById<View>(R.id.guj)
        val drawer = editor.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        // The first back press hides the keyboard and leaves the drawer open.
        pressBack(editor)
        assertEquals(View.GONE, keyboard.visibility)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // The second back press closes the drawer, and the activity must not finish after either
        // press.
        pressBack(editor)
        runFrames(drawer)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(editor.isFinishing)
    }

    @Test
    fun keyPressesShowTheRateDialogUntilNoThanks() {
        val editor = launchApp()
        // A volume key press shows the rate dialog, and its positive button opens the store page.
        press(editor, KeyEvent.KEYCODE_VOLUME_UP)
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("market://details?id=com.teltator.frenchkeyboard", shadowOf(editor).nextStartedActivity.dataString)
        // Rating does not stop the dialog, which appears again with the app name as its title.
        press(editor, KeyEvent.KEYCODE_VOLUME_UP)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(editor.getString(R.string.app_name), shadowOf(dialog).title)
        press(editor, KeyEvent.KEYCODE_DEL)
        // Delete is a key press too, but the same dialog stays the latest while it is showing.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog())

        // "No thanks" must end the prompts for good.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // Resetting the shadow's record means that a null below can only mean no new dialog was
        // shown.
        ShadowAlertDialog.reset()
        press(editor, KeyEvent.KEYCODE_VOLUME_UP)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    private fun press(editor: MainActivity, keyCode: Int) {
        // A full press sends the down event and then the up event, followed by an idle so the
        // posted work has run.
        editor.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        editor.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        idle()
    }

    private fun pressBack(editor: MainActivity) = press(editor, KeyEvent.KEYCODE_BACK)
}
