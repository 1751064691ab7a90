package model

/** The store's models under the names the data layer imports them by. */
typealias Book = app.book.model.Book
typealias UpdateBookList = app.book.model.UpdateBookList
typealias DailyRewards = app.book.model.DailyRewards
typealias DiscoverChannel = app.book.model.DiscoverChannel
typealias RankBook = app.book.model.RankBook
typealias DiscoverChannelList = app.book.model.DiscoverChannelList
