package app.framework.common.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.book.model.BookExtension
import com.bumptech.glide.Glide
import com.joynovel.app.R

/** A shelf item's card: delete it, move it, rename a folder. */
class LibraryBookInfoDialog : DialogFragment() {
    var libraryBook: BookExtension? = null
    var onCloseClick: () -> Unit = {}
    var onCancelClick: () -> Unit = {}
    var onDeleteClick: () -> Unit = {}
    var onMoveClick: () -> Unit = {}
    var onRenameClick: () -> Unit = {}
    var onOutsideClick: () -> Unit = {}

    /** The shelf item the card confirms an action for; [onConfirm] receives it. */
    val book get() = libraryBook
    val selectedBook get() = libraryBook
    var onConfirm: (BookExtension) -> Unit = {}
    var onSelect by ::onConfirm
    var listener by ::onConfirm
    var onDetailClick by ::onConfirm

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.library_book_info_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val book = libraryBook?.book ?: return dismiss()
        val folder = book.bookId == 0
        view.findViewById<TextView>(R.id.library_info_name)!!.text = book.name
        if (!folder) Glide.with(this).load(book.cover?.vert).into(view.findViewById<ImageView>(R.id.library_info_cover)!!)
        view.findViewById<View>(R.id.library_info_rename)!!.isVisible = folder
        view.findViewById<View>(R.id.library_info_move)!!.isVisible = !requireArguments().getBoolean("is_folder_book") && !folder
        view.setOnClickListener { onOutsideClick() }
        view.findViewById<View>(R.id.library_info_close)!!.setOnClickListener { onCloseClick() }
        view.findViewById<View>(R.id.library_info_cancel)!!.setOnClickListener { onCancelClick() }
        view.findViewById<View>(R.id.library_info_delete)!!.setOnClickListener { onDeleteClick() }
        view.findViewById<View>(R.id.library_info_move)!!.setOnClickListener { onMoveClick() }
        view.findViewById<View>(R.id.library_info_rename)!!.setOnClickListener { onRenameClick() }
    }
}
