/*
 * Adapts either a plain function or a settings screen to an RxJava Consumer, choosing what to do
 * on each call from the integer kind fixed at construction. Kinds 0 through 27 all take the same
 * path and forward the value. Every other kind ignores the value and moves the user from the
 * settings screen to login.
 */
package app.framework.common.ui.message

import android.content.Context
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.settings.SettingsFragment
import io.reactivex.functions.Consumer

/**
 * Passes each value to the wrapped function. For any other kind the target is the
 * settings screen, which is closed before the login screen is opened.
 */
class ActionConsumer<T>(
        val target: Any?,
        val kind: Int
) : Consumer<T> {
    /**
     * Lets a caller pass a typed function; it is stored as Any? so both kinds of target share the
     * one target field.
     */
    constructor(function: (T) -> Unit, kind: Int) : this(function as Any?, kind)

    override fun accept(t: T) {
        when(kind) {
            // The value is handed over unchanged and whatever the function returns is discarded.
            0 -> (target as (Any?) -> Any?).invoke(t)
            1 -> (target as (Any?) -> Any?).invoke(t)
            2 -> (target as (Any?) -> Any?).invoke(t)
            3 -> (target as (Any?) -> Any?).invoke(t)
            4 -> (target as (Any?) -> Any?).invoke(t)
            5 -> (target as (Any?) -> Any?).invoke(t)
            6 -> (target as (Any?) -> Any?).invoke(t)
            7 -> (target as (Any?) -> Any?).invoke(t)
            8 -> (target as (Any?) -> Any?).invoke(t)
            9 -> (target as (Any?) -> Any?).invoke(t)
            10 -> (target as (Any?) -> Any?).invoke(t)
            11 -> (target as (Any?) -> Any?).invoke(t)
            12 -> (target as (Any?) -> Any?).invoke(t)
            13 -> (target as (Any?) -> Any?).invoke(t)
            14 -> (target as (Any?) -> Any?).invoke(t)
            15 -> (target as (Any?) -> Any?).invoke(t)
            16 -> (target as (Any?) -> Any?).invoke(t)
            17 -> (target as (Any?) -> Any?).invoke(t)
            18 -> (target as (Any?) -> Any?).invoke(t)
            19 -> (target as (Any?) -> Any?).invoke(t)
            20 -> (target as (Any?) -> Any?).invoke(t)
            21 -> (target as (Any?) -> Any?).invoke(t)
            22 -> (target as (Any?) -> Any?).invoke(t)
            23 -> (target as (Any?) -> Any?).invoke(t)
            24 -> (target as (Any?) -> Any?).invoke(t)
            25 -> (target as (Any?) -> Any?).invoke(t)
            26 -> (target as (Any?) -> Any?).invoke(t)
            27 -> (target as (Any?) -> Any?).invoke(t)
            else -> {
                // For example, kind 28 or -1 lands here, and target must then be a
                // SettingsFragment.
                val fragment = target as SettingsFragment
                // The back press is only sent when the fragment still has an activity, and it
                // comes before login is started.
                fragment.activity?.onBackPressed()
                // requireContext throws IllegalStateException when the fragment has no context, so
                // the fragment must still be attached at this point.
                val context: Context = fragment.requireContext()
                LoginActivity.start(context)
            }
        }
    }
}
