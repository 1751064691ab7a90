package effects

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import imageloader.GlideLoader

/** Shows a sent gift's picture over the screen for a moment, then hides it again. */
object GiftAnimator {
    private const val SHOW_MILLIS = 2000L

    @JvmStatic
    fun playDrawable(frame: FrameLayout, image: ImageView, drawable: Int, owner: Fragment) {
        image.setImageResource(drawable)
        show(frame, owner)
    }

    /** [count] gifts sent: the gift's art shows (the count is no picture of its own). */
    @JvmStatic
    fun playCount(frame: FrameLayout, image: ImageView, count: Int, owner: Fragment) {
        if (count > 0) playDrawable(frame, image, com.joynovel.app.R.drawable.ic_send_gift2, owner)
    }

    @JvmStatic
    fun playImage(frame: FrameLayout, image: ImageView, url: String?, owner: Fragment) {
        GlideLoader.with(owner).load(url).into(image)
        show(frame, owner)
    }

    private fun show(frame: FrameLayout, owner: Fragment) {
        frame.visibility = View.VISIBLE
        frame.alpha = 1f
        frame.animate().alpha(0f).setStartDelay(SHOW_MILLIS).withEndAction {
            if (owner.view != null) frame.visibility = View.GONE
        }.start()
    }
}
