/*
 * Adapts an untyped target to g_2. Depending only on kind, accept either calls target as a
 * one-argument function with the value, or treats target as a ProfileFragment and dismisses its
 * upload dialog while ignoring the value. Callers must pair each kind with a target of the
 * matching type, or the cast inside accept throws ClassCastException.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.profile.ProfileFragment
import pd.g_2

// Kinds 0-17 hold a callback for the value; any other kind holds a ProfileFragment whose dialog is dismissed.
class ObjectFunctionConsumer<T>(val target: Any, val kind: Int): g_2<T> {

    /**
     * The function cast checks only that target is a one-argument function; T is erased, so a
     * wrong parameter type surfaces as ClassCastException inside the call.
     */
    override fun accept(t: T) {
        when (kind) {
            0 -> {
                (target as (T) -> Unit).invoke(t)
            }
            1 -> {
                (target as (T) -> Unit).invoke(t)
            }
            2 -> {
                (target as (T) -> Unit).invoke(t)
            }
            3 -> {
                (target as (T) -> Unit).invoke(t)
            }
            4 -> {
                (target as (T) -> Unit).invoke(t)
            }
            5 -> {
                (target as (T) -> Unit).invoke(t)
            }
            6 -> {
                (target as (T) -> Unit).invoke(t)
            }
            7 -> {
                (target as (T) -> Unit).invoke(t)
            }
            8 -> {
                (target as (T) -> Unit).invoke(t)
            }
            9 -> {
                (target as (T) -> Unit).invoke(t)
            }
            10 -> {
                (target as (T) -> Unit).invoke(t)
            }
            11 -> {
                (target as (T) -> Unit).invoke(t)
            }
            12 -> {
                (target as (T) -> Unit).invoke(t)
            }
            13 -> {
                (target as (T) -> Unit).invoke(t)
            }
            14 -> {
                (target as (T) -> Unit).invoke(t)
            }
            15 -> {
                (target as (T) -> Unit).invoke(t)
            }
            16 -> {
                (target as (T) -> Unit).invoke(t)
            }
            // Kind 17 is the last function kind; every other value, negatives included, takes the
            // dismiss branch and reads uploadDialog.value.
            17 -> {
                (target as (T) -> Unit).invoke(t)
            } else -> {
                (target as ProfileFragment).uploadDialog.value.dismiss()
            }
        }
    }

}
