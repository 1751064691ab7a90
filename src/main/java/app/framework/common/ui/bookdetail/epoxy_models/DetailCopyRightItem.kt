package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import app.book.model.Book
import app.ui.binding.BookDetailInfoBinding
import com.joynovel.app.R

/** The book's copyright, words, age class and origin, with the report link running [callback]. */
class DetailCopyRightItem(val book: Book) : BookDetailInfoModel() {
    var callback: (() -> Unit)? = null

    init {
        // The id is keyed on the book id, so a rebuilt model for the same book is treated as the
        // same row.
        id("detail_copyright", book.id.toLong())
    }

    override fun getDefaultLayout() = R.layout.book_detail_item_copyright

    override fun bind(view: View) {
        val binding = BookDetailInfoBinding.bind(view)
        binding.copyrightAuthor.text = book.copyright
        binding.wordInfo.text = book.wordCount.toString()
        binding.ageInfo.text = book.ageClass
        binding.publishInfo.text = book.className
        // Only an isOriginal value of exactly 1 shows the origin note; 0 or any other number hides
        // it with GONE, so it takes no space.
        binding.tvOriginDes.visibility = if (book.isOriginal == 1) View.VISIBLE else View.GONE
        binding.detailBottomReportView.setOnClickListener(app.framework.common.ui.bookdetail.SwitchClickListener(this, 2))
    }
}
