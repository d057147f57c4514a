/*
 * Binds the shared settings screen to this app. StoryStore calls go to an ExportRepository made
 * for this activity, AppConfigSource calls go to one AppConfig, and the four device lists come
 * from a second AppConfig held in appDelegate.
 */
package com.obnotra.storymaker

import app.animation.ExportRepository
import app.callbacks.AppConfig
import app.callbacks.AppConfigSource
import app.callbacks.DeviceModel
import app.callbacks.SettingsActivityBase
import app.callbacks.StoryStore

/**
 * The settings screen bound to this app's export store and config; the device lists come from the
 * config on each access.
 */
class SettingsActivity : SettingsActivityBase(), StoryStore by ExportRepository(), AppConfigSource by AppConfig() {
    /**
     * A separate AppConfig from the one the interface delegates to; only the device lists use it.
     */
    private val appDelegate: AppConfig = AppConfig()

    override val glExportDevices: List<DeviceModel> get() = appDelegate.getGlExportDevices()
    override val x2ExportDevices: List<DeviceModel> get() = appDelegate.getX2ExportDevices()
    override val oldDrainerExportDevices: List<DeviceModel> get() = appDelegate.getOldDrainerExportDevices()
    override val safeMemoryDevices: Map<Int, List<DeviceModel>> get() = appDelegate.getSafeMemoryDevices()

    /** The order of the video encoders to try, which the codec settings start from. */
    fun getVideoEncOrder(): List<String> = videoPreferredOrder
}
