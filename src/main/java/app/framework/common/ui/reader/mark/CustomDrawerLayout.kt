package app.framework.common.ui.reader.mark

import android.content.Context
import android.util.AttributeSet
import androidx.drawerlayout.widget.DrawerLayout

/** The reader's drawer holding the catalog and bookmark lists. */
class CustomDrawerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DrawerLayout(context, attrs) {
    fun c() = closeDrawers()
}
