/*
 * Wraps a one-argument function so it can act as both a mapping and a consuming callback. kind
 * only changes how apply casts the result; accept calls the function for every kind and drops its
 * result.
 */
package app.framework.common.ui.reader_group

import io.reactivex.SingleSource

class Function1Adapter(val kind: Int, val function: Function1<Any?, Any?>) : pd.i_2<Any, Any>, pd.g_2<Any> {
  override fun apply(t: Any): Any {
    when (kind) {
      // Kind 0 throws if the function returns null; kind 1 casts the result to an Rx SingleSource
      // and any other kind to a List.
      0 -> return function.invoke(t)!!
      1 -> return function.invoke(t) as SingleSource<*>
      else -> {
        val companion = WelvaNoFragment.Companion
        return function.invoke(t) as List<*>
      }
    }
  }

  override fun accept(obj: Any): Unit {
    when (kind) {
      0 -> function.invoke(obj)
      1 -> function.invoke(obj)
      2 -> function.invoke(obj)
      3 -> function.invoke(obj)
      4 -> {
        val companion = WelvaNoFragment.Companion
        function.invoke(obj)

      }
      5 -> {
        val companion = WelvaNoFragment.Companion
        function.invoke(obj)

      }
      else -> {
        val companion = WelvaNoFragment.Companion
        function.invoke(obj)

      }
    }
  }
}
