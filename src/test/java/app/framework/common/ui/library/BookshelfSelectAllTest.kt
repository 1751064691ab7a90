/*
 * Checks the library's select-all toggle with two books on the shelf. It enters select mode from
 * the toolbar's edit item and touches select all once to pick both books, then again to clear
 * them. After each touch it reads the selection size, the check box, the Delete label with its
 * count and whether Delete is enabled.
 */
package app.framework.common.ui.library

import android.os.Looper
import app.framework.common.ui.settings.touch
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookshelfSelectAllTest : WithBackend() {
    @Test
    fun selectAllSelectsEveryBookAndAgainClearsThem() {
        signIn()
        // Adds both books on an io thread and blocks until each add completes, so the shelf
        // already holds books 1 and 2 when the tab opens.
        io { RepositoryProvider.bookShelfRepository().run { addToDefaultLibrary(1).blockingAwait(); addToDefaultLibrary(2).blockingAwait() } }
        val library = mainTab(R.id.main_bottom_nav_library, LibraryFragment::class.java)
        val root = library.requireView()
        waitFor("the shelf shows both books") { library.getSelectAdapter().data.size == 2 }
        touch(library.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).actionView!!)
        val box = root.findViewById<CheckBox>(R.id.shelf_select_all_cb)!!
        val delete = root.findViewById<TextView>(R.id.shelf_delete_tv)!!

        touch(root.findViewById<View>(R.id.shelf_select_all)!!)
        // Idles the main looper so the selection's updates to the bar run before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, library.getSelectAdapter().selectedItems.size)
        assertTrue(box.isChecked)
        assertEquals("Delete (2)", delete.text.toString())
        assertTrue(delete.isEnabled)

        touch(root.findViewById<View>(R.id.shelf_select_all)!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, library.getSelectAdapter().selectedItems.size)
        assertFalse(box.isChecked)
        // With nothing picked the label drops its count, as "Delete" and not "Delete (0)".
        assertEquals("Delete", delete.text.toString())
        assertFalse(delete.isEnabled)
    }
}
