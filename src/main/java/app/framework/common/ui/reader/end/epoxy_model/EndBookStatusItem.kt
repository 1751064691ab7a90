/*
 * A plain FrameLayout, not an Epoxy model, that shows whether a book is finished and, for original
 * books, an author follow button. The caller must set lastPageBookInfo and book before calling
 * updateStatusViews, or the lateinit access throws. The layout is inflated on first binding
 * access, which happens inside that call.
 */
package app.framework.common.ui.reader.end.epoxy_model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.book.model.Book
import app.book.model.LastPageBookInfo
import app.ui.binding.AuthorFollowBinding
import com.joynovel.app.R

class EndBookStatusItem(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * Inflating with attachToRoot false and then calling addView gives the layout this frame as
     * its parent. lazy makes sure this runs only once.
     */
    private val binding: AuthorFollowBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.end_book_status_layout, this, false)
        addView(view)
        AuthorFollowBinding.bind(view)
    }

    lateinit var lastPageBookInfo: LastPageBookInfo
    lateinit var book: Book

    var listener: (() -> Unit)? = null

    fun updateStatusViews() {
        // Only status 2 counts as finished. Any other value, including DEFAULT_STATUS 0, shows the
        // to-be-continued texts.
        binding.bookStatus.text = if (book.status == 2) {
            getContext().getString(R.string.status_text_finished)
        } else {
            getContext().getString(R.string.status_text_to_be_continue)
        }
        binding.bookStatusDesc.text = if (book.status == 2) {
            getContext().getString(R.string.status_text_finished_desc)
        } else {
            getContext().getString(R.string.status_text_to_be_continue_desc)
        }
        // The follow views are only changed when isOriginalBook is 1. Otherwise their visibility
        // stays as the layout defines it.
        if (lastPageBookInfo.isOriginalBook == 1) {
            binding.authorFollow.visibility = View.VISIBLE
            binding.authorFollowIv.setImageResource(
                if (lastPageBookInfo.followStatus == 1) {
                    R.drawable.ic_end_book_followed
                } else {
                    R.drawable.ic_end_book_follow
                }
            )
            // followStatus 1 shows the followed state, and every other value shows the follow
            // prompt.
            binding.authorFollowTv.text = if (lastPageBookInfo.followStatus == 1) {
                getContext().getString(R.string.profile_followed)
            } else {
                getContext().getString(R.string.profile_follow)
            }
            binding.authorFollow.setOnClickListener {
                listener?.invoke()
            }
        }
    }

    companion object {
        const val DEFAULT_STATUS = 0
    }

}
