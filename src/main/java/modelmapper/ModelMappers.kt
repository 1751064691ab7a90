/*
 * Turns paged network responses and image models into app models.
 */
package modelmapper

import app.book.model.BookListResult
import app.book.model.Image
import com.elritix.common.network.model.ImageModel
import com.elritix.common.network.model.PaginationModel

/**
 * The items function is called once, and total and next come from the page.
 */
fun <T, R> PaginationModel<T>.toBookListResult(items: () -> List<R>) = BookListResult(items(), total, next)

fun ImageModel.toImage() = Image(vert, horz)
