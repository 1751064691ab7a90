/*
 * Shows one shelf entry, a book or a folder, on a card and sends its buttons to callback
 * properties that the host sets before showing it. onViewCreated reads libraryBook and the
 * is_folder_book argument, so both must be in place before the view is created. The function-typed
 * callbacks default to calling the plain no-argument ones, so a host may set either form. Details,
 * move, delete and rename are wired through shared listener classes with numeric codes. Close,
 * cancel and outside taps call their callbacks directly.
 */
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
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.framework.common.ui.dialog.DialogClickListener2
import app.framework.common.ui.discover.SwitchClickListener
import com.bumptech.glide.Glide
import com.joynovel.app.R

/** A shelf item's card: its details, delete it, move it, rename a folder. */
class LibraryBookInfoDialog : DialogFragment() {
    var libraryBook: BookExtension? = null
    var onCloseClick: () -> Unit = {}
    var onCancelClick: () -> Unit = {}
    var onDeleteClick: () -> Unit = {}
    var onMoveClick: () -> Unit = {}
    var onRenameClick: () -> Unit = {}
    var onOutsideClick: () -> Unit = {}

    /** The shelf item on the card; each button hands it to its own callback: details, move, delete, rename. */
    val book get() = libraryBook
    /**
     * Returns the same value as book. Both properties just read libraryBook.
     */
    val selectedBook get() = libraryBook
    var onDetailClick: (BookExtension) -> Unit = {}
    /**
     * These defaults forward to the no-argument callbacks, so move, delete and rename still work
     * when a host sets only onMoveClick, onDeleteClick or onRenameClick.
     */
    var listener: (BookExtension) -> Unit = { onMoveClick() }
    var onConfirm: (BookExtension) -> Unit = { onDeleteClick() }
    var onSelect: (BookExtension) -> Unit = { onRenameClick() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.library_book_info_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no entry there is nothing to show, so the dialog closes itself instead of binding
        // empty views.
        val book = libraryBook?.book ?: return dismiss()
        // An entry whose bookId is 0 is treated as a folder. It gets the rename button but no
        // cover, no move button and no details button.
        val folder = book.bookId == 0
        view.findViewById<TextView>(R.id.library_info_name)!!.text = book.name
        if (!folder) Glide.with(this).load(book.cover?.vert).into(view.findViewById<ImageView>(R.id.library_info_cover)!!)
        view.findViewById<View>(R.id.library_info_rename)!!.isVisible = folder
        // Move is also hidden for books opened from inside a folder. requireArguments throws if no
        // arguments were set.
        view.findViewById<View>(R.id.library_info_move)!!.isVisible = !requireArguments().getBoolean("is_folder_book") && !folder
        // Taps that reach the root view, rather than a button, go to onOutsideClick.
        view.setOnClickListener { onOutsideClick() }
        view.findViewById<View>(R.id.library_info_close)!!.setOnClickListener { onCloseClick() }
        view.findViewById<View>(R.id.library_info_cancel)!!.setOnClickListener { onCancelClick() }
        view.findViewById<View>(R.id.library_info_detail)!!.isVisible = !folder
        view.findViewById<View>(R.id.library_info_detail)!!.setOnClickListener(DetailClickListener(this, 7))
        view.findViewById<View>(R.id.library_info_move)!!.setOnClickListener(MultiClickListener(this, 10))
        view.findViewById<View>(R.id.library_info_delete)!!.setOnClickListener(SwitchClickListener(this, 5))
        view.findViewById<View>(R.id.library_info_rename)!!.setOnClickListener(DialogClickListener2(this, 5))
    }
}
