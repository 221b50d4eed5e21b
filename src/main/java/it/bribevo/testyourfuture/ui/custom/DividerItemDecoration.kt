/*
 * Draws the divider drawable below each child the RecyclerView currently has attached, inset by
 * the same amount on the left and right. The drawable is loaded once at construction; a null
 * context leaves it null. On each draw pass, onDraw converts the inset to pixels and passes the
 * horizontal bounds to drawDivider. drawDivider places the drawable under the child's bottom
 * margin at its intrinsic height.
 */
package it.bribevo.testyourfuture.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.View
import it.bribevo.testyourfuture.R

class DividerItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = context?.let { ContextCompat.getDrawable(it, R.drawable.divider) }
    private val context: Context? = context
    /**
     * Inset in dp, applied to both edges. At density 2.0 it becomes 36 px, so on a 1080 px wide
     * list the divider spans 36 to 1044.
     */
    private val endInset = 18

    override fun onDraw(canvas: Canvas?, parent: RecyclerView?, state: RecyclerView.State?) {
        super.onDraw(canvas, parent, state)

        // inset in dp converted to pixels
        val insetPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                endInset.toFloat(), context?.resources?.displayMetrics).toInt()
        val left = insetPx
        val right = parent?.width?.minus(insetPx)

        // childCount counts only the laid-out children, so dividers are drawn for visible rows,
        // not for every adapter item.
        for (index in 0 until parent?.childCount!!) {
            val child = parent!!.getChildAt(index)
            drawDivider(child, canvas, left, right)
        }
    }

    fun drawDivider(child: View, canvas: Canvas?, left: Int?, right: Int?) {
        val params = child.layoutParams as RecyclerView.LayoutParams

        val top: Int
        val bottom: Int

        // Example: a child whose bottom is 200 with a bottom margin of 4, using a drawable 2 px
        // high, gets bounds from 204 to 206.
        top = child.bottom.plus(params.bottomMargin)
        bottom = divider?.intrinsicHeight!!.plus(top)

        divider!!.setBounds(left!!, top, right!!, bottom)
        divider.draw(canvas)
    }
}
