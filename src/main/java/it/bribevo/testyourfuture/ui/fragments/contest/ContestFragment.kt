/*
 * Shows one entity's contests as a list of expandable rows, each with a username and password
 * form, and sends a login request for the row the user fills in. The host sets contests and enteId
 * before the presenter calls showContestList. That method keeps the contests whose active field
 * equals AppConstants.configVersion and hands them to ContestAdapter. Each row stores the contest
 * id, entity id and name as view tags, and its login button reads them back, builds basic auth and
 * a LoginRequest, and passes everything to the presenter. Results come back through
 * showLoginResult and showCompanies, which forward them to the host ContestsView listener.
 */
package it.bribevo.testyourfuture.ui.fragments.contest

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import de.hdodenhof.circleimageview.CircleImageView
import it.bribevo.testyourfuture.AppConstants
import it.bribevo.testyourfuture.R
import it.bribevo.testyourfuture.network.model.Contest
import it.bribevo.testyourfuture.network.model.ContestCompany
import it.bribevo.testyourfuture.network.model.request.LoginRequest
import it.bribevo.testyourfuture.network.model.response.LoginResponse
import it.bribevo.testyourfuture.ui.activities.ContestsView
import it.bribevo.testyourfuture.ui.custom.DividerItemDecoration
import it.bribevo.testyourfuture.ui.custom.FormCustom
import it.bribevo.testyourfuture.ui.mvp.BaseFragment
import it.bribevo.testyourfuture.util.DialogUtils
import it.bribevo.testyourfuture.util.LoaderDialogHelper
import it.bribevo.testyourfuture.util.TextUtils2
import kotlinx.android.synthetic.main.fragment_contest.*
import net.cachapa.expandablelayout.ExpandableLayout
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import java.io.ByteArrayOutputStream
import javax.inject.Inject

/**
 * Acts as the view half of the contest list MVP pair: the presenter drives it through
 * showContestList, showLoginResult and showCompanies.
 */
class ContestFragment : BaseFragment(), ContestListMvpView {

    /**
     * Set in onViewCreated by the fragment component; it is lateinit, so reading it before
     * injection throws.
     */
    @Inject
    lateinit var contestListPresenter: ContestListPresenter<ContestListMvpView>
    /**
     * Full list supplied by the host; while it is null, showContestList does nothing.
     */
    var contests: List<Contest>? = null
    /**
     * Entity id shared by every shown contest; it must be set before showContestList finds an
     * active contest, because it is unwrapped with !! there.
     */
    var enteId: Int? = null
    /**
     * Host callback for login results and the company list; when it is null, showLoginResult
     * neither forwards the result nor dismisses the loader.
     */
    var activityListener: ContestsView? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Contests that passed the active filter; the adapter is given this same list instance.
     */
    private val activeContests = ArrayList<Contest>()
    /**
     * Handle from the keyboard listener registration, kept so onDestroyView can unregister it.
     */
    private var keyboardListener: Unregistrar? = null

