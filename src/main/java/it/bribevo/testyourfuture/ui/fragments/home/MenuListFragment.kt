/*
 * Shows the navigation menu in a RecyclerView and a drawer header that switches between logged-out
 * and logged-in layouts, acting as the view for a HomePresenter. After injection in onViewCreated,
 * the presenter calls back showMenu, showLoginState, showAdvertisement and showContests; menu
 * clicks go to a MenuItemListener, while ads and contest lists go to an attached ContestsView.
 * MenuAdapter keeps the selected item and restyles rows itself. setMenuItemListener has to be
 * called before showMenu, because each adapter copies the listener only when showMenu builds it.
 */
package it.bribevo.testyourfuture.ui.fragments.home

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import de.hdodenhof.circleimageview.CircleImageView
import it.bribevo.testyourfuture.R
import it.bribevo.testyourfuture.network.model.ContestCompany
import it.bribevo.testyourfuture.network.model.Menu
import it.bribevo.testyourfuture.network.model.response.LoginResponse
import it.bribevo.testyourfuture.ui.activities.ContestsView
import it.bribevo.testyourfuture.ui.custom.CustomTextView
import it.bribevo.testyourfuture.ui.custom.DividerItemDecoration
import it.bribevo.testyourfuture.ui.custom.HeaderNavigationDrawer
import it.bribevo.testyourfuture.ui.mvp.BaseFragment
import it.bribevo.testyourfuture.util.DialogUtils

class MenuListFragment : BaseFragment(), HomeMvpView {
    override fun showAdvertisement(pubblicita: Int) {
        // A value of exactly 1 shows the ad banner and any other value hides it. Nothing happens
        // until a contests view has been attached.
        mContestView?.setAdVisible(pubblicita == 1)
    }

    /**
     * Handed to each adapter when showMenu builds it, so changing it later does not reach an
     * adapter that already exists.
     */
    private var menuItemListener: MenuItemListener? = null
    /**
     * Null until attachContestsView is called; while it is null, contest lists and ad visibility
     * from the presenter are dropped.
     */
    private var mContestView: ContestsView? = null
    interface MenuItemListener {
        fun onMenuSelected(data: Menu)
        fun onMenuReselected()

    }

    private var mAdapter: MenuAdapter? = null
    private var mLayoutManager: RecyclerView.LayoutManager? = null

    /**
     * Assigned only by the injection in onViewCreated, so showLoginState and getPresenter throw
     * UninitializedPropertyAccessException if they run before it.
     */
    lateinit var menuListPresenter: HomePresenter<HomeMvpView>

