// Stand-in for MagicIndicator's navigator adapter (not served): the tab count, the indicator and each title view.
package navigator

import android.content.Context
import android.view.View

abstract class NavigatorAdapter {
    abstract fun getCount(): Int
    abstract fun getIndicator(context: Context): View?
    abstract fun getTitleView(context: Context, position: Int): View
}
