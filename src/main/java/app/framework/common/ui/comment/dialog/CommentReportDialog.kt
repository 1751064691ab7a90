/*
 * Dialog for choosing why a comment is reported; the close button dismisses it, and the report
 * button goes through a ClickDispatcher that holds this dialog.
 */
package app.framework.common.ui.comment.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.ui.binding.BookReportDialogBinding
import com.joynovel.app.R

/** Picks why a comment is reported; onReport gets the complaint type of the checked reason. */
class CommentReportDialog : BaseDialogFragment<BookReportDialogBinding>() {

    var onReport: ((Int) -> Unit)? = null
    /**
     * Maps each reason view id to a numeric type from 1 to 4; a view id not in the map has no
     * type.
     */
    val reasonMap = mapOf(
        R.id.comment_report_type1 to 1,
        R.id.comment_report_type2 to 2,
        R.id.comment_report_type3 to 3,
        R.id.comment_report_type4 to 4
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        BookReportDialogBinding.bind(inflater.inflate(R.layout.comment_report_dialog, container, false))

    override fun setupViews() {
        mBinding.closeButton.setOnClickListener { dismiss() }
        mBinding.reportButton.setOnClickListener(ClickDispatcher(this, 3))
    }
}
