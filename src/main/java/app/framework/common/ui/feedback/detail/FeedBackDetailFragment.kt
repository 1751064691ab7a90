/*
 * Shows one feedback thread. The id comes from the arguments, and a view model is built for that
 * id. Each emission of the view model's feedListSubject is turned into typed rows: a header row,
 * reply rows and the user's own follow-ups. The adapter picks a layout and four image slots for
 * each row type. Pull-to-refresh, and coming back to a screen that already has rows, both ask the
 * view model to reload. The reply button opens the submit screen with this feedback's id as
 * "parent_id".
 */
package app.framework.common.ui.feedback.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.dialog.DialogClickListener2
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.FeedDetailBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceStatus
import state.FeedbackItemState

/** One feedback and its replies; images open the preview, and the user can answer. */
class FeedBackDetailFragment : BaseBindingFragment<FeedDetailBinding>() {

    /**
     * Lazy, so requireArguments runs on first use and not at construction; it throws if the
     * fragment was created without arguments.
     */
    private val feedId by lazy { requireArguments().getInt("feed_id") }
    val viewModel by lazy {
        // The factory passes feedId into the view model, and ViewModelProvider keeps one instance
        // per fragment, so the subject outlives a view recreation.
        ViewModelProvider(this, FeedBackDetailViewModel.Factory(feedId))[FeedBackDetailViewModel::class.java]
    }
    /**
     * Created with the fragment rather than its view, so its rows persist across view recreation;
     * onResume uses a non-empty list to tell a return visit from the first load.
     */
    val adapter = FeedbackAdapter()
    lateinit var mStateHelper: DefaultStateHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FeedDetailBinding =
        FeedDetailBinding.bind(inflater.inflate(R.layout.feed_detail_frag, container, false))

    fun toUrls(images: List<String>): Array<String> = images.toTypedArray()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener(DialogClickListener2(this, 1))
        mBinding.feedDetailList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.feedDetailList.adapter = adapter
        adapter.setOnItemChildClickListener(DispatchListener(this, 0))
        mStateHelper = DefaultStateHelper(mBinding.feedDetailStatus)
        mStateHelper.bindLifecycle(viewLifecycleOwner)
        mStateHelper.setErrorState(getString(R.string.something_went_wrong), MultiClickListener(this, 4))
        mBinding.feedDetailRefresh.setOnRefreshListener { viewModel.requestFeedListList() }
        mBinding.feedReplySubmit.setOnClickListener {
            startActivity(Intent(requireContext(), SubmitFeedBackActivity::class.java).putExtra("parent_id", feedId))
        }
        mStateHelper.showLoading()
        // Results are moved to the main thread because the adapter and views are touched here;
        // every emission stops the refresh spinner, whatever its status.
        disposables.add(viewModel.feedListSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            mBinding.feedDetailRefresh.isRefreshing = false
            when (it.status) {
                ResourceStatus.Success -> {
                    // The row type is chosen per item. For example, [A, B(isReply), C] becomes
                    // Image(A), Reply(B), UserReply(C). If A were itself a reply, it would become
                    // Reply and no header row would exist. Null data gives an empty list.
                    adapter.setList(it.data.orEmpty().mapIndexed { i, item ->
                        when {
                            item.isReply -> FeedbackItemState.Reply(item)
                            i == 0 -> FeedbackItemState.Image(item)
                            else -> FeedbackItemState.UserReply(item)
                        }
                    })
                    mStateHelper.showContent()
                }
                // Statuses not handled here leave the current views unchanged.
                ResourceStatus.Empty -> mStateHelper.showEmpty()
                is ResourceStatus.Error -> mStateHelper.showError()
                else -> Unit
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // A reply sent from the submit screen shows when coming back.
        if (adapter.data.isNotEmpty()) viewModel.requestFeedListList()
    }

    class FeedbackAdapter : BaseQuickAdapter<FeedbackItemState, BaseViewHolder>(0) {
        init {
            // The three lists of four ids are flattened, so child clicks from any of the twelve
            // image slots reach the same listener.
            addChildClickViewIds(*IMAGES.flatten().toIntArray())
        }

        /**
         * The value returned is also the index into LAYOUTS and IMAGES, so all three orders must
         * match: 0 header, 1 reply, 2 user reply.
         */
        override fun getDefItemViewType(position: Int) = when (data[position]) {
            is FeedbackItemState.Image -> 0
            is FeedbackItemState.Reply -> 1
            is FeedbackItemState.UserReply -> 2
        }

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) =
            createBaseViewHolder(parent, LAYOUTS[viewType])

        /**
         * Slots are filled from item.images in order, and a slot with no url at its index is
         * hidden. Two images show slots 1 and 2 and hide 3 and 4; a fifth image is never shown.
         * Visibility is set on every bind, so a recycled row keeps no slot from its previous item.
         */
        override fun convert(holder: BaseViewHolder, item: FeedbackItemState) {
            holder.setText(R.id.feedback_content, item.item.content)
            IMAGES[holder.itemViewType].forEachIndexed { i, id ->
                val image = holder.getView<ImageView>(id)
                val url = item.item.images.getOrNull(i)
                image.isVisible = url != null
                if (url != null) Glide.with(image).load(url).into(image)
            }
        }

        companion object {
            val LAYOUTS = intArrayOf(R.layout.item_feedback_detail, R.layout.item_feedback_reply, R.layout.item_feedback_reply_user)
            val IMAGES = listOf(
                listOf(R.id.feedback_detail_image_1, R.id.feedback_detail_image_2, R.id.feedback_detail_image_3, R.id.feedback_detail_image_4),
                listOf(R.id.feedback_reply_image_1, R.id.feedback_reply_image_2, R.id.feedback_reply_image_3, R.id.feedback_reply_image_4),
                listOf(R.id.feedback_reply_user_image_1, R.id.feedback_reply_user_image_2, R.id.feedback_reply_user_image_3, R.id.feedback_reply_user_image_4)
            )
        }
    }

    companion object {
        fun newInstance(feedId: Int) = FeedBackDetailFragment().apply { arguments = bundleOf("feed_id" to feedId) }
    }
}
