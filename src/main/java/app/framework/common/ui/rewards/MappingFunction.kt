/*
 * Adapts a mapper lambda so that apply(t) returns mapper's result for t.
 */
package app.framework.common.ui.rewards

import pd.i_2

class MappingFunction<T : Any, R : Any>(val kind: Int, val mapper: (T) -> R) : i_2<T, R> {
    override fun apply(t: T): R = when (kind) {
        0 -> mapper(t)
        else -> mapper(t)
    }
}
