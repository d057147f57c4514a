/*
 * On start the Application records itself for getInstance, sets up config and analytics, opens the
 * Room database and hands the app's implementations to AppGlobals and PlayerCache, where shared
 * code finds them. Everything is set in onCreate, so these globals are available from then on.
 */
package com.obnotra.storymaker

import android.app.Application
import androidx.room.Room
import app.animation.ExportRepository
import app.animation.UriUtils
import app.animation.createVideoSource
import app.animation4.PlayerCache
import app.animation4.TagRegistry
import app.callbacks.AppConfig
import app.callbacks.AppGlobals
import bubble.BubblePresets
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
        // Set first so that getInstance works inside the calls that follow; reading app before
        // onCreate throws UninitializedPropertyAccessException.
        app = this
        // Remote Config's defaults (BILLING_ENABLED among them) and analytics come first.
        AppConfig().initAnalyticsAndConfig(this)
        AppGlobals.context = this
        // The queries are small and the screens run them on the main thread.
        database = Room.databaseBuilder(this, AppDatabase::class.java, DATABASE_NAME)
            .allowMainThreadQueries()
            .build()
        // There is one repository over the database, and it is also registered as
        // AppGlobals.storageInterface.
        repository = ExportRepository(database)
        AppGlobals.storageInterface = repository
        AppGlobals.stickerProvider = StoryUtils.persistState
        AppGlobals.tagStringProvider = TagRegistry
        AppGlobals.backgroundProvider = BubblePresets
        AppGlobals.billingDelegateProvider = UriUtils
        // PlayerCache builds its video sources through UriUtils.createVideoSource.
        PlayerCache.sourceFactory = UriUtils::createVideoSource
        AppGlobals.previewClassName = FullPreviewFullscreenActivity::class.java
    }

    /** The saved user stories. */
    fun storyDao(): UserStoryDao = database.storyDao()

    companion object {
        // Room's file name; a different name opens a different, empty database file.
        const val DATABASE_NAME = "storymaker.db"

        private lateinit var app: App

        @JvmStatic
        fun getInstance(): App = app

        // Same as getInstance.
        @JvmStatic
        fun instance(): App = app
    }
}
