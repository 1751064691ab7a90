package app.framework.common.ui.library

/** The books of the open folder; its selection is also reported with the folder's name. */
class LibraryFolderBookAdapter : LibrarySelectAdapter() {
    var folderName = ""
    val folderSelectedCount = Count(Pair("", 0))

    override fun notifySelection() {
        super.notifySelection()
        folderSelectedCount.subject.onNext(Pair(folderName, selectedItems.size))
    }
}
