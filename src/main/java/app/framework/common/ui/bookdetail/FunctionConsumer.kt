package app.framework.common.ui.bookdetail

import io.reactivex.functions.Consumer

/**
 * Wraps a lambda as a Consumer. kind does not change behaviour; every value, including one
 * outside 0–28, goes to the handler.
 */
class FunctionConsumer(
    val kind: Int,
    val handler: (Any?) -> Unit
) : Consumer<Any> {
  // Each kind stands for a separate call site; all of them forward the value to the handler.
  override fun accept(value: Any) {
    when (kind) {
      0 -> handler.invoke(value)
      1 -> handler.invoke(value)
      2 -> handler.invoke(value)
      3 -> handler.invoke(value)
      4 -> handler.invoke(value)
      5 -> handler.invoke(value)
      6 -> handler.invoke(value)
      7 -> handler.invoke(value)
      8 -> handler.invoke(value)
      9 -> handler.invoke(value)
      10 -> handler.invoke(value)
      11 -> handler.invoke(value)
      12 -> handler.invoke(value)
      13 -> handler.invoke(value)
      14 -> handler.invoke(value)
      15 -> handler.invoke(value)
      16 -> handler.invoke(value)
      17 -> handler.invoke(value)
      18 -> handler.invoke(value)
      19 -> handler.invoke(value)
      20 -> handler.invoke(value)
      21 -> handler.invoke(value)
      22 -> handler.invoke(value)
      23 -> handler.invoke(value)
      24 -> handler.invoke(value)
      25 -> handler.invoke(value)
      26 -> handler.invoke(value)
      27 -> handler.invoke(value)
      28 -> handler.invoke(value)
      else -> handler.invoke(value)
    }
  }
}
