/*
 * Shows a bottom-anchored dialog for unlocking many chapters of one book at once. onAttach copies
 * the book, chapter and type arguments into fields, and the lazily built view model reads them on
 * first use in onViewCreated, so onAttach must run first. Streams from the view model enable the
 * count options, show price and dedicated-card details, and close the dialog once a purchase
 * completes. The unlock button compares coins, premium and dedicated cards with the discounted
 * price. It then either calls batchSubscribe or opens PayActivity.
 */
package app.framework.common.ui.reader

import util.DensityUtils
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import app.framework.common.BaseDialogFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PayActivity

import com.joynovel.app.R

import app.ui.binding.BulkUnlockBinding

import util.ToastUtils

import group.deny.app.analytics.AnalyticsHelper
import group.deny.highlight.HighlightImpl

import highlight.HighlightConfig
import highlight.HighlightConstraint
import highlight.HighlightMargin

import io.reactivex.android.schedulers.AndroidSchedulers

import model.ObserverCount

import elritix.io.component.widget.CheckableTextView

class BatchSubscribeFragment : BaseDialogFragment<BulkUnlockBinding>() {
    /**
     * Filled from arguments in onAttach. The view model factory captures these values on first
     * access, so changing them later does not reach an existing view model.
     */
    var bookId: Int = UNSET_VALUE
    var bookName = ""
    var chapterId: Int = UNSET_VALUE
    var type: Int = UNSET_VALUE

    /**
     * Last details shown; null until the first emission. While null, the unlock click does nothing
     * and the user refresh skips redrawing prices.
     */
    var detail: ObserverCount? = null

    val viewModel by lazy {
        ViewModelProvider(
            this, SubscribeViewModel.SubscribeViewModelFactory(
                bookId,
                chapterId,
                type
            )
        )[SubscribeViewModel::class.java]
    }

