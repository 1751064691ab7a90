/*
 * Handles taps on activity list rows: an activity that has not ended is opened through
 * CheckInPopupHelper, and an ended one only shows a toast.
 */
package app.framework.common.ui.activitycenter

import util.ToastUtils
import android.content.Intent
import android.view.View
import app.framework.common.ui.login.LoginActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.joynovel.app.R
import app.book.model.ActivityItem
import helper.CheckInPopupHelper

class ActivityCenterItemClickListener(val fragment: ActivityCenterFragment) :
    OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // The position indexes the fragment's adapter data directly, and the cast throws if that
        // element is not an ActivityItem.
        val item = fragment.mAdapter.data[position] as ActivityItem
        // Status 2 means the activity has ended.
        if (item.status != 2) {
            // open returns a Boolean; false starts LoginActivity for a result, and request code
            // 100 marks that launch when the result comes back to the fragment.
            CheckInPopupHelper().open(fragment.requireContext(), item.url).also {
                if (!it) {
                    fragment.startActivityForResult(
                        Intent(
                            fragment.requireContext(),
                            LoginActivity::class.java
                        ), 100
                    )
                }
            }
        } else {
            ToastUtils.showToast(
                fragment.requireContext(),
                fragment.getString(R.string.activity_is_over)
            )
        }
    }
}
