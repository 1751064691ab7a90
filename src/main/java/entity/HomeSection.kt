package entity

/** A section of a store page (the channel pages show a list of them). */
typealias HomeSection = app.book.model.BookRecommend

/** A page of books recommended under a store page's sections. */
typealias RecommendPage = app.book.model.BookRecommend
