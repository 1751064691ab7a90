// Stand-in for AnyLayer's Layer (per.goweii.anylayer, not served here): only its show/dismiss listener, a shown, b dismissed.
package per.goweii.anylayer

open class d_2 {
    interface d_3 {
        fun a(layer: d_2)

        fun b(layer: d_2)
    }
}
