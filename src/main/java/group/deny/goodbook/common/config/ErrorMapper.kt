package group.deny.goodbook.common.config

import androidx.lifecycle.ViewModelStoreOwner
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ExceptionTransform
import java.util.Calendar

/** A failure reduced to the server's code and text, under the names the screens call. */
object ErrorMapper {
    fun resolve(e: Throwable): ResolvedErrorException = ExceptionTransform.resolve(e)

    fun parseError(e: Throwable) = resolve(e)

    fun fromThrowable(e: Throwable) = resolve(e)

    fun toApiError(e: Throwable) = resolve(e)

    fun map(e: Throwable) = resolve(e)

    fun resolveOwner(owner: Lazy<ViewModelStoreOwner>): ViewModelStoreOwner = owner.value

    /** Midnight of the local day that holds [millis]. */
    fun startOfDay(millis: Long): Long = Calendar.getInstance().run {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis
    }
}
