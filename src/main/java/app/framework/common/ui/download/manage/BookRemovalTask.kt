package app.framework.common.ui.download.manage

class BookRemovalTask(
    val bookIdsToRemove: Set<Number>,
    val viewModel: DownloadManageViewModel
) : pd.a_2 {
    override fun run() {
        // Deletes each book and its download log. An empty set does nothing.
        for (bookId in bookIdsToRemove) {
            with(viewModel.repository) {
                // Number is narrowed to Int here.
                deleteBook(bookId.toInt())
                deleteCatDownBookLog(bookId.toInt())
            }
        }
    }
}
