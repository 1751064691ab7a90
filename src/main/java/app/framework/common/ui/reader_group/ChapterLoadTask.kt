/*
 * Defers a chapter load: run asks the view model to load the chapter at the position fixed when
 * the task was built.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.BookReaderViewModel
import pd.a_2

class ChapterLoadTask(val bookViewModel: BookReaderViewModel, val position: Int): a_2 {

    override fun run() {
        bookViewModel.loadChapter(position)
    }

}
