/*
 * Renders one benefit task row from daily: its name, its reward text, an optional progress bar and
 * an action button whose look depends on the task type and status. render must run after daily is
 * set, and a tap on the button passes daily to dailyListener.
 */
package app.framework.common.ui.rewards.epoxy

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.book.model.BenefitItem
import app.ui.binding.MissionDailyBinding
import com.joynovel.app.R

class MissionDailyItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    lateinit var daily: BenefitItem

    var dailyListener: ((BenefitItem) -> Unit)? = null

    private val binding: MissionDailyBinding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_mission_daily_layout, this, false)
        addView(view)
        MissionDailyBinding.bind(view)
    }

    @SuppressLint("SetTextI18n")
    fun render() {
        binding.dailyName.text = daily.taskName
        // When selected, the completion count is appended; for example rewardValue 10, unit coins,
        // taskFinishNum 2 and taskReuseNum 5 give +10 coins (2/5), otherwise just +10 coins.
        if (daily.selected) {
            binding.dailyDesc.text =
                "+" + daily.rewardValue + " " + daily.unit + " (" + daily.taskFinishNum + "/" + daily.taskReuseNum + ")"
        } else {
            binding.dailyDesc.text = "+" + daily.rewardValue + " " + daily.unit
        }
        // Resets state that a previous render may have changed, since the same view can be bound
        // to different items.
        binding.dailyButton.isEnabled = true
        binding.dailyDesc.visibility = View.VISIBLE

        // Task type 1008 is checked before statusCode and always shows the go button with the
        // description, image and progress hidden, whatever the status.
        if (daily.taskType == 1008) {
            binding.dailyDesc.visibility = View.GONE
            binding.dailyButtonImage.visibility = View.GONE
            binding.dailyProgress.visibility = View.GONE
            binding.dailyButton.visibility = View.VISIBLE
            binding.dailyButtonText.visibility = View.VISIBLE
            binding.dailyButton.setBackgroundResource(R.drawable.button_mission_daily_complete)
            binding.dailyButtonText.setText(R.string.mission_daily_go)
            binding.dailyButtonText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_reward_daily_go_text
                )
            )
        } else when (daily.statusCode) {
            "already_received" -> {
                // A disabled button receives no taps, so a received task cannot be triggered
                // again; the image replaces the button text.
                binding.dailyButton.isEnabled = false
                binding.dailyProgress.visibility = View.GONE
                binding.dailyButton.visibility = View.VISIBLE
                binding.dailyButton.setBackgroundResource(R.drawable.button_mission_daily_finish)
                binding.dailyButtonText.visibility = View.GONE
                binding.dailyButtonImage.visibility = View.VISIBLE
            }
            "hang_in_the_air" -> {
                // With max 3 and progress 1 the bar fills a third and the name becomes taskName
                // (1/3); with max 0 or less the bar is hidden and the name stays as set above.
                if (daily.max > 0) {
                    binding.dailyProgress.visibility = View.VISIBLE
                    binding.dailyProgress.max = daily.max
                    binding.dailyProgress.progress = daily.progress
                    binding.dailyName.text = daily.taskName + " (" + daily.progress + "/" + daily.max + ")"
                } else {
                    binding.dailyProgress.visibility = View.GONE
                }
                binding.dailyButton.visibility = View.VISIBLE
                binding.dailyButton.setBackgroundResource(R.drawable.button_mission_daily_complete)
                binding.dailyButtonText.visibility = View.VISIBLE
                binding.dailyButtonImage.visibility = View.GONE
                binding.dailyButtonText.setText(R.string.mission_daily_go)
                binding.dailyButtonText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_reward_daily_go_text
                    )
                )
            }
            "receive" -> {
                // Claimable tasks hide the progress bar and show the claim label in white on the
                // claim background.
                binding.dailyProgress.visibility = View.GONE
                binding.dailyButton.visibility = View.VISIBLE
                binding.dailyButton.setBackgroundResource(R.drawable.button_mission_daily_claim)
                binding.dailyButtonText.visibility = View.VISIBLE
                binding.dailyButtonText.setText(R.string.mission_daily_claim)
                binding.dailyButtonImage.visibility = View.GONE
                binding.dailyButtonText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
        }
        // Any statusCode outside the three handled matches no branch and leaves the button views
        // as an earlier render set them. The lambda reads daily and dailyListener when tapped, so
        // later changes to either take effect without rebinding.
        binding.dailyButton.setOnClickListener {
            dailyListener?.invoke(daily)
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }

}
