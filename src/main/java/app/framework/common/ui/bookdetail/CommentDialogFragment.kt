/*
 * Shows a width-limited dialog for writing a comment. The companion packs type, ids and paragraph
 * into the arguments, and setupViews reads them back to choose between a plain comment, a scored
 * book review and a reply. The submit button hands the trimmed text to CommentEditViewModel and
 * stays disabled until submitResult emits. A success notifies submitListener with the chapter and
 * paragraph and dismisses; an error shows a toast; other statuses only re-enable the button.
 */
package app.framework.common.ui.bookdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseDialogFragment
import app.ui.binding.CommentEditBinding
import com.joynovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceStatus
import util.ToastUtils

/**
 * Writes a book review, or (type 5) a comment on one paragraph of a chapter, whose text is shown
 * above the input. At most 500 characters; an empty text is not sent.
 */
class CommentDialogFragment : BaseDialogFragment<CommentEditBinding>() {

    companion object {
        private const val MAX_LENGTH = 500

        /**
         * Type 1 with only a book id: setupViews treats it as a scored book review, since chapter
         * and reply id stay 0.
         */
        fun newInstance(bookId: Int) = newInstance(1, bookId, 0, 0, 0, "")

        /** A reply to the comment [commentId]. */
        fun newReply(commentId: Int) = newInstance(1, 0, 0, 0, 0, "").apply { requireArguments().putInt("reply_id", commentId) }

        /**
         * Every key but reply_id is set here, so for instances not made by newReply,
         * getInt("reply_id") falls back to 0.
         */
        fun newInstance(type: Int, bookId: Int, chapterId: Int, chapterCode: Int, indexOfParagraph: Int, paragraphText: String) =
            CommentDialogFragment().apply {
                arguments = bundleOf(
                    "type" to type, "book_id" to bookId, "chapter_id" to chapterId,
                    "chapter_code" to chapterCode, "index_of_paragraph" to indexOfParagraph,
                    "paragraph_text" to paragraphText
                )
            }
    }

    /**
     * Set by the host. When it is null nobody is told of a success, but the dialog still
     * dismisses.
     */
    var submitListener: CommentSubmitListener? = null
    /**
     * Lazy, so the provider is asked only when the view model is first used, after the fragment is
     * attached. Scoped to this fragment, it outlives a configuration change.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, CommentEditViewModel.Factory())[CommentEditViewModel::class.java]
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CommentEditBinding.bind(inflater.inflate(R.layout.comment_edit_dialog, container, false))

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then. On a 1080 px wide screen 0.83
        // gives 896 px; the height follows the content.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setupViews() {
        val args = requireArguments()
        val chapterId = args.getInt("chapter_id")
        val paragraph = args.getInt("index_of_paragraph")
        val paragraphText = args.getString("paragraph_text").orEmpty()
        // An empty or missing paragraph_text hides the quoted paragraph, as for book reviews and
        // replies.
        mBinding.chaptersContent.visibility = if (paragraphText.isEmpty()) View.GONE else View.VISIBLE
        mBinding.chaptersContent.text = paragraphText
        // A review of the book (no chapter, no reply) carries the reader's score of it.
        val review = chapterId == 0 && args.getInt("reply_id") == 0 && args.getInt("type") == 1
        mBinding.scoreView.visibility = if (review) View.VISIBLE else View.GONE
        if (review) {
            // The score view posts any rating the user picks at once through ScoreViewModel,
            // independent of the comment submit.
            mBinding.scoreView.setBookId(args.getInt("book_id"))
            mBinding.scoreView.setViewModel(ViewModelProvider(this, ScoreViewModel.ViewModelFactory())[ScoreViewModel::class.java])
        }
        mBinding.commentEditClose.setOnClickListener { dismiss() }
        // Starts at 0 of 500 and follows every edit; the submit check below, not this count,
        // rejects text over the limit.
        mBinding.commentEditCount.text = getString(R.string.comment_edit_count, 0, MAX_LENGTH)
        mBinding.commentEditInput.doAfterTextChanged {
            mBinding.commentEditCount.text = getString(R.string.comment_edit_count, it?.length ?: 0, MAX_LENGTH)
        }
        mBinding.commentEditSubmit.setOnClickListener {
            // Trimmed before both checks, so text of only spaces counts as empty. 500 trimmed
            // characters go out, 501 are rejected.
            val content = mBinding.commentEditInput.text.toString().trim()
            when {
                content.isEmpty() -> ToastUtils.showToast(requireContext(), getString(R.string.comment_edit_empty))
                content.length > MAX_LENGTH -> ToastUtils.showToast(requireContext(), getString(R.string.comment_edit_too_long, MAX_LENGTH))
                else -> {
                    // Disabled to block a double submit; the submitResult subscription re-enables
                    // it.
                    mBinding.commentEditSubmit.isEnabled = false
                    // For a reply the last argument is the reply id, otherwise the paragraph
                    // index. For example, reply_id 0 and paragraph 7 sends 7.
                    viewModel.submitComment(args.getInt("type"), content, args.getInt("book_id"), chapterId, args.getInt("reply_id").takeIf { it > 0 } ?: paragraph)
                }
            }
        }
        // hide() exposes submitResult as a plain Observable, and the subscription is held in
        // disposables. Every emission, whatever its status, first re-enables the button.
        disposables.add(viewModel.submitResult.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            mBinding.commentEditSubmit.isEnabled = true
            when (val status = it.status) {
                is ResourceStatus.Success -> {
                    ToastUtils.showToast(requireContext(), getString(R.string.comment_edit_sent))
                    submitListener?.onCommentAction(chapterId, paragraph)
                    dismiss()
                }
                is ResourceStatus.Error -> ToastUtils.showToast(requireContext(), ToastUtils.errorMessage(requireContext(), status.message, status.code))
                else -> {}
            }
        })
    }
}
