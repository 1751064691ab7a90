package app.book.model

/** The server's newest app version: updateType 0 is an optional update, any other a forced one. */
data class UserProfile(val versionCode: Int, val updateType: Int, val updateStatus: Int = 0)
