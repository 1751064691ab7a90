package lc

import model.ActionInfo

/** The user-action dialogs by action, each action's dialogs by id; sessionState is the session they were fetched for. */
class ActionData(val actions: Map<String, ActionGroup> = emptyMap()) {
    var sessionState = 0
}

class ActionGroup(val items: Map<String, ActionItem> = emptyMap())

/** One dialog; type picks its look (1, 2, 3, 5). */
class ActionItem(
    val imageUrl: String = "",
    val id: Int = 0,
    val type: Int = 1,
    val title: String = "",
    val desc: String = "",
    val buttonText: String = "",
    val link: String = "",
    val clickArea: List<Float> = emptyList(),
    val closeArea: List<Float> = emptyList()
) {
    fun toActionInfo() = ActionInfo(id, title, desc, buttonText, imageUrl, clickArea.toFloatArray(), closeArea.toFloatArray())
}
