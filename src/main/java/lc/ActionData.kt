package lc

/** The user-action dialogs by action, each action's dialogs by id; sessionState is the session they were fetched for. */
class ActionData(val actions: Map<String, ActionGroup> = emptyMap()) {
    var sessionState = 0
}

class ActionGroup(val items: Map<String, ActionItem> = emptyMap())

class ActionItem(val imageUrl: String = "")
