/*
 * Combines two inputs through function and returns the result cast to Pair<T, S>.
 */
package app.framework.common.ui.reader_group

import pd.c_2

class PairCombiner<T : Any, S : Any, Q>(val function: (T, S) -> Q): c_2<T, S, Pair<T, S>> {

    override fun apply(t1: T, t2: S): Pair<T, S> = function(t1, t2) as Pair<T, S>

}
