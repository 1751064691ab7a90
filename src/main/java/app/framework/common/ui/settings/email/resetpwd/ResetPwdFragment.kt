/*
 * Runs a three-step password reset on one screen: show the account's masked email and request a
 * code, enter the code, then set a new password. The three panels come from one
 * AccountVerifyBinding, and the activity-scoped view model's emailState decides which one is
 * visible. A click starts a view model request, shows a spinner and makes the button unclickable.
 * The result comes back on an Rx subject observed on the main thread, which hides the spinner,
 * restores the button and advances emailState. Errors go to whichever panel matches the current
 * state, and ensureSubscribe runs only after the panel bindings are assigned, because its handlers
 * use them.
 */
package app.framework.common.ui.settings.email.resetpwd

import validation.InputValidator
import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.activitycenter.SwitchOnClickListener
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.framework.common.ui.dialog.DialogClickListener
import app.framework.common.ui.dialog.DialogClickListener2
import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState
import androidx.viewbinding.ViewBinding
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.AccountVerifyBinding
import app.ui.binding.BindEmailBinding2
import app.ui.binding.PasswordBinding
import app.ui.binding.VerifyCodeBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import util.ToastUtils
import com.jakewharton.rxbinding3.widget.textChanges
import kotlin.math.min

class ResetPwdFragment : EmailBaseFragment<ViewBinding>() {

