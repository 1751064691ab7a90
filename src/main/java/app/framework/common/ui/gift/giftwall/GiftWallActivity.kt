package app.framework.common.ui.gift.giftwall

import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity

/** Hosts GiftWallFragment (extra book_id), whose back finishes this activity; opened from a book's fans row. */
class GiftWallActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = GiftWallFragment().apply { arguments = bundleOf("book_id" to intent.getStringExtra("book_id")) }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }
}
