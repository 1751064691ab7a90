/*
 * Wraps a fetched page as a successful Resource for DiscountViewModel's more-pages request.
 */
package app.framework.common.ui.home.discount

import app.book.model.BookRecommend
import resource.Resource
import resource.ResourceStatus

object MoreDiscountListMapper : Function1<BookRecommend, Resource<BookRecommend>> {
    override operator fun invoke(it: BookRecommend): Resource<BookRecommend> = Resource(ResourceStatus.Success, it)
}
