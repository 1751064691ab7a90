package app.ui.delegates

import androidx.appcompat.app.y_2
import app.framework.common.ui.bookdetail.DetailController
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.rewards.MissionPageCombiner
import com.airbnb.epoxy.EpoxyModel
import resource.Resource
import resource.ResourceStatus


/**
 * Callback shared by several components; [kind] picks the behaviour where one interface serves several of them.
 */
class CaseDispatcher(@JvmField val kind: Int) :
    io.reactivex.functions.Function<Any, Any>,
    EpoxyModel.SpanSizeOverrideCallback {

    /** Turns a Throwable into an error Resource that carries no data. */
    override fun apply(input: Any): Any {
        val error = input as Throwable
        val code = y_2.a(error, "it", error)
        val desc = MissionPageCombiner.describeError(error, "desc")
        return Resource<Any>(ResourceStatus.Error(code, desc), null)
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int =
        when (kind) {
            // Kind 2 uses the detail layout; every other kind uses the home layout.
            2 -> DetailController.spanSize(totalSpanCount, position, itemCount)
            else -> HomeController.spanSize(totalSpanCount, position, itemCount)
        }
}
