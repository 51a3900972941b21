/*
 * Lazily opens one Room database per provider and exposes its DAOs. Both clear and any
 * caller-supplied suspending work run inside a Room transaction on the calling thread.
 */
package com.quavivan.database.provider

import android.content.Context
import androidx.room.Room
import com.quavivan.database.base.VyprDatabase
import db.RedemptionDao
import kotlinx.coroutines.runBlocking
import migration.DatabaseMigration
import app.paging.VideoUploadDao
import steer.db.SteerDao
import steer.db.SteerResponseDao

class DatabaseProvider(
    private val context: Context
) {
    /**
     * Room builds the database on first access. When no matching migration path exists, it drops
     * and recreates all tables, losing stored rows.
     */
    private val database: VyprDatabase by lazy {
        Room.databaseBuilder(
            context,
            VyprDatabase::class.java,
            DATABASE_NAME
        )
            .addMigrations(DatabaseMigration())
            .fallbackToDestructiveMigration(dropAllTables = true)
            .build()
    }

    companion object {
        private const val DATABASE_NAME: String = "vypr-db"
    }

    fun clear() {
        runInTransaction { database.clearAllTables() }
    }

    fun getRedemptionDao(): RedemptionDao = database.redemptionDao()

    fun getSteerResponseDao(): SteerResponseDao = database.steerResponseDao()

    fun getSteerDao(): SteerDao = database.steerDao()

    fun getVideoUploadDao(): VideoUploadDao = database.uploadDao()

    /**
     * Runs the suspending action inside a database transaction, blocking the calling thread.
     */
    fun runInTransaction(action: suspend DatabaseProvider.() -> Unit) {
        database.runInTransaction {
            // runBlocking keeps the suspending action inside the transaction callback, which Room
            // expects to finish synchronously.
            runBlocking {
                this@DatabaseProvider.action()
            }
        }
    }
}
