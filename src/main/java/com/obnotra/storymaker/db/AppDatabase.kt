/*
 * Room database base class that exposes the data access objects for user stories and export items.
 */
package com.obnotra.storymaker.db

import androidx.room.RoomDatabase
import app.storage.ExportItemDao
import app.storage.UserStoryDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun storyDao(): UserStoryDao
    abstract fun exportDao(): ExportItemDao
}
