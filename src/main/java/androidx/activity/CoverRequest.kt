package androidx.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/** Cover loading: the url with its error and placeholder drawables. */
object CoverRequest {

    @JvmStatic
    fun load(manager: RequestManager, url: String?, error: Int, placeholder: Int): RequestBuilder<Drawable> =
        manager.load(url).error(error).placeholder(placeholder)
}
