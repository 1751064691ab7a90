package app.framework.common.ui.library

/** Told when a shelf drag starts and, once it ends, of its net move within a folder ("" for the top level). */
interface OnBookDragListener {
    fun onDragStarted()

    fun onItemDragged(from: Int, to: Int, folderName: String)
}
