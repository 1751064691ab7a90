package com.elritix.data.useraction

import androidx.work.impl.v_2
import com.elritix.common.transform.network

/** The dialogs shown on the user's actions, as the server sets them for this session. */
class UserActionDataRepository(private val store: v_2) {
    fun actionData() = store.service.getActionData().network()
}
