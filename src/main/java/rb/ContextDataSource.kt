package rb

import android.content.Context
import androidx.room.Room
import com.elritix.data.search.database.AppDataBase

/** The search-history database; the search screens delete from it on the main thread. */
class ContextDataSource(context: Context) {
    val database: AppDataBase =
        Room.databaseBuilder(context, AppDataBase::class.java, "search_history.db").allowMainThreadQueries().build()
}
