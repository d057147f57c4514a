package com.obnotra.storymaker

import android.app.Application
import androidx.room.Room
import app.animation.ExportRepository
import app.callbacks.AppGlobals
import app.stories2.StoryUtils
import app.storage.UserStoryDao
import com.obnotra.storymaker.db.AppDatabase

/**
 * The Application: opens the app's database and the repository over it, and is the context that
 * code without one reaches through [getInstance].
 */
class App : Application() {
    lateinit var database: AppDatabase
        private set

    /** The export jobs and the saved user stories. */
    lateinit var repository: ExportRepository
        private set

    override fun onCreate() {
        super.onCreate()
        app = this
        // Gap: AppConfig().initAnalyticsAndConfig(this) comes first here once AppConfig builds (it
        // needs app.helpers.StoryHelper, app.conversion and Story): until it runs, BILLING_ENABLED
        // reads false and the premium checks let every item through. Then the AppGlobals members,
        // once AppGlobals builds (it needs app.reveal.Launcher, so BaseActivity and Story):
        // context, storageInterface = repository, billingDelegateProvider = UriUtils,
        // tagStringProvider = TagRegistry, previewClassName = FullPreviewFullscreenActivity.
        // The queries are small and the screens run them on the main thread.
        database = Room.databaseBuilder(this, AppDatabase::class.java, DATABASE_NAME)
            .allowMainThreadQueries()
            .build()
        repository = ExportRepository(database)
        AppGlobals.stickerProvider = StoryUtils.persistState
    }

    /** The saved user stories. */
    fun storyDao(): UserStoryDao = database.storyDao()

    companion object {
        const val DATABASE_NAME = "storymaker.db"

        private lateinit var app: App

        @JvmStatic
        fun getInstance(): App = app

        @JvmStatic
        fun instance(): App = app
    }
}
