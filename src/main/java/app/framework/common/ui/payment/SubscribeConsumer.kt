package app.framework.common.ui.payment

import pd.g_2

class SubscribeConsumer(val type: Int, val function: (Any?) -> Unit) : g_2<Any?> {
    override fun accept(it: Any?) {
        when (type) {
            // Type 0 goes through PaymentFragmentEnsureSubscribe.dispatch. Any other type calls
            // function directly.
            0 -> PaymentFragmentEnsureSubscribe.dispatch(function, it)
            else -> {
                function(it)
            }
        }
    }

}
