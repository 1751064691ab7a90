/*
 * Shows a titled card holding a vertical list of Epoxy models. The caller assigns title and
 * models, then calls render, which writes the title and hands the models to an inner controller
 * that rebuilds the list.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.book.model.BenefitItem
import app.ui.binding.DailyCardBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.joynovel.app.R
import android.view.LayoutInflater

class MissionDailyGroup @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, 0) {

    lateinit var title: String

    var models: List<EpoxyModel<*>> = emptyList()

    var dailyListener: ((BenefitItem) -> Unit)? = null

    /**
     * The first access inflates the layout and adds it as the only child; the init block touches
     * it, so inflation happens during construction.
     */
    private val binding: DailyCardBinding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_mission_daily_group_layout, this, false)
        addView(view)
        DailyCardBinding.bind(view)
    }

    private val controller = object : EpoxyController() {

        private var currentModels: List<EpoxyModel<*>>? = null

        fun setModels(newModels: List<EpoxyModel<*>>) {
            currentModels = newModels
            requestModelBuild()
        }

        override fun buildModels() {
            // Relies on setModels having stored a list first; the !! throws if a build runs before
            // that.
            add(currentModels!!)
        }
    }

    init {
        binding.rvDaily.run {
            layoutManager = LinearLayoutManager(
                /* context = */context,
                /* orientation = */RecyclerView.VERTICAL,
                /* reverseLayout = */false
            )
            setController(controller)
        }
    }

    /**
     * title is lateinit, so calling this before assigning it throws.
     */
    fun render() {
        binding.tvDailyTitle.text = title
        controller.setModels(models)
    }

}
