package com.airbnb.epoxy

/** Epoxy's EpoxyModel under its shrunk name; [c_2] is its span size callback. */
abstract class s_2<T> : EpoxyModel<T>() {

    fun interface c_2 : EpoxyModel.SpanSizeOverrideCallback {
        fun c(spanCount: Int, position: Int, itemCount: Int): Int

        override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int =
            c(totalSpanCount, position, itemCount)
    }
}
