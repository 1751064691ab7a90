package model

import app.book.model.BadgeItem

/** The badges of the "Me" tab and its rows; badge is the tab's own. */
data class UserNotification(
    val badge: BadgeItem? = null,
    val message: BadgeItem? = null,
    val helpCenter: BadgeItem? = null,
    val rewards: BadgeItem? = null,
    val activityCenter: BadgeItem? = null
)
