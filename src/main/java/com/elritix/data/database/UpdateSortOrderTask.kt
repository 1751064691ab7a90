/*
 * Writes a new sort value for one shelf entry, either as its top order or as its order inside
 * folderName. If the value's decimal text has grown too long, it renumbers orderFile and order for
 * the user's entries with small whole numbers.
 */
package com.elritix.data.database

/**
 * 更新书籍排序索引
 */
class UpdateSortOrderTask(
    val moveToTop: Boolean,
    val owner: DatabaseProvider,
    val sortOrder: Float,
    val tid: String,
    val userId: Int,
    val folderName: String
) : Runnable {
    override fun run() {

        owner.databaseHolder.apply {
            if (moveToTop) {
                database.bookShelfDao().updateTopOrder(sortOrder, tid, userId)
            } else {
                database.bookShelfDao().updateOrder(sortOrder, userId, tid, folderName)
            }
            // Float text always contains a dot, for example 3.0, so both substrings exist. 12345.5
            // has a five-digit integer part and triggers the renumbering.
            val sortStr = sortOrder.toString()
            //整数部位
            val intNum = sortStr.substring(0, sortStr.indexOf("."))
            //小数点后数字
            val numberAfter = sortStr.substring(sortStr.indexOf(".") + 1, sortStr.length)
            //排序值位数过多时重新生成排序
            if (sortStr.length > 13 || intNum.length > 4 || numberAfter.length >= 7) {
                // orderFile is renumbered from the list size down to 1, so with 4 items the values
                // are 4, 3, 2 and 1 in list order.
                val listBook = database.bookShelfDao().listItems(userId)
                listBook.forEachIndexed { index, bookShelfEntity ->
                    database.bookShelfDao().updateFileOrder(listBook.size - index.toFloat(), bookShelfEntity.tId, userId)
                }
                // Entries with top above 0 get their value written as top order. All other entries
                // get it as order inside their own folder, with the countdown starting from
                // listItems' size.
                database.bookShelfDao().listBooks(userId).forEachIndexed { index, bookShelfEntity ->
                    if (bookShelfEntity.top > 0) {
                        database.bookShelfDao().updateTopOrder(listBook.size - index.toFloat(), bookShelfEntity.tId, userId)
                    } else {
                        database.bookShelfDao()
                            .updateOrder(
                                listBook.size - index.toFloat(),
                                userId,
                                bookShelfEntity.tId,
                                bookShelfEntity.folderName
                            )
                    }
                }

            }
        }

    }


}
