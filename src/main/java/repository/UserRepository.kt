/*
 * Declares the account calls. fetchUser loads the user once and observeUser streams it, and the
 * rest cover the balance, linked accounts, feedback, month tickets and gift packs.
 */
package repository

import app.book.model.FeedbackItem
import app.book.model.User
import com.elritix.data.network.model.UserFeedModel
import java.io.File
import com.elritix.data.network.model.BindAccountModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface UserRepository {
    fun fetchUser(): Single<User>

    fun observeUser(): Flowable<User>

    /**
     * Returns Unit, unlike ProfileRepository.refreshBalance, which gives a Completable.
     */
    fun refreshBalance()

    fun fetchBindAccounts(): Single<BindAccountModel>

    fun bindPlatform(platform: String, openId: String): Completable

    fun unbindPlatform(platform: String): Completable

    fun feedbackList(feedbackId: Int): Single<List<FeedbackItem>>

    fun myFeedbackList(offset: Int, limit: Int): Single<List<UserFeedModel>>

    /**
     * The images are sent as Files along with the content, the class and the parent id.
     */
    fun addFeedback(content: String, feedClass: Int, parentId: Int, images: List<File>): Completable

    fun getTicketBalance(): Single<model.TicketBalance>

    fun getGiftPacks(): Single<List<app.book.model.GiftPackItem>>
}
