/*
 * A Dialog subclass with a protected constructor, exposing a default state constant of 0.
 */
package app.framework.common.ui.reader

import android.app.Dialog
import android.content.Context

class SubscribeDialog protected constructor(context: Context) : Dialog(context) {
    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
