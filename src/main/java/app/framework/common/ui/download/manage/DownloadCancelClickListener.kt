package app.framework.common.ui.download.manage

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.joynovel.app.R

import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat

class DownloadCancelClickListener(val fragment: ChapterDownloadManageFragment) :
    OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        if (view?.id == R.id.download_item_cancel) {
            // Status 2 is passed to the download worker; other items are cancelled through the view model.
            if (fragment.adapter.data[i].downloadState == 2) {
                DownloadChaptersWorkerNovelCat.status = 2
            } else {
                val model = fragment.viewModel
                val bookId = fragment.adapter.data[i].bookId
                // Stops this book's download. The subscription is kept in the
                // model's disposables.
                val disposable = io.reactivex.Completable.fromAction(ViewModelRunnable(model, bookId, 0))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
                model.disposables.add(disposable)
            }
        }
    }
}
