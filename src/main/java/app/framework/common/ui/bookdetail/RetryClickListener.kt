package app.framework.common.ui.bookdetail

import android.view.View
import com.belvenix.app.ui.message.NotificationFragment

/** The retry button of a list's error state; kind 24 is the message list. */
class RetryClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = target as NotificationFragment
        fragment.mStateHelper.showLoading()
        fragment.viewModel.disposables.clear()
        fragment.viewModel.loadMessageList(false)
    }
}
