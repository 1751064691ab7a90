package com.welvano.app.view

/** What ReaderView asks its host at a chapter's edges. */
interface ReaderCallback {
    fun onNextChapterEdge()
    fun onPreviousChapterEdge()
    fun onPageTurned(direction: Int)
    fun canScrollNext(): Boolean
    fun canScrollPrevious(): Boolean
}
