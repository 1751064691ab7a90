/*
 * A fluent wrapper over HighlightImpl: each setter forwards to the impl and returns the builder,
 * so calls chain before the impl is shown through highlightImpl.
 */
package group.deny.highlight

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import highlight.HighlightConfig

/** Sets up a HighlightImpl in a chain, as the screens call it. */
class HighlightBuilder(val impl: HighlightImpl) {
    constructor(activity: Activity) : this(HighlightImpl(activity))
    /**
     * requireActivity throws if the fragment is not attached, so build this only after attachment.
     */
    constructor(fragment: Fragment) : this(fragment.requireActivity())

    val highlightImpl get() = impl

    fun setEnableHighlight(enable: Boolean) = apply { impl.enableHighlight(enable) }

    fun setInterceptBackPressed(intercept: Boolean) = apply { impl.interceptBackPressed(intercept) }

    fun setConfigProvider(provider: () -> HighlightConfig) = apply { impl.highlight(provider) }

    /**
     * setConfig and config are aliases of setConfigProvider, and a later call replaces the earlier
     * provider.
     */
    fun setConfig(provider: () -> HighlightConfig) = setConfigProvider(provider)

    fun config(provider: () -> HighlightConfig) = setConfigProvider(provider)

    /**
     * The view lambda runs when the impl shows, not now. The config it builds has no tip.
     */
    fun setHighlightView(view: () -> View) = setConfigProvider { HighlightConfig().apply { highlightView = view() } }

    fun setDismissCallback(callback: () -> Unit) = apply { impl.onDismissListener = callback }

    fun dismiss() = impl.dismiss()
}
