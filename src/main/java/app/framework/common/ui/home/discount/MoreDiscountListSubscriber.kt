package app.framework.common.ui.home.discount

import app.book.model.BookRecommend
import resource.Resource

class MoreDiscountListSubscriber(private val viewModel: DiscountViewModel) : (Resource<BookRecommend>) -> Unit {

    override fun invoke(resource: Resource<BookRecommend>) {
        val data = resource.data
        // Missing data keeps nextPage, so a retry after a failed page asks for that page again.
        viewModel.nextPage = data?.nextPage ?: viewModel.nextPage
        viewModel.moreDiscountListSubject.onNext(resource)
    }
}
