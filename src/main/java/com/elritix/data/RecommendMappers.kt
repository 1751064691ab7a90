package com.elritix.data

import app.book.model.Book
import app.book.model.BookListResult
import app.book.model.NewGenreGroup
import app.book.model.NewGenreItem
import app.book.model.Recommend
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.NewGenreListModelJsonAdapter
import com.elritix.data.network.model.RecommendModel
import io.reactivex.Single
import io.reactivex.FlowableEmitter
import util.toBook
import util.toBookEntity

/** The mappers and steps of RecommendDataRepository's requests. */
internal val recommendMapper = { it: RecommendModel ->
    Recommend(it.name, it.data.map(::toBook).toMutableList(), it.type, it.limitTime, it.id)
}

internal val newGenreMapper = { it: NewGenreListModel ->
    it.data.map { g ->
        NewGenreGroup(g.item.map { i -> NewGenreItem(i.group_id, i.group_img, i.group_name, i.sort) }, g.title)
    }
}

internal val endPageMapper = { it: EndPageBookModel -> BookListResult(it.list, it.list.size, it.nextOffset) }

internal val endPageResultMapper = { it: Any? ->
    @Suppress("UNCHECKED_CAST")
    val page = it as BookListResult<BookModel>
    BookListResult(page.items.map(::toBook), page.total, page.offset)
}

internal val hasBooks = { it: RecommendModel -> it.data.isNotEmpty() }

internal val shelfBooksMapper = { it: Any? -> (it as RecommendModel).data.map(::toBookEntity) }

/** Keeps the recommended books, so that they can be put on the shelf. */
internal fun saveShelfBooks(repository: RecommendDataRepository) = { it: Any? ->
    Single.fromCallable {
        @Suppress("UNCHECKED_CAST")
        val books = it as List<app.book.BookEntity>
        val dao = repository.repositoryHolder.database.databaseHolder.database.bookDao()
        books.forEach(dao::insertBook)
        books
    }
}

/** Puts each saved book on the user's shelf. */
internal fun addShelfBooks(repository: RecommendDataRepository) = { it: Any? ->
    val store = repository.repositoryHolder
    @Suppress("UNCHECKED_CAST")
    (it as List<app.book.BookEntity>).forEach { book -> store.database.addToBookShelf(store.userId(), book.bookId) }
}

/** Caches the fetched genres with their time, then hands them on and completes. */
internal fun cacheNewGenre(repository: RecommendDataRepository, genreId: Int, emitter: FlowableEmitter<NewGenreListModel>) =
    { it: Any? ->
        val model = it as NewGenreListModel
        val cache = repository.repositoryHolder.cache
        val prefix = cache.getLanguage()
        val key = "$prefix:newGenre:$genreId"
        cache.putString(key, NewGenreListModelJsonAdapter(cache.client.serializer).toJson(model))
        cache.putLong(System.currentTimeMillis(), "$prefix:$key:time")
        emitter.onNext(model)
        emitter.onComplete()
    }

/** A failed request ends the stream with its error, unless cached genres were already shown. */
internal fun newGenreFallback(cached: NewGenreListModel?, emitter: FlowableEmitter<NewGenreListModel>) = { e: Throwable ->
    if (cached == null) emitter.tryOnError(e) else emitter.onComplete()
}

/** Caches the fetched recommendation with its time, per section and balance, then hands it on and completes. */
internal fun cacheRecommend(repository: RecommendDataRepository, index: Int, appPage: String, emitter: FlowableEmitter<RecommendModel>) =
    { model: RecommendModel ->
        val store = repository.repositoryHolder
        val suffix = "$index" + "_" + store.getBalance()
        val language = store.cache.getLanguage()
        store.cache.putString(
            "$language:$appPage:recommend:$suffix",
            com.elritix.data.network.model.RecommendModelJsonAdapter(store.cache.client.serializer).toJson(model)
        )
        store.cache.putLong(System.currentTimeMillis(), "$language:$appPage:recommend_time:$suffix")
        emitter.onNext(model)
        emitter.onComplete()
    }

/** A failed request ends the stream with its error, unless cached books were already shown. */
internal fun recommendFallback(cached: RecommendModel, emitter: FlowableEmitter<RecommendModel>) = { e: Throwable ->
    if (cached.data.isEmpty()) emitter.tryOnError(e) else emitter.onComplete()
}
