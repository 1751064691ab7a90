/*
 * Shows a centered, non-cancelable notice dialog with a checkbox and two buttons. The right button
 * opens the app's notification settings through DialogClickListener2 type 0. On dismissal, the
 * current time is cached under "show_push_notice", pushed forward when the checkbox is ticked.
 */
package app.framework.common.ui.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseDialogFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import com.joynovel.app.R
import app.ui.binding.NoticeDialogBinding
import touch.TouchAreaRunnable
import touch.TouchDelegateHelper

class NoticeTipsDialog : BaseDialogFragment<NoticeDialogBinding>() {

    companion object {
        private const val ACTION_ID = 0
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): NoticeDialogBinding {
        return NoticeDialogBinding.bind(inflater.inflate(R.layout.notice_tips_dialog, parent, false))
    }

    override fun setupViews() {
        // 增大点击区域
        val noticeCheck = mBinding.noticeCheck
        val cbParent = noticeCheck.parent as? ViewGroup
        if (cbParent != null) {
            // An existing touch delegate on the parent is kept, and one is only installed when
            // none is set. The area runnable is posted, so it runs after setupViews returns.
            if (cbParent.touchDelegate == null) {
                val helper = TouchDelegateHelper(noticeCheck)
                cbParent.touchDelegate = helper
            }

            noticeCheck.post(TouchAreaRunnable(cbParent, noticeCheck))
        }

        mBinding.leftButton.setOnClickListener(DetailClickListener(this, 2))
        mBinding.rightButton.setOnClickListener(DialogClickListener2(this, ACTION_ID))
    }

    override fun onStart() {
        super.onStart()
        val dm = resources.displayMetrics
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Width is 75% of the screen, so a 1080 px wide display gives 810 px, and height wraps
            // the content.
            window?.setLayout((dm.widthPixels * 0.75f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        var currentTime = System.currentTimeMillis()
        if (mBinding.noticeCheck.isChecked) {
            // The added offset is 518,400,000 ms. It is computed in Int, which still fits below
            // Int.MAX_VALUE, before being added to the Long.
            currentTime += (604800 - 86400) * 1000 // 1周 - 1天
        }
        RepositoryProvider.taskRepository().sources.cache.putLong(currentTime, "show_push_notice")
    }
}
