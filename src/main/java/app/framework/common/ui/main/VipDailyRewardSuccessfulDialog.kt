/*
 * Shows a one-button confirmation on the shared normal dialog layout, with a fixed title and the
 * text of the "reward" argument as its message.
 */
package app.framework.common.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.discover.SwitchClickListener
import app.ui.binding.ConfirmDialogBinding
import com.joynovel.app.R

/** Tells a VIP the daily reward was collected: the reward text from the "reward" argument. */
class VipDailyRewardSuccessfulDialog : BaseDialogFragment<ConfirmDialogBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding =
        ConfirmDialogBinding.bind(inflater.inflate(R.layout.dialog_normal, container, false))

    override fun setupViews() {
        mBinding.title.setText(R.string.vip_daily_reward_title)
        // Without a "reward" argument the message text is set to null, so the message stays empty.
        mBinding.message.text = arguments?.getString("reward")
        // Only the OK button remains; its click goes through SwitchClickListener with case 7 of
        // this dialog.
        mBinding.negativeButton.visibility = View.GONE
        mBinding.positiveButton.setText(android.R.string.ok)
        mBinding.positiveButton.setOnClickListener(SwitchClickListener(this, 7))
    }
}
