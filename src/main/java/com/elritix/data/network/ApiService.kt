/*
 * Declares the app's HTTP endpoints for a Retrofit client: each method binds one server path, plus
 * its query, form, multipart or JSON body arguments, to an RxJava Single or Completable, and no
 * request is sent until the returned stream is subscribed. The interface keeps no state of its
 * own. The base URL, headers and converters come from whatever Retrofit instance builds the
 * implementation. Paths that begin with a slash resolve from the host root and the others from the
 * base URL's path, so the two forms differ whenever that base URL has a path. Nullable Query and
 * Field arguments are dropped from the request when they are null.
 */
package com.elritix.data.network

import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.AuthUuidModel
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BaseDataModel
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.BatchSubscribeInfoModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindDeviceModel
import com.elritix.data.network.model.BookFreeInfoModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ChapterDownloadListModel
import com.elritix.data.network.model.CheckNewBookModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.DLMessageDataModel
import com.elritix.data.network.model.DailyRewardsModel
import com.elritix.data.network.model.DedicatedCouponInfoModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.FanRanksListModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.GiftPackItemModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.MonTicketModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PurchaseDetailModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.RechargeSuccessModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.ReserveChapterModel
import com.elritix.data.network.model.RetainPaymentModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.ShareInfoModel
import com.elritix.data.network.model.ShieldListModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.TortBookInfoModel
import com.elritix.data.network.model.UpdateBookListModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.VipDailyRewardsModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.DLBatchMessageModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.SnsModel
import com.elritix.data.network.request.WelfareReceiveModel
import group.deny.ad.core.network.AdRewardModel
import group.deny.ad.core.network.AdsConfigModel

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit builds the implementation at runtime from the annotations alone, so each method's path,
 * HTTP verb and parameter names must match the server exactly; renaming a Kotlin parameter is
 * harmless, but changing an annotation string changes the request.
 */
interface ApiService {

    /**
     * When appPage or num is null, Retrofit leaves that key out of the query string entirely
     * instead of sending an empty value; section is always sent.
     */
    @GET("v1/recommend.get")
    fun getRecommend(
        @Query("app_page") appPage: String?,
        @Query("section") section: Int,
        @Query("num") num: Int?,
    ): Single<RecommendModel>

    /**
     * Paged by offset and limit, for example offset 20 with limit 10 for the third page of ten;
     * channelId is non-null, so channel_id is present on every call.
     */
    @GET("v1/index.updateBookList")
    fun getUpdateBookList(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String,
    ): Single<UpdateBookListModel>

    /**
     * Fetches a further batch for one recommendation block identified by tjId, returned in the
     * same StoreRecommendModel shape that getIndexRecommend returns as a list.
     */
    @GET("v1/recommend.get_more")
    fun getMoreRecommend(
        @Query("tj_id") tjId: String,
        @Query("section") section: Int,
    ): Single<StoreRecommendModel>

    /**
     * Both book_id and limit are required here, unlike getHotList, where limit may be left off.
     */
    @GET("v1/book.similar_hot_unread")
    fun getSimilarHotUnread(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int
    ): Single<RecentCollectModel>

    /**
     * A null limit drops the limit key from the query string.
     */
    @GET("v1/book.hot_list")
    fun getHotList(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int?
    ): Single<RecommendModel>

    /**
     * The answer is a bare JSON array, decoded straight into a List with no wrapping model;
     * newUser is sent as an Int flag.
     */
    @GET("v1/recommend.index2")
    fun getIndexRecommend(
        @Query("section") section: Int,
        @Query("new_user") newUser: Int,
    ): Single<List<StoreRecommendModel>>

    /**
     * The push id travels in the query string of a GET. The result is typed Any, so callers get
     * whatever the converter yields and cannot rely on any field.
     */
    @GET("v1/firebase.upload_id")
    fun uploadFirebaseId(
        @Query("push_id") id: String
    ): Single<Any>

    @GET("v1/index.quickentry")
    fun getQuickEntries(): Single<ActQuickMapModel>

    @GET("v1/recommend.tag_group_list")
    fun getTagGroupList(@Query("section") section: Int): Single<NewGenreListModel>

    @GET("v1/index.channelList")
    fun getChannelList(@Query("section") section: Int): Single<DiscoverChannelListModel>

