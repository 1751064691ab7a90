/*
 * When the views are set up, maps each of five report reasons to a type number and a text, then
 * hands the chosen one to whichever callback applies. callback runs on every dismissal, whatever
 * closed the dialog.
 */
package app.framework.common.ui.bookdetail

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.activitycenter.SwitchOnClickListener
import app.ui.binding.BookReportDialogBinding2
import com.joynovel.app.R

/**
 * Picks the reason of a chapter report (argument is_report_chapter, handed to reportCallback as a
 * complaint type) or of a book content report (handed to stringCallback as its text; without one
 * the book of the parent BookDetailFragment is reported).
 */
class BookReportDialog : BaseDialogFragment<BookReportDialogBinding2>() {

    /**
     * Without arguments the dialog is a book content report.
     */
    val isChapterReport = lazy { arguments?.getBoolean("is_report_chapter") ?: false }
    var reportCallback: ((Int) -> Unit)? = null
    var stringCallback: ((String) -> Unit)? = null
    var callback: (() -> Unit)? = null
    var buttonThemed = false
    /**
     * Keyed by the radio button's view id; each setupViews refills the same keys.
     */
    val _reportChapterType = mutableMapOf<Int, Int>()
    val _issueType = mutableMapOf<Int, String>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        BookReportDialogBinding2.bind(inflater.inflate(R.layout.book_report_dialog, container, false))

    override fun setupViews() {
        val ids = intArrayOf(R.id.book_report_type1, R.id.book_report_type2, R.id.book_report_type3, R.id.book_report_type4, R.id.book_report_type5)
        val texts = intArrayOf(R.string.book_report_content1, R.string.book_report_content2, R.string.book_report_content3, R.string.book_report_content4, R.string.book_report_content5)
        // The buttons map in order: book_report_type3 gives type 3 and the text of
        // book_report_content3.
        ids.forEachIndexed { i, id ->
            _reportChapterType[id] = i + 1
            _issueType[id] = getString(texts[i])
        }
        // Set only when the caller gave none; if the parent is not a BookDetailFragment, the
        // chosen text goes nowhere.
        if (stringCallback == null && !isChapterReport.value) {
            stringCallback = { (parentFragment as? BookDetailFragment)?.reportBook(it) }
        }
        mBinding.reportType.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 0))
        mBinding.reportButton.setOnClickListener(SwitchClickListener(this, 1))
        mBinding.reportClose.setOnClickListener(ClickDispatcher(this, 0))
        mBinding.reportDiaOtherEmail.setOnClickListener(SwitchOnClickListener(this, 2))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super, so the dismissal is finished when callback runs.
        callback?.invoke()
    }
}
