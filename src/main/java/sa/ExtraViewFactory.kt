package sa

import com.welvano.app.extra.ExtraView
import com.welvano.app.model.PageItem
import com.welvano.app.view.ReaderView

/** Builds the extra views of the page styles it gives a height to. */
interface ExtraViewFactory {
    fun heightFor(style: PageItem.PageStyle, viewHeight: Int): Float

    fun bindView(style: PageItem.PageStyle, extraKey: Any?, view: ExtraView)

    fun onAttach(readerView: ReaderView)

    fun onDetach()
}
