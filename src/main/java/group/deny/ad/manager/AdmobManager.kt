/*
 * Holds ad-module state in a singleton: the ads repository, a cache lifetime, and two Rx subjects
 * carrying refresh signals and banner heights. registerContext starts the ad SDKs.
 */
package group.deny.ad.manager

import android.text.format.DateUtils

import app.framework.common.MatrixApplication

import com.google.android.gms.ads.MobileAds

import group.deny.ad.admob.AdManager
import group.deny.ad.core.AdsDataSource

import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

object AdmobManager {

  /**
   * Must be assigned before emitDailyRefresh runs, or reading it throws
   * UninitializedPropertyAccessException.
   */
  lateinit var adsRepository: AdsDataSource

  internal var debugMode = false

  /**
   * Evaluated once when the object initializes, so it uses debugMode's value at that moment; one
   * hour gives 3,600,000 ms.
   */
  internal val cacheExpireMillis = if (debugMode) {
    0L
  } else {
    TimeUnit.HOURS.toMillis(1)
  }

  /**
   * Created on first use, which happens inside registerContext.
   */
  private val adManager: AdManager by lazy { AdManager() }

  private val showParagraphComments = PublishSubject.create<Boolean>()

  init {
    showParagraphComments.doOnNext { }
      .subscribe()
  }

  @JvmStatic
  fun emitDailyRefresh() {
    val adsCacheUpdateTime = adsRepository.getAdsConfigUpdateTime()
    if (DateUtils.isToday(adsCacheUpdateTime)) {
      // The result is not used; the refresh is always emitted
      adsCacheUpdateTime + cacheExpireMillis < System.currentTimeMillis()
    }
    showParagraphComments.onNext(true)
  }

  val bannerAdHeight = PublishSubject.create<Int>()

  fun registerContext(app: MatrixApplication) {
    MobileAds.initialize(app)
    adManager.initialize(app)
    bannerAdHeight.doOnNext { }
      .subscribe()
  }
}
