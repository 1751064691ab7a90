/*
 * Routes a click to one of three screens, chosen by the kind code, and then reports the click to
 * the analytics helper. Kind 0 selects a tab in the batch-subscribe fragment, shows its loading
 * indicator and fires the subscribe trigger with 10. Kind 1 passes the paragraph-comments switch
 * state to the more dialog's callback. Any other kind calls the settings view's menu listener.
 */
package app.framework.common.ui.reader

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.BulkUnlockBinding
import app.ui.binding.ReaderSettingsBinding

/**
 * The target must be the type that matches kind, otherwise the cast throws ClassCastException.
 */
class DispatchingClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            KIND_BATCH_SUBSCRIBE -> {
                (target as BatchSubscribeFragment).let {
                    with(it) {
                        selectTab(view)
                        (binding!! as BulkUnlockBinding).bulkUnlockLoading.visibility = View.VISIBLE
                        // SubscribeViewModel uses this value as the largest number of available
                        // ids to send in the batch-subscribe lookup.
                        viewModel.subscribeTrigger.onNext(10)
                    }
                }
            }
            KIND_READER_MORE -> {
                (target as ReaderMoreDialog).let {
                    it.callback?.invoke((it.binding!! as ReaderSettingsBinding).showParagraphCommentsSwitch.isChecked)
                }
            }
            else -> {
                (target as ReaderSettingView).menuListener?.onSettingsClick()
            }
        }
        // Runs after every branch, including when the callback or the menu listener is null and
        // nothing is invoked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private companion object {
        const val KIND_BATCH_SUBSCRIBE = 0
        const val KIND_READER_MORE = 1
    }
}
