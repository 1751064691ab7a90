/*
 * Loads the payment log from the account repository page by page and publishes every load as a
 * Resource on paymentListSubject. Each load emits Loading first, then either Success with the list
 * or Error with a mapped code and description. The first page is requested as soon as the
 * ViewModel is created.
 */
package app.framework.common.ui.payment.log

import androidx.lifecycle.ViewModel
import group.deny.goodbook.common.config.ErrorMapper
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AccountDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.book.model.PurchaseDetail
import repository.AccountRepository
import resource.Resource
import resource.ResourceStatus

class PaymentLogViewModel(repository: AccountDataRepository) : ViewModel() {
  private val repository: AccountRepository = repository
  private val disposables = CompositeDisposable()
  val paymentListSubject = BehaviorSubject.create<Resource<List<PurchaseDetail>>>()

  init {
    requestPaymentList(0)
  }

  override fun onCleared() {
    disposables.dispose()
  }

  fun requestPaymentList(lastId: Int) {
    // Loading is emitted at once, before the repository call completes.
    paymentListSubject.onNext(Resource(ResourceStatus.Loading, null))
    val disposable = repository.listPurchaseDetail(lastId)
      .map {
        Resource(ResourceStatus.Success, it)
      }
      .onErrorReturn {
        Resource(ResourceStatus.Error(ErrorMapper.fromThrowable(it).code, ErrorMapper.fromThrowable(it).desc), null)
      }
      .doOnSuccess {
        paymentListSubject.onNext(it)
      }
      .subscribe()
    disposables.add(disposable)
  }

  class Factory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // Any other ViewModel class is rejected with an exception.
      if (modelClass.isAssignableFrom(PaymentLogViewModel::class.java)) {
        return PaymentLogViewModel(
          RepositoryProvider.categoryRepository(),
        ) as T
      }
      throw IllegalArgumentException("No such ViewModel.")
    }
  }
}
