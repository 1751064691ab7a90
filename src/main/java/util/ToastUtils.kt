package util

import android.content.Context
import android.widget.Toast
import com.joynovel.app.R

object ToastUtils {
    /** The store's payment platform. */
    const val paymentPlatform = "google"

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The server's message, or the common error text when it sent none.
     */
    @JvmStatic
    fun errorMessage(context: Context, message: String?, code: Int): String =
        if (message.isNullOrBlank()) context.getString(R.string.error_hint_text_common) else message
}
