/*
 * Wraps one lambda with a receiver so that one object can be passed both where a callback that
 * drops the result and where a mapping callback is expected; accept discards the lambda's value
 * and apply returns it.
 */
package app.framework.common.ui.bookdetail

// Adapts a function to the consumer and function callbacks; every kind invokes it the same way.
class BookDetailMultiHandler<T, R>(@JvmField val kind: Int, @JvmField val function: (@UnsafeVariance T).() -> R) :
	pd.g_2<T>, pd.i_2<T, R> {
	override fun accept(t: T) {
		when (kind) {
			0 -> function(t)
			1 -> function(t)
			2 -> function(t)
			3 -> function(t)
			4 -> function(t)
			5 -> function(t)
			6 -> function(t)
			7 -> function(t)
			8 -> function(t)
			9 -> function(t)
			10 -> function(t)
			11 -> function(t)
			12 -> function(t)
			13 -> function(t)
			14 -> function(t)
			15 -> function(t)
			16 -> function(t)
			17 -> function(t)
			18 -> function(t)
			19 -> function(t)
			20 -> function(t)
			21 -> function(t)
			22 -> function(t)
			23 -> function(t)
			24 -> function(t)
			25 -> function(t)
			26 -> function(t)
			27 -> function(t)
			28 -> function(t)
			else -> function(t)
		}
	}

	override fun apply(t: T & Any): R {
		// Only kind 0 has its own branch, and else makes the identical call, so every kind returns
		// the lambda's result.
		return when (kind) {
			0 -> function(t)
			else -> function(t)
		}
	}
}
