/*
 * Property delegate that ties a Boolean flag on WelvaNoFragment to ad setup. When the flag turns
 * on, the fragment's ad delegate is attached and the chapter-end ad is updated.
 */
package app.framework.common.ui.reader_group

import kotlin.properties.ObservableProperty as ObservableValue
import kotlin.reflect.KProperty

class BooleanChangeObserver(
    initialValue: Boolean,
    private val fragment: WelvaNoFragment
) : ObservableValue<Boolean>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean
    ) {
        // Only reacts when the flag switches from false to true
        if (!oldValue && newValue) {
            // The delegate is attached first and the chapter-end ad is updated after it, in that
            // order each time the flag turns on.
            fragment.adDelegate.attach(fragment)
            fragment.updateChapterEndAd()
        }
    }
}
