package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BenefitsDataRepository
import app.book.model.ApiError
import repository.BenefitsRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceStatus

class RewardsViewModel (
    benefitsRepository: BenefitsDataRepository
) : ViewModel() {

    val repository: BenefitsRepository = benefitsRepository

    val disposables = CompositeDisposable()

    val actionSubject = PublishSubject.create<Resource<ApiError>>()

    init {
        val addActionSubject = PublishSubject.create<String>()
        val disposable = addActionSubject
                .flatMapSingle { action ->
                    repository.addAction(action)
                            .map { Resource(ResourceStatus.Success, it) }
                }
                .doOnNext { actionSubject.onNext(it) }
                .subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
    }

    class RewardsViewModelFactory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                RewardsViewModel(RepositoryProvider.benefitsRepository()) as T
    }
}
