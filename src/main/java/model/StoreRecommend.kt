package model

/** A store section as the section title rows read it. */
typealias StoreRecommend = app.book.model.BookRecommend
