package androidx.room

import sqlite.OpenHelper

/**
 * An interface that gives access to the underlying [OpenHelper] of a wrapping implementation.
 */
interface DelegatingOpenHelper {
    /**
     * The wrapped open helper.
     */
    val delegate: OpenHelper?
}
