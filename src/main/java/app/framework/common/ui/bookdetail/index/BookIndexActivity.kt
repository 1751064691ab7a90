/*
 * Hosts BookIndexFragment full screen and passes it the "book_id" extra.
 */
package app.framework.common.ui.bookdetail.index

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.framework.common.BaseActivity

class BookIndexActivity: BaseActivity() {

    companion object {

        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState != null) return

        val transaction = supportFragmentManager.beginTransaction()
        // A missing extra becomes an empty id instead of null.
        val bookId = intent.getStringExtra("book_id") ?: ""
        val fragment: Fragment = BookIndexFragment()
        fragment.arguments = Bundle().apply {
            putString("book_id", bookId)
        }
        transaction.replace(android.R.id.content, fragment, null)
        transaction.commit()
    }
}
