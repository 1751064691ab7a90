package app.framework.common.ui.download

import androidx.lifecycle.ViewModel
import app.framework.common.ui.search.hint.SearchHintViewModel
import io.reactivex.functions.Action

/** Kind 1 clears the whole search history and shows it empty. */
class HintClearTask(val model: ViewModel, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            1 -> with(model as SearchHintViewModel) {
                mRepository.clearAllHistory()
                historySubject.onNext(emptyList())
            }
        }
    }
}
