package app.framework.common.ui.reader

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.dialog.DialogClickListener2
import app.ui.binding.ReportIssueBinding
import com.joynovel.app.R

/** Asks what is wrong with a chapter: a type and a description, handed to [submitListener]. */
class IssueReportDialog : BaseDialogFragment<ReportIssueBinding>() {
    /** Radio button id to the issue type the server takes. */
    val codeMap = mapOf(
        R.id.report_issue_type_1 to 1,
        R.id.report_issue_type_2 to 2,
        R.id.report_issue_type_3 to 3,
        R.id.report_issue_type_5 to 5,
        R.id.report_issue_type_6 to 6,
    )

    var submitListener: ((Int, String) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ReportIssueBinding.bind(inflater.inflate(R.layout.report_issue_dialog, container, false))

    /** The dialog takes most of the screen's width rather than its widest word's. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setupViews() {
        mBinding.reportIssueSelection.text = arguments?.getString("selection").orEmpty()
        mBinding.reportIssueButton.setOnClickListener(DialogClickListener2(this, 11))
    }
}
