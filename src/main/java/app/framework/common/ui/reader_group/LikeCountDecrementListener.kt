/*
 * Handles the removal of a paragraph comment. It lowers that paragraph's count in the view model's
 * per-chapter map, saves the chapter's map to the repository on an IO thread, and refreshes the
 * chapter's count once the save completes.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.dialog.comment.ParagraphCommentListener
import com.elritix.data.BookDataRepository
import com.elritix.data.BookLikeUpdater
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class LikeCountDecrementListener(
    private val fragment: WelvaNoFragment
) : ParagraphCommentListener {
    override fun onCountDecrease(chapterIndex: Int, paragraphIndex: Int) {
        val model = fragment.readerViewModel
        // When the chapter has no map, nothing is changed and nothing is saved.
        val counts = model.commentCounts[chapterIndex] ?: return
        // Counts are keyed by paragraph index as a string; for example, paragraph 3 uses "3".
        val key = paragraphIndex.toString()
        val count = counts[key]
        // A paragraph whose last comment goes away loses its entry instead of keeping a zero
        if (count != null && count != 1) {
            counts[key] = count - 1
        } else {
            counts.remove(key)
        }
        val repository: BookDataRepository = model.repository
        // The map edited above is passed to the updater, so the save writes the new counts.
        val disposable = Completable.fromAction(BookLikeUpdater(repository, model.bookId, chapterIndex, counts))
            .subscribeOn(Schedulers.io())
            .doOnComplete(ChapterCommentCountAction(model, chapterIndex))
            .subscribe()
        model.disposables.add(disposable)
    }
}
