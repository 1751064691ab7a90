/*
 * Fires one event on a view model chosen by type. Type 0 sets the download edit event, 1 sends a
 * data-less success to the home tab update event, and any other value reloads the library.
 */
package app.framework.common.ui.download.manage

import androidx.lifecycle.ViewModel

import app.framework.common.ui.home.HomeViewModel
import app.framework.common.ui.library.LibraryViewModel

import resource.Resource
import resource.ResourceStatus

class ViewModelEventRunnable(val owner: ViewModel, val type: Int) :
    pd.a_2 {
    override fun run() {
        when (type) {
            0 -> (owner as DownloadManageViewModel).downloadEditLiveEvent.onNext(true)
            1 -> (owner as HomeViewModel).homeTabUpdateEvent.onNext(
                Resource(ResourceStatus.Success, null)
            )

            else -> (owner as LibraryViewModel).libraryReloadEvent.onNext(true)
        }
    }
}
