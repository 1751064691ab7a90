/*
 * Shows a three-column grid of six fixed gifts and lets the user pick one. A click then either
 * sends the gift through RewardViewModel or opens the payment dialog when the balance is too low.
 * The selection lives in selectedIndex and is mirrored into the adapter, while the balance comes
 * from the view model's user info stream. The commit click and showCommitLabel apply the same
 * balance-versus-price test. A reply to a send re-enables the button, and a successful one records
 * a send_gift analytics event.
 */
package app.framework.common.ui.gift.reward

import android.os.Bundle
import com.jakewharton.rxbinding3.view.clicks
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.activitycenter.ActivityCenterUtils
import app.framework.common.ui.gift.RewardListAdapter
import app.framework.common.ui.gift.RewardViewModel
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import com.joynovel.app.R
import app.ui.binding.RewardDialogBinding2
import group.deny.app.analytics.AnalyticsHelper
import app.book.model.RewardItem
import org.json.JSONObject
import resource.ResourceStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import util.ToastUtils

class RewardFragment(val bookId: Int, val source:String):BaseBindingFragment<RewardDialogBinding2>() {
    companion object {
        const val INITIAL_CODE = 0
    }

    fun rewardAdapter() = adapter

    fun rewardItems(): List<RewardItem> = rewardItems

    val adapter by lazy {
        RewardListAdapter()
    }
    private val coinsText by lazy {
        requireContext().getString(R.string.account_center_header_coins)
    }
    val freeText by lazy {
        requireContext().getString(R.string.free)
    }
    /**
     * selectedIndex indexes into this list, and onViewCreated fills the adapter from it, so grid
     * positions and list positions stay aligned. Being lazy, it reads coinsText through
     * requireContext on first use, which needs an attached fragment.
     */
    val rewardItems by lazy {
        arrayListOf(
            RewardItem(162, 100, R.drawable.ic_send_gift2, "", coinsText),
            RewardItem(163, 200, R.drawable.ic_send_gift3, "", coinsText),
            RewardItem(164, 500, R.drawable.ic_send_gift4, "", coinsText),
            RewardItem(165, 1000, R.drawable.ic_send_gift7, "", coinsText),
            RewardItem(166, 2000, R.drawable.ic_send_gift5, "", coinsText),
            RewardItem(193, 5000, R.drawable.ic_send_gift6, "", coinsText)
        )
    }
    /**
     * The balance stays 0 until userInfoSubject emits, so until then any gift with a positive
     * price counts as unaffordable.
     */
    var coinBalance = 0
    var selectedIndex = 0
    /**
     * Scoped to the parent fragment, so this fragment shares one RewardViewModel with its parent,
     * and requireParentFragment throws if the fragment has no parent fragment.
     */
    val viewModel: RewardViewModel by lazy {
        ViewModelProvider(
            requireParentFragment(),
            RewardViewModel.Factory(bookId)
        ).get(RewardViewModel::class.java)
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding2 {
        return RewardDialogBinding2.bind(inflater.inflate(R.layout.gift_reward_layout, container, false))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter outlives the view because it is lazy on the fragment, so clearing first
        // keeps a recreated view from showing each gift twice.
        adapter.data.clear()
        adapter.selectedIndex = selectedIndex
        adapter.addData(rewardItems)
        mBinding.rewardList.layoutManager =
            GridLayoutManager(requireContext(),3)
        mBinding.rewardList.adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position ->
            selectedIndex = position
            adapter.selectedIndex = position
            // A full refresh redraws both the previously selected cell and the new one.
            adapter.notifyDataSetChanged()
            showCommitLabel()
        }
        disposables.add(
            mBinding.rewardCommit.clicks()
                .subscribe {
                    // Example: with a balance of 150 and a price of 200, this branch is skipped
                    // and the payment dialog opens instead.
                    if (coinBalance >= rewardItems[selectedIndex].price) {
                        // The button stays disabled until rewardSubject emits. That handler
                        // re-enables it.
                        viewModel.reward(rewardItems[selectedIndex].id,
                            rewardItems[selectedIndex].rewardId)
                        mBinding.rewardCommit.isEnabled = false
                    } else {
                        PaymentDialogFragment.newInstance()
                            .show(childFragmentManager, "PaymentDialogFragment")
                    }
                }
        )
        disposables.add(
            ActivityCenterUtils.asObservable(viewModel.rewardSubject, viewModel.rewardSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { state ->
                    mBinding.rewardCommit.isEnabled = true
                    if (state.status is ResourceStatus.Success) {
                        // The gift id is taken from state.data.first, or is an empty string when
                        // data or first is null.
                        val giftId = state.data?.first?.toString() ?: ""
                        val price = rewardItems[selectedIndex].price
                        val properties = JSONObject()
                        properties.put("book_id", bookId.toString())
                        properties.put("gift_id", giftId)
                        properties.put("source_page", source)
                        properties.put("gift_value", price)
                        properties.put("gift_value", price)
                        // The safe call skips tracking when sensorsApi is null.
                        AnalyticsHelper.sensorsApi?.track("send_gift", properties)
                    }
                }
                .subscribe()
        )
        disposables.add(
            ActivityCenterUtils.asObservable(viewModel.userInfoSubject, viewModel.userInfoSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Coin and premium both count toward spending; for example, coin 80 plus
                    // premium 40 gives 120, which covers a gift priced 100.
                    coinBalance = it.coin + it.premium
                    showCommitLabel()
                }
                .subscribe()
        )
    }

    /**
     * This runs after each selection change and each balance update, so the label follows
     * whichever changed last.
     */
    private fun showCommitLabel() {
        if (coinBalance >= rewardItems[selectedIndex].price) {
            mBinding.rewardCommit.text =
                requireContext().getString(R.string.send_gift_dia)
        } else {
            mBinding.rewardCommit.text =
                requireContext().getString(R.string.get_coins_dia)
        }
    }

}
