package app.framework.common.ui.home.discount

import app.book.model.BookRecommend
import resource.Resource

class MoreDiscountListSubscriber(private val viewModel: DiscountViewModel) : (Resource<BookRecommend>) -> Unit {

    override fun invoke(resource: Resource<BookRecommend>) {
        val data = resource.data
        // Same nextPage rule as requestDiscountList: missing data resets paging to 0.
        viewModel.nextPage = data?.nextPage ?: 0
        viewModel.moreDiscountListSubject.onNext(resource)
    }
}
