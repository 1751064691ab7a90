package base

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * A client of the local key-value stores: building one readies MMKV under the app's files dir.
 */
open class BaseClient(context: Context) {
    init {
        MMKV.initialize(context)
    }
}
