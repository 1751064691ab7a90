/*
 * Builds the Epoxy list for the fan ranking. Fans ranked below 4 are grouped into one
 * TopFansTopItemModel_ at the top, then each remaining fan gets its own TopFansItemModel_ in input
 * order. A null or empty list builds no models.
 */
package app.framework.common.ui.bookdetail.topfans

import com.airbnb.epoxy.TypedEpoxyController
import app.book.model.BookReward

class TopFansController : TypedEpoxyController<List<BookReward>?>() {

    override fun buildModels(topFansList: List<BookReward>?) {

        val listTop = arrayListOf<BookReward>()
        val listOther = mutableListOf<BookReward>()

        topFansList?.let {
            topFansList.forEach {
                if (it.ranking < 4) {
                    listTop.add(it)
                } else {
                    listOther.add(it)
                }
            }
        }

        if (listTop.size > 0) {
            val topFansTopItemModel = TopFansTopItemModel_()
            // The id depends only on how many top fans there are; for example, three top fans give
            // "topFansItem 3".
            topFansTopItemModel.withId("topFansItem ${listTop.size}")
            topFansTopItemModel.setTopList(listTop)
            add(topFansTopItemModel)
        }

        if (listOther.size > 0) {
            listOther.forEachIndexed { index, bookReward ->
                val topFansItemModel = TopFansItemModel_()
                // Adding the index keeps ids distinct even if the same userId appears twice.
                topFansItemModel.withId("topFansItem ${bookReward.userId} $index")
                topFansItemModel.setBookReward(bookReward)
                add(topFansItemModel)
            }
        }
    }
}
