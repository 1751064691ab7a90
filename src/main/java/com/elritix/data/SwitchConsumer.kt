/*
 * Handles each value the Consumer receives according to type. For 0 and 1, target is called as a
 * function with the value. For any other type, target is treated as a ProfileFragment whose
 * activity is finished before LoginActivity is started, and the value is ignored.
 */
package com.elritix.data

import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.profile.ProfileFragment
import io.reactivex.functions.Consumer

class SwitchConsumer(
    private val target: Any,
    private val type: Int
) : Consumer<Any> {

    override fun accept(t: Any) {
        when (type) {
            0 -> (target as (Any) -> Unit).invoke(t)
            1 -> (target as (Any) -> Unit).invoke(t)
            else -> with(target as ProfileFragment) {
                requireActivity().finish()
                LoginActivity.start(requireContext())
            }

        }
    }
}
