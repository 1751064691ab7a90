/*
 * Builds one tappable row per infringement report and shows the outcome of a report sent later.
 * infos and onTortClick are read when the views are set up, so they must be set before the dialog
 * is shown.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.book.model.TortBookInfo
import app.framework.common.BaseDialogFragment
import app.ui.binding.BookReportBinding
import com.joynovel.app.R
import resource.Resource
import resource.ResourceStatus
import util.ToastUtils

/**
 * Lists the infringement reports a book can take (infos, each opening its link through
 * onTortClick), and "other", which goes on to BookReportDialog.
 */
class BookInfringementReportDialog : BaseDialogFragment<BookReportBinding>() {

    var infos: List<TortBookInfo> = emptyList()
    var onTortClick: ((String) -> Unit)? = null
    /**
     * Kept from onAttach because the result may arrive after the dialog is gone, when
     * requireContext would fail.
     */
    private var appContext: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context.applicationContext
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        BookReportBinding.bind(inflater.inflate(R.layout.book_infringement_report_dialog, container, false))

    override fun setupViews() {
        mBinding.closeButton.setOnClickListener { dismiss() }
        mBinding.reportContent.setOnClickListener(MultiClickListener(this, 0))
        // Adds one row per info into dynamicItem; an empty list adds no rows.
        infos.forEach { info ->
            val row = layoutInflater.inflate(R.layout.item_report_tort, mBinding.dynamicItem, false) as TextView
            row.text = getString(R.string.report_tort_item, info.title, info.intro)
            row.setOnClickListener(BookDetailActionClickListener(0, this, info))
            mBinding.dynamicItem.addView(row)
        }
    }

    /** The report is sent after this dialog closed, so the result shows on the application. */
    fun onReportResult(result: Resource<String>) {
        // If the dialog was never attached, the result is dropped.
        val context = appContext ?: return
        // Success shows the server's text, and an error shows the message errorMessage builds from
        // the text and code; any other status shows nothing.
        when (val status = result.status) {
            is ResourceStatus.Success -> ToastUtils.showToast(context, result.data)
            is ResourceStatus.Error -> ToastUtils.showToast(context, ToastUtils.errorMessage(context, status.message, status.code))
            else -> {}
        }
    }
}
