/*
 * Abstract EpoxyModel base over a plain View that declares nothing beyond EpoxyModel.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View

import com.airbnb.epoxy.EpoxyModel

abstract class BookDetailTagModel : EpoxyModel<View>()
