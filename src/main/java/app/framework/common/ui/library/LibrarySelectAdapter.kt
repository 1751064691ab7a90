/*
 * Binds shelf entries as books or folders and keeps the selection on the book objects themselves.
 * After each selection change it publishes the new count through Count subjects. toggleSelected
 * takes data indexes, while moveItem takes adapter positions; both account for the header rows.
 */
package app.framework.common.ui.library

import android.widget.CheckBox
import android.widget.ImageView
import app.book.model.BookExtension
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R
import io.reactivex.subjects.BehaviorSubject

/** The shelf grid of books and folders; in select mode a tap selects an item instead of opening it. */
open class LibrarySelectAdapter : BaseQuickAdapter<BookExtension, BaseViewHolder>(R.layout.library_book_item) {
    /** A BehaviorSubject of the selection's size. */
    class Count<T : Any>(initial: T) {
        /**
         * The subject is seeded with the initial value, so a new subscriber receives the current
         * value at once.
         */
        val subject: BehaviorSubject<T> = BehaviorSubject.createDefault(initial)
    }

    var isSelectMode = false
    val selectedCount = Count(0)
    /**
     * This is recomputed by scanning data on every read.
     */
    val selectedItems get() = data.filter { it.book.selected }

    fun selectAll(select: Boolean) {
        data.forEach { it.book.selected = select }
        notifySelection()
        notifyDataSetChanged()
    }

    fun toggleSelected(position: Int) {
        val book = data[position].book
        book.selected = !book.selected
        notifySelection()
        // The adapter position adds the header count: with one header, data index 2 redraws
        // position 3.
        notifyItemChanged(position + headerLayoutCount)
    }

    open fun notifySelection() = selectedCount.subject.onNext(selectedItems.size)

    fun moveItem(from: Int, to: Int) {
        val header = headerLayoutCount
        // Example: with one header, moving from 1 to 3 moves data index 0 to 2. Positions outside
        // the data are ignored.
        if (from - header !in data.indices || to - header !in data.indices) return
        data.add(to - header, data.removeAt(from - header))
        notifyItemMoved(from, to)
    }

    override fun convert(holder: BaseViewHolder, item: BookExtension) {
        // A bookId of 0 marks a folder, whose name gets its child count appended, such as name
        // (3).
        val folder = item.book.bookId == 0
        holder.setGone(R.id.library_book_root, folder)
        holder.setGone(R.id.item_shelf_cover_wrap_folder, !folder)
        holder.setText(R.id.item_shelf_name, if (folder) "${item.book.name} (${item.children.size})" else item.book.name)
        holder.setGone(R.id.item_shelf_mark, !item.book.isMarked)
        holder.setGone(R.id.item_shelf_check, !isSelectMode)
        holder.getView<CheckBox>(R.id.item_shelf_check).isChecked = item.book.selected
        if (!folder) Glide.with(context).load(item.book.cover?.vert).into(holder.getView<ImageView>(R.id.item_shelf_cover_wrap))
    }
}
