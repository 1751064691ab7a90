package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View

import com.airbnb.epoxy.s_2

/**
 * Abstract model over a plain View; only subclasses are ever instantiated.
 */
abstract class BookDetailCardModel : s_2<View>()
