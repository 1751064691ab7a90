/*
 * Runs a two-step email change: the new-email inputs show first, and a send-code result switches
 * the shared view model's emailState to VERIFY_CODE and starts a 60-second resend countdown. A
 * verify-code result shows a success toast and closes the activity. Errors are routed by the
 * current emailState, so each step resets its own spinner and button. The Rx subscriptions go into
 * disposables, and emailState is observed with viewLifecycleOwner, so every subscription is tied
 * to the view created in onViewCreated.
 */
package app.framework.common.ui.settings.email.changeemail

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.d0_2
import androidx.lifecycle.ViewModelProvider

import app.framework.common.ui.activitycenter.ActivityCenterUtils
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.activitycenter.SwitchOnClickListener
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.framework.common.ui.dialog.DialogClickListener
import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState
import app.framework.common.ui.settings.email.bindemail.EmailStateObserver

import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.ui.binding.BindEmailBinding3
import app.ui.binding.MailVerifyBinding
import app.ui.binding.VerifyCodeBinding

import validation.InputValidator
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.widget.textChanges
import util.ToastUtils
import androidx.viewbinding.ViewBinding as Binding

import kotlin.math.min

class ChangeEmailFragment : EmailBaseFragment<Binding>() {

	companion object {
		const val DEFAULT_STATE = 0
	}

	/**
	 * Sent to the view model together with verifyCode when the verify button is clicked.
	 */
	var email = ""
	var codeType = "reset_email"

	var verifyCode = ""

	/**
	 * Filled from the view model's user stream and shown only in masked form.
	 */
	var currentEmail = ""

	/**
	 * Assigned in onViewCreated, so touching either binding before then throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var mInputEmailRoot: BindEmailBinding3

	lateinit var mVerifyCodeRoot: VerifyCodeBinding

	/**
	 * Scoped to the activity, so other fragments in the same activity get this same view model
	 * instance.
	 */
	private val viewModelLazy: ChangeEmailViewModel by lazy {
		ViewModelProvider(requireActivity(), ChangeEmailViewModel.Factory()).get(ChangeEmailViewModel::class.java)
	}

	/**
	 * Shows the spinner and makes the button unclickable; only the VERIFY_CODE error branch makes
	 * it clickable again, because success finishes the activity.
	 */
	fun onVerifyButtonClick(view: View) {
		verifyCode = mVerifyCodeRoot.editEmailCode.text.toString()
		mVerifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
		mVerifyCodeRoot.continueButton.isClickable = false
		val viewModel = viewModel
		val mail = this.email
		val code = this.verifyCode
		viewModel.verifyEmailCodeFromChangEmail(mail, code)
		SensorsDataAutoTrackHelper.trackViewOnClick(view)
	}

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Binding {
		return MailVerifyBinding.bind(inflater.inflate(R.layout.fragment_change_email, container, false))
	}

	val viewModel: ChangeEmailViewModel
		get() = this.viewModelLazy

