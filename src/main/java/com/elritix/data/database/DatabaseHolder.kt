/*
 * Builds the Room AppDatabase once, during construction, in a file named after the app's package
 * plus ".db". It registers one Migration object for each schema step from version 5 up to 31, so
 * Room can upgrade an existing file by chaining consecutive steps. fallbackToDestructiveMigration
 * is set, so a version path these steps do not cover, such as a file at version 4, makes Room drop
 * and recreate the tables instead of throwing, and their data is lost.
 */
package com.elritix.data.database

import android.content.Context
import androidx.room.Room

class DatabaseHolder(context: Context) {
    /**
     * The single database instance handed out by this holder; Room opens the file and runs any
     * needed migrations on first use, not inside build().
     */
    val database: AppDatabase

    init {
        val migration5To6 = Migration5To6()
        val migration6To7 = Migration6To7()
        val migration7To8 = Migration7To8()
        val migration8To9 = Migration8To9()
        val migration9To10 = Migration9To10()
        val migration10To11 = Migration10To11()
        val migration11To12 = Migration11To12()
        val migration12To13 = Migration12To13()
        val migration13To14 = Migration13To14()
        val migration14To15 = Migration14To15()
        val migration15To16 = Migration15To16()
        val migration16To17 = Migration16To17()
        val migration17To18 = Migration17To18()
        val migration18To19 = Migration18To19()
        val migration19To20 = Migration19To20()
        val migration20To21 = Migration20To21()
        val migration21To22 = Migration21To22()
        val migration22To23 = Migration22To23()
        val migration23To24 = Migration23To24()
        val migration24To25 = Migration24To25()
        val migration25To26 = Migration25To26()
        val migration26To27 = Migration26To27()
        val migration27To28 = Migration27To28()
        val migration28To29 = Migration28To29()
        val migration29To30 = Migration29To30()
        val migration30To31 = Migration30To31()

        // For example, package a.b gives the file name a.b.db in the app's database directory.
        val name = context.packageName + ".db"
        val builder = Room.databaseBuilder(context, AppDatabase::class.java, name)

        // A new schema version needs its Migration registered here too; Room matches steps by
        // their start and end versions, so one missing link sends upgrades across it down the
        // destructive path.
        builder.addMigrations(migration5To6);
        builder.addMigrations(migration6To7);
        builder.addMigrations(migration7To8);
        builder.addMigrations(migration8To9);
        builder.addMigrations(migration9To10);
        builder.addMigrations(migration10To11);
        builder.addMigrations(migration11To12);
        builder.addMigrations(migration12To13);
        builder.addMigrations(migration13To14);
        builder.addMigrations(migration14To15);
        builder.addMigrations(migration15To16);
        builder.addMigrations(migration16To17);
        builder.addMigrations(migration17To18);
        builder.addMigrations(migration18To19);
        builder.addMigrations(migration19To20);
        builder.addMigrations(migration20To21);
        builder.addMigrations(migration21To22);
        builder.addMigrations(migration22To23);
        builder.addMigrations(migration23To24);
        builder.addMigrations(migration24To25);
        builder.addMigrations(migration25To26);
        builder.addMigrations(migration26To27);
        builder.addMigrations(migration27To28);
        builder.addMigrations(migration28To29);
        builder.addMigrations(migration29To30);
        builder.addMigrations(migration30To31);

        // Takes effect only when no chain of the registered steps leads from the file's version to
        // the current one.
        builder.fallbackToDestructiveMigration()
        database = builder.build()
    }
}
