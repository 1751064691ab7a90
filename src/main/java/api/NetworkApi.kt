/*
 * Declares the search endpoints as a Retrofit interface returning RxJava Singles. Filter, book and
 * book-name searches post a request body; the hot, placeholder and other-book lists take query
 * parameters. Paged results come back as PaginationModel.
 */
package api

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.PlaceholderListModel
import com.elritix.data.search.network.model.SearchBookModel
import com.elritix.data.search.network.model.SearchFilterModel
import com.elritix.data.search.network.model.SearchHotBookModel
import com.elritix.data.search.network.model.SearchHotModel
import com.elritix.data.search.network.model.request.SearchByBookNameModel
import com.elritix.data.search.network.model.request.SearchModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The search service. */
interface NetworkApi {
    /**
     * The Kotlin parameter pageSize is sent as the "limit" query parameter.
     */
    @GET("v1/search.author_other_book")
    fun authorOtherBook(@Query("page") page: Int, @Query("limit") pageSize: Int): Single<List<SearchBookModel>>

    @POST("v1/search.filter")
    fun searchFilter(@Body request: SearchModel): Single<SearchFilterModel>

    @GET("v1/search.hot_book")
    fun getHotBook(@Query("user_id") userId: Int): Single<SearchHotBookModel>

    @POST("v1/search.book")
    fun search(@Body request: SearchModel): Single<PaginationModel<SearchBookModel>>

    @POST("v1/search.book_name")
    fun searchByBookName(@Body request: SearchByBookNameModel): Single<PaginationModel<SearchBookModel>>

    /**
     * The reply body is parsed straight into an array of strings, with no wrapping model.
     */
    @GET("v1/search.hot_words")
    fun getHotWords(@Query("section") section: Int): Single<Array<String>>

    @GET("v1/search.hot_search")
    fun getHotSearch(): Single<SearchHotModel>

    @GET("v1/search.placeholder_list")
    fun getPlaceholderList(@Query("section") section: Int, @Query("num") num: Int): Single<PlaceholderListModel>
}
