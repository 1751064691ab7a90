package app.framework.common.ui.reader

import chapter.ChapterState

internal class PrepareChapterCombiner(
    private val viewModel: BookReaderViewModel,
) : (ChapterState) -> ld.c_2 {
    override fun invoke(chapter: ChapterState): ld.c_2 {
        // The incoming chapter is ignored; only the cached chapters for this book are fetched.
        return viewModel.chapterRepositoryCompat
            .getCachedChapters(viewModel.bookId)
    }
}
