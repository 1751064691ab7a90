/*
 * Handles taps on a chapter list in one of two screens, picked by type. Type 0 opens the reader at
 * the tapped catalog chapter. Any other type switches chapters inside the reader's drawer: it
 * loads the chapter through the reader view model, then shows or hides the ad container depending
 * on whether the user's balance covers the chapter price. Every path reports the click to the
 * analytics list tracker, including the early return for the current chapter.
 */
package app.framework.common.ui.bookdetail.index

import android.view.View
import android.widget.AdapterView
import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import util.DensityUtils

/**
 * type 0 requires owner to be a BookIndexFragment; any other value requires a WelvaNoFragment,
 * and the cast throws otherwise.
 */
class IndexItemClickListener(private val owner: BaseBindingFragment<*>, private val type: Int)
    : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        when(type){
            0 -> {
                val fragment = owner as BookIndexFragment
                val chapter = fragment.getCatalogAdapter().items[position]
                // A bookId that does not parse as an Int is sent as 0.
                ReaderActivity.start(
                        fragment.requireContext(),
                        fragment.bookId.toIntOrNull() ?: 0,
                        chapter.chapterId,
                        "catalog"
                )
                SensorsDataAutoTrackHelper.trackListView(parent, view, position)
            }
            else -> {
                val fragment = owner as WelvaNoFragment
                // The position indexes the drawer adapter's chapters directly, so it must follow
                // that list's order.
                val chapter = fragment.mAdapter.chapters[position]
                //如果是当前章节, 那么无需跳转
                if (chapter.chapterId == fragment.readerViewModel.getReadProgress().readChapterId) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position)
                    return
                }
                // These steps run before the ad check, in this order: the drawer is closed, the
                // bottom bar is shown, chapterEndMode is set to the target chapter, and then the
                // chapter is requested from the view model.
                fragment.mBinding.readerDrawer.closeDrawers()
                fragment.setBottomBarVisible(true)
                fragment.chapterEndMode = chapter.chapterId
                fragment.readerViewModel
                        .loadChapter(
                                0,
                                chapter.chapterId,
                                false
                        )
                //判断大逻辑
                val user = RepositoryProvider.userInfo
                // A chapter counts as locked when its price exceeds premium plus coin plus
                // dedicatedPremium, with a missing user or field counted as 0. For example, price
                // 30 against 10 + 15 + 0 = 25 is locked; a price of 0 or less is never locked.
                val isLock = if (chapter.price > 0) {
                    (user?.premium ?: 0) + (user?.coin
                            ?: 0) + (user?.dedicatedPremium
                            ?: 0) < chapter.price
                } else false
                // included is false only when the container is fully shown (alpha 1, no offset),
                // and included2 is false only when it is fully hidden (alpha 0, moved down 64dp).
                // As a result, each change below is skipped when the container is already in its
                // target state.
                val included = !(fragment.mBinding.adContainerParent.alpha == 1f && fragment.mBinding.adContainerParent.translationY == 0f)
                val included2 = !(fragment.mBinding.adContainerParent.alpha == 0f && fragment.mBinding.adContainerParent.translationY == DensityUtils.dpToPx(64F))
                // The ad state changes only for a visible container and a chapter id other than
                // -1. A free or affordable chapter reveals the container; a locked one hides it.
                if (fragment.mBinding.adContainerParent.visibility == View.VISIBLE && chapter.chapterId != -1) {
                    //当该章节 开放免费时，如果存在广告组件，并且当前广告组件处于未显示状态时
                    if (included && !isLock) {
                        fragment.mBinding.adContainerParent.alpha = 1f
                        fragment.mBinding.adContainerParent.translationY = 0f
                    } else if (included2 && isLock){
                        //当该章节 是锁定状态时，如果存在广告组件，并且当前广告组件处于显示状态时
                        fragment.mBinding.adContainerParent.alpha = 0f
                        fragment.mBinding.adContainerParent.translationY = DensityUtils.dpToPx(64F)
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position)
            }
        }
    }
}
