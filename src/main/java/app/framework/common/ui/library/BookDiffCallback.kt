/*
 * Tells DiffUtil how two snapshots of shelf entries relate. Entries match by book key and count as
 * unchanged only when the listed fields agree. A changed match can carry a small payload so that
 * only part of the row is rebound. Entries with bookId 0 are treated as folders, so their name and
 * their children's update times are also compared.
 */
package app.framework.common.ui.library

import androidx.recyclerview.widget.DiffUtil
import app.book.model.BookExtension

class BookDiffCallback(
    private val oldList: List<BookExtension>,
    private val newList: List<BookExtension>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity rests on book.key alone, so an entry whose other fields change is updated in
        // place rather than removed and re-added.
        return oldList[oldItemPosition].book.key == newList[newItemPosition].book.key
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // The folder-name clause only matters when both entries have bookId 0; if either one is a
        // book, the clause is true whatever the names are.
        val same = old.book.bookId == new.book.bookId
                && old.children.size == new.children.size
                && old.book.selected == new.book.selected
                && (old.book.folderName == new.book.folderName || old.book.bookId != 0 || new.book.bookId != 0)
                && old.progress == new.progress
                && old.book.name == new.book.name
                && old.book.cover == new.book.cover
        // For two folders whose summary fields match, children are compared pair by pair on
        // updateTime; for example, with 3 children each and only the second child's time changed,
        // the method returns false. Child counts are already equal here, so new.children[i] stays
        // in range.
        if (same && old.children.size == new.children.size && (old.book.bookId == 0 && new.book.bookId == 0)) {
            var i = 0
            for(oldChild in old.children){
                val newChild = new.children[i]
                if(oldChild.book.updateTime != newChild.book.updateTime){
                    return false
                }
                i++
            }
        }
        return same
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldBook = oldList[oldItemPosition].book
        val newBook = newList[newItemPosition].book
        // Payload 2 marks a folder rename and 3 a selection toggle; a rename wins if both changed,
        // and null asks for a full rebind.
        return if (oldBook.bookId == 0 && newBook.bookId == 0 && oldBook.folderName != newBook.folderName) {
            2
        } else if (oldBook.selected != newBook.selected) {
            3
        } else {
            null
        }
    }
}
