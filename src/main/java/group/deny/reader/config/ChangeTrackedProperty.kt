package group.deny.reader.config

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property that runs [onChange] whenever it is set to a different value.
 */
class ChangeTrackedProperty<T>(private val onChange: () -> Unit, private var value: T) : ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        if (this.value != value) {
            this.value = value
            onChange()
        }
    }
}
