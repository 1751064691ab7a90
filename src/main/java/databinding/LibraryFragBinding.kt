/*
 * Looks up the bookshelf screen's views once, when bound, and keeps them as fields. inflate
 * inflates library_frag and hands the result to bind. Each lookup uses !!, so a layout missing any
 * of these ids fails at bind time.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.framework.common.widgets.StatusLayout
import com.joynovel.app.R

/** The bookshelf: toolbar, shelf list, the open folder's panel and the selection bar. */
class LibraryFragBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar: Toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)!!
    val statusLayout: StatusLayout = rootView.findViewById<StatusLayout>(R.id.status_layout)!!
    val shelfList: RecyclerView = rootView.findViewById<RecyclerView>(R.id.shelf_list)!!
    val bgFolderView: View = rootView.findViewById<View>(R.id.bg_folder_view)!!
    val folderTop: View = rootView.findViewById<View>(R.id.folder_top)!!
    val tvFolderName: TextView = rootView.findViewById<TextView>(R.id.tv_folder_name)!!
    val etFolderName: EditText = rootView.findViewById<EditText>(R.id.et_folder_name)!!
    val folderClose: ImageView = rootView.findViewById<ImageView>(R.id.folder_close)!!
    val folderRv: RecyclerView = rootView.findViewById<RecyclerView>(R.id.folder_rv)!!
    val selectGroup: View = rootView.findViewById<View>(R.id.select_group)!!
    val shelfSelectAll: View = rootView.findViewById<View>(R.id.shelf_select_all)!!
    val selectAllCheckbox: AppCompatCheckBox = rootView.findViewById<AppCompatCheckBox>(R.id.shelf_select_all_cb)!!
    val shelfDelete: View = rootView.findViewById<View>(R.id.shelf_delete)!!
    val deleteText: TextView = rootView.findViewById<TextView>(R.id.shelf_delete_tv)!!

    /**
     * Returns the view passed to bind. After inflate with attachToParent true, that view is the
     * parent.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.library_frag, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = LibraryFragBinding(view)
    }

    /** The folder name input under the name the edit click reads. */
    val folderList: EditText get() = etFolderName
}
