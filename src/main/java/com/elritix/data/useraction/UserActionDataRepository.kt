package com.elritix.data.useraction

import androidx.work.impl.v_2
import io.reactivex.Single
import lc.ActionData

/** Reads the user-action dialogs from their store. */
class UserActionDataRepository(private val store: v_2) {
    fun actionData(): Single<ActionData> = Single.fromCallable { store.load() }
}
