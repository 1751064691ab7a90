package app.framework.common.ui.history

/** Deletes the books selected in the history once the delete dialog is confirmed. */
class DeleteListener(private val fragment: HistoryFragment) {
    fun onConfirm(deleteDownloads: Boolean) {
        fragment.mViewModel.delete(fragment.getAdapter().selectBookIds.toSet(), deleteDownloads)
    }
}
