package app.framework.common.ui.discover

import app.book.model.PopupAct
import com.elritix.data.ActDataRepository
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * Discover's time-limited pop-up activities: the saved acts of one position that are running and
 * were not shown in the last two hours go to [subject], one by one; a shown act is saved with its
 * display time.
 */
class LoadMoreScrollListener(private val repository: ActDataRepository) {
    val subject = PublishSubject.create<PopupAct>()

    fun requestPopupActs(type: Int): Disposable =
        repository.rxPopupActs(type).firstElement()
            .flattenAsObservable { ActsFlattener(it) }
            .filter { ActivePopupFilter(it) }
            .subscribe({ PopupActPusher(this)(it) }, {})

    fun markShown(act: PopupAct) = repository.savePopupAct(act.copy(displayTime = System.currentTimeMillis() / 1000L))
}
