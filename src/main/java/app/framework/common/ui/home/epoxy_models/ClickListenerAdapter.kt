package app.framework.common.ui.home.epoxy_models

import android.view.View
import app.framework.common.ui.home.tag.FilterLayout
import app.framework.common.ui.library.RecommendDialogViewModel
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.widgets.RecommendBannerView
import app.ui.binding.ReaderPageBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.crashlytics.internal.common.i0_2
import com.google.firebase.crashlytics.internal.common.z_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.e0_2
import events.EventCallback
import helper.CheckInPopupHelper
import app.book.model.Bookmark
import app.book.model.MotionMenu
import reactive.ResultEmitter
import reactive.ResultSource
import tasks.PendingTask
import tasks.SuccessListener
import tasks.TaskContinuation
import elritix.io.component.widget.FlowLayout

/**
 * One adapter serves several callbacks. Each callback casts target to its own type, so a target of
 * the wrong type throws ClassCastException.
 */
class ClickListenerAdapter(val target: Any, val type: Int) :
    RecommendBannerView.BannerListener,
    FlowLayout.OnFlowItemClickListener,
    ResultSource<Any?>,
    NavigationBarView.c_2,
    com.chad.library.adapter.base.listener.OnItemClickListener,
    com.chad.library.adapter.base.listener.OnItemChildClickListener,
    EventCallback,
    TaskContinuation<Any?, Any>,
    SuccessListener<Any?> {

    override fun subscribe(emitter: ResultEmitter<Any?>) {
        val viewModel = target as RecommendDialogViewModel
        emitter.onSuccess(viewModel.bookIds)
    }

    override fun onFlowItemClick(layout: FlowLayout?, view: View?, pos: Int) {
        // Type 1 means a FilterLayout tag click. Any other type is treated as a SearchFilterLayout
        // sort click.
        when (type) {
            1 -> FilterLayout.onTagClick(target as FilterLayout, view)
            else -> (target as SearchFilterLayout).onSortClick(view!!)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        CommentsListDialog.onItemChildClick(target as CommentsListDialog, adapter, view, position)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Type 4 means a MineFragment menu click. Every other type expects a WelvaNoFragment
        // bookmark click.
        when (type) {
            4 -> {
                val fragment = target as MineFragment
                // A null adapter throws here, and position must lie within its data.
                val item = adapter!!.data[position]
                // Items that are not MotionMenu entries are ignored.
                if (item is MotionMenu) {
                    val helper = CheckInPopupHelper()
                    val context = fragment.requireContext()
                    helper.open(context, item.action, "mine")
                }
            }
            else -> {
                val fragment = target as WelvaNoFragment
                // Throws if the item at position is null or is not a Bookmark.
                val item = fragment.mBookmarkAdapter.getItem(position)!! as Bookmark
                (fragment.binding!! as ReaderPageBinding).readerDrawer.c()
                fragment.chapterEndMode = item.chapterId
                fragment.readerViewModel.openChapter(item.chapterPosition, item.chapterId, false)
            }
        }
    }

    override fun onSuccess(result: Any?) {
        val messaging = target as FirebaseMessaging
        val subscriber = result as e0_2
        val autoInit = messaging.g
        // Explicit auto-init setting, else the app's data collection default
        val enabled = synchronized(autoInit) {
            autoInit.a()
            autoInit.c ?: autoInit.`this$0`.a.g()
        }
        // The subscriber is only called when auto-init resolves to true.
        if (enabled) {
            subscriber.g()
        }
    }

    override fun then(task: PendingTask<Any?>): Any {
        with(target as i0_2) {
            // On success this returns true whatever the delete result. On failure it returns
            // false, and the exception is not rethrown.
            if (task.isSuccessful()) {
                val report = task.getResult() as z_2
                report.c()
                val file = report.b()
                if (file.delete()) {
                    file.path
                } else {
                    file.path
                }
                return true
            } else {
                task.getException()
                return false
            }
        }
    }
}
