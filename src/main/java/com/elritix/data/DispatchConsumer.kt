/*
 * Adapts an Rx Consumer to two actions chosen by mode. Mode 0 passes each event to target as a
 * function; any other mode ignores the event and calls ProfileFragment.loginWithUuid on target.
 */
package com.elritix.data

import app.framework.common.ui.profile.ProfileFragment
import io.reactivex.functions.Consumer

class DispatchConsumer(private val target: Any, private val mode: Int) : Consumer<Any> {

    override fun accept(event: Any) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val listener = target as (Any) -> Unit
                listener.invoke(event)
            }
            else -> {
                ProfileFragment.loginWithUuid(target as ProfileFragment)
            }
        }
    }
}
