package ta

import com.welvano.app.model.PageItem
import hd.PageLayout

/**
 * A chapter (or a cover or end page) as ReaderView pages through it, with its neighbours' ids.
 */
abstract class ChapterItem(private val id: Int, private val preId: Int, private val nextId: Int) {
    protected var pageItems: List<PageItem> = emptyList()
    var pageIndex = 0

    fun chapterId() = id
    fun preChapterId() = preId
    fun nextChapterId() = nextId
    fun currentPageItem(): PageItem? = pageItems.getOrNull(pageIndex)
    fun pageAt(index: Int): PageItem? = pageItems.getOrNull(index)
    fun pageAfter(index: Int) = pageAt(index + 1)
    fun pageBefore(index: Int) = pageAt(index - 1)

    open fun typeset(layout: PageLayout, hyphen: Boolean) {}

    open fun paginate(layout: PageLayout) {}
}
