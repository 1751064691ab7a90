package app.framework.common.ui.reader

import android.app.Dialog

/**
 * The constructor is protected, so only subclasses can create this dialog.
 */
class SubscribeDialog protected constructor() : Dialog(null) {
    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
