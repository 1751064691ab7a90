/*
 * Builds the app's shared network and data layer once and hands out repositories over it. inject
 * fills the RequestHeaders fields from device, package and locale data. It then creates the stores
 * around one ServiceLocator and settles the user locale from the cached language. The repository
 * factories, registerAdmobManager, setMediaSource, setChannel and the user getters all read the
 * lateinit stores, so inject must run first. Each factory call builds a new repository.
 */
package app.framework.common.injection

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager

import androidx.work.impl.v_2

import app.framework.common.MatrixApplication

import com.tencent.mmkv.MMKV
import com.elritix.common.network.RequestHeaders
import com.elritix.common.network.ServiceLocator
import com.elritix.data.AccountDataRepository
import com.elritix.data.RankDataRepository
import repository.RankRepository
import com.elritix.data.ActDataRepository
import com.elritix.data.AuthDataRepository
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.BookReportDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.CoreStore
import com.elritix.data.IssueReportDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.StoreRecommendRepository
import com.elritix.data.SystemRepositoryImpl
import com.elritix.data.UserDataRepository
import com.elritix.data.VipDataRepository
import com.elritix.data.comment.CommentDataRepository
import com.elritix.data.cache.CacheClient
import com.elritix.data.preference.PreferenceDataRepository
import com.elritix.data.search.SearchDataRepository
import com.elritix.data.useraction.UserActionDataRepository

import comment.CommentStore

import group.deny.ad.core.AdsDataRepository
import group.deny.ad.core.AdsModule
import group.deny.ad.manager.AdmobManager
import group.deny.app.util.LocaleUtils
import group.deny.goodbook.common.config.AppConfig

import java.net.URLEncoder
import java.util.Locale
import java.util.TimeZone

import links.LinkConstants
import app.book.model.User
import preference.PreferenceStore
import app.converter.AppComponentProvider
import task.TaskService

object RepositoryProvider {

    /**
     * Set before any setup work, so later calls return at once even if the first call threw
     * partway.
     */
    private var initialized = false
    /**
     * Reading any lateinit store before inject throws UninitializedPropertyAccessException.
     */
    lateinit var store: CoreStore
    lateinit var commentStore: CommentStore
    lateinit var userActionStore: v_2
    lateinit var searchStore: AppComponentProvider
    lateinit var preferenceStore: PreferenceStore
    lateinit var secondPreferenceStore: PreferenceStore
    lateinit var adsStore: AdsModule
    /**
     * Stays Locale.US until inject loads the cached language, so the lang header computed early in
     * inject starts from the US tag.
     */
    var userLocale: Locale = Locale.US

    val localeTag: String
        get() {
            // Only the first "in" in the tag is replaced, so "in-ID" becomes "id-ID"; other
            // languages pass through unchanged.
            if (userLocale.language == "in") {
                val languageTag = userLocale.toLanguageTag()
                val p = languageTag.indexOf("in")
                return if (p >= 0) languageTag.replaceRange(p, p + 2, "id") else languageTag
            } else {
                return userLocale.toLanguageTag()
            }
        }

    val userInfo: User?
        get() = store.user

    /**
     * Read from store on every access; isLoggedIn treats any value above zero as signed in.
     */
    val sessionState: Int
        get() = store.userId()

