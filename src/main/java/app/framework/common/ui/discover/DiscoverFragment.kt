/*
 * Discover tab host. DiscoverViewModel loads the channel tabs and the pop-up acts; this fragment
 * builds the pager and title row once tabs arrive, and shows a full-page loading or error state
 * only while no pager exists. Pop-ups are queued so that one dialog shows at a time.
 * MainViewModel, shared with the activity, says when to jump to the rankings page, which is
 * checked after tabs load and on every resume. Messages needs a login check before notifications
 * open.
 */
package app.framework.common.ui.discover

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.book.model.PopupAct
import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.ui.exclusive.ExclusiveFragment
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.message.NotificationActivity
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.view.actiondialog.ActionDialog
import app.framework.common.view.actiondialog.ActionDialogType1
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.MainBinding
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import model.ActionInfo
import navigation.Navigator
import resource.ResourceStatus

/**
 * The Discover tab: a search bar, the language, rewards and message buttons, and a pager of the
 * store home, the rankings and the channel pages under a row of titles.
 */
class DiscoverFragment : BaseBindingFragment<MainBinding>() {

    val viewModel: DiscoverViewModel by lazy {
        // The factory gets the home and ranking tab strings, resolved from resources at first
        // access, so the view model must not be touched before the fragment is attached.
        ViewModelProvider(this, DiscoverViewModel.Factory(getString(R.string.discover_tab_home), getString(R.string.ranking_title)))[DiscoverViewModel::class.java]
    }

    /**
     * Scoped to the activity, so any fragment of that activity that asks the same way gets this
     * instance.
     */
    private val mainViewModel by lazy { ViewModelProvider(requireActivity(), MainViewModel.Factory())[MainViewModel::class.java] }

    /**
     * Set first thing in onViewCreated; the tabs handler and showTabs use it, so they must not run
     * earlier.
     */
    private lateinit var stateHelper: DefaultStateHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MainBinding.bind(inflater.inflate(R.layout.discover_frag, container, false))

    override fun getPageName() = "discover"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateHelper = DefaultStateHelper(mBinding.mainContainerStatus).apply {
            // Retry forces a channel reload by passing true.
            setErrorState(getString(R.string.something_went_wrong)) { viewModel.requestChannels(true) }
        }
        mBinding.bgSearch.setOnClickListener(MultiClickListener(this, 2))
        mBinding.imgMainLanguage.setOnClickListener(ClickDispatcher(this, 4))
        // Shows the user locale's language code in upper case, e.g. en gives EN.
        view.findViewById<TextView>(R.id.img_main_language_code)!!.text = RepositoryProvider.userLocale.language.uppercase()
        mBinding.imgMainSign.setOnClickListener(SwitchClickListener(this, 0))
        mBinding.imgMainMessage.setOnClickListener {
            // The notifications page opens through checkLoginThenFor, tagged with from "discover".
            checkLoginThenFor(from = "discover") { NotificationActivity.start(requireContext(), 2) }
        }
        // Each page change is passed on to the title row's onPageSelected.
        mBinding.mainTypePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = mBinding.mainTypeTab.onPageSelected(position)
        })
        addDisposables(
            viewModel.tabsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Loading and error take over the screen only before the first pager adapter
                // exists, so later reloads keep the current pages; any other status, success or
                // empty alike, rebuilds the pages.
                when (it.status) {
                    is ResourceStatus.Loading -> if (mBinding.mainTypePager.adapter == null) stateHelper.showLoading()
                    is ResourceStatus.Error -> if (mBinding.mainTypePager.adapter == null) stateHelper.showError()
                    else -> showTabs()
                }
            }
        )
        // The first request passes false; the retry passes true.
        viewModel.requestChannels(false)
        // Each emitted pop-up act goes to showPopup, which queues it.
        addDisposables(viewModel.popups.subject.observeOn(AndroidSchedulers.mainThread()).subscribe(::showPopup))
        viewModel.requestPopupActs()
    }

    /**
     * Acts waiting their turn; popup is the dialog now on screen, and null means the next act may
     * show.
     */
    private val popupQueue = ArrayDeque<PopupAct>()
    private var popup: ActionDialog? = null

    /** Shows Discover's pop-up acts one after another as operation dialogs, each marked shown; its button opens the act's link. */
    private fun showPopup(act: PopupAct? = null) {
        // The act is queued before the busy check, so an act arriving while a dialog is open waits
        // instead of being lost.
        act?.let(popupQueue::add)
        if (popup != null) return
        // Called with no argument after a dialog closes, it just takes the next act; an empty
        // queue ends the chain.
        val next = popupQueue.removeFirstOrNull() ?: return
        val activity = requireActivity()
        popup = ActionDialogType1(activity).apply {
            setPage("store")
            bindData(ActionInfo(next.id, next.title, next.desc, getString(R.string.common_ok), next.image, next.confirmRectF, next.cancelRectF))
            // Both listeners clear popup before calling showPopup again; otherwise the busy check
            // would stop the queue for good.
            setClickListener { Navigator().navigate(activity, next.url, "store"); popup = null; showPopup() }
            setDismissListener { popup = null; showPopup() }
            show()
        }
        // The act is marked as soon as its dialog is shown, before any user action.
        viewModel.popups.markShown(next)
    }

    private fun showTabs() {
        stateHelper.showContent()
        val tabs = viewModel.tabs
        // Each tabs emission installs a new FragmentStateAdapter; tabs is read once, so the count
        // and the fragments come from the same list.
        mBinding.mainTypePager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size
            override fun createFragment(position: Int): Fragment =
                tabs[position].channelId?.let { ExclusiveFragment.newInstance(it) } ?: if (tabs[position].ranking) RankingFragment() else HomeFragment()
        }
        mBinding.mainTypeTab.setAdapter(DiscoverTitleAdapter(this))
        // Brings the new title row to the pager's current page, since the page callback reports
        // only changes.
        mBinding.mainTypeTab.onPageSelected(mBinding.mainTypePager.currentItem)
        locateRanking()
    }

    override fun onResume() {
        super.onResume()
        // Checks again on each resume, so a locate request set while this tab was away takes
        // effect on return.
        locateRanking()
    }

    /** A ranking asked for through MainViewModel's locate fields shows on the rankings page, which locates it. */
    private fun locateRanking() {
        // Does nothing until the pager has pages; needLocate is read but not cleared here.
        if (mainViewModel.needLocate && mBinding.mainTypePager.adapter != null) {
            // With smooth scroll off, the pager jumps straight to the first ranking tab.
            mBinding.mainTypePager.setCurrentItem(viewModel.tabs.indexOfFirst { it.ranking }, false)
        }
    }

    companion object {
        /** The search bar opens the search page. */
        @JvmStatic
        fun handleClick(fragment: DiscoverFragment, v: View?) {
            // Opens SearchActivity with a plain intent, then reports the click to Sensors
            // analytics.
            fragment.startActivity(Intent(fragment.requireContext(), SearchActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
