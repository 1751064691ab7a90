package app.converter

import android.content.Context
import util.ToastUtils
import androidx.room.k_2
import com.google.android.play.core.internal.s_2
import com.elritix.common.network.ServiceLocator
import com.elritix.data.cache.CacheClient
import rb.ContextDataSource
import s5.CacheDataSource

class AppComponentProvider : s_2 {

    /**
     * The providers are stored as Any, so a wrong type surfaces as ClassCastException in zza
     * rather than at construction.
     */
    val cacheClientProvider: Any
    val bookInfoRepositoryProvider: Any
    val userPlanUseCaseProvider: Any

    constructor(
        cacheClientProvider: s_2,
        bookInfoRepositoryProvider: s_2,
        userPlanUseCaseProvider: FontStyleCheckListener
    ) {
        this.cacheClientProvider = cacheClientProvider
        this.bookInfoRepositoryProvider = bookInfoRepositoryProvider
        this.userPlanUseCaseProvider = userPlanUseCaseProvider
    }

    /**
     * This constructor builds all three providers from the given Context and ServiceLocator.
     */
    constructor(module: Context, client: ServiceLocator) {
        this.cacheClientProvider = CacheDataSource(CacheClient(module))
        this.bookInfoRepositoryProvider = k_2(client)
        this.userPlanUseCaseProvider =
            ContextDataSourceProvider(ContextDataSource(module))
    }

    /**
     * Every call queries all three providers again and builds a new AppComponent.
     */
    override fun zza(): Any {
        val b = (this.cacheClientProvider as s_2).zza()
        val c = (bookInfoRepositoryProvider as s_2).zza() as LoadMoreScrollListener
        val d = (userPlanUseCaseProvider as FontStyleCheckListener).holder.value as Context
        ToastUtils.checkNotNull(d)
        return AppComponent(
            b as AnimationCheckListener,
            c,
            d
        )
    }
}
