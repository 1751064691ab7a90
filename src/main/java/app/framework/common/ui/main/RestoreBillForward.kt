package app.framework.common.ui.main

/** Obfuscator leftover (a lambda of the bill-restore order completion): hands the item to the callback. */
object `RestoreBillViewModel$completeOrderAction$disposable$2` {
    fun forward(callback: (Any) -> Unit, item: Any) = callback(item)

    fun forwardAlternate(callback: (Any) -> Unit, item: Any) = callback(item)
}
