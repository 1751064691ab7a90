/*
 * Combines a WelfareSign and a Benefits into one MissionPage, in that argument order, and offers
 * small static helpers for hashing, string building and error text.
 */
package app.framework.common.ui.rewards

import group.deny.goodbook.common.config.ErrorMapper
import app.book.model.Benefits
import app.book.model.WelfareSign
import pd.c_2

class MissionPageCombiner : c_2<WelfareSign, Benefits, MissionPage> {
    override fun apply(t1: WelfareSign, t2: Benefits): MissionPage = MissionPage(t1, t2)

    companion object {
        @JvmStatic
        fun hashStep(s: String, offset: Int, factor: Int): Int = (s.hashCode() + offset) * factor

        @JvmStatic
        fun appendNumber(s: String, i: Int): String = StringBuilder(s).append(i).toString()

        @JvmStatic
        fun describeError(e: Throwable, name: String = "desc"): String {
            // Returns only the desc field of whatever ErrorMapper.map produces for e.
            val desc: String = ErrorMapper.map(e).desc
            return desc
        }

        @JvmStatic
        fun throwNull() {
            throw NullPointerException()
        }
    }
}
