package app.framework.common.ui.dialog

import androidx.fragment.app.DialogFragment

/** DialogFragment's dismissInternal under the name the dispatchers of this package call. */
fun DialogFragment.A(allowStateLoss: Boolean, fromOnDismiss: Boolean) =
    if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