    /**
     * Cancelling runs no code here, and the superclass method is not called.
     */
    override fun onCancel(dialog: DialogInterface) {
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then: full width, content height,
        // transparent so only the layout's own background shows, pinned to the bottom.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext()).apply {
            // In Android's Dialog, setCanceledOnTouchOutside(true) also turns cancelable back on
            // when it was false, so after these two calls the dialog can still be cancelled.
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing key makes getInt return 0, which equals UNSET_VALUE.
        arguments?.run {
            this@BatchSubscribeFragment.bookId = this.getInt("book_id")
            this@BatchSubscribeFragment.bookName = this.getString("book_name", "")
            this@BatchSubscribeFragment.chapterId = this.getInt("chapter_id")
            this@BatchSubscribeFragment.type = getInt("type")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BulkUnlockBinding {
        return BulkUnlockBinding.bind(
            inflater.inflate(
                R.layout.unlock_bulk_frag, container, false
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.apply {
            bulkUnlockBookName.text = bookName
            subscribeDiscountImg.isVisible = false
            bulkUnlockNext10.setOnClickListener(DispatchingClickListener(this@BatchSubscribeFragment, 0))
            bulkUnlockNext50.setOnClickListener(ReaderClickListener(this@BatchSubscribeFragment, 0))
            bulkUnlockNext100.setOnClickListener(app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener(this@BatchSubscribeFragment, 12))
            bulkUnlockNextAll.setOnClickListener(app.framework.common.ui.dialog.DialogClickListener2(this@BatchSubscribeFragment, 10))
            // Both handlers are binding extensions, so they run with mBinding as receiver.
            subscribeDedicatedTips.setOnClickListener { view -> showDedicatedTips(view) }
            bulkUnlockButton.setOnClickListener { view -> onUnlockClick(view) }
        }

        // Every stream is observed on the main thread because each handler touches views.
        val detailInfo = viewModel.observerCountSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                updateDetail(it)
            }
            .subscribe()
        // Example: with 37 ids, All is enabled and labelled 37 and 10 is enabled but 50 and 100
        // are not. The 10 option is then clicked programmatically. With 7 ids only All is enabled
        // and clicked, and with none the spinner hides and a toast appears.
        val chapterIds = viewModel.availableIdsSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mBinding.apply {
                    bulkUnlockNextAll.isEnabled = it.isNotEmpty()
                    bulkUnlockNext100.isEnabled = it.size >= 100
                    bulkUnlockNext50.isEnabled = it.size >= 50
                    bulkUnlockNext10.isEnabled = it.size >= 10
                    bulkUnlockNextAll.text = requireContext().getString(R.string.bulk_unlock_next_all, it.size)
                    if (it.size >= 10) bulkUnlockNext10.callOnClick()
                    else if (it.isNotEmpty()) bulkUnlockNextAll.callOnClick()
                    else {
                        bulkUnlockLoading.isVisible = false
                        ToastUtils.showToast(requireContext(), getString(R.string.bulk_unlock_empty_chapters))
                    }
                }
            }
            .subscribe()
        // Emits the bought ids after a successful batchSubscribe in onUnlockClick, so a purchase
        // hides the spinner and closes the dialog.
        val result = viewModel.subListSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mBinding.bulkUnlockLoading.isVisible = false
                dismiss()
            }
            .subscribe()
        val message = viewModel.errorSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Pairs are built as (code, message) in onUnlockClick, and errorMessage receives
                // them message first, code second.
                ToastUtils.showToast(requireContext(), ToastUtils.errorMessage(requireContext(), it.second, it.first))
                mBinding.bulkUnlockLoading.isVisible = false
            }
            .subscribe()
        val user = RepositoryProvider.userRepository().fetchUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Re-runs updateDetail with the stored details after the user fetch so the button
                // label is recomputed, then prints coin and premium balances.
                detail?.let { detail -> updateDetail(detail) }
                mBinding.bulkUnlockBalance.text = getString(
                    R.string.subscribe_balance_hint,
                    it.coin.toString(),
                    it.premium.toString()
                )
            }
        // All five subscriptions are added to the base class's disposables.
        disposables.addAll(detailInfo, chapterIds, result, message, user)
    }

    private fun updateDetail(unlockDetail: ObserverCount) {
        // Stored so the user refresh and the unlock click can reuse the latest details.
        detail = unlockDetail
        mBinding.run {
            bulkUnlockLoading.isVisible = false
            bulkUnlockRealCount.text = getString(R.string.bulk_unlock_real_count, unlockDetail.chapterNum)
            // Stays enabled in both label branches below. The label only hints which path
            // onUnlockClick will take.
            bulkUnlockButton.isEnabled = true

            // The dedicated-card row appears only for a positive card count.
            subscribeDedicatedContainer.isVisible = unlockDetail.dedicatedSubscriptionCard > 0
            if (unlockDetail.dedicatedSubscriptionCard > 0) {
                subscribeDedicatedAvailable.text =
                    context?.getString(
                        R.string.subscribe_dedicated_available,
                        unlockDetail.dedicatedSubscriptionCard.toString()
                    )
            }
            // 我的金币余额 + 专用卡 >= 所需总金币
            RepositoryProvider.userInfo?.run {
                // Example: price 120, coin 50, premium 30, cards 40 gives 120 ≤ 120, so the unlock
                // label is shown. If userInfo is null the label is left unchanged.
                val needTotal = unlockDetail.totalDiscountedPrice
                if (needTotal <= coin + premium + unlockDetail.dedicatedSubscriptionCard) {
                    bulkUnlockButton.text = getString(R.string.subscribe_button_unlock)
                } else {
                    bulkUnlockButton.isEnabled = true
                    bulkUnlockButton.text = getString(R.string.subscribe_button_get_coins)
                }
            }
            // Holds the undiscounted total. Example: 200 against a discounted 160 shows 160 with
            // 200 struck through, while equal totals show a single price.
            val discount = unlockDetail.totalPrice
            if (discount != unlockDetail.totalDiscountedPrice) {
                subscribeDiscountGroup.isVisible = true
                subscribeNoDiscountPrice.isVisible = false
                subscribeDiscount.text = unlockDetail.discountDesc
                subscribeDiscountPrice.text =
                    getString(R.string.subscribe_price_hint, unlockDetail.totalDiscountedPrice)
                subscribePrice.text = getString(R.string.subscribe_price_hint, discount)
                subscribePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                subscribeDiscountGroup.isVisible = false
                subscribeNoDiscountPrice.isVisible = true
                subscribeNoDiscountPrice.text = getString(R.string.subscribe_price_hint, discount)
            }
        }
    }

    fun onSubscribeClick(view: View) = selectTab(view)

    /**
     * Checks only the given view and unchecks the other three. A view outside the four leaves all
     * of them unchecked.
     */
    fun selectTab(view: View) {
        listOf<CheckableTextView>(
            mBinding.bulkUnlockNext10,
            mBinding.bulkUnlockNext50,
            mBinding.bulkUnlockNext100,
            mBinding.bulkUnlockNextAll
        ).forEach {
            it.isChecked = it == view
        }
    }

    /**
     * Does nothing when details or userInfo are missing.
     */
    private fun BulkUnlockBinding.onUnlockClick(view: View) {
        detail?.run {
            val userInfo = RepositoryProvider.userInfo
            if (userInfo == null) {
                return@run
            }
            val totalBalance = userInfo.coin
            val dedicatedBalance = userInfo.premium
            // Uses the same sum as updateDetail, so the action matches the shown label.
            if ((totalBalance + dedicatedBalance + dedicatedSubscriptionCard) >= totalDiscountedPrice) {
                // 金币余额与所有专用卡的总和足够，直接购买
                bulkUnlockLoading.isVisible = true
                with(viewModel) {
                    // Takes the first chapterNum ids from the loaded list, so chapterNum must not
                    // exceed the list size or subList throws. The bought ids are passed on to
                    // subListSubject.
                    val chapterIds =
                        this.availableIdsSubject.value
                            .orEmpty()
                            .subList(0, chapterNum)
                            .toIntArray()
                    // The empty subscribe handlers leave results to doOnComplete and doOnError,
                    // which push to the subjects this fragment observes.
                    val disposable = this.repository
                        .batchSubscribe(this.bookId, chapterIds)
                        .doOnComplete { this.subListSubject.onNext(chapterIds) }
                        .doOnError { this.errorSubject.onNext(Pair(0, it.message.orEmpty())) }
                        .subscribe({}, {})
                    // Held by the view model's disposables rather than the fragment's.
                    this.disposables.add(disposable)
                }
                // Based on the real chapter count, not the chosen option. Example: 37 chapters
                // logs -1.
                val count = when (chapterNum) {
                    10 -> 10
                    50 -> 50
                    100 -> 100
                    else -> -1
                }
                AnalyticsHelper.mFbLogger.logEvent(
                    "unlock_bulk",
                    bundleOf("count" to count)
                )
                AnalyticsHelper.mAnalytics.batchUnlockClick(count)
            } else {
                // 专用卡与金币余额不足，走充值流程
                startActivity(
                    PayActivity.createIntent(
                        requireContext(), true,
                        this@BatchSubscribeFragment.bookId.toString(), "reader"
                    )
                )
                AnalyticsHelper.mFbLogger.logEvent(
                    "view_pay",
                    bundleOf("position" to "unlock")
                )
                AnalyticsHelper.mAnalytics.pay("unlock")
            }
        }
    }

    private fun BulkUnlockBinding.showDedicatedTips(view: View) {
        // The highlight is drawn over the dialog's own decor view, so it sits above the dialog
        // content rather than the activity.
        val decorView = dialog?.window?.decorView as ViewGroup
        val drawer = HighlightImpl(decorView)
        drawer.highlight {
            with(HighlightConfig()) {
                // Anchors the popup layout to the tips icon. The margin values are given in dp and
                // converted to pixels.
                viewId = R.id.subscribe_dedicated_tips
                layoutRes = R.layout.pop_dedicate_premium_tips_top
                highlightConstraints =
                    HighlightConstraint.allDirection(HighlightConstraint.AlignSelf)
                outMargin = HighlightMargin(0, DensityUtils.dpToPx(-14), DensityUtils.dpToPx(2))
                this
            }
        }
        drawer.run {
            enableHighlight(false)
            interceptBackPressed(true)
            showHighlight()
        }
    }

    /**
     * Empty; all view wiring happens in onViewCreated.
     */
    override fun setupViews() {
    }

    companion object {
        /**
         * Equals the default getInt returns for a missing argument.
         */
        const val UNSET_VALUE = 0

        /**
         * Uses the fragment's binding, so call it only after its view exists. A null view falls
         * back to the tips icon.
         */
        fun showDedicatedTips(fragment: BatchSubscribeFragment, view: View?) = with(fragment) { mBinding.showDedicatedTips(view ?: mBinding.subscribeDedicatedTips) }
    }
}
