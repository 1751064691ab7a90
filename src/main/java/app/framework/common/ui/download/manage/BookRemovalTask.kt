package app.framework.common.ui.download.manage

class BookRemovalTask(
    val bookIdsToRemove: Set<Number>,
    val viewModel: DownloadManageViewModel
) : pd.a_2 {
    override fun run() {
        // Deletes each book's download and its downloaded chapter ids. An empty set does nothing.
        for (bookId in bookIdsToRemove) {
            viewModel.repository.deleteDownload(bookId.toInt())
        }
    }
}
