/*
 * Converts a same-author response into the domain SameAuthorBooks. The author block is copied into
 * an Author value, and each book model is copied field by field into a Book, in the same order.
 * The total count and app link pass through unchanged. Most fields are copied as they are, with
 * three exceptions. The cover is converted with toImage only when present. The author home link
 * turns into an empty string when a book has no author. latestChapterUpdate is not taken from the
 * model but set at mapping time.
 */
package com.elritix.data.search

import app.bookstore.model.Author as AuthorInfo
import app.bookstore.model.Book
import app.bookstore.model.SameAuthorBooks
import com.elritix.data.search.network.model.SameAuthorBooksModel
import modelmapper.toImage

internal object SameAuthorBooksMapper : Function1<SameAuthorBooksModel, SameAuthorBooks> {

    override fun invoke(it: SameAuthorBooksModel): SameAuthorBooks {
        val bookAuthor = it.author
        // Built from the response's top-level author, not from any single book's author.
        val author = AuthorInfo(
            authorAvatar = bookAuthor.authorAvatar,
            authorName = bookAuthor.authorName,
            userId = bookAuthor.userId,
            fansNumber = bookAuthor.fansNumber,
            authorHomeLink = bookAuthor.authorHomeLink
        )
        val books = it.books.map {
            // latestChapterUpdate is the current time in whole seconds, so every book mapped in
            // one call gets about the same value, for example 1700000000 for a clock of
            // 1700000000123 ms. A null cover stays null.
            Book(
                id = it.id,
                sectionId = it.sectionId,
                userId = it.userId,
                name = it.name,
                authorName = it.authorName,
                label = it.label,
                intro = it.intro,
                shortIntro = it.shortIntro,
                tags = it.tags,
                updateTime = it.updateTime,
                chapterCount = it.chapterCount,
                lastChapterId = it.lastChapterId,
                lastChapterTitle = it.lastChapterTitle,
                wordCount = it.wordCount,
                status = it.status,
                className = it.className,
                subclassName = it.subclassName,
                wholeSubscribe = it.wholeSubscribe,
                voteNumber = it.voteNumber,
                readNumber = it.readNumber,
                badgeText = it.badgeText,
                evaluation = it.evaluation,
                cover = it.cover?.toImage(),
                latestChapterUpdate = System.currentTimeMillis() / 1000,
                score = it.score,
                bookUpdateState = it.bookUpdateState,
                totalPv = it.totalPv, vipBookLabel = it.vipBookLabel,
                bookTag = it.bookTag,
                createTime = it.createTime,
                copyright = it.copyright,
                authorHomeLink = it.author?.authorHomeLink.orEmpty(),
                ageClass = it.ageClass,
                isOriginal = it.isOriginal
            )
        }

        // booksTotal is copied from the response, not counted from books, so it can differ from
        // books.size.
        return SameAuthorBooks(
            author = author,
            books = books,
            booksTotal = it.booksTotal,
            appLink = it.appLink
        )
    }
}
