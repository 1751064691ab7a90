/*
 * Abstract Epoxy model base bound to a plain View, adding no behaviour.
 */
package app.framework.common.ui.search

import android.view.View
import com.airbnb.epoxy.EpoxyModel

abstract class SearchEpoxyModel : EpoxyModel<View>()
