package com.obnotra.storymaker

import android.content.Context
import app.animation.ExportRepository
import app.animation4.EncodeStep
import app.animation4.ExportItem
import app.animation4.PermissionState
import app.animation4.Story
import app.callbacks.AppConfig
import app.callbacks.DeviceModel
import app.callbacks.EditorActivity
import io.reactivex.Observable

/**
 * Adds no behaviour of its own: configuration and analytics calls go to AppConfig, and export
 * state calls go to ExportRepository.
 */
class FullEditFullscreenActivity : EditorActivity() {

    /**
     * Each activity instance creates its own delegates, so nothing here is shared across screens.
     */
    private val exportDelegate = AppConfig()
    private val progressDelegate = ExportRepository()

    /**
     * Pending exports come from the config's safe-memory device map, keyed by an int.
     */
    override fun getPendingExports(): Map<Int, List<DeviceModel>> {
        return exportDelegate.safeMemoryDevices
    }

    override fun getSettingsActivityClass(): Class<*> {
        return exportDelegate.getSettingsActivityClass()
    }

    /**
     * Saved exports come from the overridden-width device map, not from the export repository.
     */
    override fun getSavedExports(): Map<Int, List<DeviceModel>> {
        return exportDelegate.overriddenWidthDevices
    }

    override fun logError(exception: Exception?, message: String?) {
        exportDelegate.logError(exception, message)
    }

    override fun saveSetting(exportId: String, rewardStatus: PermissionState) {
        progressDelegate.saveSetting(exportId, rewardStatus)
    }

    override fun saveString(exportId: String, message: String?) {
        progressDelegate.saveString(exportId, message)
    }

    public override fun loadAll(): Observable<List<ExportItem>> {
        return progressDelegate.loadAll()
    }

    override fun saveEnum(exportId: String, state: EncodeStep?) {
        progressDelegate.saveEnum(exportId, state)
    }

    override fun saveInt(exportId: String, progress: Int) {
        progressDelegate.saveInt(exportId, progress)
    }

    /**
     * Preparing an export only initialises analytics and config for the given context.
     */
    override fun prepareExport(context: Context?) {
        exportDelegate.initAnalyticsAndConfig(context)
    }

    override fun remove(item: ExportItem?) {
        progressDelegate.remove(item)
    }

    override fun isBillingDisabled(): Boolean {
        return exportDelegate.isBillingDisabled()
    }

    override fun isBillingEnabled(): Boolean {
        return exportDelegate.isBillingEnabled()
    }

    /**
     * These codec orders are what BaseCodecSettingsActivity.start passes on as preferred codecs.
     */
    override fun getVideoPreferredOrder(): List<String> {
        return exportDelegate.getVideoPreferredOrder()
    }

    public override fun loadItem(exportId: String): Observable<ExportItem> {
        return progressDelegate.loadItem(exportId)
    }

    override fun getAudioEncOrder(): List<String> {
        return exportDelegate.getAudioEncOrder()
    }

    override fun logEvent(
        id: String,
        story: Story?,
        action: String,
        name: String,
        type: String,
        params: Map<String, String>,
        context: Context?
    ) {
        exportDelegate.logEvent(id, story, action, name, type, params, context)
    }
}
