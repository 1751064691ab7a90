/*
 * The check-in card. render() writes up to seven days' reward amounts and checked marks from
 * checkInGroup, and sets the check-in button from today's status. The button calls signListener
 * with the group, through onCheckInClick; the rules link calls rulesListener. checkInGroup must be
 * set before render().
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.ui.rewards.domain.CheckInGroup
import app.ui.binding.CheckInBinding
import com.joynovel.app.R

class MissionCheckInItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    lateinit var checkInGroup: CheckInGroup

    var signListener: ((CheckInGroup) -> Unit)? = null

    var rulesListener: (() -> Unit)? = null

    /** The check-in button's action: [signListener] with this item's group. */
    val onCheckInClick: (() -> Unit)?
        get() = signListener?.let { listener -> { listener(checkInGroup) } }

    /**
     * Inflated and attached the first time render() touches it.
     */
    private val binding: CheckInBinding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_mission_check_in_layout, this, false)
        addView(view)
        CheckInBinding.bind(view)
    }

    fun render() {
        val icons = binding.run { listOf(dayOneIv, dayTwoIv, dayThreeIv, dayFourIv, dayFiveIv, daySixIv, daySevenIv) }
        val counts = binding.run {
            listOf(tvDayOneRewardsCount, tvDayTwoRewardsCount, tvDayThreeRewardsCount, tvDayFourRewardsCount,
                tvDayFiveRewardsCount, tvDaySixRewardsCount, tvDaySevenRewardsCount)
        }
        // take(7) matches the seven day views. With fewer days, the remaining views keep whatever
        // they showed before.
        checkInGroup.days.take(7).forEachIndexed { index, day ->
            counts[index].text = day.premium
            // Status 2 (checked in) selects that day's icon.
            icons[index].isSelected = day.status == 2
        }
        // When no day is open, position falls back to the last checked day or 0. An empty days
        // list makes it throw.
        val today = checkInGroup.days[checkInGroup.position]
        // Once today is checked in, the button shows the success text and is disabled; otherwise
        // it offers todayPremium.
        binding.checkIn.text = if (today.status == 2) context.getString(R.string.welfare_check_in_success_text)
            else context.getString(R.string.mission_check_in_button, checkInGroup.todayPremium)
        binding.checkIn.isEnabled = today.status != 2
        // onCheckInClick is read at click time, so it uses the listener and group current at that
        // moment.
        binding.checkIn.setOnClickListener { onCheckInClick?.invoke() }
        binding.checkRule.setOnClickListener { rulesListener?.invoke() }
    }
}