    /**
     * Scoped to the activity, so emailState and the subjects outlive this fragment's view and are
     * shared with anything else in that activity that asks for this view model.
     */
    val viewModel: ResetPwdViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ResetPwdViewModel.Factory()
        ).get(ResetPwdViewModel::class.java)
    }
    /**
     * These three are assigned in onViewCreated, and reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mInputEmailRoot: BindEmailBinding2
    lateinit var verifyCodeBinding: VerifyCodeBinding
    lateinit var mSetPwdRoot: PasswordBinding
    /**
     * Filled from userSubject and passed to every send, verify and set-password call, so those
     * calls carry an empty string until the user has been emitted.
     */
    var email = ""
    var emailKey = ""
    /**
     * Passed as the reason argument to sendCode, verifyEmailCode and setEmailPass.
     */
    val type = REASON_PWD
    /**
     * Stored when the code is submitted, because onSetPwdClick needs it after the code panel is
     * hidden.
     */
    private var verifyCode = ""

    companion object {
        private const val REASON_PWD = "reset_pass"
        private const val REASON_EMAIL = "reset_email"
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        // Inflated with attachToParent false so the container attaches the view itself.
        return AccountVerifyBinding.bind(
            inflater.inflate(
                R.layout.fragment_reset_pwd,
                parent,
                false
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mInputEmailRoot = (binding as AccountVerifyBinding).inputMailRoot
        verifyCodeBinding = (binding as AccountVerifyBinding).verifyCodeRoot
        mSetPwdRoot = (binding as AccountVerifyBinding).setPwdRoot

        (binding as AccountVerifyBinding).toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Assigning flags replaces every paint flag with underline alone, so the next line turns
        // anti-aliasing back on.
        verifyCodeBinding.resendButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        verifyCodeBinding.resendButton.paint.isAntiAlias = true
        mInputEmailRoot.btnSendCode.setOnClickListener(DialogClickListener2(this, 20))
        mInputEmailRoot.clearText.setOnClickListener(DetailClickListener(this, 23))
        verifyCodeBinding.continueButton.setOnClickListener(DialogClickListener(this, 19))
        mSetPwdRoot.btnComplete.setOnClickListener(ActivityCenterClickListener(this, 18))
        mSetPwdRoot.pwdSwitch.setOnClickListener(SwitchOnClickListener(this, 25))
        // Resending reuses sendCode, and its result arrives on sendCodeSubject while the state is
        // already VERIFY_CODE, so the timer is not restarted there.
        verifyCodeBinding.resendButton.setOnClickListener {
            resendCode()
        }

        // Starts on the email panel, and the observer below switches panels if emailState already
        // holds a later step.
        mInputEmailRoot.root.visibility = View.VISIBLE
        verifyCodeBinding.root.visibility = View.GONE
        mSetPwdRoot.root.visibility = View.GONE
        viewModel.emailState.observe(viewLifecycleOwner) {
            when (it) {
                EmailState.VERIFY_CODE -> {
                    mInputEmailRoot.root.visibility = View.GONE
                    verifyCodeBinding.root.visibility = View.VISIBLE
                    mSetPwdRoot.root.visibility = View.GONE
                }
                EmailState.SET_PWD -> {
                    mInputEmailRoot.root.visibility = View.GONE
                    verifyCodeBinding.root.visibility = View.GONE
                    mSetPwdRoot.root.visibility = View.VISIBLE
                }
                else -> Unit
            }
        }

        ensureSubscribe()
    }

    /**
     * Counts down 30 seconds in one-second ticks. It is built with the fragment and started when
     * the code panel first opens.
     */
    val resendTimer = object : CountDownTimer(30000, 1000) {
        override fun onFinish() {
            if (isDetached) {
                return
            }
            verifyCodeBinding.resendButton.isEnabled = true
            verifyCodeBinding.resendButton.text = getString(R.string.email_verify_code_resend)
        }

        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            // Skips UI updates once the fragment is detached from its activity.
            if (isDetached) {
                return
            }
            verifyCodeBinding.resendButton.isEnabled = false
            // Rounds the remaining time up to whole seconds and caps it at 30. For example, 29400
            // ms shows 30, 400 ms shows 1, and a first tick at 30000 ms would give 31, which is
            // clamped to 30.
            verifyCodeBinding.resendButton.text = getString(
                R.string.email_verify_code_resend_holder,
                min(30L, millisUntilFinished / 1000 + 1).toString()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping here prevents ticks from writing to the destroyed view's binding.
        resendTimer.cancel()
    }

    private fun ensureSubscribe() {

        // Keep the account's email and show it once the user is loaded.
        val user = viewModel.userSubject
        // Every subscription goes into disposables, held by the base fragment.
        disposables.add(
            user.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    email = it.email
                    // The normalized form is kept in emailKey and the masked form is shown, while
                    // the raw email is what requests send.
                    emailKey = InputValidator.normalize(email)
                    mInputEmailRoot.currentEmail.text = InputValidator.maskEmail(email)
                }
                .subscribe()
        )

        disposables.add(
            mInputEmailRoot.editEmail.textChanges()
                .doOnNext {
                    // Both the clear icon and the send button depend only on whether the field has
                    // any text.
                    mInputEmailRoot.clearText.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                    mInputEmailRoot.btnSendCode.isEnabled = it.isNotEmpty()
                }
                .subscribe()
        )

        val sendCode = viewModel.sendCodeSubject
        disposables.add(
            sendCode.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                    mInputEmailRoot.btnSendCode.isClickable = true
                    mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                    // Only the first successful send moves to VERIFY_CODE and starts the timer. A
                    // resend, or a result that arrives during SET_PWD, leaves both the state and
                    // the timer alone.
                    if (viewModel.emailState.value != EmailState.VERIFY_CODE &&
                        viewModel.emailState.value != EmailState.SET_PWD
                    ) {
                        viewModel.emailState.value = EmailState.VERIFY_CODE
                        resendTimer.start()
                    }
                }
                .subscribe()
        )

        disposables.add(
            verifyCodeBinding.editEmailCode.textChanges()
                .doOnNext {
                    // Continue is enabled only at exactly five characters. Below five, the input
                    // is recolored, which undoes the accent color an error may have set.
                    verifyCodeBinding.continueButton.isEnabled = it.length == 5
                    if (it.length < 5) {
                        verifyCodeBinding.editEmailCode.setHighlightPaintColor(resources.getColor(R.color.color_FF7F3E))
                        verifyCodeBinding.editEmailCode.setTextPaintColor(resources.getColor(R.color.color_FF7F3E))
                    }
                }
                .subscribe()
        )

        val verify = viewModel.verifySubject
        disposables.add(
            verify.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    verifyCodeBinding.continueLoadingProgress.visibility = View.GONE
                    verifyCodeBinding.continueButton.isClickable = true
                    // Any emission advances to the password panel, whatever value it carries.
                    viewModel.emailState.value = EmailState.SET_PWD
                }
                .subscribe()
        )

        val setPwd = viewModel.setPwdSubject
        disposables.add(
            setPwd.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                    mSetPwdRoot.btnComplete.isClickable = true
                }
                .doOnNext {
                    // Only true finishes the activity, while false just restores the spinner and
                    // button from the handler above.
                    if (it) {
                        requireActivity().finish()
                    }
                }
                .subscribe()
        )

        disposables.add(
            mSetPwdRoot.editPwd.textChanges()
                .doOnNext {
                    mSetPwdRoot.btnComplete.isEnabled = it.isNotEmpty()
                }
                .subscribe()
        )

        val errorSubject = viewModel.errorSubject
        disposables.add(
            errorSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The state at the moment the error arrives picks which panel's spinner and
                    // button to reset. Each named state also shows a toast built from the error's
                    // message and code.
                    when (viewModel.emailState.value) {
                        EmailState.INPUT_EMAIL -> {
                            mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                            mInputEmailRoot.btnSendCode.isClickable = true
                            mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                            ToastUtils.showToast(
                                requireContext(),
                                ToastUtils.errorMessage(requireContext(), it.message, it.code)
                            )
                        }
                        EmailState.VERIFY_CODE -> {
                            verifyCodeBinding.continueLoadingProgress.visibility = View.GONE
                            verifyCodeBinding.continueButton.isClickable = true
                            // Only this error code turns the code input to the accent color, and
                            // typing below five characters changes it back.
                            if (it.code == 9055) {
                                verifyCodeBinding.editEmailCode.setHighlightPaintColor(
                                    resources.getColor(
                                        R.color.colorAccent
                                    )
                                )
                                verifyCodeBinding.editEmailCode.setTextPaintColor(
                                    resources.getColor(
                                        R.color.colorAccent
                                    )
                                )
                            }
                            ToastUtils.showToast(
                                requireContext(),
                                ToastUtils.errorMessage(requireContext(), it.message, it.code)
                            )
                        }
                        EmailState.SET_PWD -> {
                            mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                            mSetPwdRoot.btnComplete.isClickable = true
                            ToastUtils.showToast(
                                requireContext(),
                                ToastUtils.errorMessage(requireContext(), it.message, it.code)
                            )
                        }
                        else -> Unit
                    }
                }
                .subscribe()
        )
    }

    private fun resendCode() {
        // Sends again to the stored email with the same reason.
        viewModel.sendCode(email, type)
    }

    fun onVerifyClick(view: View?) {
        // Read now and kept in verifyCode, since the later set-password call needs it.
        verifyCode = verifyCodeBinding.editEmailCode.text.toString()
        verifyCodeBinding.continueLoadingProgress.visibility = View.VISIBLE
        // Made unclickable until verifySubject or errorSubject restores it.
        verifyCodeBinding.continueButton.isClickable = false

        if (type == REASON_EMAIL) {
            viewModel.verifyEmailCodeFromChangEmail(email, verifyCode)
        } else {
            viewModel.verifyEmailCode(email, type, verifyCode)
        }
        // Reports the click to analytics after the request has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onSetPwdClick(view: View) {
        val pwd = mSetPwdRoot.editPwd.text.toString()
        // An invalid password sends no request. Instead the container gets the error background
        // and a toast explains why, and nothing in this class clears that background later.
        if (InputValidator.isValidPassword(pwd)) {
            mSetPwdRoot.completeLoadingProgress.visibility = View.VISIBLE
            mSetPwdRoot.btnComplete.isClickable = false
            // Sends the stored email, the code saved in onVerifyClick, the new password and the
            // reason.
            viewModel.setEmailPass(email, verifyCode, pwd, type)
        } else {
            mSetPwdRoot.pwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
            ToastUtils.showToast(requireContext(), getString(R.string.email_pwd_invalid))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
