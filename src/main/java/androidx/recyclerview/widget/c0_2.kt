package androidx.recyclerview.widget

/** The hash step the generated epoxy models inline: a(h, m1, a1, m2, a2, ..., mN) = ((h * m1 + a1) * m2 + a2) ... * mN. */
object c0_2 {
    @JvmStatic
    fun a(hash: Int, vararg steps: Int): Int =
        steps.foldIndexed(hash) { i, h, step -> if (i % 2 == 0) h * step else h + step }
}
