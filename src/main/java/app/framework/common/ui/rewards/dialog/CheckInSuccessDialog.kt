package app.framework.common.ui.rewards.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.CheckinSuccessBinding
import com.bumptech.glide.Glide
import com.elritix.domain.model.DialogRecommend
import com.joynovel.app.R

/** Shown after a check-in: the vouchers won, the offer to multiply them by a reward ad, and a recommendation. */
class CheckInSuccessDialog : DialogFragment() {
    var vouchers = 0
    var dialogRecommend: DialogRecommend? = null
    var text = ""
    var multipleTaskPoint = 0
    var onClickListener: (() -> Unit)? = null
    var type = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CheckinSuccessBinding.bind(inflater.inflate(R.layout.dialog_check_in_success, container, false))
        binding.title.text = text
        binding.reward.text = "+$vouchers"
        binding.titleReward.text = "+${vouchers * multipleTaskPoint}"
        binding.watchAdParent.visibility = if (multipleTaskPoint > 0) View.VISIBLE else View.GONE
        binding.watchAdParent.setOnClickListener { onClickListener?.invoke() }
        val banner = dialogRecommend?.banners?.firstOrNull()
        binding.recommendGroup.visibility = if (banner == null) View.GONE else View.VISIBLE
        if (banner != null) Glide.with(this).load(banner.imageUrl).into(binding.bannerImage)
        return binding.root
    }
}
