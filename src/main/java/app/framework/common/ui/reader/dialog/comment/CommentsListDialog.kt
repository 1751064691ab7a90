/*
 * Shows a bottom-anchored dialog that pages through comments for the book, chapter and paragraph
 * given in its arguments, and lets the user post, like, report and delete them. Lazy fields read
 * the arguments and build two view models, one for the list and its actions and one for posting.
 * onViewCreated wires the views first and then subscribes to the view models' subjects, which push
 * Resource values that the dialog turns into list changes, state views, title text and toasts.
 * Actions that need an account go through requireLogin, and a successful return from the login
 * screen reloads the list from page 0.
 */
package app.framework.common.ui.reader.dialog.comment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseDialogFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.CommentEditViewModel
import app.framework.common.ui.bookdetail.CommentSendListener
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.login.LoginActivity
import app.framework.common.widgets.DefaultStateHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.textChanges
import com.joynovel.app.R
import app.ui.binding.CommentDialogBinding
import group.deny.app.analytics.SensorsAnalytics
import util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import comment.Comment
import resource.Resource
import resource.ResourceStatus

/**
 * Every argument-backed field and both view models are lazy, so they are first read after
 * arguments have been set by newInstance.
 */
class CommentsListDialog : BaseDialogFragment<CommentDialogBinding>() {
    companion object {
        /**
         * Matched against the whole trimmed text, it rejects digits only ("123"), a token repeated
         * four or more times in a row ("aaaa"), five or more digits at the start ("12345abc"), or
         * any run of three or more whitespace characters ("a   b").
         */
        val SPAM_REGEX = """(?:^\d+$)|(?:(\S+\s*)\1{3,})+|(?:\d{5,}.*)|(?:.*\s{3,}.*)""".toRegex()

        /**
         * The bundle keys written here are the ones the lazy fields below read back; chapterCode
         * is only used for analytics values in dispatchResult.
         */
        fun newInstance(
            type: Int,
            bookId: Int,
            chapterId: Int,
            chapterCode: Int,
            indexOfParagraph: Int
        ) = CommentsListDialog().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putInt("book_id", bookId)
                putInt("chapter_id", chapterId)
                putInt("chapter_code", chapterCode)
                putInt("index_of_paragraph", indexOfParagraph)
            }
        }

        /**
         * Forwards a child click to the listener installed in ensureViews; before that listener
         * exists the safe call does nothing.
         */
        fun onItemChildClick(dialog: CommentsListDialog, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            dialog.mAdapter.getOnItemChildClickListener()?.onItemChildClick(adapter, view, position)
        }
    }

    /**
     * A missing bundle or key yields 0 for each of these fields.
     */
    private val mBookId: Int by lazy { arguments?.getInt("book_id") ?: 0 }
    private val mType: Int by lazy { arguments?.getInt("type") ?: 0 }
    private val mChapterId: Int by lazy { arguments?.getInt("chapter_id") ?: 0 }
    private val mChapterCode: Int by lazy { arguments?.getInt("chapter_code") ?: 0 }
    private val mIndexOfParagraph: Int by lazy { arguments?.getInt("index_of_paragraph") ?: 0 }

    /**
     * commentCallback fires only after a successful post when mType is 5; deleteCallback fires
     * after each confirmed removal from the list.
     */
    var commentCallback: CommentSendListener? = null
    var deleteCallback: CommentDeleteListener? = null

    private val mCommentViewModel: CommentEditViewModel by lazy {
        ViewModelProvider(this, CommentEditViewModel.Factory()).get(CommentEditViewModel::class.java)
    }
    /**
     * Feeds the list view model's factory; the chapter code is not part of the request.
     */
    private val requestCommentModel: RequestCommentModel by lazy {
        RequestCommentModel(
            mBookId,
            mType,
            mChapterId,
            mIndexOfParagraph
        )
    }
    /**
     * Scoped to this fragment, so it lives as long as the dialog, including across configuration
     * changes.
     */
    private val mViewModel: CommentsViewModel by lazy {
        ViewModelProvider(this, CommentsViewModel.CommentsViewModelFactory(requestCommentModel))
            .get(CommentsViewModel::class.java)
    }

    private val mAdapter: CommentsListAdapter by lazy { CommentsListAdapter() }
    /**
     * Taken from the server total on each successful page and lowered by one per deletion, so the
     * title count can change without a reload.
     */
    private var commentCount = 0
    /**
     * Assigned in ensureViews; reading stateHelper before onViewCreated throws.
     */
    private lateinit var mStateHelper: DefaultStateHelper

    /**
     * Runs the action only when the session state is positive; otherwise it opens the login screen
     * and drops the action, so the user has to tap again after logging in.
     */
    fun requireLogin(action: () -> Unit) {
        if (RepositoryProvider.sessionState > 0) {
            action()
        } else {
            // The request code must match the check in onActivityResult for the list to reload
            // after login.
            startActivityForResult(
                Intent(requireContext(), LoginActivity::class.java),
                2020
            )
        }
    }

    fun checkLogin(action: () -> Unit) = requireLogin(action)

    val viewModel get() = mViewModel
    val stateHelper get() = mStateHelper

    override fun setupViews() {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CommentDialogBinding {
        return CommentDialogBinding.bind(inflater.inflate(R.layout.comment_list_dialog, container, false))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Clearing the adapter and resetting the page makes the next fetch replace the list from
        // the first page, so items that depend on the user's login are reloaded.
        if (requestCode == 2020 && resultCode == Activity.RESULT_OK) {
            mAdapter.data.clear()
            mViewModel.page = 0
            mViewModel.getAllComments()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(
            requireContext(),
            R.style.BottomSheetEditStyle
        ).apply {
            // Back presses and outside taps are ignored, so the close button is the way out shown
            // here.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is shown, so full width, a transparent background
        // and bottom gravity are applied here rather than in onCreateDialog.
        if (dialog?.window != null) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onResume() {
        super.onResume()
        //如果他没登陆，所有增加了点击事件的组件都不能授予焦点
        if (RepositoryProvider.isLoggedIn) {
            mBinding.commentInput.isFocusable = true
            mBinding.commentInput.isFocusableInTouchMode = true
        } else {
            // A logged-out user's tap then does not open the keyboard and goes only to the click
            // stream, which sends them to login.
            mBinding.commentInput.isFocusable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ensureViews must come first because the subscriptions in ensureSubscribe use
        // mStateHelper and the adapter it configures.
        ensureViews()
        ensureSubscribe()
    }

    private fun ensureViews() {
        // mType 2 and every other type get different fixed titles; for type 5 the title is later
        // replaced by the comment total.
        if (mType == 2) {
            mBinding.titleText.text =
                resources.getString(R.string.reader_setting_send_comments)
        } else {
            mBinding.titleText.text =
                resources.getString(R.string.dialog_comment_loading_des)
        }
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // The retry on the error view asks for comments with whatever page the view model
            // currently holds.
            setErrorState(getString(R.string.something_went_wrong)) { mViewModel.getAllComments() }
        }
        mBinding.closeButton.setOnClickListener { dismiss() }
        mBinding.commentList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.commentList.adapter = mAdapter
        // The adapter calls this when the list is scrolled to the end, and the result arrives
        // through commentsSubject.
        mAdapter.setOnLoadMoreListener({ mViewModel.getAllComments() }, mBinding.commentList)

        val etCommentSubscribe = mBinding.commentInput.textChanges()
            .doOnNext {
                // Text made only of spaces keeps the submit button disabled.
                mBinding.submitButton.isEnabled = (mBinding.commentInput.text?.trim()?.length ?: 0) > 0
            }
            .subscribe()
        disposables.add(etCommentSubscribe)

        val commentClicked = mBinding.commentInput.clicks()
            .doOnNext { checkLogin {} }
            .subscribe()
        // The empty action means a logged-in tap does nothing extra, while a logged-out tap opens
        // login.
        disposables.add(commentClicked)

        // Comments are limited to 500 characters
        val etCommentTextChangeEvent = mBinding.commentInput.afterTextChangeEvents()
            .filter { (it.editable?.length ?: 0) > 500 }
            .doOnNext { event -> event.editable?.let { it.delete(500, it.length) } }
            .subscribe()
        // Deleting from index 500 to the end fires another change event whose length is exactly
        // 500, which the filter drops, so the trim does not repeat.
        disposables.add(etCommentTextChangeEvent)

        // Submit clicks are throttled, the text is trimmed, and text matching SPAM_REGEX shows an
        // error toast and goes no further.
        val btnSubmitClicks = mBinding.submitButton.clicks()
            .throttleFirst(400L, TimeUnit.MICROSECONDS)
            .map { mBinding.commentInput.text.toString().trim() }
            .filter {
                // For example "  12345abc " trims to "12345abc", matches the five-digit rule and
                // is not sent.
                if (SPAM_REGEX.matches(it)) {
                    ToastUtils.showToast(
                        context,
                        context?.getString(R.string.message_comment_error_rule)
                    )
                    false
                } else {
                    true
                }
            }
            .doOnNext {
                // Button and input stay disabled until submitResult emits, where both are enabled
                // again.
                mBinding.submitButton.isEnabled = false
                mBinding.commentInput.isEnabled = false
                mCommentViewModel.submitComment(mType, it, mBookId, mChapterId, mIndexOfParagraph)
            }
            .subscribe()
        disposables.add(btnSubmitClicks)

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val comment = adapter.data[position] as Comment
            // Only the like count, report and delete children react; any other child id falls
            // through with no effect.
            when (view?.id) {
                R.id.comment_item_like_num -> {
                    val connectivityManager =
                        requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = connectivityManager.activeNetworkInfo
                    // Without an active connected network the like is not sent and only a toast is
                    // shown.
                    if (networkInfo != null && networkInfo.isConnected) {
                        addLike(position, comment)
                    } else {
                        //如果没有网络连接的处理
                        ToastUtils.showToast(
                            requireContext(),
                            getString(R.string.no_network)
                        )
                    }
                }
                R.id.comment_report -> {
                    showCommentReportDialog(comment.id)
                }

                R.id.comment_delete -> {
                    val title = getString(R.string.comment_delete_title)
                    val desc = getString(R.string.comment_delete_desc)
                    val negative = getString(R.string.cancel_cap)
                    val positive = getString(R.string.delete_cap)
                    val dialog = NormalDialog()
                    dialog.arguments = Bundle().apply {
                        putString("dia_title", title)
                        putString("dia_desc", desc)
                        putString("dia_negative", negative)
                        putString("dia_positive", positive)
                    }
                    // The position and comment id are taken at tap time; failures become an Error
                    // resource with code 0 instead of an error signal, so deleteResult keeps
                    // receiving values.
                    dialog.onPositiveClick = {
                        val viewModel = mViewModel
                        val commentId = comment.id
                        val disposable = viewModel.commentRepository.deleteComment(commentId)
                            .map { Resource(ResourceStatus.Success, Triple(position, commentId, it)) }
                            .onErrorReturn { Resource(ResourceStatus.Error(0, it.message ?: ""), null) }
                            .doOnSuccess { viewModel.deleteResult.onNext(it) }
                            .subscribe()
                        viewModel.disposables.add(disposable)
                    }
                    // Shown as a child of this dialog, so it goes away with it.
                    dialog.show(childFragmentManager, null)
                }
            }
        }
    }

    private fun ensureSubscribe() {
        // Each Resource from the list view model drives the state views and the adapter on the
        // main thread.
        val commentResult = mViewModel.commentsSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val data = it.data
                when (val state = it.status) {
                    ResourceStatus.Success -> {
                        mBinding.loadingLayout.visibility = View.GONE
                        mStateHelper.showContent()
                        if (data != null) {
                            commentCount = data.total
                            if (mType == 5) {
                                mBinding.titleText.text = String.format(
                                    getString(R.string.reader_dialog_comment_total_des),
                                    commentCount.toString()
                                )
                            }
                            // While a load-more is running the page is appended; otherwise it
                            // replaces the list, as on the first page or after a reload.
                            if (mAdapter.isLoading) {
                                mAdapter.addData(data.list)
                            } else {
                                mAdapter.setNewData(data.list.toMutableList<Any>())
                            }
                            // With total 25 and 20 items shown, loading continues; after the next
                            // 5 arrive, 25 <= 25 and load-more stops.
                            if (data.total <= mAdapter.data.size) {
                                mAdapter.loadMoreEnd()
                            } else {
                                mAdapter.loadMoreComplete()
                            }
                        }
                    }
                    is ResourceStatus.Completed -> {
                        // Completed ends paging and shows the empty view only if nothing was ever
                        // loaded.
                        if (mAdapter.data.size == 0) {
                            mStateHelper.showEmpty()
                        } else {
                            mStateHelper.showContent()
                        }
                        mAdapter.loadMoreEnd()
                    }
                    is ResourceStatus.Error -> {
                        // A failed first page shows the error view with retry, while a failed
                        // later page keeps the items already shown and lets the user retry loading
                        // more.
                        if (mAdapter.data.isEmpty()) {
                            mStateHelper.showError()
                            if (mType == 5) {
                                mBinding.titleText.text = getString(R.string.dialog_comment_error)
                            }
                        }
                        mAdapter.loadMoreFail()
                        val message = ToastUtils.errorMessage(requireContext(), state.message, state.code)
                        ToastUtils.showToast(context, message)
                    }
                    ResourceStatus.Loading -> {
                        // No spinner view is shown from here; only the empty or error view is
                        // swapped back to content.
                        if (mAdapter.data.isEmpty()) {
                            mStateHelper.showContent()
                        }
                    }
                    ResourceStatus.Empty -> {
                        mStateHelper.showEmpty()
                        if (mType == 5) {
                            mBinding.titleText.text = String.format(
                                getString(R.string.reader_dialog_comment_total_des),
                                "0"
                            )
                        }
                    }
                    else -> {
                    }
                }
            }
            .subscribe()
        disposables.add(commentResult)

        // Input is enabled again and cleared after both success and failure, and dispatchResult
        // then shows the outcome.
        val result = mCommentViewModel.submitResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mBinding.submitButton.isEnabled = true
                mBinding.commentInput.isEnabled = true
                mBinding.commentInput.text?.clear()
            }
            .subscribe(::dispatchResult)
        disposables.add(result)

        val voteResult = mViewModel.voteResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val data = it.data
                when (val state = it.status) {
                    is ResourceStatus.Success -> {
                        if (data != null) {
                            // The pair's first value is the adapter position of the voted comment,
                            // so only that row is redrawn.
                            mAdapter.notifyItemChanged(data.first)
                        }
                    }
                    is ResourceStatus.Error -> {
                        val message = ToastUtils.errorMessage(requireContext(), state.message, state.code)
                        ToastUtils.showToast(context, message)
                    }
                    else -> {
                    }
                }
            }
            .subscribe()
        disposables.add(voteResult)

        // addLike pushes position and comment here, and taps within one second of an accepted one
        // are dropped; the row is marked as voting and redrawn at once.
        val clickVoteProofread = mViewModel.voteSubject.hide()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { (position, comment) ->
                comment.isVoting = true
                mAdapter.notifyItemChanged(position)
            }
            .subscribe()
        disposables.add(clickVoteProofread)

        // A report returns a message that is shown as-is on success.
        val reportResult = mViewModel.resultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (val state = it.status) {
                    is ResourceStatus.Success -> {
                        ToastUtils.showToast(requireContext(), it.data?.message)
                    }
                    is ResourceStatus.Error -> {
                        val message = ToastUtils.errorMessage(requireContext(), state.message, state.code)
                        ToastUtils.showToast(context, message)
                    }
                    else -> {
                    }
                }
            }
        disposables.add(reportResult)

        val deleteMessage = mViewModel.statusSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val data = it.data
                when (val state = it.status) {
                    is ResourceStatus.Success -> {
                        if (data != null) {
                            val item = mAdapter.getItem(data.first)
                            // The item at the stored position is removed only if it still has the
                            // deleted id, so a list that has shifted or been reloaded since the
                            // tap keeps its items.
                            if (item is Comment && item.id == data.second) {
                                mAdapter.remove(data.first)
                                deleteCallback?.onCommentDeleted(mChapterId, mIndexOfParagraph)
                                commentCount--
                                if (mType == 5) {
                                    mBinding.titleText.text = String.format(
                                        getString(R.string.reader_dialog_comment_total_des),
                                        commentCount.toString()
                                    )
                                }
                                // With commentCount at 1 before the delete, it drops to 0 and the
                                // empty view is shown even though the list might still hold other
                                // rows.
                                if (commentCount <= 0) {
                                    mStateHelper.showEmpty()
                                }
                            }
                        }
                    }
                    is ResourceStatus.Error -> {
                        val message = ToastUtils.errorMessage(requireContext(), state.message, state.code)
                        ToastUtils.showToast(context, message)
                    }
                    else -> {
                    }
                }
            }
            .subscribe()
        disposables.add(deleteMessage)
    }

    /**
     * Receives each post result after the input has been enabled again.
     */
    private fun dispatchResult(resource: Resource<String>) {
        when (val state = resource.status) {
            is ResourceStatus.Error -> {
                val message = ToastUtils.errorMessage(requireContext(), state.message, state.code)
                ToastUtils.showToast(context, message)
            }
            ResourceStatus.Success -> {
                if (mType == 5) {
                    // Only type 5 reports the new comment to the caller, with the chapter id and
                    // paragraph index from the arguments.
                    commentCallback?.onCommentSent(mChapterId, mIndexOfParagraph)
                }
                ToastUtils.showToast(context, resources.getString(R.string.detail_comment_success))
                // Parameters of the comment analytics event
                val commentId = resource.data
                val commentType = mType.toString()
                val bookId = mBookId.toString()
                val chapterId = mChapterId.toString()
                val chapterCode = mChapterCode
                val sensors = SensorsAnalytics.sensorsApi
            }
            else -> {
            }
        }
    }

    /**
     * The vote goes through voteSubject, whose subscriber in ensureSubscribe marks the comment and
     * redraws it.
     */
    private fun addLike(position: Int, comment: Comment) {
        requireLogin {
            mViewModel.voteSubject.onNext(Pair(position, comment))
        }
    }

    /**
     * The report request runs in the view model's disposables, and its result, with errors mapped
     * to code 0, reaches resultSubject and the toast subscriber.
     */
    private fun showCommentReportDialog(commentId: Int) {
        requireLogin {
            val dialog = CommentReportDialog()
            dialog.onReport = { reason ->
                val viewModel = mViewModel
                val disposable = viewModel.bookReportRepository.reportComment(commentId, reason)
                    .map { Resource(ResourceStatus.Success, it) }
                    .onErrorReturn { Resource(ResourceStatus.Error(0, it.message ?: ""), null) }
                    .doOnSuccess { viewModel.resultSubject.onNext(it) }
                    .subscribe()
                viewModel.disposables.add(disposable)
            }
            dialog.show(childFragmentManager, null)
        }
    }

}
