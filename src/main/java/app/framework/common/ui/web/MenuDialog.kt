package app.framework.common.ui.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.activitycenter.SwitchOnClickListener
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.framework.common.ui.dialog.DialogClickListener
import app.framework.common.ui.dialog.DialogClickListener2
import app.ui.binding.WebMenuBinding
import com.joynovel.app.R

/** The web page menu: back, forward, refresh and report, each handed to [onAction]. */
class MenuDialog : BaseDialogFragment<WebMenuBinding>() {
    var onAction: ((Action) -> Unit)? = null
    var onMenuClick: ((Action) -> Unit)? by ::onAction
    var onActionSelected: ((Action) -> Unit)? by ::onAction
    var actionListener: ((Action) -> Unit)? by ::onAction

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebMenuBinding =
        WebMenuBinding.bind(inflater.inflate(R.layout.web_menu_dialog, container, false))

    override fun setupViews() {
        mBinding.back.setOnClickListener(DialogClickListener(this, 21))
        mBinding.forward.setOnClickListener(ActivityCenterClickListener(this, 20))
        mBinding.refresh.setOnClickListener(SwitchOnClickListener(this, 26))
        mBinding.report.setOnClickListener(DetailClickListener(this, 26))
        mBinding.close.setOnClickListener(DialogClickListener2(this, 21))
    }

    fun A(allowStateLoss: Boolean, fromOnDismiss: Boolean) = dismissInternal(allowStateLoss, fromOnDismiss)

    fun dismissInternal(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    /** Hands the menu's arguments to [callback] when it is picked. */
    class Config(val arguments: Bundle?, val callback: (Bundle) -> Unit)
}
