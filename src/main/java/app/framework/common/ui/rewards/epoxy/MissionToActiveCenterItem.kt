/*
 * A tappable row that forwards taps to toActiveCenterListener. bindListeners must run for taps to
 * be handled; the listener is read at tap time, so a null value just ignores the tap.
 */
package app.framework.common.ui.rewards.epoxy

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.LinearLayoutBinding
import com.joynovel.app.R

class MissionToActiveCenterItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    var toActiveCenterListener: (() -> Unit)? = null

    private val binding: LinearLayoutBinding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_mission_to_active_center_layout, this, false)
        addView(view)
        LinearLayoutBinding.bind(view)
    }

    @SuppressLint("SetTextI18n")
    fun bindListeners() {
        // The root of the inflated layout, not this FrameLayout, takes the click.
        binding.root.setOnClickListener {
            toActiveCenterListener?.invoke()
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
