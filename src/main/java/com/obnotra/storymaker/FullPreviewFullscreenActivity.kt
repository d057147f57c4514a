/*
 * Fills in the hooks that BaseExportPreviewActivity needs. Export-item reads and writes go to a
 * private ExportRepository, and billing, device lists, codec orders and logging go to an
 * AppConfig. No override computes anything itself; each returns its delegate's result unchanged.
 */
package com.obnotra.storymaker

import android.content.Context
import app.callbacks.AppConfig
import app.callbacks.BaseExportPreviewActivity
import app.callbacks.DeviceModel
import app.callbacks.PreviewHelper
import app.animation.ExportRepository
import io.reactivex.Observable
import app.animation4.EncodeStep
import app.animation4.ExportItem
import app.animation4.PermissionState
import app.animation4.Story

class FullPreviewFullscreenActivity : BaseExportPreviewActivity() {
    /**
     * Public, unlike the repository, so code outside the class can reach the same AppConfig these
     * overrides read.
     */
    val appDelegate: AppConfig = AppConfig()
    private val exportRepository: ExportRepository = ExportRepository()
    val previewHelper: PreviewHelper = PreviewHelper()

    /**
     * Each call creates or writes through this activity's own repository instance, with the same
     * arguments passed on unchanged.
     */
    override fun loadAll(): Observable<List<ExportItem>> = exportRepository.loadAll()
    override fun loadItem(exportId: String): Observable<ExportItem?> = exportRepository.loadItem(exportId)
    override fun saveString(exportId: String, value: String?) = exportRepository.saveString(exportId, value)
    override fun saveEnum(exportId: String, step: EncodeStep?) = exportRepository.saveEnum(exportId, step)
    override fun saveInt(exportId: String, value: Int) = exportRepository.saveInt(exportId, value)
    override fun saveSetting(exportId: String, rewardStatus: PermissionState) = exportRepository.saveSetting(exportId, rewardStatus)
    override fun save(item: ExportItem?) = exportRepository.save(item)

    /**
     * The property overrides are getters, so each access fetches fresh values from AppConfig.
     */
    override val audioPreferredOrder: List<String> get() = appDelegate.audioPreferredOrder
    override val videoPreferredOrder: List<String> get() = appDelegate.videoPreferredOrder
    override val glExportDevices: List<DeviceModel> get() = appDelegate.getGlExportDevices()
    override val overriddenWidthDevices: Map<Int, List<DeviceModel>> get() = appDelegate.getOverriddenWidthDevices()
    override val safeMemoryDevices: Map<Int, List<DeviceModel>> get() = appDelegate.getSafeMemoryDevices()

    /**
     * A free user is one for whom AppConfig reports billing disabled. isBillingEnabled is a
     * separate AppConfig call, so neither value is derived from the other here.
     */
    override fun isFreeUser(): Boolean = appDelegate.isBillingDisabled()
    override fun isBillingEnabled(): Boolean =  appDelegate.isBillingEnabled()
    /**
     * All seven arguments pass through in order, and story and context may be null.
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
