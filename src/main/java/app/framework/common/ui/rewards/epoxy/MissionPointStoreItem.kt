/*
 * A tappable point-store row: bindListeners attaches a click handler to the pointStore view that
 * calls pointStoreListener, which is read at tap time, so it can be assigned before or after
 * binding.
 */
package app.framework.common.ui.rewards.epoxy

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import app.ui.binding.MissionPointStoreBinding
import com.joynovel.app.R
import android.view.LayoutInflater

class MissionPointStoreItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    var pointStoreListener: (() -> Unit)? = null
    /**
     * Delegates to pointStoreListener, so reading or writing either name uses the same value.
     */
    var listener by ::pointStoreListener

    private val binding: MissionPointStoreBinding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_mission_point_layout, this, false)
        addView(view)
        MissionPointStoreBinding.bind(view)
    }

    @SuppressLint("SetTextI18n")
    fun bindListeners() {
        binding.pointStore.setOnClickListener {
            pointStoreListener?.invoke()
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
