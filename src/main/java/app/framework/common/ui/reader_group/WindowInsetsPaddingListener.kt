/*
 * Keeps a view's bottom padding equal to the navigation bar inset, leaves the other three sides
 * untouched, and passes the insets on unconsumed.
 */
package app.framework.common.ui.reader_group

import android.os.Build
import android.view.View
import android.view.WindowInsets

class WindowInsetsPaddingListener: View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // Bottom padding follows the navigation bar inset.
        val bottom = if (Build.VERSION.SDK_INT > 29) {
            // On API 30 and later (SDK_INT > 29), the inset is read for the navigation bar type
            // alone.
            insets.getInsets(WindowInsets.Type.navigationBars()).bottom
        } else {
            insets.systemWindowInsetBottom
        }
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)

        return insets
    }

}
