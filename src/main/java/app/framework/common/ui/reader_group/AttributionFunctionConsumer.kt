/*
 * Lets a plain Kotlin lambda stand in where a g_2 is expected: accept hands each incoming value
 * straight to callback. The stored kind is branched on, but no branch differs, so kind never
 * changes the outcome.
 */
package app.framework.common.ui.reader_group

import pd.g_2

// Every kind forwards the value to the callback.
class AttributionFunctionConsumer<T>(val kind: Int, val callback: (T) -> Unit): g_2<T> {

    /**
     * Runs callback synchronously on the calling thread and returns once it finishes; anything the
     * callback throws passes out of accept unchanged.
     */
    override fun accept(t: T) {
        when(kind) {
            0 -> {
                callback(t)
            }
            1 -> {
                callback(t)
            }
            2 -> {
                callback(t)
            }
            3 -> {
                callback(t)
            }
            4 -> {
                callback(t)
            }
            5 -> {
                callback(t)
            }
            6 -> {
                callback(t)
            }
            7 -> {
                callback(t)
            }
            8 -> {
                callback(t)
            }
            9 -> {
                callback(t)
            }
            10 -> {
                callback(t)
            }
            11 -> {
                callback(t)
            }
            12 -> {
                callback(t)
            }
            13 -> {
                callback(t)
            }
            14 -> {
                callback(t)
            }
            else -> {
                // Kinds outside 0 to 14, such as -1 or 15, land here and still call callback
                // exactly once with t.
                callback(t)
            }
        }
    }

}