    override fun getLayoutId(): Int {
        return R.layout.fragment_menu_list
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come first because the next line reads the lateinit presenter that it
        // assigns.
        getFragmentComponent()?.inject(this)
        menuListPresenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun attachContestsView(contestsView: ContestsView?) {
        mContestView = contestsView
    }
    fun setMenuItemListener(listener: MenuItemListener?){
        menuItemListener = listener
    }
    /**
     * A null list keeps whatever adapter is already shown. Each non-null list builds a fresh
     * adapter, so any earlier selection is lost.
     */
    override fun showMenu(data: List<Menu>?) {
        data?.let {
            mAdapter = MenuAdapter(this.context, it)
            mAdapter?.setMenuItemListener(this.menuItemListener)
            // The adapter keeps this reference so a click can clear the highlight on the other
            // visible rows.
            mAdapter?.setRecyclerView(view?.findViewById(R.id.recycle_view_menu_list))
            mLayoutManager = LinearLayoutManager(this.context)
            view?.findViewById<RecyclerView>(R.id.recycle_view_menu_list)?.apply {
                this.layoutManager = mLayoutManager
                adapter = mAdapter
            }
            view?.findViewById<RecyclerView>(R.id.recycle_view_menu_list)?.addItemDecoration(DividerItemDecoration(context))
        }
    }

    /**
     * In both states the contest button gets a click listener. The logged-in layout reads its name
     * from the response, while its image and contest text come from the presenter.
     */
    override fun showLoginState(isLoggedIn: Boolean, data: LoginResponse?) {
        if (isLoggedIn){
            view?.findViewById<HeaderNavigationDrawer>(R.id.nav_header)?.findViewById<RelativeLayout>(R.id.layout)?.visibility = View.GONE
            view?.findViewById<HeaderNavigationDrawer>(R.id.nav_header)?.findViewById<LinearLayout>(R.id.layout_logged)?.visibility = View.VISIBLE
            // show the user's name
            view?.findViewById<HeaderNavigationDrawer>(R.id.nav_header)?.findViewById<CustomTextView>(R.id.nav_header_logged_avatar_text)?.text = data?.data?.userInfo?.name

            // show the decoded image, if any
            val decodedImg: Bitmap? = menuListPresenter.getDecodedImage()
            // A null bitmap leaves whatever image the avatar view already shows.
            decodedImg?.let {
                view?.findViewById<HeaderNavigationDrawer>(R.id.nav_header)?.findViewById<CircleImageView>(R.id.nav_header_contest)?.setImageBitmap(it)
            }

            // show the contest text
            view?.findViewById<HeaderNavigationDrawer>(R.id.nav_header)?.findViewById<CustomTextView>(R.id.nav_header_logged_contest_text)?.text = menuListPresenter.getImage()
        } else {
            view?.findViewById<HeaderNavigationDrawer>(R.id.nav_header)?.findViewById<RelativeLayout>(R.id.layout)?.visibility = View.VISIBLE
            view?.findViewById<HeaderNavigationDrawer>(R.id.nav_header)?.findViewById<LinearLayout>(R.id.layout_logged)?.visibility = View.GONE

        }
        // The presenter is asked for contest companies with this fragment as the view, and the
        // result comes back through showContests.
        view?.findViewById<HeaderNavigationDrawer>(R.id.nav_header)?.setOnClickContestButton(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getPresenter().showContestCompanies(this@MenuListFragment)
            }
        })
    }
    fun getPresenter() : HomePresenter<HomeMvpView>{
        return menuListPresenter;
    }

    override fun showContests(contestCompanyList: List<ContestCompany>) {
        mContestView?.showContests(contestCompanyList)
    }

    /**
     * selectedItem is compared by identity (===), so a distinct Menu object with the same contents
     * is never shown as selected.
     */
    class MenuAdapter(private val context: Context?, private val menuItemList: List<Menu>) : RecyclerView.Adapter<MenuViewHolder>() {
        private var recyclerView: RecyclerView? = null
        private var menuItemListener: MenuItemListener? = null
        private var selectedItem: Menu? = null

        fun setMenuItemListener(listener: MenuItemListener?) {
            menuItemListener = listener
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_list, parent, false)
            return MenuViewHolder(itemView)
        }
        override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
            val item = menuItemList[position]
            // The click listener reads the item from this tag when the click happens, so a
            // recycled row reports the item it currently shows and not the one it was first bound
            // to.
            holder.itemView.setTag(R.integer.tag_menu_item, item)
            // A recycled row takes the selection and colour of the item it now shows.
            holder.menuItemLayout?.isSelected = item === selectedItem
            context?.let { holder.textView?.setTextColor(ContextCompat.getColor(it, if (item === selectedItem) R.color.nav_drawer_item_text_selected_color else R.color.nav_drawer_item_text_color)) }
            holder.textView?.text = "[ " + item.name + " ]"
            DialogUtils.updateVisibility(holder.divider, position, itemCount)
            // The listener is installed again on every bind, replacing the previous one on the
            // same view.
            setupClickListener(holder)
        }
        private fun setupClickListener(holder: MenuViewHolder?) {
            if (holder?.itemView != null) {
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val tag: Any? = holder.itemView.getTag(R.integer.tag_menu_item)
                        if (tag is Menu) {
                            if (menuItemListener != null) {
                                // The row's selected flag decides the branch: an unselected row
                                // notifies onMenuSelected and becomes highlighted, while the
                                // already selected row only notifies onMenuReselected. With no
                                // listener set, clicks do nothing at all.
                                if (!holder.menuItemLayout?.isSelected!!) {
                                    menuItemListener?.onMenuSelected(tag)
                                    // Order matters here, because highlightSelected clears the
                                    // selected flag on every visible row, including this one. The
                                    // flag is set back to true only afterwards.
                                    highlightSelected(holder)
                                    holder?.menuItemLayout?.isSelected = true
                                    selectedItem = tag
                                } else {
                                    menuItemListener?.onMenuReselected()
                                }
                            }
                        }
                    }
                })
            }
        }

        override fun getItemCount(): Int {
            return menuItemList.size
        }
        fun setRecyclerView(recyclerView: RecyclerView?) {
            this.recyclerView = recyclerView
        }
        /**
         * Changes only the text colour; the caller sets the selected flag.
         */
        private fun highlightSelected(holder: MenuViewHolder?) {
            resetItemStyles(recyclerView)

              val selectedColor = context?.let { ContextCompat.getColor(it, R.color.nav_drawer_item_text_selected_color) }
                  selectedColor?.let { holder?.textView?.setTextColor(it) }

        }
        fun resetItemStyles(recyclerView: RecyclerView?) {
            recyclerView?.also {
                // The loop bound is the adapter's item count, but getChildAt indexes only the rows
                // currently attached. With 10 items and 6 rows on screen, indices 6 to 9 give null
                // and are skipped. Off-screen items get their colour back from onBindViewHolder
                // when they are bound again.
                val childCount: Int = recyclerView.getLayoutManager()?.getItemCount() ?: 0
                for (i in 0 until childCount) {
                    var view: View? =  recyclerView.getLayoutManager()?.getChildAt(i)
                    if (view != null) {
                        val listItemTextView: TextView? = view.findViewById<TextView>(R.id.text_menu_list)
                        val menuLayout: RelativeLayout? = view.findViewById<RelativeLayout>(R.id.rl_menu_item_list)

                        listItemTextView?.let{
                            context?.let{ context ->
                                listItemTextView.setTextColor(ContextCompat.getColor(context, R.color.nav_drawer_item_text_color));
                            }
                        }

                        menuLayout?.isSelected = false
                    }
                }
            }
        }
    }

    /**
     * Looks up the row's views once per holder. A field stays null if the inflated layout lacks
     * its id, and callers use safe calls on these fields.
     */
    class MenuViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        var textView: TextView? = null
        var menuItemLayout: RelativeLayout? = null
        var divider: View? = null
        init {
            textView = row.findViewById(R.id.text_menu_list)
            menuItemLayout = row.findViewById(R.id.rl_menu_item_list)
            divider = itemView.findViewById<View>(R.id.divider_menu_list)
        }
    }

}