    fun inject(context: Context) {
        if (initialized) return
        initialized = true

        // Touches LinkConstants so it is initialized first.
        LinkConstants.baseUrl

        // Spaces in the model are URL-encoded as '+', so "Pixel 7" gives "Pixel+7".
        val ua = "JoyNovel/Android ${URLEncoder.encode(Build.MODEL, "utf-8")}"
        val ib = AppConfig.ib
        val lang = localeTag
        val timeZone = TimeZone.getDefault().id
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Despite its name, this holds the primary system locale tag from the configuration, not
        // the SIM country. API 24 and later read the locale list; older versions read the single
        // locale field.
        val simCountryIso = Resources.getSystem().configuration.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locales.get(0).toLanguageTag()
            } else {
                locale.toLanguageTag()
            }
        }

        // Holds five ';'-terminated fields: operator, network country, SIM country, roaming as 1
        // or 0, and the locale tag, e.g. "310260;us;us;0;en-US;".
        val operatorInfo =
            "${telephonyManager.simOperator};${telephonyManager.networkCountryIso};${telephonyManager.simCountryIso};${if (telephonyManager.isNetworkRoaming) 1 else 0};${simCountryIso};"

        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 128)
            // A null versionName becomes ""; on NameNotFoundException, clientVersion keeps its
            // earlier value.
            RequestHeaders.clientVersion = packageInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        RequestHeaders.userAgent = ua
        RequestHeaders.ib = ib
        RequestHeaders.lang = lang
        RequestHeaders.timeZone = timeZone
        RequestHeaders.operatorInfo = operatorInfo

        // One ServiceLocator backs every store created below, so they share its service setup.
        val sl = ServiceLocator()
        store = CoreStore(context, sl)
        RequestHeaders.os = "1"
        commentStore = CommentStore(context, sl)
        userActionStore = v_2(context, sl)
        val taskService = sl.createService(TaskService::class.java)
        CacheClient(context)

        searchStore = AppComponentProvider(context, sl)
        preferenceStore = PreferenceStore(context, sl, 3)
        secondPreferenceStore = PreferenceStore(context, sl, 4)
        adsStore = AdsModule(context, sl).also {
            // The callback reads RequestHeaders.mediaSource when it is invoked, so it picks up a
            // value set later through setMediaSource.
            it.callback = {
                LinkConstants.setIssueParameter("", RequestHeaders.mediaSource)
            }
        }
        // registerAdmobManager relies on this repository being in place, which is one reason it
        // needs inject first.
        AdmobManager.adsRepository = AdsDataRepository(adsStore)

        // Initializes locale from the persisted system language.
        val systemLanguage = store.cache.getLanguage()
        // On first run, a supported locale is chosen, its tag is cached under "system:lang" and
        // its section is saved to MMKV, so later runs take the else branch.
        if (systemLanguage.isEmpty()) {
            this.userLocale = LocaleUtils.supportedLocale(null)
            RequestHeaders.lang = this.userLocale.toLanguageTag()
            store.cache.putString("system:lang", this.userLocale.toLanguageTag())
            MMKV.defaultMMKV().encode("section", LocaleUtils.sectionOf(this.userLocale))
        } else {
            // userLocale is normalised by supportedLocale, but the header keeps the raw cached
            // string, so the two can differ.
            this.userLocale = LocaleUtils.supportedLocale(Locale.forLanguageTag(systemLanguage))
            RequestHeaders.lang = systemLanguage
        }

        try {
            // Changes the process-wide default locale used by later formatting calls.
            Locale.setDefault(userLocale)
        } catch (e: Exception) {
        }
    }

    val isLoggedIn: Boolean
        get() = sessionState > 0

    val isVip: Boolean
        get() = sessionState > 0 && userInfo != null && userInfo!!.userIdentity == 2

    /**
     * Needs inject() first. Each user id is written to adsStore, then the ads refresh for it.
     */
    fun registerAdmobManager(context: MatrixApplication) {
        AdmobManager.registerContext(context)
        // publish().refCount() lets subscribers share one upstream subscription, which connects
        // when the first one subscribes.
        store.database.observeUserId()
            .publish()
            .refCount()
            .doOnNext { adsStore.userId = it }
            .toObservable()
            .subscribe { AdmobManager.emitDailyRefresh() }
        AdmobManager.debugMode = false
    }

    /**
     * Create Repository
     *
     */
    fun vipRepository() = VipDataRepository(store)

    /**
     * The factories wrap store unless noted; several names differ from the types they return, e.g.
     * categoryRepository builds AccountDataRepository.
     */
    fun taskRepository() = SystemRepositoryImpl(store)

    /**
     * Wraps searchStore rather than store.
     */
    fun searchRepository() = SearchDataRepository(searchStore)

    fun categoryRepository() = AccountDataRepository(store)

    fun paymentRepository() = StoreRecommendRepository(store)

    fun userRepository() = UserDataRepository(store)

    /**
     * Returns PurchaseDataRepository, while bookShelfRepository below returns
     * BookShelfDataRepository.
     */
    fun bookshelfRepository() = PurchaseDataRepository(store)

    /**
     * Wraps userActionStore rather than store.
     */
    fun userActionRepository() = UserActionDataRepository(userActionStore)

    fun recommendRepository() = RecommendDataRepository(store)

    /**
     * Declared as the RankRepository type, so callers do not see RankDataRepository.
     */
    fun rankRepository(): RankRepository = RankDataRepository(store)

    fun bookRepository() = BookDataRepository(store)

    fun bookShelfRepository() = BookShelfDataRepository(store)

    fun sessionRepository() = ActDataRepository(store)

    /**
     * Wraps commentStore rather than store.
     */
    fun commentRepository() = CommentDataRepository(commentStore)


    fun issueReportRepository() = IssueReportDataRepository(store)


    fun profileRepository() = ProfileDataRepository(store)

    fun benefitsRepository() = BenefitsDataRepository(store)

    fun bookReportRepository() = BookReportDataRepository(store)

    fun authRepository() = AuthDataRepository(store)

    /**
     * Wraps preferenceStore; secondPreferenceStore has no factory here.
     */
    fun preferenceRepository() = PreferenceDataRepository(preferenceStore)

    fun setMediaSource(mediaSource: String) {
        // Fails when inject() has not run yet.
        store
        // inject never writes mediaSource or channel, so values set here last until they are set
        // again.
        RequestHeaders.mediaSource = mediaSource
    }

    fun setChannel(channel: String) {
        // Fails when inject() has not run yet.
        store
        RequestHeaders.channel = channel
    }

}
