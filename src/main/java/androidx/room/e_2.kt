/*
 * Implements OpenHelper and DelegatingOpenHelper, but every member except delegate throws
 * NullPointerException. Nested a_2 is a Database whose close throws the same way, and b_2 is an
 * empty Statement.
 */
package androidx.room

import sqlite.Database
import sqlite.OpenHelper
import sqlite.Statement
import java.io.IOException

class e_2 : OpenHelper, DelegatingOpenHelper {

    class a_2 : Database {
        @Throws(IOException::class)
        override fun close() {
            throw NullPointerException()
        }

    }

    class b_2 : Statement

    /**
     * null means there is no wrapped helper to unwrap.
     */
    override val delegate: OpenHelper?
        get() = null

    override val databaseName: String?
        get() = throw NullPointerException()

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    override fun getWritableDatabase(): Database {
        throw NullPointerException()
    }

    override fun close() {
        throw NullPointerException()
    }

}
