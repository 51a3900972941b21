/*
 * Declares the Room database with four DAO accessors; VyprDatabase_Impl supplies the schema,
 * validation and the DAO instances.
 */
package com.quavivan.database.base

import androidx.room.RoomDatabase
import db.RedemptionDao
import steer.db.SteerDao
import steer.db.SteerResponseDao
import app.paging.VideoUploadDao

abstract class VyprDatabase : RoomDatabase() {
    abstract fun steerDao(): SteerDao
    abstract fun steerResponseDao(): SteerResponseDao
    abstract fun uploadDao(): VideoUploadDao
    abstract fun redemptionDao(): RedemptionDao
}
