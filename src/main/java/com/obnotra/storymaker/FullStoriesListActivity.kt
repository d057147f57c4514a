/*
 * Gives StoriesListActivityBase its storage, billing, device, codec-order, settings-screen and
 * logging hooks. Storage goes to a private ExportRepository and the rest to an AppConfig, each
 * override returning the delegate's result unchanged. The property overrides are getters that
 * query AppConfig on every read.
 */
package com.obnotra.storymaker

import android.content.Context
import app.callbacks.AppConfig
import app.callbacks.DeviceModel
import app.callbacks.StoriesListActivityBase
import app.animation.ExportRepository
import io.reactivex.Observable
import app.animation4.EncodeStep
import app.animation4.ExportItem
import app.animation4.PermissionState
import app.animation4.Story

class FullStoriesListActivity : StoriesListActivityBase() {
    /**
     * Public, unlike the repository, so other code can reach the AppConfig behind these overrides.
     */
    val appDelegate: AppConfig = AppConfig()
    private val exportRepository: ExportRepository = ExportRepository()
    /**
     * Item loads return the repository's Observable as is, and saves pass their arguments straight
     * through.
     */
    override fun loadAll(): Observable<List<ExportItem>> = exportRepository.loadAll()
    override fun loadItem(exportId: String): Observable<ExportItem?> = exportRepository.loadItem(exportId)
    override fun saveString(exportId: String, value: String?) = exportRepository.saveString(exportId, value)
    override fun saveEnum(exportId: String, step: EncodeStep?) = exportRepository.saveEnum(exportId, step)
    override fun saveInt(exportId: String, value: Int) = exportRepository.saveInt(exportId, value)
    override fun saveSetting(exportId: String, rewardStatus: PermissionState) = exportRepository.saveSetting(exportId, rewardStatus)
    override fun save(item: ExportItem?) = exportRepository.save(item)

    /**
     * Fetched from AppConfig on each access. The keyed lists are returned as given, with no
     * filtering here.
     */
    override val overriddenWidthDevices: Map<Int, List<DeviceModel>> get() = appDelegate.getOverriddenWidthDevices()
    override val videoPreferredOrder: List<String> get() = appDelegate.videoPreferredOrder
    override val audioPreferredOrder: List<String> get() = appDelegate.audioPreferredOrder
    /**
     * Gives the base class the settings screen to open.
     */
    override val settingsActivityClass: Class<*> get() = SettingsActivity::class.java

    /**
     * Free status is AppConfig's billing-disabled flag, read separately from isBillingEnabled.
     */
    override fun isFreeUser(): Boolean = appDelegate.isBillingDisabled()
    override fun isBillingEnabled(): Boolean =  appDelegate.isBillingEnabled()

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
