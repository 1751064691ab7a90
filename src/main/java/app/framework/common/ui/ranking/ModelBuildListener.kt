package app.framework.common.ui.ranking

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

/** After a model build, asks the fragment's list to check what is visible once it is laid out. */
class ModelBuildListener(private val fragment: RankingFragment) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        fragment.view?.post(fragment.runnable)
    }
}
