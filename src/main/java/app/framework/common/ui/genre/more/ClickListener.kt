/*
 * Routes a view click to one of four handlers chosen by priority. Each case casts target and param
 * to the types it expects, so a mismatched pair throws ClassCastException on click. Cases 0 to 2
 * then report the click through SensorsDataAutoTrackHelper.
 */
package app.framework.common.ui.genre.more

import android.view.View
import app.framework.common.ui.search.hint.SaveKeywordTask
import app.framework.common.ui.search.hint.SearchHintFragment
import com.google.android.material.snackbar.Snackbar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class ClickListener(
    val priority: Int,
    val target: Any?,
    val param: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (priority) {
            0 -> {
                val item = target as BookGenreListItem
                val name = param as String
                item.onItemClick?.invoke(name, item.book.id.toString())
            }
            1 -> (target as (Any?) -> Unit).invoke(param)
            2 -> {
                val fragment = target as SearchHintFragment
                val keyword = param as String
                val viewModel = fragment.mViewModel
                // The keyword is saved on the io scheduler without keeping the subscription, so
                // the click handler returns at once.
                Completable.fromAction(SaveKeywordTask(viewModel, keyword))
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            }
            else -> {
                val bar = target as Snackbar
                val listener = param as View.OnClickListener
                listener.onClick(v)
                bar.dismiss()
                // Returning here skips the click tracking below, so Snackbar action clicks are not
                // reported.
                return
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
