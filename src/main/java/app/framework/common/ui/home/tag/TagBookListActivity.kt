/*
 * Opens one tag's book list, passing the tag and a section number (0 when none is given) as extras
 * that become the fragment's arguments.
 */
package app.framework.common.ui.home.tag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.framework.common.BaseActivity

/** Hosts the book list of one tag. */
class TagBookListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so adding one again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, TagBookListFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, tag: String, section: Int?) {
            context.startActivity(
                Intent(context, TagBookListActivity::class.java).putExtra("tag", tag).putExtra("section", section ?: 0)
            )
        }
    }
}