    @GET("v1/channel.index")
    fun getChannelIndex(
        @Query("channel_id") channelId: String,
        @Query("section") section: Int
    ): Single<SubRecommendModel>

    /**
     * Same paging keys as getUpdateBookList, but the body is decoded as a plain list of BookModel.
     */
    @GET("v1/index.guessyoulike")
    fun getGuessYouLike(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String
    ): Single<List<BookModel>>

    /**
     * The leading slash makes this path absolute from the host root. next_id is the paging cursor
     * and limit caps the size of each batch.
     */
    @GET("/v1/recommend.discoun_book")
    fun getDiscountBooks(
        @Query("id") id: Int,
        @Query("limit") limit: Int,
        @Query("next_id") nextId: Int
    ): Single<StoreRecommendModel>

    @GET("v1/bookRank.list")
    fun getRankingTabs(@Query("section") section: Int): Single<RankingTabListModel>

    /**
     * rank_id is always sent, and a null rankTypeId omits rank_type_id; paging here uses page and
     * limit, not offset.
     */
    @GET("v1/bookRank.book_list")
    fun getRankingBooks(
        @Query("rank_type_id") rankTypeId: Int?,
        @Query("rank_id") rankId: String,
        @Query("section") section: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Single<RankingBookListModel>

    /**
     * Absolute path from the host root, like the other slash-prefixed paths in this interface.
     */
    @GET("/v1/system.warn")
    fun getSystemWarn(): Single<ActOperationModel>

    /**
     * Returns a Completable, so the response body is discarded and callers only learn success or
     * failure. The map is serialized as the request body by the configured converter.
     */
    @POST("/v1/report.ad_convert")
    fun reportAdConvert(@Body map: Map<String, String>): Completable

    /**
     * All four identifiers are non-null strings, so every key is sent on each call.
     */
    @GET("v1/report.app_id")
    fun reportAppId(
        @Query("gaid") gaid: String,
        @Query("oaid") oaid: String,
        @Query("distinct_id") distinctId: String,
        @Query("from_channel") fromChannel: String
    ): Single<MessageModel>

    /**
     * The pop_position value selects which popup slot the returned operation list is for.
     */
    @GET("v1/popup.adsense")
    fun getPopupAds(@Query("pop_position") popPosition: Int): Single<ActOperationListModel>

    @GET("v1/ads.config")
    fun getAdsConfig(): Single<AdsConfigModel>

    /**
     * Two Int selectors are sent as query values; the answer decodes into the ad module's
     * AdRewardModel.
     */
    @GET("v1/ads.reward")
    fun getRewardByAd(@Query("type") type: Int, @Query("message_type") messageType: Int): Single<AdRewardModel>

    /**
     * Kotlin overload of the next method with the same path; this one sends no user_id.
     */
    @GET("v1/user.info")
    fun getUserInfo(): Single<UserModel>

    /**
     * Same endpoint as the overload above, with user_id added to the query string.
     */
    @GET("v1/user.info")
    fun getUserInfo(@Query("user_id") userId: Int): Single<UserModel>

    /**
     * FormUrlEncoded sends the fields as an application/x-www-form-urlencoded body; Retrofit
     * requires at least one Field on such a method.
     */
    @FormUrlEncoded
    @POST("v1/user.nick")
    fun setNickname(@Field("nickname") nickname: String): Single<Any>

    @FormUrlEncoded
    @POST("v1/user.setUserLang")
    fun setUserLang(@Field("lang") lang: String): Single<MessageModel>

    /**
     * The order of the POST and FormUrlEncoded annotations does not matter to Retrofit.
     */
    @POST("v1/task.finish")
    @FormUrlEncoded
    fun finishTask(@Field("id") id: Int): Single<MessageModel>

    @POST("v1/task.finish_reuse")
    @FormUrlEncoded
    fun finishReuseTask(@Field("id") id: Int): Single<MessageModel>

    /** Reports reading-reward actions (comma-separated names or ids). */
    @POST("v1/task.add_action")
    @FormUrlEncoded
    fun addActions(@Field("actions") actions: String): Single<MessageModel>

    /**
     * Offset and limit paging, returned as a bare list.
     */
    @GET("v1/user.premium")
    fun getPremiumList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<PremiumModel>>

    /**
     * Cost entries for a single book, paged by offset and limit.
     */
    @GET("v1/user.cost_detail")
    fun getCostDetail(
        @Query("book_id") bookId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<CostDetailModel>>

    @GET("v1/user.cost_list")
    fun getCostList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<CostBookModel>>

    @GET("v1/user.charge")
    fun getPurchaseDetails(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<PurchaseDetailModel>>

    /**
     * Paged by offset alone, with no limit key; parent_id narrows the result to one batch
     * purchase.
     */
    @GET("v1/user.batch_detail")
    fun getBatchDetail(
        @Query("book_id") bookId: Int,
        @Query("parent_id") parentId: Int,
        @Query("offset") offset: Int
    ): Single<List<BatchSubscribeDetailModel>>

    @GET("v1/myvip.detail")
    fun getVipDetail(): Single<UserVipOwnerModel>

    /**
     * Same action family as the next method, but on a different path and decoded into a different
     * model, so the two are not interchangeable.
     */
    @GET("v1/vip.pick_daily_premium")
    fun pickDailyPremium(): Single<DailyRewardsModel>


    @GET("v1/vip.pick_daily_premium2")
    fun pickDailyPremium2(): Single<VipDailyRewardsModel>

    /**
     * The JSON body built from AuthUuidModel is exchanged for an AuthModel.
     */
    @POST("v1/user.auto_register")
    fun autoRegister(@Body body: AuthUuidModel): Single<AuthModel>

    /**
     * send_type is a caller-chosen string that goes out with the email address; the other email
     * methods below repeat it where the server needs the same type.
     */
    @FormUrlEncoded
    @POST("v1/user.send_email")
    fun sendEmail(
        @Field("email") email: String,
        @Field("send_type") sendType: String
    ): Single<MessageModel>

    /**
     * Same path as setEmailWithType; this variant leaves out send_type.
     */
    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun setEmail(
        @Field("user_email") email: String,
        @Field("email_code") emailCode: String
    ): Single<MessageModel>

    /**
     * Identical request to setEmail, plus the send_type field.
     */
    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun setEmailWithType(
        @Field("user_email") email: String,
        @Field("email_code") emailCode: String,
        @Field("send_type") send_type: String
    ): Single<MessageModel>

    /**
     * Returns an AuthModel, so a successful call yields an auth result just as the login methods
     * do.
     */
    @FormUrlEncoded
    @POST("v1/user.email_set_pass")
    fun setEmailPassword(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("email_code") emailCode: String,
        @Field("send_type") sendType: String
    ): Single<AuthModel>

    /**
     * Each map entry becomes one percent-encoded query parameter, so the caller fully decides
     * which keys are sent.
     */
    @GET("v1/user.sns")
    fun getSns(@QueryMap map: Map<String, String>): Single<AuthModel>

    /**
     * Same map-to-query mechanism as getSns; the result is untyped Any.
     */
    @GET("v1/user.bindsns")
    fun bindSns(@QueryMap map: Map<String, String>): Single<Any>

    /**
     * Sends email, send_type and email_code together as form fields and returns a MessageModel.
     */
    @FormUrlEncoded
    @POST("v1/user.check_emailcode")
    fun checkEmailCode(
        @Field("email") email: String,
        @Field("send_type") sendType: String,
        @Field("email_code") emailCode: String
    ): Single<MessageModel>

    /**
     * Form-encoded login that returns an AuthModel, like setEmailPassword and getSns.
     */
    @FormUrlEncoded
    @POST("v1/user.emailCodeLogin")
    fun loginWithEmailCode(
        @Field("email") email: String,
        @Field("email_code") emailCode: String
    ): Single<AuthModel>

    /**
     * Absolute path from the host root.
     */
    @GET("/v1/user.snsdetail")
    fun getSnsDetail(): Single<BindAccountModel>

    /**
     * Absolute path; SnsModel is serialized as a JSON body, not as form fields.
     */
    @POST("/v1/user.snscancel")
    fun cancelSns(@Body body: SnsModel): Single<Any>

    /**
     * The field name contains hyphens and is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("/v1/user.bind_device_number")
    fun bindDeviceNumber(@Field("new-device-uuid") newDeviceUuid: String): Single<BindDeviceModel>

    /**
     * An unnamed Part must be a MultipartBody.Part that already carries its own name and content
     * headers, which the caller builds.
     */
    @Multipart
    @POST("v1/user.upload_avatar")
    fun uploadAvatar(@Part avatarPart: MultipartBody.Part): Single<UploadAvatarModel>

    /**
     * Looks up book free info by book id through a single query key.
     */
    @GET("v1/book.free_info")
    fun getBookFreeInfo(@Query("book_id") bookId: Int): Single<BookFreeInfoModel>

    /**
     * type is free-form text sent with the book and chapter ids.
     */
    @FormUrlEncoded
    @POST("v1/report.book_content")
    fun reportBookContent(
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("type") type: String
    ): Single<MessageModel>


    @GET("v1/book.extention")
    fun checkNewBook(@Query("book_id") book_id: Int): Single<CheckNewBookModel>

    /**
     * The Boolean is written as true or false in the query string, and a null value omits
     * spread_shield.
     */
    @GET("v1/chapter.ordered")
    fun getOrderedChapters(
        @Query("book_id") bookId: Int,
        @Query("spread_shield") sign: Boolean?
    ): Single<BookSubscriptionModel>

    /**
     * Uses a slash-separated path, unlike most paths here; the answer is a PaginationModel of
     * ReserveChapterModel.
     */
    @GET("v1/book/userFreeChapters")
    fun getUserFreeChapters(@Query("book_id") bookId: Int): Single<PaginationModel<ReserveChapterModel>>

    /**
     * bookId and chapterId are substituted into the URL path segments, while the two Int flags go
     * in the query string.
     */
    @GET("v1/chapter2/{book_id}/{chapter_id}")
    fun getChapterDetail(
        @Path("book_id") bookId: Int,
        @Path("chapter_id") chapterId: Int,
        @Query("auto_subscribe") autoSubscribe: Int,
        @Query("is_preview_content") isPreviewContent: Int
    ): Single<ChapterDetailNewModel>

    /**
     * Takes the same ChapterBatchModel body as batchChapters, so one built model can be sent to
     * both endpoints.
     */
    @POST("v1/chapter.batch_tips")
    fun getBatchTips(@Body body: ChapterBatchModel): Single<BatchSubscribeInfoModel>

    /**
     * The result is untyped, so callers can rely only on whether the request succeeded.
     */
    @POST("v1/chapter.batch2")
    fun batchChapters(@Body body: ChapterBatchModel): Single<Any>

    /**
     * A null batch or beginChapterId drops that form field; book_id and chapter_num are always
     * sent.
     */
    @FormUrlEncoded
    @POST("v1/chapter.batch3")
    fun batchChaptersByNum(
        @Field("book_id") bookId: Int,
        @Field("chapter_num") chapterNum: Int,
        @Field("batch") batch: Int?,
        @Field("begin_chapter_id") beginChapterId: Int?
    ): Single<Any>


    /**
     * A form POST that returns data; a null beginChapterId omits begin_chapter_id.
     */
    @FormUrlEncoded
    @POST("v1/chapter.download_batch_list")
    fun getDownloadBatchList(
        @Field("book_id") bookId: Int,
        @Field("begin_chapter_id") beginChapterId: Int?
    ): Single<ChapterDownloadListModel>

    /**
     * book_id is part of the path here, while sort and spread_shield are query values; a null
     * switch omits spread_shield.
     */
    @GET("v1/book/{book_id}/simple_chapters")
    fun getSimpleChapters(
        @Path("book_id") bookId: Int,
        @Query("sort") sort: Int,
        @Query("spread_shield") isShieldSwitchOn: Boolean?
    ): Single<SimpleBookCatalogModel>

    @GET("v1/book.show")
    fun getBook(@Query("book_id") bookId: Int): Single<BookModel>

    /**
     * Fetches several books in one POST, with the id list carried in the JSON body.
     */
    @POST("v1/book.batch")
    fun getBooksBatch(@Body bookIdList: BookBatchModel): Single<List<BookModel>>

    @GET("v1/book.user_score")
    fun getUserScore(@Query("book_id") bookId: Int): Single<ScoreModel>

    /**
     * The Kotlin parameter updateQuality goes out under the field name translation_quality.
     */
    @FormUrlEncoded
    @POST("v1/score.post")
    fun postScore(
        @Field("score_target") scoreTarget: Int,
        @Field("translation_quality") updateQuality: Int,
        @Field("story_development") storyDevelopment: Int
    ): Single<MessageModel>

    /**
     * The caller's map supplies every query parameter of the charge list request.
     */
    @GET("v1/charge.list")
    fun getChargeList(
        @QueryMap map: Map<String, String>
    ): Single<PurchaseWithBannerModel>

    /**
     * Nine form fields; a null opcId or to_stay_recharge_id omits that field. bookId is a String
     * and is sent as given.
     */
    @FormUrlEncoded
    @POST("v1/order.create")
    fun createOrder(
        @Field("product_id") productId: String,
        @Field("channel_code") channelCode: String,
        @Field("order_type") orderType: Int,
        @Field("book_id") bookId: String,
        @Field("section") section: Int,
        @Field("payment_type") paymentType: String,
        @Field("country_code") countryCode: String,
        @Field("opc_id") opcId: Int?,
        @Field("to_stay_recharge_id") to_stay_recharge_id: Int?,
    ): Single<PaymentOrderModel>

    /**
     * Query keys come entirely from the caller's map.
     */
    @GET("v1/charge.info_by_product_id")
    fun getProductInfo(
        @QueryMap queryMap: Map<String, String>
    ): Single<PurchaseProductModel>

    /**
     * Same map-driven query as getProductInfo.
     */
    @GET("v1/charge.channel_pay_list")
    fun getChannelPayList(
        @QueryMap queryMap: Map<String, String>
    ): Single<PaymentChannelsPayListModel>

    @GET("v1/user.getUserPrizeListByPack")
    fun getGiftPackItems(): Single<List<GiftPackItemModel>>

    @GET("v1/charge.toStayPopup")
    fun getRetainPayment(): Single<RetainPaymentModel>

    /**
     * Receipt data goes as a JSON map body; the answer uses the same RechargeSuccessModel as
     * submitGoogleCharge.
     */
    @POST("v1/charge.huawei")
    fun submitHuaweiCharge(@Body receiptData: Map<String, String>): Single<RechargeSuccessModel>

    @POST("v1/charge.google")
    fun submitGoogleCharge(@Body receiptData: Map<String, String>): Single<RechargeSuccessModel>

    /**
     * next_id is a String cursor, sent together with a page limit.
     */
    @GET("v1/charge.task_list")
    fun getTaskList(
        @Query("next_id") next_id: String,
        @Query("limit") limit: Int
    ): Single<ActAllListModel>

    /**
     * Chapter error details are sent as a JSON object built from the map.
     */
    @POST("v1/feedback.add_chapter_error")
    fun addChapterError(@Body map: Map<String, String>): Single<MessageModel>

    /**
     * content is already a RequestBody. Each element of files becomes its own part, so an empty
     * list sends no file parts but the other parts still go.
     */
    @Multipart
    @POST("v1/feedback.add")
    fun addFeedback(
        @Part("feed_content") content: RequestBody,
        @Part("parent_id") parentId: Int,
        @Part("feed_class") feedClass: Int,
        @Part("system") system: String,
        @Part files: List<MultipartBody.Part>
    ): Single<MessageModel>

    @GET("v1/feedback.my_feedback_list")
    fun getMyFeedbackList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<UserFeedModel>>

    /**
     * Returns the detail entries of one feedback item as a list.
     */
    @GET("v1/feedback.detail")
    fun getFeedDetail(
        @Query("feed_id") feedId: Int
    ): Single<List<FeedDetailModel>>

    /**
     * Exactly one file part is required, alongside the content and page_url parts.
     */
    @Multipart
    @POST("v1/report.error_submit")
    fun submitErrorReport(
        @Part("content") content: RequestBody,
        @Part("page_url") page_url: String,
        @Part file: MultipartBody.Part
    ): Single<MessageModel>

    /**
     * Takes the same complaint_type field and returns the same model as submitCommentComplaint,
     * but targets a chapter.
     */
    @FormUrlEncoded
    @POST("v1/complaint.submit_save")
    fun submitChapterComplaint(
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("complaint_type") complaintType: Int
    ): Single<ComplaintChapterModel>

    @FormUrlEncoded
    @POST("v1/comment.complaint_save")
    fun submitCommentComplaint(
        @Field("comment_id") commentId: Int,
        @Field("complaint_type") complaintType: Int
    ): Single<ComplaintChapterModel>

    /**
     * Follow state is changed through a GET, with status carrying the new value.
     */
    @GET("v1/user.follow_author")
    fun followAuthor(
        @Query("author_user_id") authorId: Int,
        @Query("status") status: Int
    ): Single<MessageModel>

    @GET("v1/event.bookLastPageGetPremiumActivity")
    fun getLastPageCouponInfo(
        @Query("book_id") bookId: Int
    ): Single<DedicatedCouponInfoModel>

    /**
     * The event and prize ids are passed in the query string, and the answer is a MessageModel.
     */
    @GET("v1/event.getBookLastPageGetPremiumPrize")
    fun getLastPagePremiumPrize(
        @Query("event_id") eventId: Int,
        @Query("prize_id") prizeId: Int,
    ): Single<MessageModel>

    /**
     * The payload arrives inside a BaseDataModel wrapper, unlike most endpoints here, which decode
     * their model directly.
     */
    @GET("v1/book.getBookInfoByBookLastPage")
    fun getLastPageBookInfo(@Query("book_id") bookId: Int): Single<BaseDataModel<LastPageBookInfoModel>>

    @GET("v1/user.userCenterMotionMenu")
    fun getMotionMenu(): Single<List<MotionMenuModel>>

    @GET("v1/notification.usercenterV3")
    fun getUserCenterBadge(): Single<UserBadgeModel>

    @GET("v1/complaint.user_shield_list")
    fun getShieldList(): Single<ShieldListModel>

    /**
     * Messages of one type, paged by offset and limit.
     */
    @GET("v1/siteMessage.getList")
    fun getSiteMessages(
        @Query("type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<DLMessageDataModel>

    /**
     * The ids to mark read go in the DLBatchMessageModel JSON body.
     */
    @POST("v1/siteMessage.batchRead")
    fun markSiteMessagesRead(@Body body: DLBatchMessageModel): Single<MessageModel>

    /**
     * A POST whose only input is type in the query string, with no body argument.
     */
    @POST("v1/siteMessage.allRead")
    fun markAllSiteMessagesRead(@Query("type") type: Int): Single<MessageModel>

    /**
     * Uses the same body model as markSiteMessagesRead, on the delete path.
     */
    @POST("v1/siteMessage.batchDelete")
    fun deleteSiteMessages(@Body body: DLBatchMessageModel): Single<MessageModel>

    /**
     * Decoded as a plain String-to-Int map, with no model class.
     */
    @GET("/v1/comment.whatParagraph")
    fun getWhatParagraph(
        @Query("comment_target") commentTarget: Int,
        @Query("chapter_id") chapterId: Int,
    ): Single<Map<String, Int>>

    @GET("/v1/item_recommend.index")
    fun getItemRecommend(
        @Query("id") id: Int, // 栏目id
        @Query("section") section: Int
    ): Single<SubRecommendModel>

    /**
     * Takes no parameters and returns a BenefitsModel.
     */
    @GET("v1/welfare.daily_new_reuse")
    fun getDailyWelfare(): Single<BenefitsModel>

    /**
     * receiveWelfare and receiveReuseWelfare send the same body type to different paths.
     */
    @POST("v1/welfare.receive")
    fun receiveWelfare(@Body params: WelfareReceiveModel): Single<MessageModel>

    @POST("v1/welfare.receive_reuse")
    fun receiveReuseWelfare(@Body params: WelfareReceiveModel): Single<MessageModel>

    @GET("v1/sign.continued_list")
    fun getSignContinuedList(): Single<WelfareSignModel>

    /**
     * section and ads are both Int values in the query string.
     */
    @GET("v1/sign.continued2")
    fun getSignDialog(
        @Query("section") section: Int,
        @Query("ads") ads: Int
    ): Single<DialogRecommendModel>

    @GET("v1/version.update_tips")
    fun getUpdateTips(): Single<AppVersionNewModel>

    /**
     * Same endpoint as syncBookshelfRaw; this variant runs the response through the converter into
     * Any.
     */
    @POST("v1/bookshelf.sync")
    fun syncBookshelf(@Body map: RequestBody): Single<Any>

    /**
     * Same request as syncBookshelf, but the unconverted ResponseBody is handed back for the
     * caller to parse.
     */
    @POST("v1/bookshelf.sync")
    fun syncBookshelfRaw(@Body map: RequestBody): Single<ResponseBody>

    /**
     * The HistoryCloudSave body carries the read logs to store.
     */
    @POST("v1/readlog.batchsave")
    fun saveReadLogs(@Body bookIdList: HistoryCloudSave): Single<MessageModel>

    @POST("v1/readlog.delete")
    fun deleteReadLogs(@Body bookIdList: HistoryCloudDelete): Single<MessageModel>

    /**
     * Read log for a single book.
     */
    @GET("v1/readlog.get")
    fun getReadLog(@Query("book_id") bookId: Int): Single<ReadLogModel>

    /**
     * With encoded set to true, section is inserted as given without percent-encoding, so the
     * caller must pass an already-encoded value; next_offset is a String cursor.
     */
    @GET("v1/readlog.pull")
    fun pullReadLogs(
        @Query("next_offset") next_offset: String,
        @Query("limit") limit: Int,
        @Query("section", encoded = true) section: String
    ): Single<PaginationModel<ReadLogItemModel>>

    /**
     * Returns the raw ResponseBody, which the caller parses; section is sent pre-encoded, as in
     * pullReadLogs.
     */
    @GET("v1/bookshelf.pull")
    fun pullBookshelf(
        @Query("mode") mode: Int,
        @Query("section", encoded = true) section: String
    ): Single<ResponseBody>

    /**
     * A saving call made over GET with every value in the query string. Floats are written with
     * their toString form, for example 2.5 becomes 2.5.
     */
    @GET("v1/bookshelf.save")
    fun saveBookshelf(
        @Query("tid") tid: Int,
        @Query("status") status: Int,
        @Query("top") top: Int,
        @Query("order") order: Float,
        @Query("order_file") order_file: Float,
        @Query("parent_tid") parent_tid: String
    ): Single<MessageModel>

    /**
     * Form POST with an untyped result, so only success or failure is usable.
     */
    @FormUrlEncoded
    @POST("v1/book.reward2")
    fun rewardBook(
        @Field("book_id") book_id: Int,
        @Field("prize_id") prize_id: Int
    ): Single<Any>

    @GET("v1/user.surplus")
    fun getUserSurplus(): Single<BalanceModel>

    /** Votes [num] of the user's month tickets for a book; the answer is the tickets left (this path is this project's choice). */
    @FormUrlEncoded
    @POST("v1/month_ticket.vote")
    fun voteMonthTicket(@Field("book_id") bookId: Int, @Field("num") num: Int): Single<MonTicketModel>

    /**
     * Returns the same MonTicketModel type as voteMonthTicket.
     */
    @GET("v1/month_ticket.user_balance")
    fun getMonthTicketBalance(): Single<MonTicketModel>

    @GET("v1/report.tortBookUrl")
    fun getTortBookInfo(@Query("book_id") bookId: Int): Single<List<TortBookInfoModel>>

    /**
     * share_type and target_id together pick what the share info is built for.
     */
    @GET("v1/share.info")
    fun getShareInfo(
        @Query("share_type") shareType: Int,
        @Query("target_id") targetId: Int
    ): Single<ShareInfoModel>

    /**
     * A sync that is triggered through a GET with no parameters.
     */
    @GET("v1/user.syncCostData")
    fun syncCostData(): Single<MessageModel>

    /**
     * Absolute path from the host root; limit caps the number of fans returned.
     */
    @GET("/v1/reward.ranking")
    fun getFanRanks(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int
    ): Single<FanRanksListModel>

    @GET("/v1/reward.reward_rank")
    fun getRewardTopThree(@Query("book_id") bookId: Int): Single<RewardTopThreeModel>

    /**
     * is_html is an Int flag and paging uses limit and offset; the path is absolute.
     */
    @GET("/v1/reward.history")
    fun getRewardHistory(
        @Query("book_id") bookId: Int,
        @Query("is_html") isHtml: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<List<BookRewardModel>>

    /**
     * The during count is sent as a form field, and a ReadingReportModel comes back.
     */
    @POST("v1/report.reading")
    @FormUrlEncoded
    fun reportReading(@Field("during") during: Int): Single<ReadingReportModel>

    /**
     * A null appPage, limit or chapterLimit is dropped from the query string, while book_id and
     * offset are always sent.
     */
    @GET("v1/recommend.get_with_content")
    fun getRecommendWithContent(
        @Query("app_page") appPage: String?, @Query("book_id") bookId: Int, @Query("offset") offset: Int, @Query("limit") limit: Int?, @Query("chapter_limit") chapterLimit: Int?
    ): Single<EndPageBookModel>

}
