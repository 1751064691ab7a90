/*
 * Acts as an Rx error-to-value function, a FeatureManager callback and a task continuation. As a
 * Function it casts its input to Throwable in every branch. Priority 2 yields an empty list; any
 * other priority yields an Error Resource with no data, built from the values the two calls in map
 * return.
 */
package app.framework.common.ui.genre.more

import androidx.appcompat.app.y_2
import app.framework.common.ui.rewards.MissionPageCombiner
import background.BackgroundExecutors
import com.facebook.internal.FeatureManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import io.reactivex.functions.Function
import resource.Resource
import resource.ResourceStatus

class ResultMapper(val priority: Int) : Function<Any, Any>,
    FeatureManager.Callback, Continuation<Any?, Any> {

    override fun apply(t: Any): Any {
        val map = { throwable: Throwable ->
            val resId = y_2.a(throwable, "it", throwable)
            val desc = MissionPageCombiner.describeError(throwable, "desc")
            Resource(ResourceStatus.Error(resId, desc), null)
        }
        return when (priority) {
            0 -> {
                val throwable = t as Throwable
                map.invoke(throwable)
            }
            1 -> {
                val throwable = t as Throwable
                map.invoke(throwable)
            }
            2 -> {
                val throwable = t as Throwable
                emptyList<Any>()
            }
            else -> {
                val throwable = t as Throwable
                map.invoke(throwable)
            }
        }
    }

    /**
     * Only a true result sets BackgroundExecutors.enabled; false leaves it as it was.
     */
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            BackgroundExecutors.enabled = true
        }
    }

    /**
     * Ignores the task and always returns -1.
     */
    override fun then(task: Task<Any?>): Any {
        return -1
    }
}
