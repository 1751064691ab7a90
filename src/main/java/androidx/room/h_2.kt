/*
 * Subclasses supply bind; each insert method gets the shared statement from acquire, binds each
 * entity, executes, and always returns the statement through release in finally. kind is accepted
 * but never stored or read.
 */
package androidx.room

import sqlite.Statement
import java.util.ArrayList

/**
 * Binds entities to a shared statement and runs it; [kind] does not change the setup.
 */
abstract class h_2<T : Any>(database: RoomDatabase, kind: Int) :
        SharedSQLiteStatement(database) {

    abstract fun bind(statement: Statement, entity: T?)

    fun insert(entity: T?) {
        val stmt = acquire()
        try {
            bind(stmt, entity)
            stmt.execute()
        } finally {
            release(stmt)
        }
    }

    fun insertAndReturnId(entity: T?) {
        val stmt = acquire()
        try {
            bind(stmt, entity)
            // The id from executeInsert is discarded, so nothing is returned.
            stmt.executeInsert()
        } finally {
            release(stmt)
        }
    }

    /**
     * One statement is rebound for each entity; if one fails, earlier inserts remain done and
     * later ones are skipped. An empty list only acquires and releases.
     */
    fun insertIterable(entities: ArrayList<T?>) {
        val stmt = acquire()
        try {
            for (entity in entities) {
                bind(stmt, entity)
                stmt.executeInsert()
            }
        } finally {
            release(stmt)
        }
    }
}
