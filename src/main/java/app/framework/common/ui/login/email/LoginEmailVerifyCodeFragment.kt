/*
 * The code-entry step of e-mail sign-in, for the address passed as EMAIL. Four view-model streams
 * drive the screen. loading shows the progress bar and blocks the sign-in button, a login result
 * shows a success toast, a signed-in user runs onFinishCallback, and error events show an inline
 * message under the field. The sign-in button goes through onActionClick, and resend asks for a
 * new code for the same address.
 */
package app.framework.common.ui.login.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.ui.bookdetail.epoxy_models.EpoxyClickListener
import app.ui.binding.EmailVerifyBinding
import com.joynovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import util.ToastUtils

/** The code mailed to EMAIL: signing in with it, or sending another. */
class LoginEmailVerifyCodeFragment : BaseBindingFragment<EmailVerifyBinding>() {

    /**
     * Built by its Factory and scoped to this fragment, so its streams outlive a recreated view.
     */
    private val viewModel by viewModels<EmailLoginViewModel> { EmailLoginViewModel.Factory() }

    /**
     * Empty when the arguments or the key are missing. In that case resend and sign-in both send
     * an empty address.
     */
    private val email by lazy { arguments?.getString("EMAIL").orEmpty() }

    /** Runs once the code has signed the user in, or on skip. */
    var onFinishCallback: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EmailVerifyBinding =
        EmailVerifyBinding.bind(inflater.inflate(R.layout.fragment_login_email_verify, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.isClickable = true
        // With show_skip set, the back arrow is replaced by the login menu, whose item clicks go
        // to EpoxyClickListener with code 3.
        if (arguments?.getBoolean("show_skip", false) == true) {
            mBinding.toolbar.navigationIcon = null
            mBinding.toolbar.inflateMenu(R.menu.login_menu)
            mBinding.toolbar.setOnMenuItemClickListener(EpoxyClickListener(this, 3))
        }
        mBinding.toolbar.setNavigationOnClickListener(MultiClickListener(this, 12))
        mBinding.signInButton.setOnClickListener(ClickDispatcher(this, 15))
        // Any edit hides an error that is showing, so an old message does not stay under a new
        // code.
        mBinding.emailCodeField.doAfterTextChanged { mBinding.errorTips.isVisible = false }
        mBinding.resendButton.setOnClickListener { viewModel.sendLoginEmailCode(email) }
        disposables.addAll(
            viewModel.loading.observeOn(AndroidSchedulers.mainThread()).subscribe {
                mBinding.progressBar.isVisible = it
                // Only clickability is switched, not the enabled state, so the button looks the
                // same while a request runs.
                mBinding.signInButton.isClickable = !it
            },
            viewModel.loginResult.observeOn(AndroidSchedulers.mainThread()).subscribe {
                ToastUtils.showToast(requireContext(), getString(R.string.email_verify_code_success))
            },
            viewModel.loginUser.observeOn(AndroidSchedulers.mainThread()).subscribe {
                onFinishCallback?.invoke()
            },
            viewModel.loginEvents.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // The text is built by errorMessage from the event's desc and code.
                mBinding.errorTips.text = ToastUtils.errorMessage(requireContext(), it.desc, it.code)
                mBinding.errorTips.isVisible = true
            }
        )
    }

    companion object {
        /** The sign-in button: signs in with the code typed. */
        @JvmStatic
        fun onActionClick(fragment: LoginEmailVerifyCodeFragment, view: View) {
            // Null text is read as an empty string.
            val code = fragment.mBinding.emailCodeField.text?.toString().orEmpty()
            // An empty field does nothing, and no error is shown.
            if (code.isNotEmpty()) fragment.viewModel.loginWithEmailCode(fragment.email, code)
        }
    }
}
