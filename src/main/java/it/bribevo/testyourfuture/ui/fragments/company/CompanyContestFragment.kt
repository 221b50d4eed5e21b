/*
 * Shows the contest companies as a RecyclerView list and hands a chosen company on to
 * contestsView. When the view is created, the fragment is injected and attached to the presenter.
 * onViewAttached then either asks the presenter to load the list or rebuilds the list from the
 * companies it already holds. showContests builds the same list from a received list and keeps
 * that list for later rebuilds. Each row loads its logo with Glide. On click, a row sends its
 * current logo to the presenter as Base64 PNG before contestsView shows the company. All view
 * lookups go through an id cache that is emptied when the view is destroyed.
 */
package it.bribevo.testyourfuture.ui.fragments.company

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition

import it.bribevo.testyourfuture.R
import it.bribevo.testyourfuture.network.model.ContestCompany
import it.bribevo.testyourfuture.ui.activities.ContestsView
import it.bribevo.testyourfuture.ui.custom.CustomTextView
import it.bribevo.testyourfuture.ui.custom.DividerItemDecoration
import it.bribevo.testyourfuture.ui.custom.FooterNavigationDrawer
import it.bribevo.testyourfuture.ui.mvp.BaseFragment
import it.bribevo.testyourfuture.util.DialogUtils

import java.io.ByteArrayOutputStream
import javax.inject.Inject

class CompanyContestFragment : BaseFragment(),ContestMvpView {

    override fun getLayoutId() = R.layout.fragment_company_list

    @Inject
    lateinit var companyListPresenter: ContestPresenter<ContestMvpView>

    private var adapter: CompanyAdapter?= null

    /**
     * Assigned by the caller before the fragment is shown. While it is null, closeContest does
     * nothing, and the adapter gets null, so row clicks do nothing.
     */
    var contestsView:ContestsView?=null

    /**
     * Stays null until showContests receives a non-null list. onViewAttached uses that null to
     * choose between loading and rebuilding. Unlike the view cache, it survives onDestroyView.
     */
    var companies:List<ContestCompany>?=null

    /**
     * Maps view ids to views found under the current root view. getCachedView creates it on first
     * use, and clearViewCache empties it without dropping it.
     */
    private var cachedViews: kotlin.collections.HashMap<Int, View?>?= null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // companyListPresenter is lateinit, so injection must happen before attachView. Touching
        // it earlier throws UninitializedPropertyAccessException.
        getFragmentComponent()?.inject(this)
        companyListPresenter.attachView(this)

