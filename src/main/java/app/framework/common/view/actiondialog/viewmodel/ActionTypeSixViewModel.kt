package app.framework.common.view.actiondialog.viewmodel

import androidx.lifecycle.ViewModel
import com.elritix.data.network.model.BaseDataModel
import model.ActionInfo

/** Keeps the action an action dialog shows, as the server wrapped it, across configuration changes. */
class ActionTypeSixViewModel(val actionInfo: BaseDataModel<ActionInfo>) : ViewModel()
