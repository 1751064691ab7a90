package transition

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * The transition that cover images fade in with.
 */
object SchedulerProvider {

    @JvmStatic
    fun io(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
