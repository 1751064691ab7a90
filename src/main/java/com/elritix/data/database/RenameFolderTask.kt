/*
 * Renames one of the user's shelf folders with a single renameFolder call, which takes the new
 * name before the old one.
 */
package com.elritix.data.database

class RenameFolderTask(
    val owner: DatabaseProvider,
    val folderName: String, //文件夹新名字
    val oldFolderName: String, //修改前的文件夹名
    val userId: Int
) : Runnable {
    override fun run() {
        owner.databaseHolder.database.bookShelfDao().renameFolder(userId, folderName, oldFolderName)
    }
}
