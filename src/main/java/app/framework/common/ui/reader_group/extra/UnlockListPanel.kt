/*
 * Builds the UNLOCK page inside an ExtraView: bind loads the user's balance and the unlock choices
 * together, shows them, and loads again on retry. The chosen item lives in one holder shared by
 * the adapter, select and UnlockClickListener, so a click always acts on the current choice.
 * select works out whether the balance covers that choice and relabels the button. unlock then
 * either spends the balance and confirms the payment on the reader view model, or opens the top-up
 * screen.
 */
package app.framework.common.ui.reader_group.extra

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.book.model.ChapterDownloadItem
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.reader.ChapterLockInfo
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.UnlockListBinding
import billing.PaymentRule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R
import com.welvano.app.extra.ExtraView
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.toDomain
import util.ToastUtils

/**
 * The unlock page of a locked chapter the balance pays for: how many chapters to unlock from it (the next one, 10, 50
 * or all, with their price), beside the balance and auto-unlock; more than the balance pays for opens the top-up.
 */
class UnlockListPanel(private val fragment: WelvaNoFragment, private val lock: ChapterLockInfo, private val view: ExtraView) {
    private val reader = fragment.readerViewModel
    /**
     * Inflated without being attached; bind adds it to the page.
     */
    private val binding = UnlockListBinding.bind(LayoutInflater.from(view.context).inflate(R.layout.reader_unlock_list, view, false))
    /**
     * The adapter compares it by identity, so it must hold an element of the list currently shown.
     */
    private val selected = Ref.ObjectRef<ChapterDownloadItem?>()
    private val adapter = Options()

    /** The choices, the one chosen marked. */
    inner class Options : BaseQuickAdapter<ChapterDownloadItem, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        // Marks the row whose item is the selected one; select rebinds every row, so the previous
        // mark clears.
        override fun convert(holder: BaseViewHolder, item: ChapterDownloadItem) {
            (holder.itemView as TextView).text = context.getString(R.string.reader_unlock_next, item.count, item.realPrice)
            holder.itemView.isSelected = item === selected.element
            holder.itemView.setBackgroundResource(R.drawable.payment_sku_background)
        }
    }

    fun bind() {
        view.addView(binding.root)
        // Disposed on recycle or with the fragment, whichever comes first.
        val disposables = CompositeDisposable().also { fragment.disposables.add(it) }
        view.onRecycle = { disposables.dispose(); (view.parent as? ViewGroup)?.removeView(view) }
        binding.paymentBalanceHeaderView.paymentChapterPrice.text = view.context.getString(R.string.subscribe_price_hint, lock.realPrice)
        binding.autoUnlock.isChecked = reader.autoSubscribe
        binding.unlockList.layoutManager = LinearLayoutManager(view.context)
        binding.unlockList.adapter = adapter
        val state = DefaultStateHelper(binding.unlockPageState)
        // A local function, so the error state's retry can run the whole load again, each time
        // adding a fresh subscription to the same composite.
        fun load() {
            state.showLoading()
            // Both requests must succeed; a failure of either one shows the error state.
            disposables.add(Single.zip(RepositoryProvider.userRepository().fetchUser(),
                reader.repository.getDownloadChapterList(reader.bookId, lock.chapterId).map { it.toDomain() },
                BiFunction { user: app.book.model.User, list: app.book.model.ChapterDownloadList -> user to list })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (user, list) ->
                    val balance = PaymentRule(user.coin, user.premium, 0, 0)
                    binding.paymentBalanceHeaderView.tvCoinValue.text = balance.coins.toString()
                    binding.paymentBalanceHeaderView.tvGemsValue.text = balance.bonusCoins.toString()
                    binding.paymentBalanceHeaderView.tvVoucherValue.text = balance.vouchers.toString()
                    val items = list.data
                    // Takes the server's default index when it is in range, otherwise the first
                    // item, otherwise null for an empty list.
                    selected.element = items.getOrNull(list.defaultSelected) ?: items.firstOrNull()
                    adapter.setList(items)
                    // Uses the list captured by this load, so positions match the rows the adapter
                    // shows.
                    adapter.setOnItemClickListener { _, _, position -> select(items[position], balance) }
                    // Runs once for the preselected item, so the button label is right before any
                    // click.
                    select(selected.element, balance)
                    // The listener reads the holder at click time and answers through unlock with
                    // this load's balance.
                    binding.bulkUnlockButton.setOnClickListener(UnlockClickListener(::unlock, selected, balance, binding))
                    state.showContent()
                }, {
                    state.setErrorMessage(ErrorMapper.fromThrowable(it).desc)
                    state.showError()
                }))
        }
        state.setErrorState(view.context.getString(R.string.something_went_wrong)) { load() }
        load()
    }

    /**
     * Unlike the payment page, vouchers count toward the balance. Example: a price of 100 with 60
     * coins, 30 bonus coins and 20 vouchers makes 110, so the button unlocks; no selection counts
     * as a price of 0 and is affordable.
     */
    private fun select(item: ChapterDownloadItem?, balance: PaymentRule) {
        selected.element = item
        adapter.notifyDataSetChanged()
        val affordable = (item?.realPrice ?: 0) <= balance.coins + balance.bonusCoins + balance.vouchers
        binding.bulkUnlockButton.setText(if (affordable) R.string.subscribe_button_unlock else R.string.subscribe_button_get_coins)
    }

    /** UnlockClickListener's answer: buys what the balance pays for and shows the chapter, else opens the top-up. */
    private fun unlock(count: Int, affordable: Boolean, auto: Boolean, status: Int) {
        // The auto-unlock switch is saved before either path, so it holds even when the top-up
        // opens.
        if (auto != reader.autoSubscribe) reader.setAutoSubscribe(auto)
        val context = view.context
        // A short balance opens the top-up for this book instead of calling the server.
        if (!affordable) return context.startActivity(PayActivity.createIntent(context, true, reader.bookId.toString(), "reader"))
        // Subscribed in the fragment's composite rather than the page's, so recycling the view
        // does not cancel an unlock in flight; success confirms the payment, and a failure toasts
        // the mapped error.
        fragment.disposables.add(reader.repository.unlockChapters(reader.bookId, count, lock.chapterId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reader.setPaymentConfirmed(true) }, { ToastUtils.showToast(context, ErrorMapper.fromThrowable(it).desc) }))
    }
}
