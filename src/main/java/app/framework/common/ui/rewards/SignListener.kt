package app.framework.common.ui.rewards

import app.framework.common.ui.rewards.domain.CheckInGroup

/** Clicks of the check-in card: check in today, or show the check-in rules. */
interface SignListener {
    fun onCheckIn(signItem: CheckInGroup)

    fun showRules()
}
