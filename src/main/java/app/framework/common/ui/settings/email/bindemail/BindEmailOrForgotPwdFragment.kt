/*
 * Drives a three-step email flow on one screen: enter an email, enter the five-character code sent
 * to it, then set a password. codeType comes from the fragment arguments, picks the toolbar title
 * and goes with each send, verify and password request. Each step's layout is a sub-binding of one
 * root binding, and only the email step is visible at first. Steps advance through updateState on
 * the activity-scoped view model, whose stateData is observed through EmailStateObserver. Results
 * and errors arrive on Rx subjects that are observed on the main thread and added to disposables.
 * A 60-second CountDownTimer gates the Resend button on the code step.
 */
package app.framework.common.ui.settings.email.bindemail

import group.deny.app.util.KeyboardUtils
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.activitycenter.SwitchOnClickListener
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.framework.common.ui.dialog.DialogClickListener2
import app.framework.common.ui.discover.SwitchClickListener as DiscoverClickListener
import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState
import com.jakewharton.rxbinding3.widget.textChanges
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.AnalyticsHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlin.math.min
import util.ToastUtils
import app.framework.common.ui.wallet.WalletActionHandler
import validation.InputValidator
import app.ui.binding.AccountBindingRoot
import app.ui.binding.BindEmailBinding
import app.ui.binding.PasswordBinding
import app.ui.binding.VerifyCodeBinding

