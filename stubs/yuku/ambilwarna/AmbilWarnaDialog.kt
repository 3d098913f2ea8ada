// Stand-in for the AmbilWarna colour picker dialog: an AlertDialog with a grid of colour swatches,
// a preview strip and OK/Cancel buttons; not the library's code.
package yuku.ambilwarna

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout

class AmbilWarnaDialog(context: Context, color: Int, listener: OnAmbilWarnaListener) {

    interface OnAmbilWarnaListener {
        fun onCancel(dialog: AmbilWarnaDialog)
        fun onOk(dialog: AmbilWarnaDialog, color: Int)
    }

    private val ctx: Context = context
    private var selected: Int = color
    private val swatches = ArrayList<View>()
    private val preview = View(context)

    val dialog: AlertDialog

    init {
        val palette = ArrayList<Int>()
        if (color !in PALETTE) palette.add(color)
        for (c in PALETTE) palette.add(c)

        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        root.setPadding(dp(16), dp(16), dp(16), dp(8))

        preview.tag = "preview"
        root.addView(preview, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(32)))

        val grid = GridLayout(context)
        grid.columnCount = 4
        for (c in palette) {
            val swatch = View(context)
            swatch.tag = c
            swatch.isClickable = true
            swatch.setOnClickListener { select(c) }
            val lp = GridLayout.LayoutParams()
            lp.width = dp(48)
            lp.height = dp(48)
            lp.setMargins(dp(4), dp(4), dp(4), dp(4))
            grid.addView(swatch, lp)
            swatches.add(swatch)
        }
        val gridLp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gridLp.topMargin = dp(12)
        root.addView(grid, gridLp)

        dialog = AlertDialog.Builder(context)
            .setView(root)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.onOk(this, selected) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener.onCancel(this) }
            .setOnCancelListener { listener.onCancel(this) }
            .create()

        select(color)
    }

    fun show() {
        dialog.show()
    }

    private fun select(c: Int) {
        selected = c
        preview.background = swatchDrawable(c, if (c == Color.WHITE) Color.LTGRAY else c, 1)
        for (s in swatches) {
            val sc = s.tag as Int
            s.background = if (sc == c) swatchDrawable(sc, Color.BLACK, 4)
            else swatchDrawable(sc, Color.LTGRAY, 1)
        }
    }

    private fun swatchDrawable(fill: Int, stroke: Int, strokeDp: Int): GradientDrawable {
        val d = GradientDrawable()
        d.setColor(fill)
        d.setStroke(dp(strokeDp), stroke)
        return d
    }

    private fun dp(v: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v.toFloat(), ctx.resources.displayMetrics).toInt()

    private companion object {
        val PALETTE: List<Int> = listOf(
            0xFFF44336.toInt(), // red
            0xFFFF9800.toInt(), // orange
            0xFFFFEB3B.toInt(), // yellow
            0xFF4CAF50.toInt(), // green
            0xFF00BCD4.toInt(), // cyan
            0xFF2196F3.toInt(), // blue
            0xFF9C27B0.toInt(), // purple
            0xFFE91E63.toInt(), // pink
            0xFF795548.toInt(), // brown
            0xFF9E9E9E.toInt(), // grey
            0xFF000000.toInt(), // black
            0xFFFFFFFF.toInt()  // white
        )
    }
}
