/*
 * Deletes the bookmark at the given adapter position by running a ViewModelRunnable for its id on
 * an IO thread.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.download.manage.ViewModelRunnable
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class RemoveBookmarkAction(
    private val fragment: WelvaNoFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        val model = fragment.readerViewModel
        // The position must exist in the adapter's data and that entry's id must be non-null, or
        // this line throws.
        val bookmarkId = fragment.bookmarkAdapter.data[position].id!!
        val disposable = Completable.fromAction(ViewModelRunnable(model, bookmarkId))
            .subscribeOn(Schedulers.io())
            .subscribe()
        // The subscription is kept in the view model's disposables rather than dropped.
        model.disposables.add(disposable)
    }
}
