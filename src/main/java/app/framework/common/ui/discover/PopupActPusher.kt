/*
 * Called once for each act that reaches it and keeps no state, so any filtering must happen
 * earlier in the stream.
 */
package app.framework.common.ui.discover

import app.book.model.PopupAct
import kotlin.jvm.functions.Function1

/**
 * 把通过筛选的活动发送给 owner 的 subject
 */
internal class PopupActPusher(val owner: LoadMoreScrollListener) :Function1<PopupAct, Unit> {
    override fun invoke(act: PopupAct)   {
        owner.subject.onNext(act)
    }

}
