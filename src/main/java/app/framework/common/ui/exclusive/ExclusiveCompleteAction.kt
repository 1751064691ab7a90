package app.framework.common.ui.exclusive

import io.reactivex.functions.Action
import resource.Resource
import resource.ResourceStatus

/** Runs when a view model's load completes; kind 0: the channel page's sections have all arrived. */
class ExclusiveCompleteAction(private val viewModel: ExclusiveViewModel, private val kind: Int) : Action {
    override fun run() {
        if (kind == 0) viewModel.homeDataSubject.onNext(Resource(ResourceStatus.Completed))
    }
}
