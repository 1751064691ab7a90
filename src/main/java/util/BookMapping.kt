/*
 * Turns a fetched BookModel into the stored BookEntity or the app's Book, and a stored BookEntity
 * back into a Book. Every argument is positional, so each list must follow its constructor's
 * order.
 */
package util

import app.book.BookEntity
import app.book.ImageEntity
import app.book.model.Book
import app.book.model.Image
import com.elritix.data.network.model.BookModel

/** The book as stored: updateTime is when it was fetched (seconds), isFree asks for a new fetch. */
fun toBookEntity(model: BookModel) = model.run {
    // System.currentTimeMillis() / 1000 stamps the entity with the fetch time in whole seconds,
    // and a missing author link is stored as an empty string.
    BookEntity(
        id, name, authorName, sectionId, intro, cover?.let { ImageEntity(it.vert, it.horz) }, chapterCount,
        lastChapterId, lastChapterTitle, status, subclassName, wordCount, System.currentTimeMillis() / 1000,
        latestChapterUpdate, bookUpdateTime, bookUpdateState, false, score, bookTag, createTime, copyright,
        isOriginal, ageClass, authorHomeLink ?: "", userId, label, shortIntro, tags, className, voteNumber, readNumber,
        evaluation, totalPv, rankGroupId, rankType
    )
}

/**
 * Fields the entity lacks get fixed values: false, an empty string, three zeros and a trailing
 * null.
 */
fun BookEntity.toBook() = Book(
    bookId, sectionId, userId, name, authorName, label, intro, shortIntro, tags, bookUpdateTime, chapterCount, lastChapterId,
    lastChapterTitle, wordCount, status, className, subcategory, false, voteNumber, readNumber, "", evaluation,
    cover?.let { Image(it.vert, it.horz) }, bookUpdate, updateState, score, bookTag, createTime, copyright, isOriginal,
    ageClass, authorHomeLink, totalPv, 0, 0, 0,
    rankGroupId, rankType, null
)

fun toBook(model: BookModel) = model.run {
    // Unlike the entity path, this keeps the model's subscription flag, badge text, VIP label and
    // expiry time.
    Book(
        id, sectionId, userId, name, authorName, label, intro, shortIntro, tags, updateTime, chapterCount, lastChapterId,
        lastChapterTitle, wordCount, status, className, subclassName, wholeSubscribe, voteNumber, readNumber, badgeText,
        evaluation, cover?.let { Image(it.vert, it.horz) }, latestChapterUpdate, bookUpdateState, score, bookTag,
        createTime, copyright, isOriginal, ageClass, authorHomeLink ?: "", totalPv, vipBookLabel, 0, 0, rankGroupId, rankType, null,
        expiredTime
    )
}
