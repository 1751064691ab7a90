/*
 * Shows which sign-in sites are linked to the account and which e-mail is bound, and lets the user
 * link, unlink, bind or change them. The view model's subjects push the linked list, the user and
 * the results of bind and unbind requests. Each is observed on the main thread and redrawn through
 * showAccounts, which also caches the list in accounts. A sign-in that succeeds through
 * authManager comes back in onAuthSuccess and goes to the view model to link. Unlinking asks for
 * confirmation first, and is refused when it would leave no way to sign in.
 */
package app.framework.common.ui.settings.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.activitycenter.SwitchOnClickListener
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity
import app.framework.common.ui.settings.email.changeemail.ChangeEmailActivity
import app.ui.binding.AccountSettingsBinding
import com.elritix.data.network.model.AccountListModel
import com.joynovel.app.R
import group.deny.snsauth.AuthType
import group.deny.snsauth.SnsAuthManager
import io.reactivex.android.schedulers.AndroidSchedulers
import loading.LoadingDialog
import resource.ResourceStatus
import util.ToastUtils
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher as EpoxyClickDispatcher

/** Linked sign-in accounts (Facebook, Google, Apple) and the account's e-mail. */
class AccountSettingFragment : BaseBindingFragment<AccountSettingsBinding>(), SnsAuthManager.Callback {

    val viewModel by lazy {
        ViewModelProvider(this, AccountSettingViewModel.AccountSettingViewModelFactory())[AccountSettingViewModel::class.java]
    }
    val mLoadingDialog by lazy { LoadingDialog(requireContext()) }
    /**
     * Built with this fragment as its callback, so sign-in results arrive in onAuthSuccess and
     * onAuthFailed.
     */
    val authManager = SnsAuthManager(this)
    /**
     * The last list drawn. It is used to put the switches back after a failed or pending change,
     * and by unlinkValidation.
     */
    private var accounts: List<AccountListModel> = emptyList()
    /**
     * The bound address, or empty when none is bound. It decides whether the bind or change screen
     * opens and whether reset password shows.
     */
    private var email = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AccountSettingsBinding =
        AccountSettingsBinding.bind(inflater.inflate(R.layout.account_setting_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener(SwitchOnClickListener(this, 22))
        mBinding.facebookSwitch.setOnClickListener(MultiClickListener(this, 25))
        mBinding.googleSwitch.setOnClickListener(EpoxyClickDispatcher(this, 24))
        mBinding.appleSwitch.setOnClickListener(ClickDispatcher(this, 18))
        mBinding.bindEmail.setOnClickListener {
            startActivity(if (email.isEmpty()) Intent(requireContext(), BindEmailOrForgotPwdActivity::class.java).putExtra("type_key_code_type", "bind")
                else Intent(requireContext(), ChangeEmailActivity::class.java))
        }
        // A bound e-mail can have its password set again (the account's address, a code mailed to it, a new password)
        val resetPassword = view.findViewById<View>(R.id.reset_password)!!
        resetPassword.setOnClickListener {
            startActivity(Intent(requireContext(), BindEmailOrForgotPwdActivity::class.java).putExtra("type_key_code_type", "reset_pass"))
        }
        // All four subscriptions go into disposables, and each moves to the main thread before
        // touching views.
        disposables.addAll(
            viewModel.bindAccountsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(::showAccounts),
            viewModel.userInfoSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                email = it.email
                mBinding.emailName.text = it.email
                resetPassword.isVisible = it.email.isNotEmpty()
            },
            viewModel.bindResultSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Success redraws from the returned list, and null data clears every switch. An
                // error redraws the cached list so the switches return to their linked state, then
                // shows the message. Other statuses change nothing.
                when (val status = it.status) {
                    ResourceStatus.Success -> { mLoadingDialog.dismiss(); showAccounts(it.data.orEmpty()) }
                    is ResourceStatus.Error -> { mLoadingDialog.dismiss(); showAccounts(accounts); ToastUtils.showToast(requireContext(), status.message) }
                    else -> Unit
                }
            },
            viewModel.unbindResultSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Success or error, the unbind result always ends the loading state. It redraws
                // from the view model's current bindAccounts, not from the result.
                mLoadingDialog.dismiss()
                val status = it.status
                if (status is ResourceStatus.Error) ToastUtils.showToast(requireContext(), status.message)
                showAccounts(viewModel.bindAccounts.orEmpty())
            }
        )
    }

    private fun showAccounts(list: List<AccountListModel>) {
        accounts = list
        // Maps each site to its nickname. If a site appears twice the last entry wins, and a
        // missing site leaves its switch off and its name blank.
        val nick = list.associate { it.site to it.nick }
        mBinding.facebookSwitch.isChecked = "facebook" in nick
        mBinding.facebookName.text = nick["facebook"].orEmpty()
        mBinding.googleSwitch.isChecked = "google" in nick
        mBinding.googleName.text = nick["google"].orEmpty()
        mBinding.appleSwitch.isChecked = "apple" in nick
        mBinding.appleName.text = nick["apple"].orEmpty()
    }

    fun bindAccount(platform: String) {
        // Apple sign-in has no provider on Android; the switch falls back to the linked state.
        showAccounts(accounts)
        ToastUtils.showToast(requireContext(), getString(R.string.account_link_unavailable, platform))
    }

    /** Unlinking the only way to sign in is refused: another linked platform or an e-mail must remain. */
    fun unlinkValidation(platform: String) {
        // With accounts ["google"] and no e-mail, unlinking "google" finds no other site, so only
        // the notice shows. With ["google", "facebook"] the check passes and unlink asks for
        // confirmation.
        if (email.isEmpty() && accounts.none { it.site != platform }) {
            showAccounts(accounts)
            UnbindConfirmDialog().apply {
                message = this@AccountSettingFragment.getString(R.string.account_unbind_last)
                useConfirmText = true
                hideCancelButton = true
            }.show(childFragmentManager, null)
        } else {
            unlink(platform)
        }
    }

    fun unlink(platform: String) {
        // Redraws first so the switch shows linked while the dialog is open. Only onConfirm sends
        // the unbind request.
        showAccounts(accounts)
        UnbindConfirmDialog().apply {
            message = this@AccountSettingFragment.getString(R.string.account_unbind_dialog_desc, platform)
            listener = object : UnbindConfirmDialog.UnbindListener {
                override fun onConfirm() {
                    // The unbindResultSubject observer dismisses this loading dialog, whatever the
                    // outcome.
                    mLoadingDialog.show()
                    viewModel.unbindPlatform(platform)
                }
            }
        }.show(childFragmentManager, null)
    }

    /**
     * Links the site named by the auth type with the returned open id; the outcome arrives on
     * bindResultSubject.
     */
    override fun onAuthSuccess(type: AuthType, openId: String) = viewModel.doBindAccount(type.platform, openId)

    /**
     * Closes the loading dialog, restores the switches from the cached list and shows the failure
     * message.
     */
    override fun onAuthFailed(type: AuthType, message: String) {
        mLoadingDialog.dismiss()
        showAccounts(accounts)
        ToastUtils.showToast(requireContext(), message)
    }
}
