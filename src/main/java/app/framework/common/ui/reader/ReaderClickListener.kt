/*
 * Handles clicks for two dialogs, picked by the type code, and then reports the click to
 * analytics. Type 0 selects a tab in the batch-subscribe fragment, shows its loading indicator and
 * fires the subscribe trigger with 50. Any other type dismisses the reader more dialog.
 */
package app.framework.common.ui.reader

import android.view.View
import app.framework.common.BaseDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.BulkUnlockBinding

class ReaderClickListener(private val target: BaseDialogFragment<*>, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            KIND_BATCH_SUBSCRIBE -> {
                (target as BatchSubscribeFragment).apply {
                    selectTab(v)
                    (this.binding!! as BulkUnlockBinding).bulkUnlockLoading.visibility = View.VISIBLE
                    // With 50, at most 50 available ids are sent to the batch-subscribe lookup;
                    // fewer are sent if fewer ids are available.
                    viewModel.subscribeTrigger.onNext(50)
                }
            }
            else -> {
                (target as ReaderMoreDialog).dismiss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private companion object {
        const val KIND_BATCH_SUBSCRIBE = 0
    }
}
