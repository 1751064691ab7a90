package app.framework.common.ui.home.epoxy_models

import android.content.Context
import com.airbnb.epoxy.Carousel

/** A Carousel that scrolls freely: no snap helper settles it on an item. */
class CarouselNoSnap(context: Context) : Carousel(context) {
    override fun getSnapHelperFactory(): SnapHelperFactory? = null
}
