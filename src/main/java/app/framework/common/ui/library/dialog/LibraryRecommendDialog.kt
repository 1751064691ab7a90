package app.framework.common.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.book.model.Book
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.RecommendDialogViewModel
import app.framework.common.ui.library.books
import app.framework.common.ui.reader.ReaderActivity
import app.ui.binding.RecommendBookListBinding
import com.joynovel.app.R

/** First-install dialog: the recommended books, which its view model puts on the shelf. */
class LibraryRecommendDialog : DialogFragment() {
    private val books: List<Book> by lazy {
        (parentFragment as? LibraryFragment)?.viewModel?.recommendDialog?.value?.books.orEmpty()
    }
    private val viewModel: RecommendDialogViewModel by viewModels {
        RecommendDialogViewModel.RecommendDialogViewModelFactory(books)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_library_recommend, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = RecommendBookListBinding.bind(view)
        viewModel.alreadyInLibrarySignal // built now, so the books go on the shelf
        binding.btnClose.setOnClickListener(ClickDispatcher(this, 13))
        binding.rvRecommendBookList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRecommendBookList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = books.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val book = books[position]
                (holder.itemView as TextView).text = book.name
                holder.itemView.setOnClickListener {
                    ReaderActivity.start(requireContext(), book.id, source = "library")
                    dismiss()
                }
            }
        }
    }
}
