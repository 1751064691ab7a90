/*
 * Runs one of two database jobs, chosen by kind. Kind 0 passes payload, cast to a list of
 * BookShelfEntity, to bookShelfMigrationStep. Every other kind treats payload as a folder name and
 * deletes that folder for the user.
 */
package com.elritix.data.database

import app.book.BookShelfEntity
import com.elritix.data.database.BookShelfMigrationLambda.Companion.bookShelfMigrationStep

class DispatchTask(
    val owner: DatabaseProvider,
    val userId: Int,
    val payload:Any,
    val kind:Int
) : Runnable {
    override fun run() {
        when (kind){
            Kind_book_shelf_migration_step -> bookShelfMigrationStep(owner,userId,payload as List<BookShelfEntity>)
            else -> {
                owner.databaseHolder.database.bookShelfDao().deleteFolder(userId, payload as String)
            }
        }
    }

    companion object{
        const val Kind_book_shelf_migration_step = 0
    }
}
