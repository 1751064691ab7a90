/*
 * Acts as one listener object for several unrelated callbacks. Each one casts target to its own
 * type, so an instance only works for the callbacks that match the target it was built with; any
 * other call throws ClassCastException. In the toolbar menu callback, type 0 drives edit mode on
 * the download manager, and every other value drives nickname editing on the profile. The
 * remaining callbacks forward to the target: they complete a task source, run a tag click, pass on
 * an activity result with the stored ad code, run an event store cleanup, emit view model data or
 * request the next page.
 */
package app.framework.common.ui.download.manage

import android.view.MenuItem
import util.DensityUtils
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import app.framework.common.ui.home.epoxy_models.TopTagsItem
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.view.actiondialog.viewmodel.ActionTypeSixViewModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import group.deny.ad.interstitial.AdBaseFragment
import group.deny.app.util.KeyboardUtils

import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleEmitter

import util.ToastUtils

import elritix.io.component.widget.FlowLayout

// Shared callback object; each callback casts target to the type it serves, and type picks the menu handling.
class ManageActionHandler(val target: Any, val type: Int) : Toolbar.OnMenuItemClickListener,
    FlowLayout.OnItemClickListener, com.chad.library.adapter.base.listener.OnLoadMoreListener, SingleOnSubscribe<Any>,
    SynchronizationGuard.CriticalSection<Any>, Continuation<Any?, Any?>, ActivityResultCallback<ActivityResult> {
    /**
     * Sets the outcome of p0 on the target: its result when it succeeded, otherwise its
     * exception, which must be non-null or this throws. Always returns null.
     */
    override fun then(p0: Task<Any?>): Any? {
        // The cast is unchecked, so a target of any other type fails here before p0 is read.
        val completionSource = target as TaskCompletionSource<Any?>
        if (p0.isSuccessful) {
            completionSource.setResult(p0.result)
        } else {
            completionSource.setException(p0.exception!!)
        }
        return null
    }

    override fun onItemClick(layout: FlowLayout, view: View, position: Int) {
        val item = target as TopTagsItem
        // When onTagClick is null the tap does nothing; position indexes tagList directly and
        // throws when it is out of range.
        item.onTagClick?.invoke(item.recommend.tagList[position].tag)
    }

    override fun onActivityResult(t: ActivityResult) {
        (target as AdBaseFragment).onActivityResult(
            target.adCode, t.resultCode, t.data
        )
        // After the result is forwarded, adCode becomes -1, so the code used for this result is
        // not kept for a later one.
        target.adCode = -1
    }

    override fun execute(): Any {
        return (target as EventStore).cleanUp()
    }

    override fun subscribe(p0: SingleEmitter<Any>) {
        // The data is read when the Single is subscribed, not when it is built, and emitted once.
        p0.onSuccess((target as ActionTypeSixViewModel).actionInfo.data)
    }

    override fun onLoadMore() {
        // The number of items already loaded is passed as the page offset.
        val fragment = target as PremiumListFragment
        // For example, with 20 rows shown the next request gets 20, and an empty list asks from 0.
        fragment.viewModel.requestPremiumList(fragment.adapter.data.size)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (type) {
            0 -> {
                val fragment = target as ChapterDownloadManageFragment
                var handled = false
                // With an empty list the click is only tracked and returns false, so edit mode
                // cannot start with nothing to manage.
                if (fragment.adapter.data.size == 0) {
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                } else if (item.itemId == R.id.download_manager_edit) {
                    // This relies on menu position 0 being the edit item and position 1 the cancel
                    // item.
                    fragment.viewBinding!!.toolbar.menu.getItem(0).isVisible = false
                    fragment.viewBinding!!.toolbar.menu.getItem(1).isVisible = true
                    fragment.setEditMode(true)
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    // Only the edit item reports the click as handled.
                    handled = true
                } else {
                    // Cancel swaps the items back and leaves edit mode; any other id is only
                    // tracked. Both paths return false.
                    if (item.itemId == R.id.download_manager_cancel) {
                        fragment.viewBinding!!.toolbar.menu.getItem(1).isVisible = false
                        fragment.viewBinding!!.toolbar.menu.getItem(0).isVisible = true
                        fragment.setEditMode(false)
                    }
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                }
                return handled
            }

            else -> {
                // Every type other than 0 lands here.
                val fragment = target as ProfileFragment
                if (item.itemId == R.id.profile_edit) {
                    // A non-empty title means the nickname is being edited and is saved now.
                    if (!item.title.isNullOrEmpty()) {
                        // The hint serves as the saved nickname, so comparing it with the trimmed
                        // input skips sending an unchanged name.
                        val oldNickname = fragment.viewBinding!!.nicknameEdit.hint.toString().trim()
                        val newNickname = fragment.viewBinding!!.nicknameEdit.text.toString().trim()
                        // A blank name shows a hint toast and returns early, so the field stays in
                        // edit mode.
                        if (newNickname.isBlank()) {
                            ToastUtils.showToast(
                                fragment.context,
                                fragment.getString(R.string.nickname_input_hint)
                            )
                            SensorsDataAutoTrackHelper.trackMenuItem(item)
                            return true
                        }
                        fragment.viewBinding!!.nicknameEdit.isEnabled = false
                        fragment.viewBinding!!.nicknameEdit.setPadding(0, 0, 0, 0)
                        fragment.viewBinding!!.nicknameContainer.background = null
                        fragment.viewBinding!!.editModeView.visibility = View.GONE
                        if (oldNickname != newNickname) {
                            // A name that differs only in surrounding spaces, such as "Ann "
                            // against "Ann", is trimmed to the same value and not sent.
                            fragment.viewModel.nicknameSubject.onNext(newNickname)
                        }
                        fragment.viewBinding!!.normalModeView.visibility = View.VISIBLE
                        item.icon = ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_profile_edit
                        )
                        // Clearing the title means the next tap takes the branch that starts
                        // editing.
                        item.title = ""
                    } else {
                        // The icon is replaced by the action text, and that non-empty title makes
                        // the next tap save.
                        item.icon = null
                        item.title = fragment.getString(R.string.nickname_page_act)
                        fragment.viewBinding!!.normalModeView.visibility = View.GONE
                        fragment.viewBinding!!.nicknameEdit.isEnabled = true
                        // The edit field gets 16 dp of start padding and 10 dp of end padding
                        // while editing; saving resets both to 0.
                        val startPadding = DensityUtils.dpToPx(16)
                        val endPadding = DensityUtils.dpToPx(10)
                        fragment.viewBinding!!.nicknameEdit.setPadding(startPadding, 0, endPadding, 0)
                        fragment.viewBinding!!.nicknameContainer.setBackgroundResource(R.drawable.bg_profile_edit_mode)
                        fragment.viewBinding!!.editModeView.visibility = View.VISIBLE
                        val length = fragment.viewBinding!!.nicknameEdit.length()
                        // The cursor moves to the end of the current text before focus and the
                        // keyboard are shown.
                        fragment.viewBinding!!.nicknameEdit.setSelection(length)
                        fragment.viewBinding!!.nicknameEdit.requestFocus()
                        KeyboardUtils.setSoftInputVisible(fragment.viewBinding!!.nicknameEdit, true)
                    }
                }
                // Every profile menu click is tracked and reported as handled, including ids other
                // than profile_edit.
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                return true
            }
        }
    }
}
