package model

/**
 * One user-action popup. The areas are fractions of the cover: left, top, right, bottom.
 */
data class ActionInfo(
    val id: Int,
    val title: String,
    val desc: String,
    val buttonText: String,
    val image: String,
    val clickArea: FloatArray,
    val closeArea: FloatArray,
    val reportSource: String = "",
    val reportTag: String = "",
    val reportExtra: String = ""
) {
    val eventName get() = reportSource
    val eventSource get() = reportTag
    val eventExtra get() = reportExtra
}
