/*
 * Hosts the main screen: a bottom navigation bar with four tabs and a container that shows the
 * selected tab's child fragment. The selected tab is held as an index in the activity-scoped
 * MainViewModel. The bar writes that index, and a coroutine that collects it swaps the fragment
 * and updates the bar to match. The view also subscribes to view-model streams that show or hide
 * the bar and put number badges on the bookshelf and user tabs. For a VIP on a fresh start, it
 * queues a daily reward job and shows the result in a dialog.
 */
package app.framework.common.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.ActivityCenterUtils
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.genre.GenreFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.mine.MineFragment

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.joynovel.app.R

import app.ui.binding.MainHomeBinding

import androidx.work.WorkInfo
import group.deny.app.data.worker.WorkScheduler
import group.deny.app.util.AppBadgeUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.launch

class MainFragment : BaseBindingFragment<MainHomeBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MainHomeBinding {
        val root = inflater.inflate(R.layout.main_frag, container, false)
        return MainHomeBinding.bind(root)
    }

    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory())[MainViewModel::class.java]
    }

    /**
     * Parallel to tabMenuIds: position i gives the fragment tag for the menu item at position i,
     * so index 0 is "bookshelf" and index 3 is "user".
     */
    private val tags = arrayOf("bookshelf", "discover", "genres", "user")

    private val tabMenuIds: Array<Int>

    init {
        tabMenuIds =
                arrayOf(
                        R.id.main_bottom_nav_library,
                        R.id.main_bottom_nav_featured,
                        R.id.main_bottom_nav_genres,
                        R.id.main_bottom_nav_mine
                )
    }

    /**
     * Adds, updates or removes a number badge on the bottom item at index. The bar's first child
     * is taken as the menu view, and an item's third child as its existing badge; if there is
     * none, a new badge view is inflated. With show false the badge is removed and numberStr is
     * ignored. With show true the text is set, and the view is added only if the item does not
     * already hold it, so repeated calls do not stack badges.
     */
    fun setBadge(numberStr: String, index: Int, show: Boolean) {
        val bottomNavigationMenuView = mBinding.bottomNavigation
        if (bottomNavigationMenuView.itemIconSize < index || index < 0) {
            return
        }
        val rootView = bottomNavigationMenuView.getChildAt(0) as BottomNavigationMenuView
        val itemView = rootView.getChildAt(index) as BottomNavigationItemView
        val badgeView = itemView.getChildAt(2)
                ?: LayoutInflater.from(bottomNavigationMenuView.context)
                    .inflate(R.layout.layout_bottom_nav_badge, rootView, false)
        if (!show) {
            itemView.removeView(badgeView)
            return
        }
        val numberTv = badgeView.findViewById<TextView>(R.id.tv_badge)
        numberTv?.text = numberStr
        if (itemView.indexOfChild(badgeView) == -1) {
            itemView.addView(badgeView)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val selectedItemId = mBinding.bottomNavigation.selectedItemId
        outState.putInt("navigation_selected_id", selectedItemId)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.refresh()
        mBinding.bottomNavigation.apply {
            // 设置没有选中的颜色
            itemIconTintList = null
        }
        lifecycleScope.launch {
            // Only a restore with a positive saved id sends a tab index to selectedTab; a fresh
            // start sends nothing here.
            if (savedInstanceState != null) {
                val selectedId = savedInstanceState.getInt("navigation_selected_id")
                if (selectedId > 0) {
                    viewModel.selectedTab.onNext(tabMenuIds.indexOf(selectedId))
                }
            }

            // For each tab index, the fragment already registered under its tag is reused, or a
            // new one is created. It then replaces the container's content under that tag.
            viewModel.currentTab.collect {
                val tag = tags[it]
                childFragmentManager.commit {

                    val instance = childFragmentManager.findFragmentByTag(tag)

                    if (instance == null) {
                        val typeFragment = when (tag) {
                            "bookshelf" -> LibraryFragment()
                            "discover" -> DiscoverFragment()
                            "genres" -> GenreFragment()
                            "user" -> MineFragment()
                            else -> throw IllegalArgumentException("there is no fragment for tag:$tag")
                        }
                        replace(R.id.main_home_container, typeFragment, tag)
                    } else {
                        replace(R.id.main_home_container, instance, tag)
                    }
                }
                // The bar is set only when it shows a different item, as after a restore. When a
                // tap caused this emission, the item is already selected.
                if (mBinding.bottomNavigation.selectedItemId != tabMenuIds[it]) {
                    mBinding.bottomNavigation.selectedItemId = tabMenuIds[it]
                }
            }
        }

        // A VIP's daily reward is claimed as the home opens; the claim's text shows in VipDailyRewardSuccessfulDialog.
        if (RepositoryProvider.isVip && savedInstanceState == null) {
            // This block runs only when savedInstanceState is null, so a recreated view does not
            // queue a second claim. The returned id picks this claim out of all work tagged
            // GetVipDailyRewardsWorker.
            val claim = WorkScheduler.enqueueVipDailyRewards()
            WorkScheduler.observeWorkInfoByTag("GetVipDailyRewardsWorker").observe(viewLifecycleOwner) { works ->
                val done = works.firstOrNull { it.id == claim && it.state == WorkInfo.State.SUCCEEDED } ?: return@observe
                // LiveData can deliver the succeeded state again, so an already shown dialog
                // prevents a second one.
                if (childFragmentManager.findFragmentByTag("VipDailyRewardSuccessfulDialog") != null) return@observe
                VipDailyRewardSuccessfulDialog().apply { arguments = bundleOf("reward" to done.outputData.getString("OUTPUT_STR")) }
                    .show(childFragmentManager, "VipDailyRewardSuccessfulDialog")
            }
        }

        mBinding.bottomNavigation.setOnItemSelectedListener(this::onNavItemSelected)
        // Because a reselect listener is set, the bar calls it instead of onNavItemSelected when
        // the current tab is tapped again, so nothing happens.
        mBinding.bottomNavigation.setOnItemReselectedListener {
        }
        //显示隐藏底部导航
        addDisposables(
                viewModel.navigationVisible.observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            mBinding.bottomNavigation.visibility = if (it) View.VISIBLE else View.GONE
                        }
                        .subscribe()

        )

        // 我的 item 角标
        val userNotification = viewModel.userNotification
        val wrapUserNotification =
                ActivityCenterUtils.wrapObservable(userNotification, userNotification)
        disposables.add(
                wrapUserNotification.observeOn(AndroidSchedulers.mainThread()).subscribe { action ->
                    val badge = action.badge
                    if (badge != null) {
                        if (badge.show) {
                            val count = badge.unreadNum
                            // Index 3 is the user tab. Counts above 99 show as "99+" on the bar;
                            // for example, 150 shows "99+", while the launcher badge gets the full
                            // 150.
                            setBadge(if (count > 99) "99+" else "$count", 3, true)
                            AppBadgeUtils.setBadgeCount(requireContext(), count)
                        } else {
                            setBadge("", 3, false)
                            AppBadgeUtils.setBadgeCount(requireContext(), 0)
                        }
                    }
                }
        )

        // 书架角标
        val libraryNotification = viewModel.bookshelfUpdateCount
        val wrapLibraryNotification =
                ActivityCenterUtils.wrapObservable(libraryNotification, libraryNotification)
        disposables.add(
                wrapLibraryNotification.observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            // Index 0 is the bookshelf tab; a count of zero or less removes the
                            // badge.
                            if (it > 0) {
                                setBadge(if (it > 99) "99+" else "$it", 0, true)
                            } else {
                                setBadge("", 0, false)
                            }
                        }
                        .subscribe()
        )
    }

    /**
     * Writes the tapped item's position in tabMenuIds as the current tab, which the collector in
     * onViewCreated turns into a fragment swap. Returning true lets the bar show the item as
     * selected.
     */
    fun onNavItemSelected(item: MenuItem): Boolean {
        lifecycleScope.launch {
            viewModel.currentTab.value = tabMenuIds.indexOf(item.itemId)
        }
        return true
    }

}
