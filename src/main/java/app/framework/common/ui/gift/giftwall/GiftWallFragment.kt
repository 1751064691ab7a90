/*
 * Lists the gifts sent to a book with a BaseQuickAdapter whose load-more module is driven by
 * GiftWallViewModel. rewardListSubject appends rows, and pageStateSubject chooses among the
 * loading, empty, error and end states. Pull-to-refresh and a successful gift both clear the rows
 * and reload page 0. The fragment is also the GiftSendListener of the gift sheet it opens, so a
 * send made there animates and reloads the list here.
 */
package app.framework.common.ui.gift.giftwall

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.book.model.BookReward
import app.framework.common.BaseBindingFragment
import app.framework.common.TaggedListener
import android.app.Activity
import androidx.core.os.bundleOf
import app.framework.common.ui.gift.GiftSendListener
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import effects.GiftAnimator
import util.ToastUtils
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.payment.log.PageState
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.GiftListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R
import imageloader.GlideLoader
import io.reactivex.android.schedulers.AndroidSchedulers

/** The gifts sent to a book (argument book_id), newest first, a page at a time. */
class GiftWallFragment : BaseBindingFragment<GiftListBinding>(), GiftSendListener {

    companion object {
        const val INITIAL_CODE = 0
    }

    private val viewModel by lazy {
        // book_id arrives as a string, and missing or non-numeric text gives 0, e.g. "12a" gives
        // 0.
        ViewModelProvider(this, GiftWallViewModel.ViewModelFactory(arguments?.getString("book_id")?.toIntOrNull() ?: 0))[GiftWallViewModel::class.java]
    }
    /**
     * Created with the fragment, so the rows outlive a destroyed view.
     */
    private val adapter = GiftWallAdapter()

    fun viewModel() = viewModel

    fun giftAdapter(): BaseQuickAdapter<BookReward, BaseViewHolder> = adapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        GiftListBinding.bind(inflater.inflate(R.layout.gift_wall_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mBinding.toolbar.setTitle(R.string.gift_wall)
        mBinding.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 4))
        mBinding.sendGift.setOnClickListener {
            GiftsPackVoteFragmentDialog().also {
                // Same id parsing as the view model, tagged with source_page gift_wall.
                it.arguments = bundleOf("book_id" to (arguments?.getString("book_id")?.toIntOrNull() ?: 0), "source_page" to "gift_wall")
                // Gift outcomes from the sheet come back to onCount, onImage and onError below.
                it.listener = this
            }.show(childFragmentManager, null)
        }
        mBinding.giftListRv.layoutManager = LinearLayoutManager(requireContext())
        mBinding.giftListRv.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener(TaggedListener(this, INITIAL_CODE))
        mBinding.giftListRefresh.setOnRefreshListener {
            // Rows are cleared first because results are appended, not replaced; without this,
            // page 0 would be added twice.
            adapter.setList(null)
            viewModel.loadRewardList(0)
        }
        val stateHelper = DefaultStateHelper(mBinding.giftListState).apply {
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher(this@GiftWallFragment, 6))
        }
        // The loading state shows only for an empty adapter, which may already hold rows after the
        // view is recreated.
        if (adapter.data.isEmpty()) stateHelper.showLoading()
        disposables.add(viewModel.rewardListSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Each emission is appended as the next page.
            adapter.addData(it)
        })
        disposables.add(viewModel.pageStateSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            mBinding.giftListRefresh.isRefreshing = false
            // The same outcome has two displays: with no rows the full-page state shows, and with
            // rows only the load-more footer reacts.
            val empty = adapter.data.isEmpty()
            when (it) {
                PageState.EMPTY -> if (empty) stateHelper.showEmpty() else adapter.loadMoreModule.loadMoreEnd()
                PageState.ERROR -> if (empty) stateHelper.showError() else adapter.loadMoreModule.loadMoreFail()
                else -> {
                    // Any other state counts as a loaded page.
                    stateHelper.showContent()
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        })
    }

    /** A gift sent from here shows at the top of the wall, and the page that opened the wall hears of it. */
    override fun onCount(num: Int) {
        GiftAnimator.playCount(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, num, this)
        // Tells the activity that opened the wall that a gift was sent.
        requireActivity().setResult(Activity.RESULT_OK)
        adapter.setList(null)
        viewModel.loadRewardList(0)
    }

    /**
     * Vote and pack outcomes both play as a count of 1, and the url is not used.
     */
    override fun onImage(url: String?) = onCount(1)

    override fun onError(msg: String?) = ToastUtils.showToast(requireContext(), msg)

    private class GiftWallAdapter : BaseQuickAdapter<BookReward, BaseViewHolder>(R.layout.item_gift_wall), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: BookReward) {
            GlideLoader.with(context).load(item.avatarUrl).into(holder.getView<ImageView>(R.id.gift_user_head))
            holder.setText(R.id.gift_user_name, item.name)
                .setText(R.id.gift_desc, item.prizeDesc)
                .setText(R.id.gift_time, DateUtils.getRelativeTimeSpanString(item.costTime * 1000L))
        }
    }
}
