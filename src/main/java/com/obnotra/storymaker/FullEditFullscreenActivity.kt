package com.obnotra.storymaker

import android.content.Context
import app.animation.ExportRepository
import app.animation4.EncodeStep
import app.animation4.ExportItem
import app.animation4.PermissionState
import app.animation4.Story
import app.callbacks.AppConfig
import app.callbacks.AppGlobals
import app.callbacks.ConfigStore
import app.callbacks.DeviceModel
import app.conversion.toEntity
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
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
    override val exportDelegate = AppConfig()
    private val progressDelegate = ExportRepository()

    /**
     * Pending exports come from the config's safe-memory device map, keyed by an int.
     */
    override val safeMemoryDevices: Map<Int, List<DeviceModel>>
        get() = exportDelegate.getSafeMemoryDevices()

    override val settingsActivityClass: Class<*>
        get() = SettingsActivity::class.java

    /**
     * Saved exports come from the overridden-width device map, not from the export repository.
     */
    override val overriddenWidthDevices: Map<Int, List<DeviceModel>>
        get() = exportDelegate.getOverriddenWidthDevices()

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
    fun prepareExport(context: Context?) {
        exportDelegate.initAnalyticsAndConfig(context)
    }

    override fun save(item: ExportItem?) {
        progressDelegate.save(item)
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
    override val videoPreferredOrder: List<String>
        get() = exportDelegate.videoPreferredOrder

    public override fun loadItem(exportId: String): Observable<ExportItem?> {
        return progressDelegate.loadItem(exportId)
    }

    override val audioPreferredOrder: List<String>
        get() = exportDelegate.audioPreferredOrder

    /** The editor is this screen; it starts the analytics and the remote config. */
    fun attachEditor(editor: EditorActivity) = prepareExport(editor)

    /**
     * Stores [story] among the user's saved stories: a new row for a story not saved before (id 0),
     * which takes the row's id, else in place of its row.
     */
    fun saveStory(story: AntiguaStoryV2) {
        val dao = App.getInstance().storyDao()
        dao.insert(story.toEntity())
        val id = if (story.id != 0L) story.id else dao.getAll().maxOf { it.id }
        story.id = id
        fullConfig = story.copy(id = id)
    }

    /** The devices with their export widths, sent with a feedback message. */
    fun getDebugInfo(): Map<Int, List<DeviceModel>> = overriddenWidthDevices

    /** A tap on the scene beside its elements counts as one beside the scene (SceneRootClickListener). */
    fun gestureTarget(): android.view.View = findViewById(R.id.sceneRoot)

    /** The sticker configurations, which the scenes list carries. */
    val configStore: ConfigStore get() = AppGlobals.stickerProvider

    /** Settings open on a long press of help: the analytics hear of it. */
    fun onOpenSettings() = logUserEvent(action = "settings", story = selectedConfig, context = this)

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
