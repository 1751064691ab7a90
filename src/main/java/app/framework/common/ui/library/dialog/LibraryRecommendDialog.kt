/*
 * A dialog listing recommended books in a three-column grid. The books come from the parent
 * LibraryFragment's recommendDialog value when first used, and they seed RecommendDialogViewModel
 * through its factory. Tapping a book opens the reader at that book with source library and closes
 * the dialog. If the parent is not a LibraryFragment, or it holds no value yet, the list is empty.
 */
package app.framework.common.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.book.model.Book
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.LibraryRecommendItem
import app.framework.common.ui.library.RecommendDialogViewModel
import app.framework.common.ui.library.books
import app.framework.common.ui.reader.ReaderActivity
import app.ui.binding.RecommendBookListBinding
import com.joynovel.app.R

/** First-install dialog: the recommended books, which its view model puts on the shelf. */
class LibraryRecommendDialog : DialogFragment() {
    /**
     * Lazy, so it is read only once. Later changes to recommendDialog do not reach a dialog that
     * is already open.
     */
    private val books: List<Book> by lazy {
        (parentFragment as? LibraryFragment)?.viewModel?.recommendDialog?.value?.books.orEmpty()
    }
    /**
     * The factory is used only when the view model is first created. A view model kept across
     * configuration changes keeps the list it started with.
     */
    private val viewModel: RecommendDialogViewModel by viewModels {
        RecommendDialogViewModel.RecommendDialogViewModelFactory(books)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_library_recommend, container, false)

    override fun onStart() {
        super.onStart()
        // The dialog takes 83% of the screen width, cut down to whole pixels. For example, a
        // 1080-pixel-wide screen gives 1080 * 0.83 = 896.4, so 896.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = RecommendBookListBinding.bind(view)
        viewModel.alreadyInLibrarySignal // built now, so the books go on the shelf
        binding.btnClose.setOnClickListener(ClickDispatcher(this, 13))
        // Read from the parent again here so that each item receives the whole recommend value
        // alongside its book.
        val recommend = (parentFragment as? LibraryFragment)?.viewModel?.recommendDialog?.value
        binding.rvRecommendBookList.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvRecommendBookList.withModels {
            books.forEach { book ->
                LibraryRecommendItem(book, recommend).apply {
                    onRecommendClick = { b, _ ->
                        ReaderActivity.start(requireContext(), b.id, source = "library")
                        dismiss()
                    }
                }.addTo(this)
            }
        }
    }
}
