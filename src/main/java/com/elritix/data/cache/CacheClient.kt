/*
 * Provides the Moshi instance that the cache layer serializes with, plus separate MMKV stores for
 * each book's catalog and chapters. The stores are opened by an id derived from the book id.
 */
package com.elritix.data.cache

import android.content.Context
import base.BaseClient
import cloud.CloudBookModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tencent.mmkv.MMKV
import com.elritix.data.network.adapter.CloudBookModelJsonAdapter
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import shelf.RequestBookShelfListModel

class CacheClient(context: Context) : BaseClient(context) {


    /**
     * Both adapters are created only when serializer is first built.
     */
    private val adapter by lazy {
        CloudBookModelJsonAdapter()
    }
    private val adapterRequest by lazy {
        RequestBookShelfListModelJsonAdapter()
    }

    /**
     * Built once on first use. The two explicit adapters are added before the reflection factory,
     * so Moshi uses them for their own types.
     */
    val serializer: Moshi by lazy {
        //构建Moshi
        val shareModels = Moshi.Builder()
        shareModels.add(CloudBookModel::class.java, adapter)
        shareModels.add(RequestBookShelfListModel::class.java, adapterRequest)
        // Other models are read by reflection, as the network's Moshi does.
        shareModels.add(KotlinJsonAdapterFactory())
        shareModels.build()
    }

    companion object {
        @JvmStatic
        fun getCatalogStore(bookId: Int): MMKV {
            // Each book gets its own MMKV instance; for example, book 7 opens "book:7:catalog", so
            // catalogs of different books never share keys.
            return MMKV.mmkvWithID("book:$bookId:catalog")
        }

        @JvmStatic
        fun getChapterStore(bookId: Int): MMKV {
            return MMKV.mmkvWithID("book:$bookId:chapter")
        }

    }
}
