/*
 * Shows one ad reward entry: render writes the reward as a plus sign and value (rewardValue 50
 * gives +50) and marks it finished when remainCount is zero. ad must be set before render.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.rewards.domain.AdItem
import app.ui.binding.MissionRewardBinding
import com.joynovel.app.R

class MissionWatchAdItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    lateinit var ad: AdItem

    private val binding: MissionRewardBinding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_mission_watch_ad, this, false)
        addView(view)
        MissionRewardBinding.bind(view)
    }

    fun render() {
        binding.missionRewardValue.text = "+" + ad.rewardValue
        // Both branches set both properties, so a reused view never keeps the finished marker or
        // the 30% opacity from an earlier ad.
        if (ad.remainCount == 0) {
            binding.missionFinish.visibility = View.VISIBLE
            binding.missionRewardValue.alpha = .3f
        } else {
            binding.missionFinish.visibility = View.GONE
            binding.missionRewardValue.alpha = 1f
        }
    }

}
