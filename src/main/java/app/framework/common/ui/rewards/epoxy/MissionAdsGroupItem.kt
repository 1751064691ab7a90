/*
 * A missions-page card for a group of reward ads. Its inner list shows the Epoxy models it is
 * given, and one button targets the first ad that still has views left, or shows a finished image
 * when none does. When that ad has a waiting interval, the button stays disabled while a
 * Chronometer counts down; then it is enabled again and onTimerFinished runs. adsGroup and models
 * must be set before render(), as AdsGroupModel.bind does.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.rewards.domain.AdItem
import app.framework.common.ui.rewards.domain.AdsGroup
import app.ui.binding.MissionAdBinding
import com.airbnb.epoxy.EpoxyModel
import com.joynovel.app.R

class MissionAdsGroupItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    lateinit var adsGroup: AdsGroup

    var models: List<EpoxyModel<*>> = emptyList()

    var onItemClick: ((AdItem) -> Unit)? = null

    var onTimerFinished: (() -> Unit)? = null

    /**
     * Lazy, but forced in init, so the layout is inflated and attached once, when the view is
     * built.
     */
    private val binding: MissionAdBinding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_mission_ad_group_layout, this, false)
        addView(view)
        MissionAdBinding.bind(view)
    }

    init {
        binding.watchAdList.layoutManager = LinearLayoutManager(context)
    }

    fun render() {
        // Replaces the inner list's contents with the models passed in by AdsGroupModel.
        binding.watchAdList.setModels(models)
        // The next ad with views left; when every ad is used up the group shows as finished.
        val next = adsGroup.items.firstOrNull { it.remainCount != 0 }
        binding.completeButton.visibility = if (next == null) View.GONE else View.VISIBLE
        binding.finishImage.visibility = if (next == null) View.VISIBLE else View.GONE
        // next may be null here; the listener is still set, but the button is hidden.
        binding.completeButton.setOnClickListener(MissionAdsClickListener(next, this))
        // The interval is in seconds: 30 puts the timer base 30,000 ms ahead, so the countdown
        // starts at 00:30.
        val wait = next?.interval ?: 0
        // Drops the tick listener from an earlier bind, so an old countdown can't enable the
        // button for a different ad.
        binding.timer.onChronometerTickListener = null
        if (wait > 0) {
            // Counts down the interval before the next ad may be watched.
            binding.completeButton.isEnabled = false
            binding.timer.visibility = View.VISIBLE
            binding.timer.base = SystemClock.elapsedRealtime() + wait * 1000L
            binding.timer.isCountDown = true
            binding.timer.setOnChronometerTickListener {
                // Each tick checks whether the base time has passed. Stopping and hiding the timer
                // then ends further callbacks.
                if (it.base <= SystemClock.elapsedRealtime()) {
                    it.stop()
                    it.visibility = View.GONE
                    binding.completeButton.isEnabled = true
                    onTimerFinished?.invoke()
                }
            }
            binding.timer.start()
        } else {
            // With no wait, the ad can be watched at once.
            binding.completeButton.isEnabled = true
            binding.timer.visibility = View.GONE
        }
    }
}
