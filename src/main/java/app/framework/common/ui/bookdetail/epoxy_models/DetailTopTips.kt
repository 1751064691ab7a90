package app.framework.common.ui.bookdetail.epoxy_models

import android.text.SpannableString
import android.text.Spanned

/** A line above the introduction whose [link] part runs [listener] when tapped. */
class DetailTopTips(val text: String, val link: String, val listener: () -> Unit) {

    fun spanned(color: Int): CharSequence {
        val start = text.indexOf(link)
        if (start < 0) return text
        return SpannableString(text).apply {
            setSpan(DetailTopTipsSpan(this@DetailTopTips, color, color), start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
