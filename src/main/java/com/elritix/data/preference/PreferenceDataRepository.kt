package com.elritix.data.preference

import com.elritix.common.transform.network
import preference.PreferenceStore

/** The signed-in user's reading preferences; the session's token tells the server whose. */
class PreferenceDataRepository(private val store: PreferenceStore) {

    fun getPreferences(userId: Int) = store.service.getPrefers(store.type).network()

    /** Replaces the chosen genres with prefers (an empty array clears them). */
    fun saveUserPrefers(prefers: IntArray) = store.service.savePrefers(store.type, prefers.joinToString(",")).network()
}
