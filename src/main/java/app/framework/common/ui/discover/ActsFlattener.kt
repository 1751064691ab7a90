/*
 * Returns the same list instance rather than a copy, so later changes to the list show through the
 * Iterable.
 */
package app.framework.common.ui.discover

import app.book.model.PopupAct
import kotlin.jvm.functions.Function1

/**
 * 把活动列表原样作为 Iterable 返回，便于逐个发射其中的活动
 */
internal object ActsFlattener : Function1<List<@JvmSuppressWildcards PopupAct>, Iterable<PopupAct>>{
 override fun invoke(act: List<@JvmSuppressWildcards PopupAct>): Iterable<PopupAct> = act
}
