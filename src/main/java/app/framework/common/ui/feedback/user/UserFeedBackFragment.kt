/*
 * Lists the user's own feedbacks a page at a time. The view model emits (offset, page) pairs. At
 * offset 0 a page replaces the rows or drives the full-screen error and empty states; a later
 * offset appends rows or marks load-more failed. Refresh and request code 100 restart from offset
 * 0. Each row shows the text, a replied or waiting status, and up to four images.
 */
package app.framework.common.ui.feedback.user

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.bookdetail.UiCallbackHandler
import app.framework.common.ui.reader_group.DispatchingListener
import app.framework.common.ui.wallet.WalletActionHandler
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.UserFeedBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritix.data.network.model.UserFeedModel
import com.joynovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceStatus

/** "My feedback": the user's feedbacks, opening each conversation; new ones are written from here. */
class UserFeedBackFragment : BaseBindingFragment<UserFeedBinding>() {

    /**
     * Created on first access through viewModel, which here is the subscription in onViewCreated;
     * the same instance is returned afterwards.
     */
    val viewModelLazy = lazy { ViewModelProvider(this, UserFeedBackViewModel.Factory())[UserFeedBackViewModel::class.java] }
    val viewModel get() = viewModelLazy.value
    val adapter = UserFeedAdapter()
    /**
     * Null until onViewCreated, hence the safe calls in the subscriber.
     */
    var stateHelper: DefaultStateHelper? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UserFeedBinding =
        UserFeedBinding.bind(inflater.inflate(R.layout.user_feed_frag, container, false))

    fun toUrls(images: List<String>): Array<String> = images.toTypedArray()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        mBinding.headerText.setOnClickListener(MultiClickListener(this, 5))
        mBinding.feedList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.feedList.adapter = adapter
        adapter.setOnItemClickListener(UiCallbackHandler(this, 0))
        adapter.setOnItemChildClickListener(DispatchingListener(this, 1))
        adapter.loadMoreModule.setOnLoadMoreListener(WalletActionHandler(this, 0))
        stateHelper = DefaultStateHelper(mBinding.status).apply {
            bindLifecycle(viewLifecycleOwner)
            setErrorState(getString(R.string.something_went_wrong), ClickDispatcher(this@UserFeedBackFragment, 3))
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showLoading()
        }
        mBinding.refresh.setOnRefreshListener { viewModel.requestFeedbacks(0) }
        // offset is the one the page was requested with. Errors and the empty state return early
        // and leave the list untouched.
        disposables.add(viewModel.feedbackSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { (offset, page) ->
            mBinding.refresh.isRefreshing = false
            val status = page.status
            if (status is ResourceStatus.Error) {
                // A first-page failure replaces the screen with the error view; a later failure
                // keeps the loaded rows and marks only the load-more footer as failed.
                if (offset == 0) stateHelper?.showError() else adapter.loadMoreModule.loadMoreFail()
                return@subscribe
            }
            // The view model sends this only for an empty first page, so it never hides a partly
            // loaded list.
            if (status == ResourceStatus.EmptyState) {
                stateHelper?.showEmpty()
                return@subscribe
            }
            // A null first page clears the rows; a null later page adds nothing.
            if (offset == 0) adapter.setList(page.data) else adapter.addData(page.data.orEmpty())
            stateHelper?.showContent()
            // With PAGE_SIZE 20, a page of 7 is Completed and ends loading more, while a page of
            // 20 resets the footer so the next page can be requested.
            if (status == ResourceStatus.Completed) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
        })
        // Requested after subscribing because the subject is a PublishSubject, which would drop a
        // result sent before the subscription.
        viewModel.requestFeedbacks(0)
    }

    /** Registers the base's result launcher, which the new-feedback form is started through. */
    override fun isBookDetailPage() = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads the first page for request code 100 whatever the result code, so a cancelled
        // form also refreshes.
        if (requestCode == 100) viewModel.requestFeedbacks(0)
    }

    class UserFeedAdapter : BaseQuickAdapter<UserFeedModel, BaseViewHolder>(R.layout.item_user_feed), com.chad.library.adapter.base.module.LoadMoreModule {
        init {
            addChildClickViewIds(*IMAGES)
        }

        /**
         * Uses the server id of the feedback as the row id.
         */
        override fun getItemId(position: Int) = data[position].id.toLong()

        override fun convert(holder: BaseViewHolder, item: UserFeedModel) {
            holder.setText(R.id.user_feed_content, item.content)
            // Status 1 shows "replied"; any other value shows "waiting".
            holder.setText(R.id.user_feed_status, if (item.status == 1) R.string.feed_back_replied else R.string.feed_back_waiting)
            IMAGES.forEachIndexed { i, id ->
                val image = holder.getView<ImageView>(id)
                val url = item.images.getOrNull(i)
                image.isVisible = url != null
                if (url != null) Glide.with(image).load(url).into(image)
            }
        }

        companion object {
            val IMAGES = intArrayOf(R.id.user_feed_img_one, R.id.user_feed_img_two, R.id.user_feed_img_three, R.id.user_feed_img_four)
        }
    }
}