	/**
	 * With no arguments, codeType stays "reset_email"; if arguments exist but lack the key, it
	 * becomes an empty string.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)
		val arguments = arguments
		if (arguments != null) {
			this.codeType = arguments.getString("type_key_code_type") ?: ""
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The cast holds because createBinding always returns a MailVerifyBinding.
		this.mInputEmailRoot = (mBinding!! as MailVerifyBinding).inputMailRoot
		this.mVerifyCodeRoot = (mBinding!! as MailVerifyBinding).verifyCodeRoot
		this.mInputEmailRoot.root.visibility = View.VISIBLE
		this.mVerifyCodeRoot.root.visibility = View.GONE
		(mBinding!! as MailVerifyBinding).toolbar.setNavigationOnClickListener(DialogClickListener(this, 18))
		// underline the resend text
		this.mVerifyCodeRoot.resendButton.paint.flags = 8
		this.mVerifyCodeRoot.resendButton.paint.isAntiAlias = true
		this.mVerifyCodeRoot.resendButton.setOnClickListener(SwitchOnClickListener(this, 24))
		this.mInputEmailRoot.sendCodeButton.setOnClickListener(ActivityCenterClickListener(this, 17))
		this.mVerifyCodeRoot.continueButton.setOnClickListener(DetailClickListener(this, 22))
		this.viewModel.emailState.observe(viewLifecycleOwner, EmailStateObserver(this))
		val viewModel = this.viewModel
		// Moved to the main thread first because the handler writes to a TextView.
		disposables.add(ActivityCenterUtils.asObservable(viewModel.user, viewModel.user).observeOn(AndroidSchedulers.mainThread()).doOnNext {
			currentEmail = it.email
			mInputEmailRoot.currentEmailText.text = InputValidator.maskEmail(currentEmail)
		}.subscribe())
		// Each of the two text streams checks its own new text against the other field's current
		// text. For example, typing in this field while the new-email field is empty keeps the
		// send button disabled.
		disposables.add(this.mInputEmailRoot.editCurrentEmail.textChanges().doOnNext { email ->
			mInputEmailRoot.sendCodeButton.isEnabled =
				email.isNotEmpty() && mInputEmailRoot.editNewEmail.text.toString().isNotEmpty()
		}.subscribe())
		disposables.add(this.mInputEmailRoot.editNewEmail.textChanges().doOnNext { email ->
			mInputEmailRoot.sendCodeButton.isEnabled =
				email.isNotEmpty() && mInputEmailRoot.editCurrentEmail.text.toString().isNotEmpty()
		}.subscribe())
		val viewModel2 = this.viewModel
		// Switching the step and starting the timer happen only when the state is not already
		// VERIFY_CODE, so a later emission leaves the running countdown as it is.
		disposables.add(ActivityCenterUtils.asObservable(viewModel2.sendCodeResult, viewModel2.sendCodeResult).observeOn(AndroidSchedulers.mainThread()).doOnNext {
			mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
			mInputEmailRoot.sendCodeButton.isClickable = true
			mInputEmailRoot.sendCodeText.text = getString(R.string.email_send_code)
			mInputEmailRoot.newEmailContainer.setBackgroundResource(R.drawable.bg_email_edit)
			val state = EmailState.VERIFY_CODE
			if (viewModel.emailState.value != state) {
				viewModel.emailState.value = state
				resendTimer.start()
			}
		}.subscribe())
		// Continue is enabled at exactly five characters. Below five, the text turns color_FF7F3E;
		// at five, the current colour is kept.
		disposables.add(this.mVerifyCodeRoot.editEmailCode.textChanges().doOnNext { code ->
			mVerifyCodeRoot.continueButton.isEnabled = code.length == 5
			if (code.length < 5) {
				mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(resources.getColor(R.color.color_FF7F3E))
				mVerifyCodeRoot.editEmailCode.setTextPaintColor(resources.getColor(R.color.color_FF7F3E))
			}
		}.subscribe())
		val viewModel3 = this.viewModel
		// Success ends the whole flow, so no state reset is needed here.
		disposables.add(ActivityCenterUtils.asObservable(viewModel3.verifyResult, viewModel3.verifyResult).observeOn(AndroidSchedulers.mainThread()).doOnNext {
			ToastUtils.showToast(requireContext(), getString(R.string.email_change_success))
			requireActivity().finish()
		}.subscribe())
		val viewModel4 = viewModel
		// Uses the current step to decide which spinner and button to restore; errors in any other
		// state are ignored.
		disposables.add(d0_2.f(viewModel4.errorResult, viewModel4.errorResult).observeOn(AndroidSchedulers.mainThread()).doOnNext {
			val desc = it.desc
			val code = it.code
			when (viewModel.emailState.value) {
				EmailState.INPUT_EMAIL -> {
					mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
					mInputEmailRoot.sendCodeButton.isClickable = true
					mInputEmailRoot.sendCodeText.text = getString(R.string.email_send_code)
					val context = requireContext()
					ToastUtils.showToast(requireContext(), ToastUtils.errorMessage(requireContext(), desc, code))
				}
				EmailState.VERIFY_CODE -> {
					mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
					mVerifyCodeRoot.continueButton.isClickable = true
					// Only error code 9055 recolours the field with colorAccent, and the next edit
					// below five characters turns it back to color_FF7F3E.
					if (code == 9055) {
						mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(resources.getColor(R.color.colorAccent))
						mVerifyCodeRoot.editEmailCode.setTextPaintColor(resources.getColor(R.color.colorAccent))
					}
					val context = requireContext()
					ToastUtils.showToast(requireContext(), ToastUtils.errorMessage(requireContext(), desc, code))
				}
				else -> {
				}
			}
		}.subscribe())
	}

	/**
	 * Counts down 60 seconds in one-second ticks. While it runs the resend button stays disabled,
	 * and it is re-enabled at the end.
	 */
	val resendTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {

		override fun onFinish() {
			// Skips view updates once the fragment has been detached.
			if (this@ChangeEmailFragment.isDetached) {
				return
			}
			this@ChangeEmailFragment.mVerifyCodeRoot.resendButton.isEnabled = true
			this@ChangeEmailFragment.mVerifyCodeRoot.resendButton
				.text = this@ChangeEmailFragment.getString(R.string.email_verify_code_resend)
		}

		@SuppressLint("StringFormatMatches")
		override fun onTick(millisUntilFinished: Long) {
			if (this@ChangeEmailFragment.isDetached) {
				return
			}
			this@ChangeEmailFragment.mVerifyCodeRoot.resendButton.isEnabled = false
			// The shown seconds are 1 + millisUntilFinished/1000, capped at 60. For example, 59
			// 400 ms shows 60, 58 999 ms shows 59, and a tick at 60 000 ms would give 61, which
			// the cap turns into 60.
			this@ChangeEmailFragment.mVerifyCodeRoot.resendButton.text =
				this@ChangeEmailFragment.getString(
					R.string.email_verify_code_resend_holder,
					(min(60L, (1 + (millisUntilFinished / 1000))).toString())
				)
		}
	}

	/**
	 * Cancelling here stops further ticks from writing to the binding views after the view is
	 * gone.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		this.resendTimer.cancel()
	}
}
