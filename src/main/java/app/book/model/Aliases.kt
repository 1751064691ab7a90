package app.book.model

/** A chapter of a batch unlock record. */
typealias Book2 = BatchSubscribeDetail
