/*
 * A RelativeLayout that inflates the nav_footer layout into itself when constructed. It finds its
 * children by id through a lazily built map, so repeated lookups skip findViewById.
 * setOnClickBackButton uses that lookup to attach a click listener to the footer container.
 */
package it.bribevo.testyourfuture.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import it.bribevo.testyourfuture.R

class FooterNavigationDrawer : RelativeLayout {

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    private var viewCache: HashMap<Int, View?>? = null

    private fun init() {
        inflateLayout()
    }

    private fun inflateLayout() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById on this view can reach them.
        inflater.inflate(R.layout.nav_footer, this, true)
    }

    /**
     * The map is created on first use. A null result is stored too, but a null entry reads as a
     * miss, so an id absent from the layout is searched again on every call and returns null.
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
     * The container must be a RelativeLayout in nav_footer; the listener goes on that child, not
     * on this view.
     */
    fun setOnClickBackButton(onClickListener: View.OnClickListener) {
        (getCachedView(R.id.nav_footer_container) as RelativeLayout).setOnClickListener(onClickListener)
    }
}
