package app.framework.common.ui.message

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class UnreadCountDelegate(initialValue: Int, val viewModel: NotificationViewModel) : ObservableProperty<Int>(initialValue) {

    // Only notifies when the count switches between zero and non-zero.
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        if (oldValue > 0 && newValue == 0 || oldValue == 0 && newValue > 0) {
            viewModel.refreshSubject.onNext(newValue)
        }
    }
}
