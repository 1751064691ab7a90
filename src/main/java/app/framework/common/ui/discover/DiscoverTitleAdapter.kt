/*
 * Builds the discover screen's tab strip from the fragment's view model: getCount and getTitleView
 * both read viewModel.tabs, so the list must not shrink between the count and the title lookups or
 * the index lookup throws. Each title view gets a TabClickListener bound to its index, and each
 * getIndicator call returns a new accent-coloured line indicator.
 */
package app.framework.common.ui.discover

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import app.framework.common.widgets.TextSizeTransitionPageTitleView
import com.joynovel.app.R
import util.DensityUtils
import navigator.NavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class DiscoverTitleAdapter(val fragment: DiscoverFragment) : NavigatorAdapter() {
    override fun getCount() = fragment.viewModel.tabs.size

    override fun getIndicator(context: Context) = LinePagerIndicator(context).apply {
        // MODE_EXACTLY makes the indicator use the fixed 32 dp lineWidth instead of following the
        // title's width.
        mode = LinePagerIndicator.MODE_EXACTLY
        lineHeight = DensityUtils.dpToPx(8f).toFloat()
        lineWidth = DensityUtils.dpToPx(32f).toFloat()
        roundRadius = DensityUtils.dpToPx(2f).toFloat()
        yOffset = DensityUtils.dpToPx(-4f).toFloat()
        startInterpolator = AccelerateInterpolator()
        endInterpolator = DecelerateInterpolator(4f)
        setColors(ContextCompat.getColor(context, R.color.colorAccent))
    }
    override fun getTitleView(context: Context, position: Int) = TextSizeTransitionPageTitleView(context).apply {
        text = fragment.viewModel.tabs[position].title
        setNormalColor(Color.parseColor("#FF434343"))
        setSelectedColor(Color.parseColor("#FF333333"))
        setNormalTextSize(16F)
        // The title text animates between the normal size of 16 and the selected size of 18, and
        // setTextSize starts it at the normal size.
        setSelectedTextSize(18F)
        setTextSize(16F)
        paint.setFakeBoldText(true)
        setPadding(
            DensityUtils.dpToPx(12),
            0,
            DensityUtils.dpToPx(12),
            0,
        )
        // The index is captured per view, so each title opens its own page.
        setOnClickListener(TabClickListener(fragment,position))
    }
}
