/*
 * Shows the user's coin, voucher and gems balances and turns taps on the wallet controls into the
 * help tip or new screens. Each click stream keeps only its first tap per 300 ms. Every tap except
 * the help icon goes through checkLoginThenFor before an activity is started. Balances arrive from
 * the view model's userInfoSubject on the main thread, and onResume pushes into
 * balanceActionSubject to ask for a refresh. All subscriptions share disposables3, which is
 * cleared when the view is destroyed.
 */
package app.framework.common.ui.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.payment.log.PaymentLogActivity
import app.framework.common.ui.payment.premium.PremiumActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity
import app.ui.binding.WalletTopUpBinding
import com.jakewharton.rxbinding3.view.clicks
import com.joynovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.book.model.User
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class WalletFragment : BaseBindingFragment<WalletTopUpBinding>(), ScreenAutoTracker {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Created on first access and scoped to this fragment, using WalletViewModelFactory.
     */
    private val viewModel by lazy { ViewModelProvider(this, WalletViewModel.WalletViewModelFactory()).get(WalletViewModel::class.java) }

    /**
     * Holds every subscription made in onViewCreated. It is cleared rather than disposed, so it
     * can accept new subscriptions if the view is created again.
     */
    private val disposables3 = CompositeDisposable()
    
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): WalletTopUpBinding {
        return WalletTopUpBinding.bind(inflater.inflate(R.layout.fragment_wallet_layout, parent, false))
    }

    override fun onResume() {
        super.onResume()
        // Emits on every resume, so a refresh is requested after returning from the screens
        // launched below.
        viewModel.balanceActionSubject.onNext(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // With throttleFirst, a double tap within 300 ms reaches BalanceTipFunction only once.
        mBinding.ivWalletHelp.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(BalanceTipFunction(this))
                .also { disposables3.add(it) }
        mBinding.btnTopUp.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    checkLoginThenFor {
                        startActivity(PayActivity.Launcher.createIntent(requireContext(), false, null, "wallet"))
                    }
                }
                .also { disposables3.add(it) }
        mBinding.llTopupHistory.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    checkLoginThenFor {
                        val context = requireContext()
                        context.startActivity(Intent(context, PaymentLogActivity::class.java))
                    }
                }
                .also { disposables3.add(it) }
        mBinding.llVouchersHistory.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    checkLoginThenFor {
                        val context = requireContext()
                        context.startActivity(Intent(context, PremiumActivity::class.java))
                    }
                }
                .also { disposables3.add(it) }
        mBinding.llMyUnlock.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    checkLoginThenFor {
                        val context = requireContext()
                        context.startActivity(Intent(context, SubscribeRecordActivity::class.java))
                    }
                }
                .also { disposables3.add(it) }
        // hide() exposes the subject only as an Observable. observeOn moves delivery to the main
        // thread because setUpUser writes to views.
        viewModel.userInfoSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { setUpUser(it) }
                .also { disposables3.add(it) }
    }

    override fun onDestroyView() {
        // Clearing before super ends the subscriptions while mBinding is still reachable, so a
        // late emission cannot write to a torn-down view.
        disposables3.clear()
        super.onDestroyView()
    }

    private fun setUpUser(user: User) {
        // If sessionState is not positive, the labels are left holding whatever they showed
        // before.
        if (RepositoryProvider.sessionState > 0) {
            mBinding.tvCoinValue.text = user.coin.toString()
            mBinding.tvVoucherValue.text = user.premium.toString()
            mBinding.tvGemsValue.text = user.dedicatedPremium.toString()
        }
    }

    override fun getScreenUrl(): String = "wallet"

    /**
     * The escaped dollar sign produces the literal key "$title" instead of a Kotlin string
     * template.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "wallet")
}
