/*
 * Supplies the hooks that TimelineFullscreenActivity needs. Item storage goes to a private
 * ExportRepository, and codec orders, device lists, billing and logging go to an AppConfig.
 * Property overrides are getters, so every read asks AppConfig again. getMemorySource and
 * reloadTimeline are extra entry points that also go through the same AppConfig.
 */
package com.obnotra.storymaker

import android.content.Context
import app.callbacks.AppConfig
import app.callbacks.DeviceModel
import app.callbacks.TimelineFullscreenActivity
import app.animation.ExportRepository
import io.reactivex.Observable
import app.animation4.EncodeStep
import app.animation4.ExportItem
import app.animation4.PermissionState
import app.animation4.Story

class FullTimelineFullscreenActivity : TimelineFullscreenActivity() {
    private val appDelegate: AppConfig = AppConfig()
    private val exportRepository: ExportRepository = ExportRepository()

    override val audioPreferredOrder: List<String> get() = appDelegate.audioPreferredOrder
    override val videoPreferredOrder: List<String> get() = appDelegate.videoPreferredOrder
    override val overriddenWidthDevices: Map<Int, List<DeviceModel>> get() = appDelegate.getOverriddenWidthDevices()
    override val safeMemoryDevices: Map<Int, List<DeviceModel>> get() = appDelegate.getSafeMemoryDevices()
    /**
     * Returns the overridden property, so each call fetches the map from AppConfig again rather
     * than a stored copy.
     */
    fun getMemorySource() = safeMemoryDevices

    /**
     * Storage overrides pass their arguments unchanged to this activity's own repository instance.
     */
    override fun loadAll(): Observable<List<ExportItem>> = exportRepository.loadAll()
    override fun loadItem(exportId: String): Observable<ExportItem?> = exportRepository.loadItem(exportId)
    override fun saveString(exportId: String, value: String?) = exportRepository.saveString(exportId, value)
    override fun saveEnum(exportId: String, step: EncodeStep?) = exportRepository.saveEnum(exportId, step)
    override fun saveInt(exportId: String, value: Int)  = exportRepository.saveInt(exportId, value)
    override fun saveSetting(exportId: String, rewardStatus: PermissionState) = exportRepository.saveSetting(exportId, rewardStatus)
    override fun save(item: ExportItem?) = exportRepository.save(item)

    /**
     * Only initialises analytics and config on AppConfig, passing the context through even when it
     * is null. It touches no timeline state in this class.
     */
    fun reloadTimeline(context: Context?) {
        appDelegate.initAnalyticsAndConfig(context)
    }

    /**
     * Free status and billing enablement are two separate AppConfig calls.
     */
    override fun isFreeUser(): Boolean = appDelegate.isBillingDisabled()
    override fun isBillingEnabled(): Boolean =  appDelegate.isBillingEnabled()
    /**
     * All arguments are forwarded in order, and story and context may be null.
     */
    override fun logEvent(
        id: String,
        story: Story?,
        action: String,
        name: String,
        type: String,
        params: Map<String, String>,
        context: Context?
    ) =  appDelegate.logEvent(id, story, action, name, type, params, context)

    override fun logError(throwable: Exception?, message: String?) =  appDelegate.logError(throwable, message)
}
