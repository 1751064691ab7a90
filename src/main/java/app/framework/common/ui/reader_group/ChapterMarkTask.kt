/*
 * Saves a bookmark for a chapter text range when run, filling in the book id from the reader view
 * model.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.BookReaderViewModel

class ChapterMarkTask(val viewModel: BookReaderViewModel, val index: Int, val start: Int, val end: Int, val chapterTitle: String, val markDesc: String) :
  pd.a_2 {
  override fun run() {
    // The timestamp is taken when the task runs, not when it is built, so a deferred task records
    // its actual run time.
    viewModel.bookmarkRepository.saveBookmark(app.book.BookmarkEntity(viewModel.bookId, index, start, end, chapterTitle, markDesc,
      System.currentTimeMillis(), app.framework.common.injection.RepositoryProvider.sessionState))
  }
}
