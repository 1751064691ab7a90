/*
 * Places a ChapterDownloadManageFragment in the content view, only on a fresh start, so a restored
 * fragment is not added a second time.
 */
package app.framework.common.ui.download.manage

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/** Hosts the download list: the books with downloaded chapters. */
class ChapterDownloadManageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit { replace(android.R.id.content, ChapterDownloadManageFragment()) }
        }
    }
}
