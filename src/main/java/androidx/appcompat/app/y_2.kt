package androidx.appcompat.app

import com.bumptech.glide.request.RequestOptions
import com.elritix.common.transform.ExceptionTransform

/** Obfuscator leftover: an error's code, and Glide options with a placeholder. */
object y_2 {
    @JvmStatic
    fun a(e: Throwable, name: String, same: Throwable): Int = ExceptionTransform.resolve(e).code

    @JvmStatic
    fun c(placeholder: Int): RequestOptions = RequestOptions.placeholderOf(placeholder)
}
