/*
 * Supplies the hooks that StoryPickerActivity calls. Export-item and story storage go to one
 * ExportRepository, and categories, billing, device lists, codec orders and logging go to one
 * AppConfig. startExport combines these device lists into an encoding request and sends it to
 * StoryEncodingService in an Intent. The device and order properties are getters, so each read
 * asks AppConfig again.
 */
package com.obnotra.storymaker

import android.content.Context
import android.content.Intent
import app.callbacks.AppConfig
import app.callbacks.DeviceModel
import app.callbacks.StoryPickerActivity
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import app.encoder.EncoderServiceParams
import app.animation.ExportRepository
import io.reactivex.Observable
import app.animation4.CategoryInfo
import app.animation4.EncodeStep
import app.animation4.ExportItem
import app.animation4.PermissionState
import app.animation4.Story
import java.util.UUID

class FullMainActivity : StoryPickerActivity() {
    private val appDelegate: AppConfig = AppConfig()
    override val exportRepository: ExportRepository = ExportRepository()

    override fun loadAll(): Observable<List<ExportItem>> = exportRepository.loadAll()
    override fun loadItem(exportId: String): Observable<ExportItem?> = exportRepository.loadItem(exportId)
    override fun saveString(exportId: String, value: String?) = exportRepository.saveString(exportId, value)
    override fun saveEnum(exportId: String, step: EncodeStep?) = exportRepository.saveEnum(exportId, step)
    override fun saveInt(exportId: String, value: Int) = exportRepository.saveInt(exportId, value)
    override fun saveSetting(exportId: String, rewardStatus: PermissionState) = exportRepository.saveSetting(exportId, rewardStatus)
    override fun save(item: ExportItem?) = exportRepository.save(item)

    override fun getStoryList(context: Context) : List<CategoryInfo> = appDelegate.getAvailableFilters(context)
    override fun isFreeUser(): Boolean = appDelegate.isBillingDisabled()
    /**
     * Export jobs are the repository's stories, and loadSavedStories returns this same list.
     */
    override fun getExportJobs(context: Context?): List<Story> = exportRepository.getStories(context)

    /** The saved user stories, for the saved category and the search. */
    fun loadSavedStories(context: Context): List<Story> = getExportJobs(context)

    // Starts encoding the story with the custom name "fff", if there is one.
    override fun startExport(context: Context?) {
        // A null context falls back to the activity itself. The lookup on the next line always
        // uses the activity, not the context passed in.
        appDelegate.migrateStories(context ?: this)
        // Only the first match is encoded. With no match the method returns and no service is
        // started.
        val story = exportRepository.getStories(this).firstOrNull { it.customName == "fff" }
        if (story != null) {
            // Device-specific params are loaded, then fps is forced to 30 and width to 1080 while
            // height is kept. For example, 720x1280 at 24 fps becomes 1080x1280 at 30 fps.
            var encParams = exportDeviceHelper.loadEncoderParams(this, overriddenWidthDevices).copy(
                fps = 30.0f,
                width = 1080
            )
            val videoOrder = videoPreferredOrder
            val audioOrder = audioPreferredOrder
            val useGl = exportDeviceHelper.isGlExportEnabled(this, glExportDevices)
            // Each flag tests the current device against its own list, but the X2 list is read
            // straight from AppConfig rather than through an overridden property.
            val isX2 = exportDeviceHelper.isX2ExportEnabled(this, appDelegate.getX2ExportDevices())
            val isOldDrainer = exportDeviceHelper.isOldDrainerExportEnabled(this, oldDrainerExportDevices)
            val params = EncoderServiceParams(null, 0L, useGl, isOldDrainer, isX2, encParams, videoOrder, audioOrder)
            val intent = Intent(this, StoryEncodingService::class.java).apply {
                action = "ACTION_ENCODE"
            }
            // The job name is "EXPORT_JOB #" plus a random UUID, so repeated calls give distinct
            // names. The cast requires the matched story to be an AntiguaStoryV2, otherwise a
            // ClassCastException is thrown before any service starts.
            val extras = StoryEncodingService.createEncodeExtras(
                "EXPORT_JOB #" + UUID.randomUUID().toString(),
                story as AntiguaStoryV2,
                params,
                encParams.width,
                encParams.height,
                exportDeviceHelper.getSafeMemory(this, safeMemoryDevices)
            )

            // The extras go on the same ACTION_ENCODE intent, so the service gets the job and its
            // action together.
            startService(intent.putExtras(extras))
        }
    }

    /**
     * Getter-backed, like the overrides below: every access calls AppConfig, and nothing is cached
     * in the activity.
     */
    override val glExportDevices: List<DeviceModel> get() = appDelegate.getGlExportDevices()
    override val oldDrainerExportDevices: List<DeviceModel> get() = appDelegate.getOldDrainerExportDevices()
    override val overriddenWidthDevices: Map<Int, List<DeviceModel>> get() = appDelegate.getOverriddenWidthDevices()
    override val safeMemoryDevices: Map<Int, List<DeviceModel>> get() = appDelegate.getSafeMemoryDevices()
    override val videoPreferredOrder: List<String> get() = appDelegate.videoPreferredOrder
    override val audioPreferredOrder: List<String> get() = appDelegate.audioPreferredOrder

    override fun isBillingEnabled(): Boolean =  appDelegate.isBillingEnabled()

    override fun logEvent(
        id: String,
        story: Story?,
        action: String,
        name: String,
        type: String,
        params: Map<String, String>,
        context: Context?
    ) {
        appDelegate.logEvent(id, story, action, name, type, params, context)
    }

    override fun logError(throwable: Exception?, message: String?) =  appDelegate.logError(throwable, message)

    override val settingsActivityClass: Class<*> get() = SettingsActivity::class.java
}
