/*
 * Turns the repository's activity list into Page values and pushes each result, whether success,
 * empty or error, to the activities subject. fetchActivities may be called many times; each
 * request joins the same CompositeDisposable, which is disposed when the view model is cleared.
 */
package app.framework.common.ui.activitycenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.ActivityItem
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.ActDataRepository
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceStatus

/** The activity centre list, a page per cursor; a blank cursor loads the first page. */
class ActivityCenterViewModel(private val repository: ActDataRepository) : ViewModel() {

    /** A loaded page: the cursor it was asked with, its activities and the cursor of the next one. */
    data class Page(val cursor: String, val items: List<ActivityItem>, val nextCursor: String)

    /**
     * A PublishSubject, so a result emitted while nothing subscribes is dropped, not replayed.
     */
    val activities = PublishSubject.create<Resource<Page>>()
    private val disposables = CompositeDisposable()

    fun fetchActivities(cursor: String) {
        disposables.add(
            repository.getActivityList(cursor)
                .map { model ->
                    val now = System.currentTimeMillis() / 1000L
                    // Status 2 marks an ended activity, one with an end time after zero and before
                    // now, in seconds. With now at 1000, endTime 500 gives 2, while endTime 0 or
                    // 2000 gives 1. A null nextId becomes blank, which the screen reads as the
                    // last page.
                    Page(cursor, model.data.map {
                        ActivityItem(it.id, it.title, it.desc, it.image, it.url, it.startTime, it.endTime,
                            if (it.endTime in 1 until now) 2 else 1)
                    }, model.nextId.orEmpty())
                }
                .subscribe(
                    { activities.onNext(Resource(if (it.items.isEmpty()) ResourceStatus.Empty else ResourceStatus.Success, it)) },
                    {
                        val error = ErrorMapper.fromThrowable(it)
                        // On failure the Page keeps the asked cursor as both its cursor and its
                        // next cursor, with no items, so the screen can tell which page failed.
                        activities.onNext(Resource(ResourceStatus.Error(error.code, error.desc), Page(cursor, emptyList(), cursor)))
                    }
                )
        )
    }

    override fun onCleared() = disposables.dispose()

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ActivityCenterViewModel(RepositoryProvider.sessionRepository()) as T
    }
}
