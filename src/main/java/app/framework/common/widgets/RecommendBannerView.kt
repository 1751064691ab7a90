package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import elritix.io.component.widget.BannerView

/** The store's recommend banner (home_recommend_banner). */
class RecommendBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BannerView(context, attrs) {
    /** What the screens that host the banner implement. */
    interface BannerListener
}
