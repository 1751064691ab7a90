/*
 * Loads genre groups from the recommend repository as soon as it is created and republishes each
 * emission on a BehaviorSubject, so late subscribers get the latest state.
 */
package app.framework.common.ui.genre

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.NewGenreGroup
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.RecommendDataRepository
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import resource.Resource
import resource.ResourceStatus

/**
 * The genre groups of the Genres tab; the cached list shows first, then the server's.
 */
class GenreViewModel(private val repository: RecommendDataRepository) : ViewModel() {

    val genres = BehaviorSubject.create<Resource<List<NewGenreGroup>>>()
    private val disposables = CompositeDisposable()

    init {
        // Because loading starts in init, it can finish before the fragment subscribes; the
        // BehaviorSubject keeps the result until then.
        refresh()
    }

    fun refresh() {
        // Stops the previous load first, so only one repository stream feeds genres at a time;
        // clear, unlike dispose, still accepts the new subscription.
        disposables.clear()
        @Suppress("UNCHECKED_CAST")
        disposables.add(
            (repository.getNewGenre(null) as Flowable<List<NewGenreGroup>>)
                .subscribe(
                    { genres.onNext(Resource(if (it.isEmpty()) ResourceStatus.Empty else ResourceStatus.Success, it)) },
                    {
                        // Errors are sent as an Error resource through onNext rather than onError,
                        // so the subject stays open and a later refresh can still emit.
                        val error = ErrorMapper.fromThrowable(it)
                        genres.onNext(Resource(ResourceStatus.Error(error.code, error.desc)))
                    }
                )
        )
    }

    /**
     * Dispose also rejects any later additions, which fits a view model that is finished.
     */
    override fun onCleared() = disposables.dispose()

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            GenreViewModel(RepositoryProvider.recommendRepository()) as T
    }
}
