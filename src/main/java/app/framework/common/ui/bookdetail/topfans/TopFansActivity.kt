/*
 * Hosts TopFansFragment in android.R.id.content and forwards the book_id intent extra to it as a
 * fragment argument under the same key.
 */
package app.framework.common.ui.bookdetail.topfans

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class TopFansActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val supportFragmentManager = supportFragmentManager
        // Adding the fragment only on first creation keeps a second copy from stacking on top of
        // the one the FragmentManager restores after recreation.
        if (savedInstanceState == null) supportFragmentManager.commit {
            // A missing extra becomes an empty string rather than null.
            val bookId = intent.getStringExtra("book_id") ?: ""
            val fragment = TopFansFragment()
            val bundle = Bundle()
            bundle.putString("book_id", bookId)
            fragment.arguments = bundle
            add(android.R.id.content, fragment)
        }
    }

}
