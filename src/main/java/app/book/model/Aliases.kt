package app.book.model

/** A book of the unlock records list. */
typealias SubscribeRecord = CostBook

/** A chapter of a batch unlock record. */
typealias Book2 = BatchSubscribeDetail
