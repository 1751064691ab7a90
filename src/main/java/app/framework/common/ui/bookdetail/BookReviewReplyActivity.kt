/*
 * Hosts nothing but a CommentDialogFragment in reply mode. start packs the ids into the intent,
 * and onCreate shows the dialog. A fragment lifecycle callback finishes the activity once that
 * dialog is destroyed, so the screen lasts only as long as the reply box.
 */
package app.framework.common.ui.bookdetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.framework.common.BaseActivity

/** Writes a reply to a book review; the screen closes with the reply box. */
class BookReviewReplyActivity : BaseActivity() {

    companion object {
        fun start(activity: Activity, replyId: Int, targetReplyId: Int, commentId: Int, source: String) {
            activity.startActivity(
                Intent(activity, BookReviewReplyActivity::class.java)
                    .putExtra("reply_id", replyId).putExtra("target_reply_id", targetReplyId)
                    .putExtra("comment_id", commentId).putExtra("source_page", source)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The false flag watches only this manager's own fragments, not nested ones. The
        // isChangingConfigurations check keeps a rotation, which destroys and recreates the
        // dialog, from closing the screen.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is CommentDialogFragment && !isChangingConfigurations) finish()
            }
        }, false)
        // After a recreation the fragment manager restores the dialog itself, so showing it again
        // would stack a second one.
        if (savedInstanceState == null) {
            // A positive target_reply_id wins; 0 or a missing extra falls back to comment_id. For
            // example, target 0 and comment 42 replies to 42.
            val target = intent.getIntExtra("target_reply_id", 0).takeIf { it > 0 } ?: intent.getIntExtra("comment_id", 0)
            CommentDialogFragment.newReply(target).show(supportFragmentManager, null)
        }
    }
}
