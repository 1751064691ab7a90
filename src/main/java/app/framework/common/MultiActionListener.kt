/*
 * One listener serves several unrelated callbacks and picks its behavior by the runtime type of
 * target and, for adapter item clicks, by type. target must be the Application for deep links and
 * a ChapterSubscribeFragment for child clicks. Adapter item clicks need a RankingFragment when
 * type is not 1, or a SubmitFeedBackFragment when type is 1. Flow-layout clicks need a
 * SearchHintFragment, and the analytics super properties need a Context. Any other target makes
 * the cast throw ClassCastException. Deep links go to SdkManager, clicks change the fragment's own
 * state and views, and the super properties are rebuilt as a new JSON object on each call.
 */
package app.framework.common

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogActivity
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.joynovel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import com.elritix.domain.model.RankingSelect
import group.deny.app.analytics.AnalyticsHelper
import app.book.model.CostBookDetail
import app.book.model.RankingTitle
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import elritix.io.component.widget.FlowLayout
import java.net.URLDecoder

class MultiActionListener(
    @JvmField val target: Any, @JvmField val type: Int
) : DeepLinkListener,
    com.chad.library.adapter.base.listener.OnItemClickListener,
    FlowLayout.OnItemClickListener,
    com.chad.library.adapter.base.listener.OnItemChildClickListener,
    SensorsDataDynamicSuperProperties {

    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        val application: Application = target as Application
        val deepLink: DeepLink? = deepLinkResult.deepLink
        deepLink?.let {
            val afDdl: String = deepLink.getStringValue("af_ddl") ?: ""
            val isDeferred: Boolean = deepLink.isDeferred() ?: false

            val deepLinkValue: String = deepLink.deepLinkValue ?: ""
            val mediaSource: String = deepLink.mediaSource ?: ""
            deepLink.mediaSource

            // deep_link_value takes priority and is passed as is; af_ddl is used only for deferred
            // links and is URL-decoded first. When neither is present, nothing happens.
            if (deepLinkValue.isNotEmpty()) {
                SdkManager.handleDeepLink(deepLinkValue, mediaSource, isDeferred, application)
            } else if (afDdl.isNotEmpty()) {
                if (isDeferred) {
                    val value = URLDecoder.decode(afDdl, "UTF-8")
                    SdkManager.handleDeepLink(value, mediaSource, true, application)
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val target = target as ChapterSubscribeFragment
        // Position indexes the subscribe data directly. Tapping a row that is not a batch does nothing.
        val item = target.subscribeToData().data[position] as CostBookDetail
        if (item.batch <= 0) {
            return
        }

        val context: Context = target.requireContext()
        val intent = Intent(context, BatchSubscribeLogActivity::class.java)
        intent.putExtra("book_id", target.bookId)
        intent.putExtra("batch_id", item.batch)
        context.startActivity(intent)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when {
            // Any type other than 1 is handled as the ranking tab list.
            type != 1 -> {
                target as RankingFragment

                val rankingTabAdapter = target.getRankingTabAdapter()
                if (rankingTabAdapter.data.isNotEmpty()) {

                    val data = target.getRankingTabAdapter().data
                    val adapterTarget = target.getRankingTabAdapter()
                    // Tapping the tab that is already selected does nothing. A new tab resets the
                    // right filter to index 0, caches its filter list in popLists only if that tab
                    // has none stored yet, and reloads page 1.
                    if (adapterTarget.selectedPosition != position) {
                        target.getRankingTabAdapter().selectedPosition = position

                        target.getRankingTabAdapter().notifyDataSetChanged()

                        target.leftPos = position
                        target.rightPos = 0

                        val rankingSelectList: List<RankingSelect>? = data[position].rankingSelectList
                        val popLists = target.getPopLists()
                        if (popLists.get(target.leftPos) == null) {
                            target.getPopLists().put(target.leftPos, rankingSelectList)
                        }

                        // Missing titles fall back to "". selectMenu is true only when there
                        // are at least two filter entries.
                        target.controller.setRightTitleView(
                            RankingTitle(
                                leftTitle = data[target.leftPos]?.rankTypeTitle ?: "",
                                rightTitle = data[target.leftPos]?.rankingSelectList?.get(target.rightPos)?.rankTitle ?: "",
                                selectMenu = (data[target.leftPos]?.rankingSelectList?.size ?: 0) > 1
                            )
                        )

                        target.loadRankings(1)
                    }
                }
            }
            else -> {
                target as SubmitFeedBackFragment

                val value = target.lableAdapter.value
                value.selectedPosition = position
                value.notifyDataSetChanged()

                // checkedPosition is one-based: tapping the first label (position 0) stores 1.
                target.checkedPosition = position + 1
            }
        }
    }

    override fun onItemClick(flowLayout: FlowLayout, view: View, position: Int) {
        target as SearchHintFragment

        // The tapped position indexes hotWords directly, and the same keyword is both posted as a
        // search history event and tracked with its index.
        val keyword = target.hotWords[position]

        EventBus.getDefault().post(
            SearchActivity.HistoryEvent.EVENT
                .setKeyword(keyword)
        )

        val properties = JSONObject()
        properties.put("keyword", keyword)
        properties.put("index", position)
        // Tracking is skipped when sensorsApi is null, but the search event is still posted.
        AnalyticsHelper.sensorsApi?.track("trending_keyword_click", properties)
    }

    override fun getDynamicSuperProperties(): JSONObject? {
        target as Context

        // Returns null if building the JSON throws, for example on a failed string resource
        // lookup. Otherwise each call reads login, session and locale afresh from
        // RepositoryProvider.
        var properties: JSONObject? = null
        try {
            val json = JSONObject()
            json.put("\$app_name", target.getString(R.string.sensor_app_name))
            json.put("is_vip", RepositoryProvider.store.loggedIn)
            // Only a positive sessionState counts as logged in; zero or a negative value gives
            // false.
            json.put("is_login", RepositoryProvider.sessionState > 0)
            json.put("app_language", RepositoryProvider.localeTag)
            json.put("market", "google")
            json.put("channel_fc", "1")
            properties = json
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return properties
    }
}