    override fun getLayoutId() = R.layout.fragment_contest

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before attachView, because contestListPresenter is read right after
        // it.
        getFragmentComponent()?.inject(this)
        contestListPresenter.attachView(this)
        back.setText(R.string.nav_footer_back_text_contest)
        // The footer back button asks the presenter for the company list, which returns through
        // showCompanies.
        footer_navigation_drawer_contest.setOnClickBackButton(View.OnClickListener {
            run {
                contestListPresenter.loadContestCompanies()
            }
        })
        // Hide the footer while the keyboard is open; the listener goes with the view
        keyboardListener = KeyboardVisibilityEvent.registerEventListener(activity, KeyboardVisibilityEventListener { opened ->
            if (opened) {
                val nav = footer_navigation_drawer_contest
                if (nav != null) {
                    nav.visibility = View.GONE
                }
            } else {
                // When the keyboard closes, the footer reappears after 200 ms through a Handler on
                // the current thread's looper; the synthetic lookup can give null by then, hence
                // the safe call.
                val mHandler = Handler()

                val mRunnable = Runnable {
                    val nav = footer_navigation_drawer_contest
                    nav?.visibility = View.VISIBLE
                }
                mHandler.postDelayed(mRunnable, 200)
            }
        })
    }

    override fun onDestroyView() {
        // Unregistering before super stops keyboard callbacks from reaching a layout that is being
        // torn down.
        keyboardListener?.unregister()
        super.onDestroyView()
    }

    override fun showLoginResult(loginResponse: LoginResponse) {
        if (activityListener != null) {
            // The loader started by the login button is dismissed only here, after the result has
            // been forwarded.
            activityListener?.showLoginResult(loginResponse)
            (LoaderDialogHelper.Companion).dismissLoader()
        }
    }

    override fun showContestList() {
        if (contests != null) {
            for (contest in contests!!) {
                // Example: with three contests whose active values are configVersion, another
                // value and configVersion, two rows are shown.
                if (contest.active == AppConstants.configVersion) {
                    activeContests.add(contest)
                }
            }
            if (activeContests.size > 0) {
                // The adapter also receives this fragment as the MVP view that the login result is
                // delivered to.
                val adapter = ContestAdapter(context, activity, activeContests, recycle_contest_group, enteId!!, contestListPresenter, this)
                layoutManager = LinearLayoutManager(activity)
                recycle_contest_group.layoutManager = LinearLayoutManager(activity)
                recycle_contest_group.adapter = adapter
                recycle_contest_group.addItemDecoration(DividerItemDecoration(context))
            } else {
                // When no contest passes the filter, an error dialog is shown instead of the list.
                showErrorDialog("", "Errore", null, null)
            }
        }
    }

    /**
     * Binds the active contests to expandable login rows. It keeps the RecyclerView so
     * collapseOthers can walk the attached children, and the presenter for saved credentials, the
     * logo and the login call.
     */
    private class ContestAdapter(private val context: Context?, private val activity: FragmentActivity?, private val contests: List<Contest>, private val recyclerView: RecyclerView, private val enteId: Int, private val presenter: ContestListPresenter<ContestListMvpView>, private val mvpView: ContestListMvpView) : RecyclerView.Adapter<ContestFragment.ContestViewHolder>() {


        override fun getItemCount(): Int {
            return contests.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContestViewHolder {
            return createContestHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: ContestViewHolder, position: Int) {
            bindContest(holder, position)
        }

        fun createContestHolder(parent: ViewGroup, viewType: Int): ContestFragment.ContestViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contest, parent, false)
            return ContestFragment.ContestViewHolder(view)
        }

        /**
         * Every binding sets the listeners and tags again, so a recycled holder does not keep the
         * handlers or ids of its previous contest.
         */
        fun bindContest(holder: ContestViewHolder, position: Int) {
            val contest: Contest = contests[position]

            loadAvatar(holder)
            setupPasswordIme(holder)

            // These tags carry the contest id, entity id and name to the login listener, which
            // reads them back with safe casts.
            holder.itemView.setTag(R.integer.tag_contest_id_item, contest.idConcorso)
            holder.itemView.setTag(R.integer.tag_id_ente_item, enteId)
            holder.itemView.setTag(R.integer.tag_name_contest, contest.description)
            holder.nameView?.text = contest.description
            holder.cityDateView?.text = contest.city.plus(" ").plus(contest.date)

            applyCredentials(holder, contest, enteId)
            setupLoginButton(holder)

            // The divider inside each row is always hidden.
            holder.divider?.visibility = View.GONE
        }


        /**
         * Finds the saved credentials for this contest and entity, picks the arrow icon, and wires
         * expansion, click and focus behaviour around those values.
         */
        private fun applyCredentials(holder: ContestViewHolder, contest: Contest, enteId: Int) {
            var user: String? = null
            var password: String? = null
            // If several saved credentials match the same entity and contest, the last one in the
            // list wins, because the loop does not stop at a match.
            val savedCredentialsList = presenter.credentials
            val savedSingleCredential = presenter.credential
            if (savedCredentialsList != null) {
                for (credential in savedCredentialsList) {
                    // The !! after each equals throws when a saved credential has a null idEnte or
                    // idConcorso.
                    if (credential.idEnte?.equals(enteId)!! && credential.idConcorso?.equals(contest.idConcorso)!!) {
                        user = credential.user
                        password = credential.password
                    }
                }
            }
            // A row counts as logged in when the presenter's single credential matches both ids;
            // such a row shows the check icon.
            val isLoggedIn: Boolean = savedSingleCredential != null && savedSingleCredential.idEnte?.equals(enteId)!! && savedSingleCredential.idConcorso?.equals(contest.idConcorso)!!
            if (isLoggedIn) {
                holder.arrowView?.setBackgroundResource(R.drawable.ic_check_user_contest_logged)
            } else {
                holder.arrowView?.setBackgroundResource(R.drawable.ic_expand)
            }
            // The expanded state fills the forms with the matched saved credentials, and only when
            // both values were found. The collapsed state empties both fields, so typed or restored
            // text is gone the next time the row opens.
            holder.expandableLayout?.setOnExpansionUpdateListener { fraction, state ->
                when (state) {
                    ExpandableLayout.State.EXPANDED -> if (user != null && password != null) {
                        holder.userForm?.setTextForm(user)
                        holder.passwordForm?.setTextForm(password)
                    }
                    ExpandableLayout.State.COLLAPSED -> {
                        holder.userForm?.setTextForm("")
                        holder.passwordForm?.setTextForm("")
                        holder.arrowView?.clearAnimation()
                    }
                    ExpandableLayout.State.EXPANDING -> {
                        // Opening one row collapses every other expanded row that is currently
                        // attached, so at most one attached row stays open.
                        collapseOthers(holder.adapterPosition)

                    }
                    // The keyboard is hidden as soon as collapsing starts, before the animation
                    // ends.
                    ExpandableLayout.State.COLLAPSING -> DialogUtils.hideKeyboard(activity)
                }
            }


            holder.itemView.setOnClickListener {
                // The contest already logged in does not expand
                if (savedSingleCredential != null && savedSingleCredential.idEnte?.equals(enteId)!! && savedSingleCredential.idConcorso?.equals(contest.idConcorso)!!) {
                    return@setOnClickListener
                }
                toggleItem(holder)
            }
            // Focusing either field scrolls the list to this row's current adapter position.
            holder.userForm?.setOnFocusChangeListener { _, updateScroll ->
                if (updateScroll) {
                    recyclerView.smoothScrollToPosition(holder.adapterPosition)
                }
            }
            holder.passwordForm?.setOnFocusChangeListener { _, updateScroll ->
                if (updateScroll) {
                    recyclerView.smoothScrollToPosition(holder.adapterPosition)
                }
            }
        }

        /**
         * Sets the password field's IME action to Done and treats Done as a tap on the login
         * button, so the same validation and request run.
         */
        private fun setupPasswordIme(holder: ContestViewHolder) {
            holder.passwordForm?.setImeOption(EditorInfo.IME_ACTION_DONE)
            holder.passwordForm?.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    holder.loginButton?.performClick()
                    return@OnEditorActionListener true
                }
                // Any other action returns false and is left to default handling.
                false
            })
        }

        /**
         * The same presenter logo goes on every row; when it is null, the image view keeps its
         * current drawable.
         */
        private fun loadAvatar(holder: ContestViewHolder) {
            val image = presenter.contestLogo
            if (image != null) {
                holder.image?.setImageBitmap(image)
            }
        }

        private fun setupLoginButton(holder: ContestViewHolder) {
            holder.loginButton?.setOnClickListener {
                // Both values are trimmed before the empty check and before being sent.
                val user = holder.userForm?.getTextForm()?.trim()
                val password = holder.passwordForm?.getTextForm()?.trim()

                if (!(TextUtils2.Companion).areBothNotEmpty(user, password)) {
                    DialogUtils.showDialog(activity, activity?.getString(R.string.dialog_error_field_empty_title),
                            activity?.getString(R.string.dialog_error_field_empty_message),
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, id: Int) {
                                    dialog.dismiss()
                                }
                            },
                            null
                    )
                    return@setOnClickListener
                }

                // Safe casts give null for a missing tag or a tag of another type, and the click
                // then returns silently, without a loader or dialog.
                val contestId = holder.itemView.getTag(R.integer.tag_contest_id_item) as? Int
                val enteId = holder.itemView.getTag(R.integer.tag_id_ente_item) as? Int
                val contestName = holder.itemView.getTag(R.integer.tag_name_contest) as? String

                if (contestId == null || enteId == null || contestName == null || user == null || password == null) {
                    return@setOnClickListener
                }

                (LoaderDialogHelper.Companion).refreshLoader(activity)

                // The credentials reach the presenter twice: as the basic auth value and inside
                // the credential built below.
                val basicAuth = DialogUtils.buildBasicAuth(user, password)

                val request = LoginRequest()
                val credential = presenter.buildCredential(enteId, contestId, user, password)

                // The request body itself carries only the two ids.
                request.setContestId(contestId)
                request.setId_ente(enteId)

                // The row's current image is sent as a Base64 string, or as null when it is not a
                // BitmapDrawable.
                val image64 = encodeImage(holder)
                presenter.login(mvpView, basicAuth, request, contestName, credential, image64)
            }
        }

        /**
         * Compresses the row image to PNG, which is lossless, so the quality value 100 has no
         * effect. NO_WRAP keeps the Base64 output on one line with no newline characters.
         */
        private fun encodeImage(holder: ContestViewHolder): String? {
            val byteArrayOutputStream = ByteArrayOutputStream()
            val drawable = holder.image?.drawable
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                val b: ByteArray = byteArrayOutputStream.toByteArray()
                return Base64.encodeToString(b, Base64.NO_WRAP)
            }
            return null
        }

        /**
         * Rotates the arrow with LoaderDialogHelper's angles and duration, then flips the
         * expansion state. The !! throws if the row has no expandable layout.
         */
        fun toggleItem(holder: ContestViewHolder) {
            val layout = holder.expandableLayout
            val isExpanded = layout?.isExpanded!!
            if (isExpanded) {
                (LoaderDialogHelper.Companion).rotateImage(holder.arrowView, (LoaderDialogHelper.Companion).animationDuration, (LoaderDialogHelper.Companion).startAngle)
                layout?.collapse()
            } else {
                (LoaderDialogHelper.Companion).rotateImage(holder.arrowView, (LoaderDialogHelper.Companion).animationDuration, (LoaderDialogHelper.Companion).rotationAngle)
                layout?.expand()
            }
        }

        fun collapseOthers(position: Int) {
            // childCount covers only the row views currently attached, so rows scrolled off screen
            // are never visited. The index i is a child index, so each child's adapter position is
            // compared instead.
            val itemCount = recyclerView.childCount
            for (i in 0 until itemCount) {
                // A null child is skipped. The row being expanded is also skipped, so it is not
                // collapsed again.
                val childView = recyclerView.getChildAt(i) ?: continue
                if (recyclerView.getChildAdapterPosition(childView) == position) continue
                // This lookup is not null-checked, so every attached child must be a contest row
                // that contains the expandable layout.
                val layout = childView.findViewById<ExpandableLayout>(R.id.expandable_layout_contest_group)
                if (layout.isExpanded) {
                    val arrow = childView.findViewById<ImageView>(R.id.name_contest_arrow)
                    (LoaderDialogHelper.Companion).rotateImage(arrow, (LoaderDialogHelper.Companion).animationDuration, (LoaderDialogHelper.Companion).startAngle)
                    layout.collapse()
                }
            }
        }
    }

    /**
     * Looks up the row's views once per holder. All fields are nullable, so a view missing from
     * the layout leaves its field null, and the callers' safe calls skip it.
     */
    private class ContestViewHolder(view: View?) : RecyclerView.ViewHolder(view) {
        val image: CircleImageView? = view?.findViewById(R.id.image_contest)
        val nameView: TextView? = view?.findViewById(R.id.name_contest)
        val cityDateView: TextView? = view?.findViewById(R.id.city_date_contest)
        val expandableLayout: ExpandableLayout? = view?.findViewById(R.id.expandable_layout_contest_group)
        val userForm: FormCustom? = view?.findViewById(R.id.user_form)
        val passwordForm: FormCustom? = view?.findViewById(R.id.password_form)
        val arrowView: ImageView? = view?.findViewById(R.id.name_contest_arrow)
        val loginButton: Button? = view?.findViewById(R.id.bt_login)
        val divider: View? = view?.findViewById(R.id.divider_menu_list)

        init {
            // Password mode is set once when the holder is created, not on each binding.
            passwordForm?.setPasswordMode()
        }

    }

    override fun showCompanies(contestCompanyList: List<ContestCompany>) {
        // Forwards the companies loaded after a footer back tap to the host.
        activityListener?.showContests(contestCompanyList)
    }
}
