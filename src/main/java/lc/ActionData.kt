package lc

import model.ActionInfo

/** The user-action dialogs, by page name ("store", "bookshelf", …). */
data class ActionData(val actions: Map<String, ActionPage> = emptyMap()) {
    /** The session the dialogs were fetched in; they are shown only while it lasts. */
    @Transient
    var sessionState = 0
}

/** One page's dialogs, by id. */
data class ActionPage(val items: Map<String, ActionItem> = emptyMap())

/** One dialog: type picks its look (1, 2, 3, 5). */
data class ActionItem(
    val id: Int,
    val type: Int,
    val title: String = "",
    val desc: String = "",
    val buttonText: String = "",
    val imageUrl: String = "",
    val link: String = "",
    val clickArea: List<Float> = emptyList(),
    val closeArea: List<Float> = emptyList()
) {
    fun toActionInfo() = ActionInfo(id, title, desc, buttonText, imageUrl, clickArea.toFloatArray(), closeArea.toFloatArray())
}
