/*
 * Pairs a WelfareSign check-in result with Benefits mission data, so one value holds both.
 */
package app.framework.common.ui.rewards

import app.book.model.Benefits
import app.book.model.WelfareSign

data class MissionPage(
    val checkIn: WelfareSign,
    val mission: Benefits
)
