/*
 * Builds the rewards screen as one Epoxy list: a check-in card, an ads group, three task groups
 * (once, daily, reading) and a closing active-center entry. Each part except the last is added
 * only when its data is present and non-empty. Setters keep data as mutable copies. The list and
 * ad setters request a rebuild only once check-in data exists, so setCheckIn triggers the first
 * build. markFinished and markReady swap items in those copies by task id and rebuild, and model
 * clicks are forwarded to the listeners held here.
 */
package app.framework.common.ui.rewards

import app.framework.common.ui.rewards.domain.AdItem
import app.framework.common.ui.rewards.domain.AdsGroup
import app.framework.common.ui.rewards.domain.CheckInGroup
import app.framework.common.ui.rewards.epoxy.ActiveCenterModel
import app.framework.common.ui.rewards.epoxy.AdItemModel
import app.framework.common.ui.rewards.epoxy.AdsGroupModel
import app.framework.common.ui.rewards.epoxy.CheckInGroupModel
import app.framework.common.ui.rewards.epoxy.DailyTaskModel
import app.framework.common.ui.rewards.epoxy.MissionGroupModel
import app.framework.common.ui.rewards.epoxy.PointStoreModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import app.book.model.BenefitItem

class MissionPointController : EpoxyController() {

    /**
     * Group titles must be assigned before any build that shows their group, because reading an
     * unset lateinit property throws; advancedTitle heads the once group.
     */
    lateinit var dailyTitle: String
    lateinit var readingTitle: String
    lateinit var advancedTitle: String
    var adClickedListener: ((AdItem) -> Unit)? = null
    var timerFinishedListener: (() -> Unit)? = null

    private var checkInGroup: CheckInGroup? = null
    private var dailyList: MutableList<BenefitItem>? = null
    private var readList: MutableList<BenefitItem>? = null
    private var onceList: MutableList<BenefitItem>? = null
    private var mCurrentPosition = 0
    private var signListener: SignListener? = null
    private var dailyListener: ((BenefitItem) -> Unit)? = null
    private var pointStoreListener: (() -> Unit)? = null
    private var toActiveCenterListener: (() -> Unit)? = null

    private var adsGroup: AdsGroup? = null

    /**
     * Reports zero until check-in data has been set.
     */
    val checkedDays: Int
        get() = checkInGroup?.checkedDays ?: 0

    fun updateCheckStatus(checked: Boolean) {
        // Intentionally empty.
    }

    override fun buildModels() {
        val type = checkInGroup
        // The card is skipped when there is no check-in data or it has no days, and the position
        // is cached only when the card is shown.
        if (null != type && type.days.isNotEmpty()) {
            mCurrentPosition = type.position
            add(
                CheckInGroupModel()
                    .id("checkInGroup")
                    .checkInGroup(type)
                    .onSign {
                        signListener?.onCheckIn(it)
                    }
                    .onRules {
                        signListener?.showRules()
                    }
            )
        }

        val adsGroup = this.adsGroup
        if (null != adsGroup && adsGroup.items.isNotEmpty()) {
            // Each ad model id joins ad id and position, e.g. ad 12 at index 0 gives
            // "missionAdItem12 0", so ids stay distinct even if an ad id repeats.
            val ads = adsGroup.items
            add(
                AdsGroupModel()
                    .id("adsGroup")
                    .onAdClick {
                        this.adClickedListener?.invoke(it)
                    }
                    .onTimerFinished {
                        this.timerFinishedListener?.invoke()
                    }
                    .ads(adsGroup)
                    .models(
                        ads.mapIndexed { index, ad ->
                            AdItemModel()
                                .id("missionAdItem${ad.id} $index")
                                .item(ad)
                        }
                    )
            )
        }

        val onceList = this.onceList
        if (null != onceList && onceList.isNotEmpty()) {
            add(
                MissionGroupModel()
                    .id("missionOnceGroup")
                    .title(advancedTitle)
                    .models(
                        ArrayList<EpoxyModel<*>>().also { models ->
                            onceList.mapIndexed { index, item ->
                                models.add(
                                    DailyTaskModel()
                                        .id("missionDaily${item.id} $index")
                                        .item(item)
                                        .onClick {
                                            this.dailyListener?.invoke(it)
                                        }
                                )
                            }
                            // The point store entry sits inside the once group after its tasks, so
                            // it appears only when the once list is non-empty.
                            models.add(
                                PointStoreModel()
                                    .id("pointStore")
                                    .onClick {
                                        this.pointStoreListener?.invoke()
                                    }
                            )
                        }
                    )
            )
        }

        // All three task groups use the "missionDaily" prefix; the index suffix keeps ids apart
        // within a group, e.g. task 7 at index 2 becomes "missionDaily7 2".
        val daileList = this.dailyList
        if (null != daileList && daileList.isNotEmpty()) {
            add(
                MissionGroupModel()
                    .id("missionDailyGroup")
                    .title(dailyTitle)
                    .models(
                        daileList.mapIndexed { index, item ->
                            DailyTaskModel()
                                .id("missionDaily${item.id} $index")
                                .item(item)
                                .onClick {
                                    this.dailyListener?.invoke(it)
                                }
                        }
                    )
            )
        }

        val readList = this.readList
        if (null != readList && readList.isNotEmpty()) {
            add(
                MissionGroupModel()
                    .id("missionReadGroup")
                    .title(readingTitle)
                    .models(
                        readList.mapIndexed { index, item ->
                            DailyTaskModel()
                                .id("missionDaily${item.id} $index")
                                .item(item)
                                .onClick {
                                    this.dailyListener?.invoke(it)
                                }
                        }
                    )
            )
        }

        // Added on every build, even when all other data is missing.
        add(
            ActiveCenterModel()
                .id("activeCenter")
                .onClick {
                    this.toActiveCenterListener?.invoke()
                }
        )

    }

