/*
 * Epoxy models for the missions-page rows. Each model builds its custom view in code, collects
 * data and callbacks through chained setters, and on bind copies them into the view before calling
 * render or bindListeners. MissionRowModel adds each subclass's data to equals and hashCode, so
 * Epoxy's diffing rebinds a row when that data changes. Callbacks are not part of data, so a new
 * lambda alone doesn't count as a change. The group models carry nested model lists that their
 * views show in inner lists.
 */
package app.framework.common.ui.rewards.epoxy

import android.view.View
import android.view.ViewGroup
import app.book.model.BenefitItem
import app.framework.common.ui.rewards.domain.AdItem
import app.framework.common.ui.rewards.domain.AdsGroup
import app.framework.common.ui.rewards.domain.CheckInGroup
import com.airbnb.epoxy.EpoxyModel

/** An Epoxy model that builds its row view in code; Epoxy gives it a view type by its class. */
abstract class MissionRowModel<V : View> : EpoxyModel<V>() {
    /**
     * Each subclass returns its row view here, built from parent's context.
     */
    protected abstract fun create(parent: ViewGroup): V

    /**
     * Every row gets match-parent width and wrap-content height, since a view made in code has no
     * layout params.
     */
    override fun buildView(parent: ViewGroup): View = create(parent).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * No layout resource: buildView supplies the view, so nothing is inflated from this value.
     */
    override fun getDefaultLayout(): Int = 0

    /** What the row shows: a model with other data binds its row again. */
    protected open val data: Any? get() = null

    /**
     * Equal only when Epoxy's base fields and data both match. For example, two CheckInGroupModels
     * with the same id but different CheckInGroup contents differ, so the row is bound again.
     */
    override fun equals(other: Any?) = super.equals(other) && data == (other as MissionRowModel<*>).data

    /**
     * Matches equals: 31 times the base hash plus the data hash. Null data, as in PointStoreModel
     * and ActiveCenterModel, adds 0.
     */
    override fun hashCode() = 31 * super.hashCode() + data.hashCode()
}

class CheckInGroupModel : MissionRowModel<MissionCheckInItem>() {
    /**
     * Returns this model's own type, so a chain can continue with its setters after id(...).
     */
    override fun id(key: CharSequence?) = apply { super.id(key) }
    /**
     * Must be set through checkInGroup() before Epoxy compares or binds the model, because data
     * reads it.
     */
    private lateinit var group: CheckInGroup
    private var sign: ((CheckInGroup) -> Unit)? = null
    private var rules: (() -> Unit)? = null

    fun checkInGroup(group: CheckInGroup) = apply { this.group = group }
    fun onSign(listener: (CheckInGroup) -> Unit) = apply { sign = listener }
    fun onRules(listener: () -> Unit) = apply { rules = listener }
    /**
     * CheckInGroup is a data class, so a new instance with equal contents counts as unchanged.
     */
    override val data get() = group

    override fun create(parent: ViewGroup) = MissionCheckInItem(parent.context)

    /**
     * Fields are copied in before render(), which reads them.
     */
    override fun bind(view: MissionCheckInItem) {
        view.checkInGroup = group
        view.signListener = sign
        view.rulesListener = rules
        view.render()
    }
}

class AdsGroupModel : MissionRowModel<MissionAdsGroupItem>() {
    override fun id(key: CharSequence?) = apply { super.id(key) }
    private lateinit var group: AdsGroup
    /**
     * The nested models for the ad rows inside the card.
     */
    private var models: List<EpoxyModel<*>> = emptyList()
    private var adClick: ((AdItem) -> Unit)? = null
    private var timerFinished: (() -> Unit)? = null

    fun ads(group: AdsGroup) = apply { this.group = group }
    fun models(models: List<EpoxyModel<*>>) = apply { this.models = models }
    fun onAdClick(listener: (AdItem) -> Unit) = apply { adClick = listener }
    fun onTimerFinished(listener: () -> Unit) = apply { timerFinished = listener }
    /**
     * Pairs the group with the nested models, so a change in either one rebinds the card.
     */
    override val data get() = group to models

    override fun create(parent: ViewGroup) = MissionAdsGroupItem(parent.context)

    override fun bind(view: MissionAdsGroupItem) {
        view.adsGroup = group
        view.models = models
        view.onItemClick = adClick
        view.onTimerFinished = timerFinished
        view.render()
    }
}

/**
 * One ad row inside the ads card's inner list.
 */
class AdItemModel : MissionRowModel<MissionWatchAdItem>() {
    override fun id(key: CharSequence?) = apply { super.id(key) }
    /**
     * Must be set through item() before the model is compared or bound.
     */
    private lateinit var ad: AdItem

    fun item(ad: AdItem) = apply { this.ad = ad }
    override val data get() = ad

    override fun create(parent: ViewGroup) = MissionWatchAdItem(parent.context)

    override fun bind(view: MissionWatchAdItem) {
        view.ad = ad
        view.render()
    }
}

/**
 * A titled section whose inner list shows the given models.
 */
class MissionGroupModel : MissionRowModel<MissionDailyGroup>() {
    override fun id(key: CharSequence?) = apply { super.id(key) }
    private var title = ""
    private var models: List<EpoxyModel<*>> = emptyList()

    fun title(title: String) = apply { this.title = title }
    fun models(models: List<EpoxyModel<*>>) = apply { this.models = models }
    /**
     * Title and nested models together decide whether the section is rebound.
     */
    override val data get() = title to models

    override fun create(parent: ViewGroup) = MissionDailyGroup(parent.context)

    override fun bind(view: MissionDailyGroup) {
        view.title = title
        view.models = models
        view.render()
    }
}

/**
 * One daily task row; click is copied to the view as dailyListener.
 */
class DailyTaskModel : MissionRowModel<MissionDailyItem>() {
    override fun id(key: CharSequence?) = apply { super.id(key) }
    /**
     * Must be set through item() before the model is compared or bound.
     */
    private lateinit var task: BenefitItem
    private var click: ((BenefitItem) -> Unit)? = null

    fun item(task: BenefitItem) = apply { this.task = task }
    fun onClick(listener: (BenefitItem) -> Unit) = apply { click = listener }
    override val data get() = task

    override fun create(parent: ViewGroup) = MissionDailyItem(parent.context)

    override fun bind(view: MissionDailyItem) {
        view.daily = task
        view.dailyListener = click
        view.render()
    }
}

/**
 * data stays null, so only Epoxy's base fields decide whether this row counts as changed.
 */
class PointStoreModel : MissionRowModel<MissionPointStoreItem>() {
    override fun id(key: CharSequence?) = apply { super.id(key) }
    private var click: (() -> Unit)? = null

    fun onClick(listener: () -> Unit) = apply { click = listener }

    override fun create(parent: ViewGroup) = MissionPointStoreItem(parent.context)

    override fun bind(view: MissionPointStoreItem) {
        view.pointStoreListener = click
        // The view wires its clicks to the listener copied in just before.
        view.bindListeners()
    }
}

/**
 * Same as PointStoreModel, for the row that leads to the activity center.
 */
class ActiveCenterModel : MissionRowModel<MissionToActiveCenterItem>() {
    override fun id(key: CharSequence?) = apply { super.id(key) }
    private var click: (() -> Unit)? = null

    fun onClick(listener: () -> Unit) = apply { click = listener }

    override fun create(parent: ViewGroup) = MissionToActiveCenterItem(parent.context)

    override fun bind(view: MissionToActiveCenterItem) {
        view.toActiveCenterListener = click
        view.bindListeners()
    }
}
