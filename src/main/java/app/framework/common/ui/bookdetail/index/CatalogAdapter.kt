/*
 * Renders a book's chapter list in a ListView. Each row shows the chapter name, colored by whether
 * its id is in highlightedIds, plus a lock or unlock icon chosen from lockType, unlockedIds and
 * editMode. Callers fill the two id sets and set editMode, then must have the list redrawn (for
 * example with notifyDataSetChanged), because getView reads them only when a row is bound.
 */
package app.framework.common.ui.bookdetail.index

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.joynovel.app.R
import app.book.model.BookChapter

class CatalogAdapter(val context: Context, list: ArrayList<BookChapter>) : BaseAdapter() {
    /**
     * This is the same list object passed to the constructor, so rows show whatever the caller's
     * list holds at bind time.
     */
    val items: List<BookChapter> = list
    /**
     * Entries are matched against chapterId as an Int, while highlightedIds is matched against its
     * decimal string: chapter 42 must be stored as 42 here and as "42" there.
     */
    val unlockedIds = LinkedHashSet<Int>()
    val highlightedIds = LinkedHashSet<String>()

    override fun getCount(): Int = items.size
    override fun getItem(position: Int): Any = items[position]
    override fun getItemId(position: Int): Long = items[position].chapterId.toLong()
    internal class Holder(rowView: View) {
        val nameView: TextView = rowView.findViewById<TextView>(R.id.item_index_name)!!
        val lockView: AppCompatImageView = rowView.findViewById<AppCompatImageView>(R.id.item_vip_lock)!!
        val unlockView: AppCompatImageView = rowView.findViewById<AppCompatImageView>(R.id.item_vip_unlock)!!


    }

    override fun getView(position: Int, rowView: View?, parent: ViewGroup?): View {
        // Only newly inflated rows get a Holder as their tag, so a recycled rowView must come from
        // this adapter's layout or the cast below fails.
        val view: View = rowView ?: LayoutInflater.from(context).inflate(R.layout.item_book_index, parent, false).apply {
            tag = Holder(this)
        }

        val item = items[position]
        val holder = view.tag as Holder

        holder.nameView.text = item.name
        val color = if (highlightedIds.contains(item.chapterId.toString())) {
            ContextCompat.getColor(context, R.color.color_333333)
        } else {
            ContextCompat.getColor(context, R.color.color_A3A1A6)
        }
        holder.nameView.setTextColor(color)
        val itemVipLock = holder.lockView
        val itemVipUnLock = holder.unlockView
        val isVip = item.lockType == 1
        // Both icons are set in every branch so a recycled row never keeps the previous chapter's
        // icon. For example, lockType 1 with the id not in unlockedIds shows the lock when
        // editMode is false, and with editMode true every row shows the unlock icon, VIP or not.
        when {
            isVip && !editMode -> {
                if (!unlockedIds.contains(item.chapterId)) {
                    itemVipLock.visibility = View.VISIBLE
                    itemVipUnLock.visibility = View.GONE
                } else {
                    itemVipLock.visibility = View.GONE
                    itemVipUnLock.visibility = View.VISIBLE
                }
            }
            editMode -> {
                itemVipLock.visibility = View.GONE
                itemVipUnLock.visibility = View.VISIBLE
            }
            else -> {
                itemVipLock.visibility = View.GONE
                itemVipUnLock.visibility = View.GONE
            }
        }
        return view
    }

    var editMode = false
}
