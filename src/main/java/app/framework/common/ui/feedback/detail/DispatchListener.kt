/*
 * Routes several unrelated UI and data callbacks through one object: each interface method casts
 * the stored target to the type it expects and, where kind is checked, picks a branch by its
 * value. Child clicks on feedback rows open an image preview at the tapped slot. Toolbar clicks
 * either leave the library's select mode (kind 1) or drive the external web page. Load-more asks a
 * comments dialog's view model for the next page, and activity results reload a chapter in the
 * reader. The apply method groups cursor rows by book id (kind 6) or wraps a function's result in
 * RxStore.Value. A target that does not match the kind fails its cast with a ClassCastException.
 */
package app.framework.common.ui.feedback.detail

import android.database.Cursor
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import app.framework.common.ui.feedback.preview.PreviewActivity
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.web.ExternalWebFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.elritix.common.transform.RxStore
import androidx.appcompat.widget.Toolbar
import androidx.activity.result.ActivityResultCallback
import app.ad.loader.t_2
import kotlin.jvm.functions.Function0
import com.joynovel.app.R
import state.FeedbackItemState

/**
 * Shared callback whose behaviour is selected by [kind]; [target] is the object it acts on.
 */
class DispatchListener(
    private val target: Any,
    private val kind: Int
) : OnItemChildClickListener,
    Toolbar.OnMenuItemClickListener, OnLoadMoreListener,
    ActivityResultCallback<ActivityResult>,
    t_2.a_2<Any?, Any?>, pd.i_2<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: ActivityResult) {
        // kind is ignored here, so the target is always taken to be a WelvaNoFragment.
        when (kind) {
            else -> {
                val fragment = target as WelvaNoFragment
                // Only a result code of exactly 1 reloads anything. If the intent or its extras
                // are null, the safe-call chain stops and nothing is loaded.
                if (result.resultCode == 1) {
                    result.data?.extras?.getInt("chapter_id")?.also {
                        fragment.readerViewModel.loadChapter(0, it, false)
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any? {
        when (kind) {
            6 -> {
                val map = target as Map<Long, MutableSet<t_2.b_2>>
                val cursor = t as Cursor
                // Reads column 0 as the book id and columns 1 and 2 as the two strings of each
                // entry. For example, rows (5, "a", "b") and (5, "c", "d") end up in one set
                // stored under key 5.
                while (cursor.moveToNext()) {
                    val bookId = cursor.getLong(0)
                    var set = map[bookId]
                    // The first row seen for a book id creates its set and puts it into the target
                    // map, so later rows with that id add to the same set.
                    if (set == null) {
                        set = hashSetOf()
                            ; (map as MutableMap<Long, MutableSet<t_2.b_2>>)[bookId] = set
                    }
                    set.add(t_2.b_2(cursor.getString(1), cursor.getString(2)))
                }
                // Results go into the target map as a side effect, so the return value carries
                // nothing.
                return null
            }
            else -> {
                val function0 = target as Function0<*>
                // Invokes the stored function each time apply runs and wraps whatever it returns,
                // including null.
                return RxStore.Value(function0.invoke())
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            else -> {
                val fragment = target as FeedBackDetailFragment

                // The position indexes the fragment's adapter data directly and must point to a
                // FeedbackItemState.
                val item = fragment.adapter.data[position] as FeedbackItemState
                var list: Array<String>
                // Image, reply and user-reply rows each use their own four view ids. Any other
                // item type, or a tap on another view, does nothing.
                when (item) {
                    is FeedbackItemState.Image -> {
                        list = fragment.toUrls(item.item.images)
                        when (view.id) {
                            // Each slot id maps to a fixed index into the URL list: image_1 opens
                            // at 0 and image_4 at 3.
                            R.id.feedback_detail_image_1 -> PreviewActivity.start(fragment.requireContext(), list, 0)
                            R.id.feedback_detail_image_2 -> PreviewActivity.start(fragment.requireContext(), list, 1)
                            R.id.feedback_detail_image_3 -> PreviewActivity.start(fragment.requireContext(), list, 2)
                            R.id.feedback_detail_image_4 -> PreviewActivity.start(fragment.requireContext(), list, 3)
                        }
                    }
                    is FeedbackItemState.Reply -> {
                        list = fragment.toUrls(item.item.images)
                        when (view.id) {
                            R.id.feedback_reply_image_1 -> PreviewActivity.start(fragment.requireContext(), list, 0)
                            R.id.feedback_reply_image_2 -> PreviewActivity.start(fragment.requireContext(), list, 1)
                            R.id.feedback_reply_image_3 -> PreviewActivity.start(fragment.requireContext(), list, 2)
                            R.id.feedback_reply_image_4 -> PreviewActivity.start(fragment.requireContext(), list, 3)
                        }
                    }
                    is FeedbackItemState.UserReply -> {
                        list = fragment.toUrls(item.item.images)
                        when (view.id) {
                            R.id.feedback_reply_user_image_1 -> PreviewActivity.start(fragment.requireContext(), list, 0)
                            R.id.feedback_reply_user_image_2 -> PreviewActivity.start(fragment.requireContext(), list, 1)
                            R.id.feedback_reply_user_image_3 -> PreviewActivity.start(fragment.requireContext(), list, 2)
                            R.id.feedback_reply_user_image_4 -> PreviewActivity.start(fragment.requireContext(), list, 3)
                        }
                    }
                }
            }
        }
    }

    override fun onLoadMore() {
        when (kind) {
            else -> (target as CommentsListDialog).viewModel.loadMore()
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            1 -> {
                val fragment = target as LibraryFragment
                // Only the cancel item is handled, and only while isFirstShow is true. The flag is
                // cleared first, so a repeated tap does nothing until something sets it again.
                if (item.itemId == R.id.bookshelf_manager_cancel) {
                    if (fragment.isFirstShow) {
                        fragment.isFirstShow = false;
                        // Leaves select mode: the normal toolbar items are shown again and cancel
                        // is hidden.
                        fragment.viewModel.selectModeSubject.onNext(true)
                        fragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_histroy)
                            .setVisible(true)
                        fragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit)
                            .setVisible(true)
                        fragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_more)
                            .setVisible(true)
                        fragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel)
                            .setVisible(false)
                        fragment.setSelectMode(false)
                        // Resets the folder header only when the folder background is showing and
                        // the name field is not focusable.
                        if (fragment.mBinding.bgFolderView.visibility == View.VISIBLE && !fragment.mBinding.etFolderName.isFocusable) {
                            fragment.mBinding.folderTop.visibility = View.INVISIBLE
                            fragment.updateFolderNameView(true, false, false)
                        }
                    }

                }
                // Returns false for every kind-1 click, so the event is never reported as
                // consumed.
                return false
            }
        }
        // Any kind other than 1 falls through to here and is treated as the external web page.
        val fragment = target as ExternalWebFragment
        when (item.itemId) {
            R.id.web_action_refresh -> {
                with(fragment.binding.webProgress) {
                    // The progress bar restarts from zero and becomes visible before reload, so
                    // the new load's progress is shown from the start.
                    progress = 0
                    visibility = View.VISIBLE
                }
                fragment.binding.webView.reload()
            }
            R.id.web_action_more -> {
                val dialog = fragment.moreDialog
                dialog.show(fragment.childFragmentManager, null)
            }
        }
        // Returns true for any item, including ids that matched neither branch.
        return true
    }
}
