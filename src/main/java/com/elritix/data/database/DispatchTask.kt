package com.elritix.data.database

class DispatchTask(
    val owner: LocalProvider,
    val userId: Int,
    val payload:Any,
    val kind:Int
) : Runnable {
    override fun run() {
        // Any kind other than 0 treats payload as a folder name and deletes that folder.
        when (kind){
            Kind_book_shelf_migration_step -> bookShelfMigrationStep(owner,userId,payload as List<Int>)
            else -> {
                owner.databaseHolder.database.shelfDao().deleteFolder(userId, payload as String)
            }
        }
    }

    companion object{
        const val Kind_book_shelf_migration_step = 0
    }
}