        (getCachedView(R.id.back) as CustomTextView).setText(R.string.nav_footer_back_text_company)
        (getCachedView(R.id.footer_navigation_drawer_company) as FooterNavigationDrawer).setOnClickBackButton(object:View.OnClickListener{
            // The footer's back button is passed to the presenter and not handled in the fragment.
            override fun onClick(v: View?) {
                companyListPresenter.onBackPressed()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy. Clearing the cache stops a recreated
        // view from being served stale instances.
        clearViewCache()
    }


    /**
     * Often we need to reference views several times when working with an adapter, this will cache them in a
     * hash map for easy access. The cache is cleared in onDestroyView.
     *
     * @param id The view id
     * @return the cached view, or null if the fragment has no root view
     */
    protected open fun getCachedView(id: Int): View? {
        if (cachedViews == null) {
            cachedViews = kotlin.collections.HashMap()
        }
        // A null entry is treated as a miss, so an id whose lookup returned null is searched again
        // on every call.
        var cachedView = cachedViews!![id]
        if (cachedView == null) {
            val rootView = view

            // There is no root view before onCreateView or after onDestroyView. Nothing is cached
            // in that case, so a later call can still find the view.
            if (rootView == null) {
                return null
            } else {
                // findViewById returns null for an id that is not under the root. That null is
                // still stored, and as noted above it counts as a miss next time.
                cachedView = rootView.findViewById(id)
                cachedViews!!.put(id, cachedView)
            }
        }
        return cachedView
    }

    /**
     * Runs from onDestroyView after super, so later lookups search the next root view afresh.
     */
    protected open fun clearViewCache() {
        if (cachedViews != null) {
            cachedViews!!.clear()
        }
    }

    override fun onViewAttached() {

        // A null list means no data has been received yet, so a load is requested. Otherwise the
        // list is rebuilt from the retained companies without loading again.
        if(companies == null) {
            // The fragment passes itself. The loaded list is expected to come back through
            // showContests, which stores it in companies.
            companyListPresenter.loadMenu(this)
        } else {
            //view as list
            val companyList = getCachedView(R.id.recycle_view_company_list) as RecyclerView
            // use a linear layout manager
            companyList.layoutManager = LinearLayoutManager(context)

            // specify an adapter
            adapter = CompanyAdapter(context,companyListPresenter,contestsView,companies!!)
            companyList.adapter = adapter
            //add custom dividers
            companyList.addItemDecoration(DividerItemDecoration(context))
        }


    }

    override fun closeContest() {
        // Without a contestsView there is nothing to show the menu list on, so the call is a
        // no-op.
        if(contestsView != null) {
            contestsView!!.showMenuList()
        }
    }

    /**
     * A null list is ignored, which leaves the current adapter and companies unchanged.
     */
    override fun showContests(companies: List<ContestCompany>?) {
        if(companies != null) {
            //view as list
            val companyList = getCachedView(R.id.recycle_view_company_list) as RecyclerView
            // use a linear layout manager
            companyList.layoutManager = LinearLayoutManager(context)

            // specify an adapter
            adapter = CompanyAdapter(context,companyListPresenter,contestsView,companies)
            companyList.adapter = adapter
            //add custom dividers
            companyList.addItemDecoration(DividerItemDecoration(context))

            // Kept so that onViewAttached can rebuild the list after the view is recreated.
            this.companies = companies
        }
    }

    /**
     * View holder class for caching items recycled
     */
    class CompanyViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every holder field is nullable: itemView may be null, and findViewById gives null when
         * item_company lacks that id.
         */
        val mNameView: TextView? = itemView?.findViewById(R.id.text_company)
        val mLogoView: ImageView? = itemView?.findViewById(R.id.image_company)
        val mDividerView: View? = itemView?.findViewById<View>(R.id.divider_menu_list)
    }

    /**
     * Adapter class for binding company data to list view
     */
    class CompanyAdapter

        (val context: Context?,
         val companyListPresenter: ContestPresenter<ContestMvpView>,
         private val contestView:ContestsView?,
         val companyList: List<ContestCompany>
        ) : RecyclerView.Adapter<CompanyViewHolder>() {

        // The count comes from the list given at construction and is never reread. Showing a
        // different list takes a new adapter, as showContests builds.
        override fun getItemCount(): Int = companyList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyViewHolder {
            // The row is inflated against the parent, with attachToRoot false. Its layout params
            // come from the RecyclerView, but RecyclerView itself does the attaching.
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_company, parent, false)
            return CompanyViewHolder(view)
        }

        override fun onBindViewHolder(holder: CompanyViewHolder, position: Int) {
            val item: ContestCompany? = companyList[position]
            holder.mNameView?.setText(item?.nameCompany)
            loadLogo(item, holder)
            setClickListener(item!!, holder)
            // Whether the divider shows depends on both position and total count, so it is
            // reapplied on every bind.
            DialogUtils.updateVisibility(holder.mDividerView, position, itemCount)
        }

        private fun loadLogo(item: ContestCompany?, holder: CompanyViewHolder?) {
            // The logo edge in dp. Every logo is scaled to a square of this size in pixels.
            val dips = 40f
            val scale = context!!.resources.displayMetrics.density
            // Converts the 40dp logo size to pixels, and the 0.5f rounds to the nearest pixel. At
            // density 2.0 that is 40 * 2.0 + 0.5 = 80.5, which truncates to 80 px.
            val pixels = (dips * scale + 0.5f).toInt()
            if (context != null) {
                // Glide.with(context) ties the request's lifetime to that context.
                Glide.with(context)
                        .asBitmap()
                        .load(item?.logoCompany)
                        // Targeting the row's ImageView makes a recycled row's new load cancel
                        // the old one and clear its logo first.
                        .into(object : BitmapImageViewTarget(holder?.mLogoView) {
                            // This override does not call super, so the target's own setResource
                            // and transition are skipped. Only the resized bitmap is shown.
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                // Scales to a square pixels-by-pixels bitmap whatever the source
                                // aspect ratio. With filter off, the scaling uses no smoothing.
                                val resized = Bitmap.createScaledBitmap(resource, pixels, pixels, false)
                                holder?.mLogoView?.setImageBitmap(resized)
                            }
                        })
            }
        }

        // Reads whatever the row shows right now. While the logo is still loading the drawable is
        // null, and nothing is sent to the presenter. This is why the tests wait for a drawable
        // before clicking a row.
        private fun saveLogo(holder: CompanyViewHolder?) {
            val baos = ByteArrayOutputStream()
            if (holder != null && holder.mLogoView != null) {
                if (holder.mLogoView!!.drawable != null) {
                    // The cast relies on the drawable being a BitmapDrawable, as set by
                    // setImageBitmap in loadLogo.
                    val bitmap = (holder.mLogoView!!.drawable as BitmapDrawable).bitmap
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                    val b = baos.toByteArray()
                    // NO_WRAP yields a single line with no embedded line breaks.
                    val imageInByteString = Base64.encodeToString(b, Base64.NO_WRAP)
                    // The presenter receives the PNG bytes as a single Base64 line.
                    companyListPresenter.saveImage(imageInByteString)
                }
            }
        }

        private fun setClickListener(item: ContestCompany, holder: CompanyViewHolder?) {
            // Called on every bind. setOnClickListener replaces the previous listener, so a
            // recycled row always acts on the item it is bound to now.
            holder?.itemView?.setOnClickListener { v ->
                if (contestView != null) {
                    // The logo is handed to the presenter before showContest is called.
                    saveLogo(holder)
                    contestView?.showContest(item)
                }
            }
        }

    }
}
