/*
 * An Action that, when run, publishes the given id array to the subscribe view model's sub-list
 * subject.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Action

class SubListEmitter(private val viewModel: SubscribeViewModel,
                     private val subList: IntArray) : Action {
    override fun run() {
        viewModel.subListSubject.onNext(subList)
    }
}
