package app.converter

import android.content.Context
import api.NetworkApi
import com.elritix.common.network.ServiceLocator
import rb.ContextDataSource
import s5.CacheDataSource

/**
 * The search store: its cache, the search service and the search-history database. (The obfuscator
 * had merged a library's provider factory into this class; that part has no caller and is left out.)
 */
class AppComponentProvider {

    val cacheClientProvider: CacheDataSource
    val bookInfoRepositoryProvider: NetworkApi
    val userPlanUseCaseProvider: ContextDataSource

    /**
     * This constructor builds all three providers from the given Context and ServiceLocator.
     */
    constructor(module: Context, client: ServiceLocator) {
        this.cacheClientProvider = CacheDataSource(module)
        this.bookInfoRepositoryProvider = client.create(NetworkApi::class.java)
        this.userPlanUseCaseProvider = ContextDataSource(module)
    }
}
