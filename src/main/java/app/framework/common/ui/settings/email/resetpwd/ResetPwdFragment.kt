package app.framework.common.ui.settings.email.resetpwd

import account.AccountUtils
import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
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
     * Scoped to the activity, so the step state and subjects are shared with the activity and
     * survive this fragment's view being recreated.
     */
    private val viewModel: ResetPwdViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ResetPwdViewModel.Factory()
        ).get(ResetPwdViewModel::class.java)
    }
    private lateinit var inputMailBinding: BindEmailBinding2
    private lateinit var verifyCodeBinding: VerifyCodeBinding
    private lateinit var setPwdBinding: PasswordBinding
    private var email = ""
    private var emailKey = ""
    private val type = REASON_PWD
    private var verifyCode = ""

    companion object {
        private const val REASON_PWD = "reset_pass"
        private const val REASON_EMAIL = "reset_email"
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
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
        // The cast holds because createBinding always returns an AccountVerifyBinding.
        inputMailBinding = (binding as AccountVerifyBinding).inputMailRoot
        verifyCodeBinding = (binding as AccountVerifyBinding).verifyCodeRoot
        setPwdBinding = (binding as AccountVerifyBinding).setPwdRoot

        (binding as AccountVerifyBinding).toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Assigning flags replaces every paint flag, including anti-aliasing, so that flag is set
        // again on the next line.
        verifyCodeBinding.resendButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        verifyCodeBinding.resendButton.paint.isAntiAlias = true
        verifyCodeBinding.resendButton.setOnClickListener {
            resendCode()
        }

        // Starts on the email step. The observer below replaces this from the stored state, and
        // INPUT_EMAIL falls to else, leaving this layout as it is.
        inputMailBinding.root.visibility = View.VISIBLE
        verifyCodeBinding.root.visibility = View.GONE
        setPwdBinding.root.visibility = View.GONE
        viewModel.emailState.observe(viewLifecycleOwner) {
            when (it) {
                EmailState.VERIFY_CODE -> {
                    inputMailBinding.root.visibility = View.GONE
                    verifyCodeBinding.root.visibility = View.VISIBLE
                    setPwdBinding.root.visibility = View.GONE
                }
                EmailState.SET_PWD -> {
                    inputMailBinding.root.visibility = View.GONE
                    verifyCodeBinding.root.visibility = View.GONE
                    setPwdBinding.root.visibility = View.VISIBLE
                }
                else -> Unit
            }
        }

        ensureSubscribe()
    }

    /**
     * A 30 s countdown ticking every second. The resend button stays disabled until onFinish
     * re-enables it.
     */
    private val resendTimer = object : CountDownTimer(30000, 1000) {
        override fun onFinish() {
            if (isDetached) {
                return
            }
            verifyCodeBinding.resendButton.isEnabled = true
            verifyCodeBinding.resendButton.text = getString(R.string.email_verify_code_resend)
        }

        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            if (isDetached) {
                return
            }
            verifyCodeBinding.resendButton.isEnabled = false
            // Example: at start millisUntilFinished is 30000, so 30000/1000+1 = 31, capped to 30;
            // with 400 ms left it shows 1. The +1 keeps the label from reaching 0 before onFinish.
            verifyCodeBinding.resendButton.text = getString(
                R.string.email_verify_code_resend_holder,
                min(30L, millisUntilFinished / 1000 + 1).toString()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer outlives the view, so it is cancelled here to stop ticks touching
        // verifyCodeBinding after the view is gone.
        resendTimer.cancel()
    }

    private fun ensureSubscribe() {

        // Keep the account's email and show it once the user is loaded.
        val user = viewModel.userSubject
        disposables.add(
            user.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    email = it.email
                    emailKey = AccountUtils.getEmailKey(email)
                    inputMailBinding.currentEmail.text = AccountUtils.formatEmail(email)
                }
                .subscribe()
        )

        disposables.add(
            inputMailBinding.editEmail.textChanges()
                .doOnNext {
                    inputMailBinding.clearText.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                    inputMailBinding.btnSendCode.isEnabled = it.isNotEmpty()
                }
                .subscribe()
        )

        val sendCode = viewModel.sendCodeSubject
        disposables.add(
            sendCode.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Loading blocks taps through isClickable, leaving isEnabled to the text
                    // watchers, so the two flags never overwrite each other.
                    inputMailBinding.emailLoadingProgress.visibility = View.GONE
                    inputMailBinding.btnSendCode.isClickable = true
                    inputMailBinding.sendStatus.text = getString(R.string.email_send_code)
                    // A resend while already on the code step only resets the send UI. It neither
                    // emits the state again nor restarts the countdown, which starts only on the
                    // move into VERIFY_CODE.
                    if (viewModel.emailState.value != EmailState.VERIFY_CODE) {
                        viewModel.emailState.value = EmailState.VERIFY_CODE
                        resendTimer.start()
                    }
                }
                .subscribe()
        )

        disposables.add(
            verifyCodeBinding.editEmailCode.textChanges()
                .doOnNext {
                    // Continue is enabled only at exactly 5 characters, so a longer paste keeps it
                    // disabled.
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
                    viewModel.emailState.value = EmailState.SET_PWD
                }
                .subscribe()
        )

        val setPwd = viewModel.setPwdSubject
        disposables.add(
            setPwd.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    setPwdBinding.completeLoadingProgress.visibility = View.GONE
                    setPwdBinding.btnComplete.isClickable = true
                }
                .doOnNext {
                    if (it) {
                        requireActivity().finish()
                    }
                }
                .subscribe()
        )

        disposables.add(
            setPwdBinding.editPwd.textChanges()
                .doOnNext {
                    setPwdBinding.btnComplete.isEnabled = it.isNotEmpty()
                }
                .subscribe()
        )

        val errorSubject = viewModel.errorSubject
        disposables.add(
            errorSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Errors are routed by the current step, and only that step's spinner and
                    // button are reset. Any other state gets no UI reset and no toast.
                    when (viewModel.emailState.value) {
                        EmailState.INPUT_EMAIL -> {
                            inputMailBinding.emailLoadingProgress.visibility = View.GONE
                            inputMailBinding.btnSendCode.isClickable = true
                            inputMailBinding.sendStatus.text = getString(R.string.email_send_code)
                            ToastUtils.showToast(
                                requireContext(),
                                ToastUtils.errorMessage(requireContext(), it.message, it.code)
                            )
                        }
                        EmailState.VERIFY_CODE -> {
                            verifyCodeBinding.continueLoadingProgress.visibility = View.GONE
                            verifyCodeBinding.continueButton.isClickable = true
                            // Only code 9055 switches the code field to the accent colour. The
                            // watcher above restores the normal colour once the text drops below 5
                            // characters.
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
                            setPwdBinding.completeLoadingProgress.visibility = View.GONE
                            setPwdBinding.btnComplete.isClickable = true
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
        // Sends to the account email stored from userSubject, not to the edited field. The email
        // is empty until a user has been emitted.
        viewModel.sendCode(email, type)
    }

    private fun onVerifyClick(view: View) {
        verifyCode = verifyCodeBinding.editEmailCode.text.toString()
        verifyCodeBinding.continueLoadingProgress.visibility = View.VISIBLE
        // Blocks repeat taps until verifySubject or errorSubject resets the button.
        verifyCodeBinding.continueButton.isClickable = false

        if (type == REASON_EMAIL) {
            viewModel.verifyEmailCodeFromChangEmail(email, verifyCode)
        } else {
            viewModel.verifyEmailCode(email, type, verifyCode)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onSetPwdClick(view: View) {
        val pwd = setPwdBinding.editPwd.text.toString()
        // An invalid password sends no request and only marks the field with the error background.
        if (AccountUtils.isPasswordValid(pwd)) {
            setPwdBinding.completeLoadingProgress.visibility = View.VISIBLE
            setPwdBinding.btnComplete.isClickable = false
            viewModel.setEmailPass(email, verifyCode, pwd, type)
        } else {
            setPwdBinding.pwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
            ToastUtils.showToast(requireContext(), getString(R.string.email_pwd_invalid))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
