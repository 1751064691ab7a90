package app.framework.common

/** A paged view whose page indicator SwitchRunnable (kind 0) moves to a page. */
interface PageSwitcher {
    val indicator: Indicator

    interface Indicator {
        fun select(position: Int)
    }
}
