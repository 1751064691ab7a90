/*
 * Maps ids to weak references of detail models; re-registering an id replaces its entry, and
 * collected models leave entries returning null.
 */
package app.framework.common.ui.bookdetail

import app.book.model.DetailModel
import java.lang.ref.WeakReference

object WeakReferenceRegistry {
    @JvmField
    val entries = mutableMapOf<String, WeakReference<DetailModel?>>()

    @JvmStatic
    fun register(id: String, item: DetailModel?) {
        entries[id] = WeakReference(item)
    }
}
