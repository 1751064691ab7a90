/*
 * Stream predicate that compares the clock in seconds with the start and end fields, and in
 * milliseconds with displayTime times 1000.
 */
package app.framework.common.ui.discover

import app.book.model.PopupAct
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function1

/**
 * 过滤出处于有效期内（startTime 与 endTime 之间，单位秒），
 * 且 displayTime 距今已满两小时的活动
 */
internal object ActivePopupFilter : Function1<PopupAct, Boolean> {
    override fun invoke(act: PopupAct): Boolean {
        // Both window bounds are exclusive, and a displayTime of 0 always passes the two-hour
        // check.
        return act.startTime < System.currentTimeMillis() / 1000 &&
                System.currentTimeMillis() / 1000 < act.endTime &&
                System.currentTimeMillis() - act.displayTime * 1000L >= TimeUnit.HOURS.toMillis(2)
    }
}
