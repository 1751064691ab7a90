/*
 * Builds the rewards screen as an Epoxy list, in this order: the check-in card, the ad group, then
 * the one-time, daily and reading task groups, and last an activity-center entry that is always
 * added. Callers push data through setters. setCheckIn always asks for a rebuild, but the
 * task-list and ad setters ask only once check-in data exists, so their data otherwise waits for a
 * later build. markFinished and markReady swap matching task items for copies with a new
 * statusCode. Clicks inside the models go to the listener fields, which are read when the click
 * happens.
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
import com.airbnb.epoxy.EpoxyController
import app.book.model.BenefitItem

class MissionController : EpoxyController() {

    // 签到数据
    private var checkInGroup: CheckInGroup? = null

    //广告相关数据
    private var _adsGroup: AdsGroup? = null

    // 一次性任务列表
    private var onceList: MutableList<BenefitItem>? = null

    // 每日任务
    private var dailyList: MutableList<BenefitItem>? = null

    // 阅读领好处列表
    private var readList: MutableList<BenefitItem>? = null

    // 当前签到位置
    private var mCurrentPosition: Int = 0

    /**
     * Title of the daily group. It is lateinit, so setDailyTitle must run before any build with a
     * non-empty dailyList, or reading it throws.
     */
    private lateinit var dailyTitle: String

    /**
     * Title of the one-time (onceList) group, not the daily one. The same lateinit rule applies
     * when onceList is non-empty.
     */
    private lateinit var advancedTitle: String

    /**
     * Title of the reading group. The same lateinit rule applies when readList is non-empty.
     */
    private lateinit var readingTitle: String

    // 签到监听器
    private var signListener: SignListener? = null

    // 任务监听器
    private var dailyListener: ((task: BenefitItem) -> Unit)? = null

    // 广告点击监听器
    var adClickedListener: ((ad: AdItem) -> Unit)? = null

    // 计时完成监听
    var timerFinishedListener: (() -> Unit)? = null

    // 跳转活动中心的监听器
    private var toActiveCenterListener: (() -> Unit)? = null


    /**
     * Always requests a rebuild, and it is what lets the list and ad setters trigger their own
     * rebuilds.
     */
    fun setCheckIn(sign: CheckInGroup) {
        this.checkInGroup = sign
        requestModelBuild()
    }

    fun setOnceList(onceList: List<BenefitItem>) {
        // Keeps its own mutable copy, so markFinished and markReady can replace items without
        // touching the caller's list.
        this.onceList = onceList.toMutableList()
        if (checkInGroup != null) {
            requestModelBuild()
        }
    }

    fun setDailyList(dailyList: List<BenefitItem>) {
        this.dailyList = dailyList.toMutableList()
        if (checkInGroup != null) {
            requestModelBuild()
        }
    }

    fun setReadList(readList: List<BenefitItem>) {
        this.readList = readList.toMutableList()
        if (checkInGroup != null) {
            requestModelBuild()
        }
    }

    /**
     * The title setters only store the value; it shows at the next build.
     */
    fun setDailyTitle(title: String) {
        dailyTitle = title
    }

    fun setAdvancedTitle(title: String) {
        advancedTitle = title
    }

    fun setReadingTitle(title: String) {
        readingTitle = title
    }

    fun setOnSignListener(signListener: SignListener) {
        this.signListener = signListener
    }

    fun setOnDailyListener(dailyListener: (task: BenefitItem) -> Unit) {
        this.dailyListener = dailyListener
    }

    fun setOnToActiveCenterListener(toActiveCenterListener: () -> Unit) {
        this.toActiveCenterListener = toActiveCenterListener
    }

    /**
     * Returns 0 until check-in data has been set.
     */
    val checkedDays: Int
        get() = checkInGroup?.checkedDays ?: 0

    fun updateCheckStatus(hasChecked: Boolean) {

    }

    // 刷新广告
    fun refreshAdsGroup(adsGroup: AdsGroup) {
        // Replaces the whole ad group. With an empty items list the group is simply not shown.
        _adsGroup = adsGroup
        if (checkInGroup != null) {
            requestModelBuild()
        }
    }

    /**
     * Replaces the first item whose selector value equals taskId with transform's result. It
     * returns false and leaves the list unchanged when nothing matches; if ids repeat, later
     * matches stay as they are.
     */
    private fun <T> MutableList<T>.markCompleted(
        taskId: Int,
        selector: (T) -> Int,
        transform: (T) -> T,
    ): Boolean {
        val index = indexOfFirst { selector(it) == taskId }
        if (index <= -1) return false
        val updated = transform(this[index])
        this[index] = updated
        return true
    }

    // 将对应任务标记为已领取（每日任务仍有剩余次数且被选中时标记为进行中）
    fun markFinished(taskId: Int) {
        // A negative id leaves every list unchanged and triggers no rebuild.
        if (taskId < 0) return

        var hasUpdated = false

        // The let runs only when the list exists, and the OR keeps a true set by an earlier list.
        onceList?.markCompleted(
            taskId = taskId,
            selector = { it.id },
            transform = { item -> item.copy(statusCode = "already_received") },
        )?.let { updated ->
            hasUpdated = hasUpdated || updated
        }

        // A selected daily task that still has uses left goes to hang_in_the_air instead of
        // already_received. Example: reuse 3, finished 1, selected gives remaining 2 and
        // hang_in_the_air; unselected, or reuse 3 with finished 3, gives already_received.
        dailyList?.let { list ->
            val index = list.indexOfFirst { it.id == taskId }
            if (index > -1) {
                val original = list[index]
                val remaining = original.taskReuseNum - original.taskFinishNum
                val updatedItem = if (original.selected && remaining > 0) {
                    original.copy(statusCode = "hang_in_the_air")
                } else {
                    original.copy(statusCode = "already_received")
                }.apply {
                    selected = original.selected
                }
                list[index] = updatedItem
                hasUpdated = true
            }
        }

        readList?.markCompleted(
            taskId = taskId,
            selector = { it.id },
            transform = { item -> item.copy(statusCode = "already_received") },
        )?.let { updated ->
            hasUpdated = hasUpdated || updated
        }

        // One rebuild covers all lists; an id found in several lists updates each of them.
        if (hasUpdated) {
            requestModelBuild()
        }
    }

    // 将对应任务标记为可领取
    fun markReady(taskId: Int) {
        // Marks the task as claimable ("receive"). Unlike markFinished, this does not touch
        // readList.
        if (taskId < 0) return
        var hasUpdated = false

        onceList?.markCompleted(
            taskId = taskId,
            selector = { it.id },
            transform = { item -> item.copy(statusCode = "receive") },
        )?.let { updated ->
            hasUpdated = hasUpdated || updated
        }

        // A daily task also counts one more finish. Example: finished 1 becomes 2, so with reuse 3
        // a later markFinished sees remaining 1.
        dailyList?.markCompleted(
            taskId = taskId,
            selector = { it.id },
            transform = { item ->
                item.copy(
                    statusCode = "receive",
                    taskFinishNum = item.taskFinishNum + 1
                ).apply {
                    selected = item.selected
                }
            },
        )?.let { updated ->
            hasUpdated = hasUpdated || updated
        }

        if (hasUpdated) {
            requestModelBuild()
        }
    }

    /**
     * Epoxy runs this after requestModelBuild. The order of add calls is the on-screen order, and
     * a section is skipped when its data is null or empty.
     */
    override fun buildModels() {
        // 1. 添加签到项（仅在数据存在且列表不为空时渲染）
        checkInGroup?.let { signItem ->
            if (!signItem.days.isNullOrEmpty()) {
                // 记录当前签到位置
                mCurrentPosition = signItem.position
                add(
                    CheckInGroupModel().also {
                        it.id()
                        it.checkInGroup(signItem)
                        // 签到操作：将具体签到信息回调给外层
                        it.onSign { sign -> signListener?.onCheckIn(sign) }
                        // 无参回调，不携带额外数据
                        it.onRules { signListener?.showRules() }
                    }
                )
            }
        }

        // 2. 添加广告组（广告列表非空时才展示）
        _adsGroup?.let { adGroup ->
            val ads = adGroup.items
            if (ads.isNotEmpty()) {
                add(
                    AdsGroupModel().also {
                        it.id()
                        // 点击广告：回传被点击的广告
                        it.onAdClick { ad -> adClickedListener?.invoke(ad) }
                        // 倒计时结束时回调
                        it.onTimerFinished { timerFinishedListener?.invoke() }
                        // 设置广告组，并为每个广告构建独立的 Epoxy Model
                        it.ads(adGroup)
                        // Item ids join the ad id and its index, so repeated ad ids still get
                        // distinct ids.
                        it.models(
                            ads.mapIndexed { index, item ->
                                AdItemModel().apply {
                                    // 使用 "广告 id + 广告序号" 作为 ID
                                    id("missionAdItem${item.id} $index")
                                    item(item)
                                }
                            }
                        )
                    }
                )
            }
        }

        // 3. 一次性任务
        onceList?.let { tasks ->
            if (tasks.isNotEmpty()) {
                add(
                    MissionGroupModel().also { group ->
                        group.id("missionOnceGroup")
                        // Reads advancedTitle, which throws if it was never set.
                        group.title(advancedTitle)
                        // 将任务列表映射为多个 Epoxy Model
                        group.models(
                            tasks.mapIndexed { index, task ->
                                DailyTaskModel().also { model ->
                                    model.id("missionDaily${task.id} $index")
                                    model.item(task)
                                    // 点击任务卡片即把任务数据通知给外层处理
                                    model.onClick { mission -> dailyListener?.invoke(mission) }
                                }
                            }
                        )
                    }
                )
            }
        }

        // 4. 每日任务
        dailyList?.let { tasks ->
            if (tasks.isNotEmpty()) {
                add(
                    MissionGroupModel().also { group ->
                        group.id("missionDailyGroup")
                        // Reads dailyTitle; the same lateinit rule applies.
                        group.title(dailyTitle)
                        group.models(
                            tasks.mapIndexed { index, task ->
                                DailyTaskModel().also { model ->
                                    model.id("missionDaily${task.id} $index")
                                    model.item(task)
                                    // The listener is looked up at click time, so one set after a
                                    // build still works.
                                    model.onClick { mission -> dailyListener?.invoke(mission) }
                                }
                            }
                        )
                    }
                )
            }
        }

        // 5. 阅读领好处
        readList?.let { tasks ->
            if (tasks.isNotEmpty()) {
                add(
                    MissionGroupModel().also { group ->
                        group.id("missionReadGroup")
                        // Reads readingTitle; the same lateinit rule applies.
                        group.title(readingTitle)
                        group.models(
                            tasks.mapIndexed { index, task ->
                                DailyTaskModel().also { model ->
                                    model.id("missionDaily${task.id} $index")
                                    model.item(task)
                                    model.onClick { mission -> dailyListener?.invoke(mission) }
                                }
                            }
                        )
                    }
                )
            }
        }

        // 6. 添加活动中心（始终展示在列表末尾）
        add(
            ActiveCenterModel().also {
                it.id()
                // Added with no data check, so this entry appears even when every other section is
                // skipped.
                it.onClick { toActiveCenterListener?.invoke() }
            }
        )
    }
}
