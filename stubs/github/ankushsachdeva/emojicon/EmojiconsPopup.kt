// Stand-in for the emojicon library's popup: a PopupWindow with a code-built grid of common emoji
// and a backspace control; not the library's code.
package github.ankushsachdeva.emojicon

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import github.ankushsachdeva.emojicon.emoji.Emojicon

class EmojiconsPopup(rootView: View, context: Context) : PopupWindow(context) {

    interface OnEmojiconBackspaceClickedListener {
        fun onEmojiconBackspaceClicked(v: View)
    }

    interface OnSoftKeyboardOpenCloseListener {
        fun onKeyboardOpen(keyBoardHeight: Int)
        fun onKeyboardClose()
    }

    private val anchorView: View = rootView
    private val ctx: Context = context
    private var emojiListener: EmojiconGridView.OnEmojiconClickedListener? = null
    private var backspaceListener: OnEmojiconBackspaceClickedListener? = null
    private var keyboardListener: OnSoftKeyboardOpenCloseListener? = null
    private var keyboardOpen = false
    private var lastKeyboardHeight = 0

    init {
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        contentView = buildContent()
        anchorView.viewTreeObserver.addOnGlobalLayoutListener { checkKeyboard() }
    }

    fun setSizeForSoftKeyboard() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Always 250 dp; the library's popup sizes itself to the measured soft keyboard height.
        height = dp(250)
    }

    fun showAtBottom() {
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0)
    }

    fun setOnEmojiconClickedListener(l: EmojiconGridView.OnEmojiconClickedListener) {
        emojiListener = l
    }

    fun setOnEmojiconBackspaceClickedListener(l: OnEmojiconBackspaceClickedListener) {
        backspaceListener = l
    }

    fun setOnSoftKeyboardOpenCloseListener(l: OnSoftKeyboardOpenCloseListener) {
        keyboardListener = l
    }

    private fun dp(v: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v.toFloat(), ctx.resources.displayMetrics).toInt()

    // Reports the soft keyboard opening or closing, judged from how much of the window it covers.
    private fun checkKeyboard() {
        val l = keyboardListener ?: return
        val r = Rect()
        anchorView.getWindowVisibleDisplayFrame(r)
        val covered = anchorView.rootView.height - r.bottom
        if (covered > dp(100)) {
            if (!keyboardOpen || covered != lastKeyboardHeight) {
                keyboardOpen = true
                lastKeyboardHeight = covered
                l.onKeyboardOpen(covered)
            }
        } else if (keyboardOpen) {
            keyboardOpen = false
            l.onKeyboardClose()
        }
    }

    private fun buildContent(): View {
        val root = LinearLayout(ctx)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)

        val backspace = TextView(ctx)
        backspace.text = "\u232B Delete"
        backspace.tag = "emoji_backspace"
        backspace.setTextColor(Color.BLACK)
        backspace.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        backspace.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0))
        backspace.setPadding(dp(12), dp(8), dp(12), dp(8))
        backspace.isClickable = true
        // Fires once per click, whereas the library's backspace also repeats while it is held
        // down.
        backspace.setOnClickListener { v -> backspaceListener?.onEmojiconBackspaceClicked(v) }
        val bar = LinearLayout(ctx)
        bar.orientation = LinearLayout.HORIZONTAL
        bar.gravity = Gravity.END
        bar.addView(backspace, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(bar, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val grid = GridLayout(ctx)
        grid.columnCount = 8
        // A fixed grid of 40 emoji with no categories or recents tab, unlike the library's paged
        // popup; the tags exist only here, so the tests can find the views.
        for (cp in EMOJI_CODE_POINTS) {
            val emoji = String(Character.toChars(cp))
            val tv = TextView(ctx)
            tv.text = emoji
            tv.tag = "emoji"
            tv.setTextColor(Color.BLACK)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            tv.gravity = Gravity.CENTER
            tv.setPadding(dp(6), dp(6), dp(6), dp(6))
            tv.isClickable = true
            tv.setOnClickListener { emojiListener?.onEmojiconClicked(Emojicon(emoji)) }
            grid.addView(tv)
        }
        val scroll = ScrollView(ctx)
        scroll.addView(grid, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(scroll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    private companion object {
        val EMOJI_CODE_POINTS = intArrayOf(
            0x1F600, 0x1F603, 0x1F604, 0x1F601, 0x1F606, 0x1F605, 0x1F602, 0x1F923,
            0x1F60A, 0x1F607, 0x1F642, 0x1F643, 0x1F609, 0x1F60C, 0x1F60D, 0x1F618,
            0x1F60B, 0x1F61B, 0x1F61C, 0x1F60E, 0x1F929, 0x1F60F, 0x1F622, 0x1F62D,
            0x1F621, 0x1F631, 0x1F914, 0x1F634, 0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F,
            0x1F4AA, 0x1F496, 0x1F525, 0x1F389, 0x2B50, 0x1F31E, 0x1F338, 0x1F436
        )
    }
}
