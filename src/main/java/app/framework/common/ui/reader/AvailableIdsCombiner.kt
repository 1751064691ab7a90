package app.framework.common.ui.reader

import app.book.model.BookChapter
import app.book.model.SubscribeIds
import io.reactivex.functions.BiFunction

/** The paid chapters from the view model's chapter on, in catalog order, that are not bought yet. */
class AvailableIdsCombiner(private val viewModel: SubscribeViewModel) : BiFunction<List<BookChapter>, SubscribeIds, List<Int>> {
    override fun apply(chapters: List<BookChapter>, bought: SubscribeIds): List<Int> {
        if (bought.wholeSubscribe) return emptyList()
        val start = chapters.indexOfFirst { it.chapterId == viewModel.chapterOffset }.coerceAtLeast(0)
        return chapters.drop(start).filter { it.lockType == 1 && it.chapterId !in bought.ids }.map { it.chapterId }
    }
}
