/*
 * The sign-in screen inside LoginActivity. Third-party sign-in reports back through
 * SnsAuthManager.Callback. On success, the platform and open id are exchanged for a session on an
 * IO thread, and then onLoggedIn is called on the activity. On failure, the loading dialog is
 * hidden and the message is shown. The e-mail button stacks LoginEmailFragment on the activity's
 * back stack, and a verified code there also ends in onLoggedIn.
 */
package app.framework.common.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import app.framework.common.BaseBindingFragment
import app.framework.common.TaggedListener
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.bookdetail.SwitchClickListener
import app.framework.common.ui.dialog.DialogClickListener
import app.framework.common.ui.login.email.LoginEmailFragment
import app.ui.binding.LoginBinding
import com.joynovel.app.R
import group.deny.snsauth.AuthType
import group.deny.snsauth.SnsAuthManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import loading.LoadingDialog
import util.ToastUtils
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher as EpoxyClickDispatcher

/** The sign-in choices: Facebook, Google (stand-ins that answer "not available") and an e-mail code. */
class LoginFragment : BaseBindingFragment<LoginBinding>(), SnsAuthManager.Callback {

    /**
     * A Lazy holder, not a delegate, so callers read .value. The SnsAuthManager is built on first
     * access.
     */
    val authManager = lazy { SnsAuthManager(this) }

    var loadingDialog: LoadingDialog? = null

    /**
     * Throws if read before onViewCreated or after onDestroyView, when loadingDialog is null.
     */
    val mLoadingDialog: LoadingDialog get() = loadingDialog!!

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoginBinding =
        LoginBinding.bind(inflater.inflate(R.layout.login_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Takes taps itself so they do not fall through to a fragment beneath it in the shared
        // content container.
        view.isClickable = true
        // Created for each view and cleared in onDestroyView, so it is tied to the current view.
        loadingDialog = LoadingDialog(requireContext())
        mBinding.toolbar.inflateMenu(R.menu.login_menu)
        mBinding.toolbar.setOnMenuItemClickListener(TaggedListener(this, 0))
        mBinding.toolbar.setNavigationOnClickListener(EpoxyClickDispatcher(this, 14))
        mBinding.loginFacebook.setOnClickListener(ClickDispatcher(this, 10))
        mBinding.loginGoogle.setOnClickListener(SwitchClickListener(this, 11))
        mBinding.loginEmail.setOnClickListener(DialogClickListener(this, 6))
    }

    override fun onAuthSuccess(type: AuthType, openId: String) {
        // Kept in disposables together with the fragment's other subscriptions.
        disposables.add(
            RepositoryProvider.authRepository().loginWithSns(type.platform, openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loadingDialog?.dismiss() }
                .subscribe({ (requireActivity() as LoginActivity).onLoggedIn() }, {
                    // An error with no message shows an empty toast.
                    ToastUtils.showToast(requireContext(), it.message.orEmpty())
                })
        )
    }

    override fun onAuthFailed(type: AuthType, message: String) {
        loadingDialog?.dismiss()
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onDestroyView() {
        // Dismissed before the field is cleared, so a dialog that is still showing closes along
        // with the view.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }

    companion object {
        const val INITIAL_CODE = 0

        /** The e-mail button: the e-mail code screens over this one; a verified code signs in. */
        @JvmStatic
        fun onLoginClick(fragment: LoginFragment, view: View) {
            val activity = fragment.requireActivity() as LoginActivity
            activity.supportFragmentManager.commit {
                add(android.R.id.content, LoginEmailFragment().apply {
                    // show_skip set to false keeps the skip menu hidden on the e-mail screens
                    // reached this way.
                    arguments = Bundle().apply { putBoolean("show_skip", false) }
                    onCodeVerified = { activity.onLoggedIn() }
                }, "LoginEmailFragment")
                // Back pops this entry and returns to LoginFragment. LoginActivity finishes only
                // once its back stack is empty.
                addToBackStack("LoginEmailFragment")
            }
        }
    }
}
