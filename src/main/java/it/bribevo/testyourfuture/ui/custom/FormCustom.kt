/*
 * A labelled text field that inflates form_custom into itself. It then styles the label from XML
 * attributes and wraps the inner EditText with methods to read and set text, switch to password
 * input and handle IME actions. All child access goes through getCachedView. Every constructor
 * calls init before any attribute is applied, because the label setters look up views that exist
 * only after inflation. The Context-only constructor skips attributes and keeps the layout's own
 * label defaults.
 */
package it.bribevo.testyourfuture.ui.custom

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.support.annotation.ColorInt
import android.support.v4.content.ContextCompat
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import it.bribevo.testyourfuture.R

class FormCustom : RelativeLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
        initFromAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
        initFromAttributes(attrs)
    }

    constructor(context: Context) : super(context) {
        init()
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Each attribute has its own try, so a bad font does not stop the text or colour from being
     * applied. getColor falls back to the default label colour, so a colour is always set even
     * when the XML gives none.
     */
    private fun initFromAttributes(attrs: AttributeSet) {
        val context = context
        val formStyle: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.FormCustom, 0, 0)
        // indices: 0 = label font, 1 = label text, 2 = label text color
        try {
            formStyle.getString(0)?.let(this::setLabelFont)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            formStyle.getString(1)?.let(this::setLabelText)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            setLabelTextColor(formStyle.getColor(2, ContextCompat.getColor(context, R.color.form_custom_default_label_text_color)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        formStyle.recycle()
    }

    private fun init() {
        inflateLayout()
    }

    private fun inflateLayout() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.form_custom, this, true)
    }

    /**
     * The same typeface goes on both the label and the EditText, so typed text matches the label.
     * An empty path changes neither view.
     */
    private fun setLabelFont(fontPath: String) {
        try {
            if (!TextUtils.isEmpty(fontPath)) {
                val font = Typeface.createFromAsset(context.assets, fontPath)
                (getCachedView(R.id.label_custom_font) as CustomTextView).typeface = font
                (getCachedView(R.id.et_form_custom) as EditText).typeface = font
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setLabelText(labelText: String) {
        (getCachedView(R.id.label_custom_font) as CustomTextView).text = labelText
    }

    private fun setLabelTextColor(@ColorInt labelTextColor: Int) {
        (getCachedView(R.id.label_custom_font) as CustomTextView).setTextColor(labelTextColor)
    }

    /**
     * The map is lazily created. A null lookup is cached as null, which reads as a miss, so a
     * missing id is searched again each time.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var cache: View? = viewCache!![id]
        if (cache == null) {
            cache = findViewById(id)
            viewCache!![id] = cache
        }
        return cache
    }

    /**
     * A password input type makes TextView switch to a monospace typeface. The label's typeface is
     * therefore copied onto the field last; doing it earlier would be overwritten. The
     * transformation method masks the typed characters.
     */
    fun setPasswordMode() {
        (getCachedView(R.id.et_form_custom) as EditText).inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        (getCachedView(R.id.et_form_custom) as EditText).transformationMethod =
                PasswordTransformationMethod.getInstance()
        (getCachedView(R.id.et_form_custom) as EditText).typeface =
                (getCachedView(R.id.label_custom_font) as CustomTextView).typeface
    }

    /**
     * Returns the current contents, or an empty string when nothing has been typed.
     */
    fun getTextForm(): String {
        return (getCachedView(R.id.et_form_custom) as EditText).text.toString()
    }

    /**
     * Sets the action the soft keyboard offers. The listener passed to setOnEditorActionListener
     * receives that action id when it is pressed.
     */
    fun setImeOption(imeOption: Int) {
        (getCachedView(R.id.et_form_custom) as EditText).imeOptions = imeOption
    }

    fun setOnEditorActionListener(editorActionListener: TextView.OnEditorActionListener) {
        (getCachedView(R.id.et_form_custom) as EditText).setOnEditorActionListener(editorActionListener)
    }

    /**
     * Replaces the whole field contents rather than appending.
     */
    fun setTextForm(textForm: String) {
        (getCachedView(R.id.et_form_custom) as EditText).setText(textForm)
    }
}
