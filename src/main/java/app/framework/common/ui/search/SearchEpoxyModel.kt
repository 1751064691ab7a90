package app.framework.common.ui.search

import android.view.View
import com.airbnb.epoxy.s_2

/**
 * Search list models extend this so that they bind to a plain View.
 */
abstract class SearchEpoxyModel : s_2<View>()
