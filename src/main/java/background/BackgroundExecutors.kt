package background

/** Whether the feature check that [app.framework.common.ui.genre.more.ResultMapper] answers has turned the feature on. */
object BackgroundExecutors {
    @JvmStatic
    var enabled = false
}
