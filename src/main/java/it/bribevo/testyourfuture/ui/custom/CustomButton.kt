/*
 * A button that sets its typeface from a font asset path given in its XML attributes. Both
 * constructors call initFromAttributes. It reads the styleable array, passes any non-null path to
 * applyFont, and then recycles the array. Any failure is printed and swallowed, so the button
 * keeps its default typeface.
 */
package it.bribevo.testyourfuture.ui.custom

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.support.v7.widget.AppCompatButton
import android.text.TextUtils
import android.util.AttributeSet
import it.bribevo.testyourfuture.R

class CustomButton : AppCompatButton {

    /**
     * There is no Context-only constructor, so this button is only built with an AttributeSet, as
     * during XML inflation.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initFromAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initFromAttributes(attrs)
    }

    /**
     * A null or empty path leaves the typeface unchanged. If the asset cannot be loaded,
     * createFromAsset throws, and the exception is printed so construction still finishes.
     */
    private fun applyFont(context: Context, fontPath: String?) {
        try {
            if (!TextUtils.isEmpty(fontPath)) {
                val font = Typeface.createFromAsset(context.assets, fontPath)
                typeface = font
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initFromAttributes(attrs: AttributeSet?) {
        val context = context
        val styledAttributes: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CustomButton, 0, 0)
        try {
            // index 0: font asset path
            styledAttributes.getString(0)?.let {
                applyFont(context, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Recycling sits after the try, so the array is returned even when reading or applying the
        // font threw.
        styledAttributes.recycle()
    }
}
