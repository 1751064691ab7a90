/*
 * Runs the email step of login: it checks the typed address, asks the view model to send a login
 * code, then stacks a code-entry fragment over the activity's content. Text edits flow through
 * textChanges into the button state. A Continue click calls sendLoginEmailCode, and the view model
 * answers on loginResult for success or loginEvents for failure. Both answers hide the spinner and
 * make the button clickable again, so the lock set on click lasts until one of the two streams
 * emits. Every subscription is added to the base class's disposables.
 */
package app.framework.common.ui.login.email

import group.deny.app.util.KeyboardUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity
import app.ui.binding.LoginEmailBinding
import com.jakewharton.rxbinding3.widget.textChanges
import com.joynovel.app.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import util.ToastUtils
import validation.InputValidator

internal class LoginEmailFragment : BaseBindingFragment<LoginEmailBinding>() {
    /**
     * Built through EmailLoginViewModel.Factory, and the same instance is exposed to package code
     * through viewModel.
     */
    private val mViewModel by viewModels<EmailLoginViewModel> { EmailLoginViewModel.Factory() }
    internal val viewModel get() = mViewModel
    /**
     * Read once, on first access. A missing arguments bundle or a missing key both give false,
     * which keeps the back arrow and shows no skip menu.
     */
    private val mShowSkip by lazy { arguments?.getBoolean("show_skip", false) ?: false }
    /**
     * Set on each Continue click and passed to the code-entry fragment, so it holds the text as it
     * was at click time, not later edits.
     */
    internal var email = ""
    /**
     * Invoked by the stacked code-entry fragment through its onFinishCallback.
     */
    var onCodeVerified: (() -> Unit)? = null
    /** Called after the skip menu item closed this screen. */
    var skipListener: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoginEmailBinding {
        return LoginEmailBinding.bind(
            inflater.inflate(
                R.layout.fragment_login_email,
                container,
                false
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Each resume waits 400 ms, then focuses the field and shows the keyboard on the main
        // thread. The subscription is kept in disposables with the others.
        val timer = Observable.timer(400L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mBinding.editEmail.requestFocus()
                KeyboardUtils.setSoftInputVisible(mBinding.editEmail, true)
            }
            .subscribe()
        disposables.add(timer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the background hides the soft keyboard. The as? cast makes this a no-op if the
        // service is not an InputMethodManager.
        mBinding.contentRoot.setOnClickListener {
            (it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(it.windowToken, 0)
        }

        // Skip mode removes the back arrow and inflates the login menu. Any menu item finishes the
        // activity first and then calls skipListener.
        if (mShowSkip) {
            mBinding.toolbar.navigationIcon = null
            mBinding.toolbar.inflateMenu(R.menu.login_menu)
            mBinding.toolbar.setOnMenuItemClickListener {
                requireActivity().finish()
                skipListener?.invoke()
                true
            }
        }

        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        // Forgot password: a code mailed to the account's address, then a new password, which signs it in
        view.findViewById<View>(R.id.forgot_password)!!.setOnClickListener {
            startActivity(Intent(requireContext(), BindEmailOrForgotPwdActivity::class.java).putExtra("type_key_code_type", "retrieve_pass"))
        }

        mBinding.clearText.setOnClickListener {
            mBinding.editEmail.text = null
        }

        // Setting isClickable to false blocks repeat sends until a result or an error arrives,
        // while isEnabled stays under the validator's control.
        mBinding.btnContinue.setOnClickListener {
            mBinding.editEmail.clearFocus()
            mBinding.loginLoadingProgress.isVisible = true
            mBinding.btnContinue.isClickable = false
            email = mBinding.editEmail.text.toString()
            mViewModel.sendLoginEmailCode(email)
        }

        disposables.add(
            mViewModel.loginResult.observeOn(AndroidSchedulers.mainThread()).doOnNext {
                ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.email_verify_code_success)
                )
                mBinding.btnContinue.isClickable = true
                mBinding.loginLoadingProgress.isVisible = false
                // The code screen is added on android.R.id.content instead of replacing, so this
                // screen stays underneath. The back-stack entry lets Back pop the code screen and
                // return here. The new fragment receives show_skip and the captured EMAIL as
                // arguments.
                requireActivity().supportFragmentManager.commit {
                    add(
                        android.R.id.content,
                        LoginEmailVerifyCodeFragment().apply {
                            arguments = Bundle().apply {
                                putBoolean("show_skip", mShowSkip)
                                putString("EMAIL", email)
                            }
                            onFinishCallback = {
                                onCodeVerified?.invoke()
                            }
                        },
                        "LoginEmailVerifyCodeFragment"
                    )
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    addToBackStack("LoginEmailVerifyCodeFragment")
                }
            }.subscribe()
        )

        // Text the validator accepts gives alpha 1f and an enabled button, and any other text
        // gives 0.26f and a disabled one. Each change also hides the not-bound tip and restores
        // the normal field background, which undoes the error styling set from loginEvents.
        disposables.add(
            mBinding.editEmail.textChanges().doOnNext { email ->
                mBinding.clearText.isVisible = email.isNotEmpty()
                // The button stays dimmed and disabled until InputValidator accepts the text.
                mBinding.btnContinue.alpha = if (InputValidator.isValidEmail(email)) 1f else 0.26f
                mBinding.btnContinue.isEnabled = InputValidator.isValidEmail(email)
                mBinding.tvEmailNotBindTips.isInvisible = true
                mBinding.editEmailContainer.setBackgroundResource(R.drawable.bg_email_address)
                // The leading icon switches to the focused variant whenever the field holds any
                // text. If getDrawable returns null, the current icon is left in place.
                val drawable = ContextCompat.getDrawable(
                    requireContext(),
                    if (email.isNotEmpty()) R.drawable.ic_login_email_address_focused else R.drawable.ic_login_email_address
                )
                if (drawable != null) {
                    drawable.setBounds(
                        0,
                        0,
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight
                    )
                    mBinding.editEmail.setCompoundDrawables(drawable, null, null, null)
                }
            }.subscribe()
        )

        // Errors reset the spinner and the click lock the same way a success does, but the user
        // stays on this screen.
        disposables.add(
            mViewModel.loginEvents.observeOn(AndroidSchedulers.mainThread()).doOnNext { error ->
                mBinding.loginLoadingProgress.isVisible = false
                mBinding.btnContinue.isClickable = true
                // This error code shows the inline "email not bound" tip instead of a toast
                if (error.code == 9066) {
                    mBinding.tvEmailNotBindTips.isVisible = true
                    mBinding.editEmailContainer.setBackgroundResource(R.drawable.bg_email_address_error)
                } else {
                    // For all other codes, ToastUtils.errorMessage builds the message from the
                    // error's description and code.
                    ToastUtils.showToast(
                        requireContext(),
                        ToastUtils.errorMessage(
                            requireContext(),
                            error.desc,
                            error.code
                        )
                    )
                }
            }.subscribe()
        )
    }

    companion object
}
