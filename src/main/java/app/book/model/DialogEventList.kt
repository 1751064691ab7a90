package app.book.model

/**
 * 弹窗事件列表
 * @property name 事件名称
 * @property eventList 事件列表
 */
data class DialogEventList(
    val name: String,
    val eventList: List<DialogEvent>,
)
