/*
 * Routes callbacks from several libraries to the single object passed in, casting that object to
 * the type each callback expects. A target of the wrong type fails with a ClassCastException at
 * the callback's first line. The callbacks cover picked feedback images, deferred app links,
 * search history taps, three-argument functions, folder choice in a dialog and load-more paging.
 */
package app.ui.delegates

import android.app.Application
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import app.framework.common.SdkManager
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.feedback.submit.SubmitFeedBackImgAdapter
import app.framework.common.ui.library.folder.MoveFolderDialog
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.applinks.AppLinkData
import group.deny.goodbook.common.config.AppConfig
import elritix.io.component.widget.FlowLayout
import org.greenrobot.eventbus.EventBus

/**
 * Listener shared by several screens; [target] is the object each callback works on.
 */
class DelegatingListener(@JvmField val target: Any) :
    AppLinkData.CompletionHandler,
    ActivityResultCallback<Uri?>,
    com.chad.library.adapter.base.listener.OnItemClickListener,
    io.reactivex.functions.Function3<Any, Any, Any, Any>,
    FlowLayout.OnItemClickListener,
    com.chad.library.adapter.base.listener.OnLoadMoreListener {

    override fun onActivityResult(result: Uri?) {
        val fragment = target as SubmitFeedBackFragment
        // A null result, as when no image was picked, leaves the adapter untouched.
        if (result != null) {
            val adapter = fragment.imgAdapter
            // With four items shown, the trailing add item gives way to the picked image
            if (adapter.data.contains(adapter.addItem) && fragment.imgAdapter.itemCount >= 4) {
                val fullAdapter = fragment.imgAdapter
                // Drops the last item, taken to be the add item, so the picked image takes its
                // slot. For example, four items with the add item last become three images plus
                // the new one.
                fullAdapter.remove(fullAdapter.itemCount - 1)
                fragment.imgAdapter.addData(SubmitFeedBackImgAdapter.ImageItem(result))
            } else {
                // Inserts just before the last item so the add item stays at the end. For example,
                // with two items the image goes in at index 1.
                fragment.imgAdapter.addData(
                    fragment.imgAdapter.itemCount - 1,
                    SubmitFeedBackImgAdapter.ImageItem(result)
                )
            }
            // Runs after either branch so the fragment sees the new list.
            fragment.onImagesChanged()
        }
    }

    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        val context = target as Application
        if (appLinkData != null) {
            val targetUri = appLinkData.targetUri
            if (targetUri != null) {
                // The refer parameter becomes source_page; when it is absent or blank, "ddl_fb" is
                // used instead.
                val queryParameter = targetUri.getQueryParameter("refer")
                val uri = targetUri.buildUpon().appendQueryParameter("shield", "true")
                    .appendQueryParameter("auto_add_library", "true")
                    .appendQueryParameter("ddl_type", "ddl_type_fb")
                    .appendQueryParameter(
                        "source_page",
                        if (queryParameter.isNullOrBlank()) "ddl_fb" else queryParameter
                    ).build()
                // The same channel and media source values go to memory, to the "channel"
                // preferences under "fc" and "media_source", and to the repository.
                AppConfig.isOrganic = false
                AppConfig.channel = "11000"
                AppConfig.mediaSource = ""
                context.getSharedPreferences("channel", 0).edit().putString("fc", "11000")
                    .putString("media_source", "")
                    .apply()
                RepositoryProvider.setChannel(AppConfig.channel)
                RepositoryProvider.setMediaSource(AppConfig.mediaSource)
                // Emits the extended URI, not the one that was received.
                SdkManager.deepLink.onNext(uri)
            }
        }
    }

    override fun onItemClick(layout: FlowLayout, view: View, position: Int) {
        val fragment = target as SearchHintFragment
        // position must index historyWords in the same order as the tags are shown.
        val keyword: String = fragment.historyWords[position]
        EventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
    }

    /**
     * Unchecked cast: the target must be a function taking three arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any, third: Any): Any =
        (target as (Any, Any, Any) -> Any).invoke(first, second, third)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dialog = target as MoveFolderDialog
        // The position indexes folderAdapter data, and the folder id is reported before the
        // dialog's disposable is disposed.
        dialog.onFolderSelected.invoke(dialog.folderAdapter.data[position].id)
        dialog.A(false, false)
        dialog.disposable.dispose()
    }

    override fun onLoadMore() {
        val fragment = target as ChapterSubscribeFragment
        val data = fragment.mAdapter.data
        // The number of items already loaded serves as the offset. For example, 20 loaded chapters
        // lead to loadMore(20).
        fragment.mViewModel.loadMore(data.size)
    }
}
