package com.elritix.data

import app.book.UserEntity
import app.book.model.FeedbackItem
import app.book.model.User
import app.book.model.ApiError
import app.book.model.DLMessage
import app.book.model.DLMessageData
import app.book.model.MessageEntry
import com.elritix.data.network.request.DLBatchMessageModel
import util.toBook
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import com.elritix.common.transform.network
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.request.SnsModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import group.deny.goodbook.common.config.AppConfig
import model.ResultModel
import repository.UserRepository

/** The signed-in user: read from the server, kept in the user table, followed from there. */
class UserDataRepository(val coreStore: CoreStore) : UserRepository {
    /** How long a cached user-centre menu stays fresh. */
    val longExpiry = java.util.concurrent.TimeUnit.DAYS.toMillis(1)
    val defaultExpiry = java.util.concurrent.TimeUnit.MINUTES.toMillis(30)

    /** Keeps the chapters the user shielded, across books, under book 0 of the shield cache. */
    fun syncShieldChapters(): Completable = coreStore.network.api.getShieldList().network()
        .doOnSuccess { coreStore.cache.saveShieldedChapters(0, it.chapterIds) }.ignoreElement()

    /** Reads the user from the server and stores it under the session's token. */
    override fun fetchUser(): Single<User> = coreStore.network.api.getUserInfo().network().map { model ->
        val stored = coreStore.database.databaseHolder.database.userDao().currentUser()
        val entity = toUserInfo(AuthModel(model, stored?.token ?: coreStore.token.orEmpty()), stored?.lastLoginType ?: 0)
        // A refresh is no sign-in: it updates the signed-in user's row and keeps its time; one answered after a sign-out or another sign-in is not stored
        if (stored != null && stored.uid == entity.uid) coreStore.database.databaseHolder.database.userDao().insert(entity.copy(lastLoginTime = stored.lastLoginTime))
        entity.toUser()
    }

    /** Another user's public profile (id, nick, avatar), as the server shows it; nothing is stored. */
    fun fetchUser(userId: Int): Single<UserModel> = coreStore.network.api.getUserInfo(userId).network()

    /** The signed-in user now and after each change; nothing while signed out. */
    override fun observeUser(): Flowable<User> = coreStore.database.databaseHolder.database.userDao().observe()
        .filter { it.isNotEmpty() }
        .map { it.first().toUser() }

    /** Every user who signed in on this device, the latest first. */
    fun observeHistoryUsers(): Flowable<List<User>> = coreStore.database.databaseHolder.database.userDao().observeAll()
        .map { users -> users.map { it.toUser() } }

    override fun refreshBalance() = coreStore.refreshBalance()

    /** The signed-in user's id; 0 for none. */
    fun getUserId(): Int = coreStore.userId()

    override fun getTicketBalance(): Single<model.TicketBalance> =
        coreStore.network.api.getMonthTicketBalance().network().map { model.TicketBalance(it.balance) }

    override fun getGiftPacks(): Single<List<app.book.model.GiftPackItem>> =
        coreStore.network.api.getGiftPackItems().network()
            .map { packs -> packs.map { app.book.model.GiftPackItem(it.day, it.icon, it.id, it.num, it.prizeId) } }

    /** Binds the advertising id to this install's analytics id and channel. */
    fun reportAdid(adid: String): Single<ResultModel> =
        coreStore.network.api.reportAppId(adid, "", coreStore.cache.getString("distinct_id", ""), AppConfig.channel)
            .network().map { ResultModel(it.code == 0) }

    /** The sign-in platforms linked to this account. */
    override fun fetchBindAccounts() = coreStore.network.api.getSnsDetail().network()

    override fun bindPlatform(platform: String, openId: String): Completable =
        coreStore.network.api.bindSns(mapOf("platform" to platform, "openid" to openId)).network().ignoreElement()

    override fun unbindPlatform(platform: String): Completable =
        coreStore.network.api.cancelSns(SnsModel(platform)).network().ignoreElement()

    /** The conversation of one feedback: each message, then the support reply to it when there is one. */
    override fun feedbackList(feedbackId: Int): Single<List<FeedbackItem>> =
        coreStore.network.api.getFeedDetail(feedbackId).network().map { list ->
            list.flatMap { m ->
                listOfNotNull(
                    FeedbackItem(m.id, m.content, m.images, m.createTime, false),
                    if (m.reply.isEmpty()) null else FeedbackItem(m.id, m.reply, m.replyImages, m.createTime, true)
                )
            }
        }

    override fun myFeedbackList(offset: Int, limit: Int) = coreStore.network.api.getMyFeedbackList(offset, limit).network()

    /** Sends a feedback (or a follow-up when parentId > 0) with its images as "images[]" parts. */
    override fun addFeedback(content: String, feedClass: Int, parentId: Int, images: List<File>): Completable =
        coreStore.network.api.addFeedback(
            content.toRequestBody("text/plain".toMediaType()), parentId, feedClass, "android",
            images.map { MultipartBody.Part.createFormData("images[]", it.name, it.asRequestBody("image/*".toMediaType())) }
        ).network().ignoreElement()

    /** A page of site messages of one type (offset page * 15) with the unread count of each type. */
    fun getMessageList(type: Int, page: Int): Single<DLMessageData> =
        coreStore.network.api.getSiteMessages(type, page * 15, 15).network().map { model ->
            DLMessageData(model.typeList.map { MessageEntry(it.type, it.count) }, model.list.map {
                DLMessage(it.id, it.title, it.content, it.deepLink, it.image, it.dataType, it.dataId, it.readStatus,
                    it.createTime, it.endTime, it.book?.let(::toBook), it.allMessageId)
            })
        }

    fun readAllMessages(type: Int): Single<ApiError> =
        coreStore.network.api.markAllSiteMessagesRead(type).network().map { ApiError(it.code, it.message) }

    fun readMessages(ids: IntArray): Single<ApiError> =
        coreStore.network.api.markSiteMessagesRead(DLBatchMessageModel(ids)).network().map { ApiError(it.code, it.message) }

    fun deleteMessages(ids: IntArray): Single<ApiError> =
        coreStore.network.api.deleteSiteMessages(DLBatchMessageModel(ids)).network().map { ApiError(it.code, it.message) }
}

/**
 * The timestamp is taken in whole seconds, e.g. 1700000000123 ms becomes 1700000000.
 */
fun toUserInfo(model: AuthModel, groupId: Int) = model.user.run {
    UserEntity(
        id, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiry, coin, premium,
        dedicatedPremium, checkIn, vipState, groupId, model.token, System.currentTimeMillis() / 1000,
        followAuthorNumber, userIdentity
    )
}

fun UserEntity.toUser() = User(
    uid, nick, avatar, mobile, email, emailVerify == 1, regTime, vipLevel, vipTime, vipExpiredTime, coin,
    premium, dedicatedPremium, checkedIn, vipState, lastLoginType, followAuthorNumber, userIdentity
)