    /**
     * Marks the task as received in every list that holds it, changing only the first match per
     * list; negative ids are ignored, and a rebuild is requested only if some item changed.
     */
    fun markFinished(taskId: Int) {
        if (taskId < 0) {
            return
        }
        var any = false
        onceList?.let { list ->
            val f = list.indexOfFirst { it.id == taskId }
            if (f > -1) {
                list[f] = list[f].copy(statusCode = "already_received")
                any = true
            }
        }
        dailyList?.let { list ->
            val f = list.indexOfFirst { it.id == taskId }
            if (f > -1) {
                val beforeItem = list[f]
                // Selected tasks that can still be repeated stay pending instead of finished.
                val copiedItem = if (beforeItem.selected) {
                    // Remaining repeats: with taskReuseNum 3 and taskFinishNum 1 this is 2, so the
                    // task goes back to "hang_in_the_air"; at 3 and 3 it is 0 and the task becomes
                    // "already_received".
                    val avaNum = beforeItem.taskReuseNum - beforeItem.taskFinishNum
                    if (avaNum > 0) {
                        beforeItem.copy(statusCode = "hang_in_the_air")
                    } else {
                        beforeItem.copy(statusCode = "already_received")
                    }
                } else {
                    beforeItem.copy(statusCode = "already_received")
                }
                // Set again on the copy so the new item keeps the old selected value whatever copy
                // produced.
                copiedItem.selected = beforeItem.selected

                list[f] = copiedItem
                any = true
            }
        }
        readList?.let { list ->
            val f = list.indexOfFirst { it.id == taskId }
            if (f > -1) {
                list[f] = list[f].copy(statusCode = "already_received")
                any = true
            }
        }
        if (any)
            requestModelBuild()
    }

    /**
     * Marks the task as ready to collect in the once and daily lists only; the reading list is not
     * searched. Negative ids are ignored and a rebuild follows only on a match.
     */
    fun markReady(taskId: Int) {
        if (taskId < 0) {
            return
        }
        var any = false
        onceList?.let { list ->
            val f = list.indexOfFirst { it.id == taskId }
            if (f > -1) {
                list[f] = list[f].copy(statusCode = "receive")
                any = true
            }
        }
        dailyList?.let { list ->
            val f = list.indexOfFirst { it.id == taskId }
            if (f > -1) {
                val beforeItem = list[f]
                // Each time a daily task becomes ready its finish count rises by one, e.g. from 1
                // to 2, which markFinished later compares with taskReuseNum.
                val newItem = beforeItem.copy(
                            statusCode = "receive",
                            taskFinishNum = beforeItem.taskFinishNum + 1,
                        )
                newItem.selected = beforeItem.selected
                list[f] = newItem
                any = true
            }
        }
        if (any)
            requestModelBuild()
    }

    /**
     * Ads alone never start the first build; they are stored and appear once check-in data has
     * been set.
     */
    fun refreshAdsGroup(adsGroup: AdsGroup) {
        this.adsGroup = adsGroup
        if (null != checkInGroup) {
            requestModelBuild()
        }
    }

    /**
     * Always rebuilds, which also shows any lists or ads stored earlier while check-in data was
     * missing.
     */
    fun setCheckIn(sign: CheckInGroup) {
        checkInGroup = sign
        requestModelBuild()
    }

    /**
     * Keeps a mutable copy so the mark methods can replace items without touching the caller's
     * list.
     */
    fun setDailyList(dailyList: List<BenefitItem>) {
        this.dailyList = dailyList.toMutableList()
        if (null != checkInGroup) {
            requestModelBuild()
        }
    }

    fun setOnSignListener(signListener: SignListener) {
        this.signListener = signListener
    }

    /**
     * This one handler serves task clicks in all three task groups.
     */
    fun setOnDailyListener(dailyListener: (BenefitItem) -> Unit) {
        this.dailyListener = dailyListener
    }

    fun setOnPointStoreListener(listener: () -> Unit) {
        pointStoreListener = listener
    }

    /**
     * Same copy-and-rebuild rule as setDailyList; reading tasks can be marked finished but never
     * ready.
     */
    fun setReadList(readList: List<BenefitItem>) {
        this.readList = readList.toMutableList()
        if (null != checkInGroup) {
            requestModelBuild()
        }
    }

    fun setOnceList(onceList: List<BenefitItem>) {
        this.onceList = onceList.toMutableList()
        if (null != checkInGroup) {
            requestModelBuild()
        }
    }

    fun setOnToActiveCenterListener(toActiveCenterListener: () -> Unit) {
        this.toActiveCenterListener = toActiveCenterListener
    }
}