class BindEmailOrForgotPwdFragment : EmailBaseFragment<AccountBindingRoot>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Scoped to the hosting activity rather than to this fragment, so the instance and its
     * stateData are shared with anything else that gets BindEmailViewModel from the same activity.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity(), BindEmailViewModel.Factory())
            .get(BindEmailViewModel::class.java)
    }

    /**
     * Read by onVerifyCodeClick and onSetPwdClick. In this class it is assigned in the Resend
     * handler.
     */
    var email = ""
    /**
     * Captured when Continue is tapped and sent again with the password in onSetPwdClick, so the
     * password request needs onVerifyCodeClick to have run first.
     */
    private var verifyCode = ""
    var codeType = ""

    /**
     * These three are assigned in onViewCreated; reading them earlier, for example from a timer
     * tick, throws UninitializedPropertyAccessException.
     */
    lateinit var inputEmailRoot: BindEmailBinding
    lateinit var mVerifyCodeRoot: VerifyCodeBinding
    lateinit var setPwdRoot: PasswordBinding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AccountBindingRoot {
        return AccountBindingRoot.bind(
            inflater.inflate(
                R.layout.fragment_bind_email,
                container,
                false
            )
        )
    }

    /**
     * Reads codeType before onViewCreated builds the toolbar title from it. With no arguments, or
     * no such key, it stays empty and the title falls to the else branch.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            codeType = getString("type_key_code_type").orEmpty()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so its ticks stop writing to the Resend button of a destroyed view.
        // A later start() runs again from the full 60 seconds.
        resendTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Waits 400 ms after every resume, then focuses the email field and shows the keyboard.
        // The Rx timer emits off the main thread, hence observeOn; clearing disposables before it
        // fires cancels it.
        Observable.timer(400L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                inputEmailRoot.editEmail.requestFocus()
                KeyboardUtils.setSoftInputVisible(inputEmailRoot.editEmail, true)
            }
            .subscribe().addTo(disposables)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inputEmailRoot = mBinding!!.inputMailBinding
        mVerifyCodeRoot = mBinding!!.verifyCodeBinding
        setPwdRoot = mBinding!!.setPwdBinding

        // The initial step is fixed here; later steps only show once the state changes.
        inputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE
        setPwdRoot.root.visibility = View.GONE

        inputEmailRoot.sendCodeButton.setOnClickListener(DiscoverClickListener(this, 18))
        inputEmailRoot.clearText.setOnClickListener(DialogClickListener2(this, 19))
        mVerifyCodeRoot.continueButton.setOnClickListener(DetailClickListener(this, 21))
        setPwdRoot.btnComplete.setOnClickListener(ActivityCenterClickListener(this, 16))
        setPwdRoot.pwdSwitch.setOnClickListener(SwitchOnClickListener(this, 23))
        mBinding!!.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        // Assigning flags replaces all paint flags, including anti-aliasing, which is why the next
        // line switches anti-aliasing back on.
        mVerifyCodeRoot.resendButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mVerifyCodeRoot.resendButton.paint.isAntiAlias = true
        mVerifyCodeRoot.resendButton.setOnClickListener {
            // Re-reads the field instead of reusing the stored email, then disables Resend. That
            // disabled state tells the codeResultSubject handler to restart the countdown when the
            // new code arrives.
            email = inputEmailRoot.editEmail.text.toString()
            viewModel.sendBindEmailCode(email, codeType)
            mVerifyCodeRoot.resendButton.text = getString(R.string.email_resending)
            mVerifyCodeRoot.resendButton.isEnabled = false
        }
        // retrieve_pass and reset_pass share the reset-password title, and bind shares its title
        // with any unknown or empty type.
        mBinding!!.toolbar.title = when (codeType) {
            "retrieve_pass" -> getString(R.string.account_reset_password)
            "reset_email" -> getString(R.string.email_change_email)
            "bind" -> getString(R.string.account_email_to_connect)
            "reset_pass" -> getString(R.string.account_reset_password)
            else -> getString(R.string.account_email_to_connect)
        }
        viewModel.stateData.observe(viewLifecycleOwner, EmailStateObserver(this))
        // when Input Email
        inputEmailRoot.editEmail.textChanges()
            .doOnNext {
                // The clear icon shows for any non-empty text, valid or not, while Send is enabled
                // only for text that passes InputValidator.isValidEmail.
                inputEmailRoot.clearText.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                inputEmailRoot.sendCodeButton.isEnabled = InputValidator.isValidEmail(it)
            }.subscribe().addTo(disposables)
        viewModel.codeResultSubject.observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Resets the email step's spinner and button on each successful send, whichever
                // step is showing.
                inputEmailRoot.emailLoadingProgress.visibility = View.GONE
                inputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                inputEmailRoot.sendCodeButton.isClickable = true
                // The countdown starts on the move into VERIFY_CODE, and again when a resent code
                // arrives on that step (Resend stays disabled while it waits). A result that
                // arrives past that step does not restart it.
                if (viewModel.stateData.value != EmailState.VERIFY_CODE &&
                    viewModel.stateData.value != EmailState.SET_PWD
                ) {
                    viewModel.updateState(EmailState.VERIFY_CODE)
                    resendTimer.start()
                } else if (viewModel.stateData.value == EmailState.VERIFY_CODE && !mVerifyCodeRoot.resendButton.isEnabled) {
                    resendTimer.start()
                }
            }.subscribe().addTo(disposables)
        // when Verify Code
        mVerifyCodeRoot.editEmailCode.textChanges().doOnNext {
            // Continue is enabled only at exactly five characters and sits at 0.26 alpha
            // otherwise. Dropping below five also resets the code field's colours, undoing the
            // colour set by the 9064 error branch.
            val isChecked = it.length == 5
            mVerifyCodeRoot.continueButton.alpha = if (isChecked) 1f else 0.26f
            mVerifyCodeRoot.continueButton.isEnabled = isChecked
            if (it.length < 5) {
                mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_333333
                    )
                )
                mVerifyCodeRoot.editEmailCode.setTextPaintColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_333333
                    )
                )
            }
        }.subscribe().addTo(disposables)
        // A successful verification moves to SET_PWD; the password request later sends the same
        // email and verifyCode again.
        viewModel.verifySubject.observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                viewModel.updateState(EmailState.SET_PWD)
            }.subscribe().addTo(disposables)
        // when Set Password
        viewModel.emailSubject.observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // On success the spinner and Complete are reset and the emitted value is logged as
                // an analytics event. The same value is then passed to WalletActionHandler(this,
                // 4).
                setPwdRoot.completeLoadingProgress.visibility = View.GONE
                setPwdRoot.btnComplete.isClickable = true
                AnalyticsHelper.logEvent(it)
            }.doOnNext(WalletActionHandler(this, 4)).subscribe().addTo(disposables)
        setPwdRoot.editPwd.textChanges()
            .doOnNext {
                // Complete is enabled for any non-empty text; the actual password rule is checked
                // by InputValidator.isValidPassword in onSetPwdClick.
                setPwdRoot.btnComplete.isEnabled = it.isNotEmpty()
            }.subscribe().addTo(disposables)
        viewModel.errorSubject.observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Errors are routed by the current step so only that step's spinner and button are
                // reset. In any other state, including a null value before any state is set, the
                // error is dropped without a toast.
                when (viewModel.stateData.value) {
                    EmailState.INPUT_EMAIL -> {
                        inputEmailRoot.emailLoadingProgress.visibility = View.GONE
                        inputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                        inputEmailRoot.sendCodeButton.isClickable = true
                        ToastUtils.showToast(
                                requireContext(), ToastUtils.errorMessage(
                                requireContext(),
                                it.desc,
                                it.code
                        )
                        )
                    }
                    EmailState.VERIFY_CODE -> {
                        mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                        mVerifyCodeRoot.continueButton.isClickable = true
                        // Only error code 9064 turns the code field's text and highlight to
                        // color_FF6666; other codes just show the toast.
                        if (it.code == 9064) {
                            mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_FF6666
                                )
                            )
                            mVerifyCodeRoot.editEmailCode.setTextPaintColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_FF6666
                                )
                            )
                        }
                        ToastUtils.showToast(
                                requireContext(), ToastUtils.errorMessage(
                                requireContext(),
                                it.desc,
                                it.code
                        )
                        )
                    }
                    EmailState.SET_PWD -> {
                        setPwdRoot.completeLoadingProgress.visibility = View.GONE
                        setPwdRoot.btnComplete.isClickable = true
                        ToastUtils.showToast(
                                requireContext(), ToastUtils.errorMessage(
                                requireContext(),
                                it.desc,
                                it.code
                        )
                        )
                    }
                    else -> {
                        // do nothing
                    }
                }
            }.subscribe().addTo(disposables)
    }

    /**
     * Counts down 60 s in 1 s ticks, labelling the remaining seconds rounded up and capped at 60.
     * The first tick near 60000 ms gives 60000/1000+1 = 61, capped to 60, and 1500 ms gives 1+1 =
     * 2. As a field it exists before the view, but its callbacks need mVerifyCodeRoot set.
     */
    val resendTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            // Returns early once the fragment is detached, leaving the button as the previous tick
            // left it.
            if (isDetached) return
            mVerifyCodeRoot.resendButton.isEnabled = false
            mVerifyCodeRoot.resendButton.text = getString(
                R.string.email_verify_resending_code,
                min(60L, millisUntilFinished / 1000 + 1).toString()
            )
        }

        override fun onFinish() {
            if (isDetached) return
            // When the countdown ends, Resend is usable again with its normal label.
            mVerifyCodeRoot.resendButton.isEnabled = true
            mVerifyCodeRoot.resendButton.text = getString(R.string.email_verify_resend_code)
        }
    }

    fun onVerifyCodeClick(view: View) {
        // Sends the stored email with the typed code. The spinner and the non-clickable Continue
        // stay until verifySubject or the VERIFY_CODE error branch resets them.
        verifyCode = mVerifyCodeRoot.editEmailCode.text.toString()
        mVerifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
        mVerifyCodeRoot.continueButton.isClickable = false
        viewModel.verifyEmailCode(email, codeType, verifyCode)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onSetPwdClick(view: View) {
        val pwd = setPwdRoot.editPwd.text.toString()
        // An invalid password never reaches the view model: the field container gets the error
        // background and a toast is shown instead.
        if (InputValidator.isValidPassword(pwd)) {
            setPwdRoot.completeLoadingProgress.visibility = View.VISIBLE
            setPwdRoot.btnComplete.isClickable = false
            // Sends the email and the code captured in onVerifyCodeClick with the new password.
            // Success arrives on emailSubject, and failure on errorSubject under SET_PWD.
            viewModel.setEmailPass(email, verifyCode, pwd, codeType)
        } else {
            setPwdRoot.pwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
            ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.email_pwd_invalid)
            )
        }
        // Tracking runs after either branch, so a rejected password is still recorded as a click.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
