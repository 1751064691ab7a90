/*
 * For each download record of one user, deletes the record when it has no downloaded chapters, and
 * otherwise resets it through the provider with zeros when its state is non-zero. The chapter
 * check comes first, so an empty record is deleted whatever its state.
 */
package com.elritix.data.database

class ShelfCleanupTask(
    private val provider: DatabaseProvider,
    private val userId: Int
) : Runnable {
    override fun run() {
        provider.databaseHolder.apply {
            database.downloadDao().getDownloads(userId).forEach {
                when {
                    it.downloadedChapterNum == 0 -> {
                        database.downloadDao().deleteDownload(it.bookId, userId)
                    }
                    it.downloadState != 0 -> {
                        provider.updateDownloadInfo(
                            it.bookId,
                            userId,
                            0,
                            0,
                            0
                        )
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
