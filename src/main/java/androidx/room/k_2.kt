/*
 * Holds two untyped fields whose meaning depends on the constructor used: two maps, a context and
 * text, a database and an identity set, or a service locator and a NetworkApi. zza casts them to
 * Context and String, so it works only after the (Context, String) constructor and otherwise
 * throws ClassCastException.
 */
package androidx.room

import android.content.Context
import api.NetworkApi
import com.elritix.common.network.ServiceLocator
import consent.ConsentStore
import java.util.Collections
import java.util.HashMap
import java.util.IdentityHashMap

class k_2 {
    @JvmField
    val store: Any

    @JvmField
    val entries: Any

    constructor() {
        store = HashMap<Any?, Any?>()
        entries = HashMap<Any?, Any?>()
    }

    constructor(context: Context, text: String) {
        store = context
        entries = text
    }


    constructor(database: RoomDatabase) {
        store = database
        // Membership uses identity, so equal but distinct objects are separate entries.
        entries = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
    }

    constructor(serviceLocator: ServiceLocator) {
        store = serviceLocator
        entries = serviceLocator.create(NetworkApi::class.java)
    }

    /**
     * Returns true whenever ConsentStore.record does not throw.
     */
    fun zza(value: String?): Boolean {
        ConsentStore.record(store as Context, entries as String, value)
        return true
    }

}
