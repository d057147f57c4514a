/*
 * Supplies the storage, configuration and logging members that ExportListActivity declares, by
 * forwarding each one. Billing flags, the preferred video and audio codec orders, events and
 * errors go to an AppConfig. Loading export items and saving an item or one of its fields
 * (progress, step, message, reward status) go to an ExportRepository. Each activity instance
 * creates its own pair of delegates.
 */
package com.obnotra.storymaker

import android.content.Context
import app.animation.ExportRepository
import app.animation4.EncodeStep
import app.animation4.ExportItem
import app.animation4.PermissionState
import app.animation4.Story
import app.callbacks.AppConfig
import exportlist.ExportListActivity
import io.reactivex.Observable

class FullExportListActivity : ExportListActivity() {

    private val exportDelegate = AppConfig()
    private val progressDelegate = ExportRepository()

    override fun isBillingDisabled(): Boolean {
        return exportDelegate.isBillingDisabled()
    }

    override fun isBillingEnabled(): Boolean {
        return exportDelegate.isBillingEnabled()
    }

    /**
     * Returns the repository's stream as it is; subscribing and threading are left to the caller.
     */
    public override fun loadAll(): Observable<List<ExportItem>> {
        return progressDelegate.loadAll()
    }

    override fun saveEnum(exportId: String, state: EncodeStep?) {
        progressDelegate.saveEnum(exportId, state)
    }

    public override fun loadItem(exportId: String): Observable<ExportItem?> {
        return progressDelegate.loadItem(exportId)
    }

    /**
     * Read from AppConfig on every access rather than cached, so each read sees its current value.
     */
    override val audioPreferredOrder: List<String> get() {
        return exportDelegate.audioPreferredOrder
    }

    override val videoPreferredOrder: List<String> get() {
        return exportDelegate.videoPreferredOrder
    }

    override fun saveInt(exportId: String, progress: Int) {
        progressDelegate.saveInt(exportId, progress)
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

    override fun saveSetting(exportId: String, rewardStatus: PermissionState) {
        progressDelegate.saveSetting(exportId, rewardStatus)
    }

    override fun logError(exception: Exception?, message: String?) {
        exportDelegate.logError(exception, message)
    }

    override fun save(item: ExportItem?) {
        progressDelegate.save(item)
    }

    override fun saveString(exportId: String, message: String?) {
        progressDelegate.saveString(exportId, message)
    }
}
