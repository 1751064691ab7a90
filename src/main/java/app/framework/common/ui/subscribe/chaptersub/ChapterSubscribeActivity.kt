/*
 * Fills the content area with a ChapterSubscribeFragment built from the book_id extra, which
 * defaults to 0. It is added only on a fresh start, because the fragment manager restores it after
 * recreation.
 */
package app.framework.common.ui.subscribe.chaptersub

import android.os.Bundle
import app.framework.common.BaseActivity

/** Hosts [ChapterSubscribeFragment] for the extra book_id. */
class ChapterSubscribeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ChapterSubscribeFragment.newInstance(intent.getIntExtra("book_id", 0))).commit()
        }
    }
}
