/*
 * Gives every screen one base that also acts as the export-job store and the config and analytics
 * source. Billing alone decides the free-user check. The per-device export lists default to empty,
 * so export behaviour changes only on screens that override them. The differently named getters
 * return these properties directly. The logging methods all map their arguments onto one
 * named-argument logEvent, so a label or value becomes its name and a category becomes its type.
 */
package app.callbacks

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.animation4.Story

/**
 * The base of the app's screens. Each Full* activity binds it to the app: the export-job store
 * ([StoryStore], kept by app.animation.ExportRepository) and the remote config and analytics
 * ([AppConfigSource], kept by [AppConfig]).
 */
abstract class BaseActivity : AppCompatActivity(), StoryStore, AppConfigSource {
    /** A free user gets every premium item: billing is switched off for the app. */
    open fun isFreeUser(): Boolean = isBillingDisabled()

    /**
     * Inverts isBillingEnabled, so with billing enabled isFreeUser is false unless a screen
     * overrides one of the two.
     */
    open fun isBillingDisabled(): Boolean = !isBillingEnabled()

    /** Devices that export through OpenGL. */
    open val glExportDevices: List<DeviceModel> get() = emptyList()

    /** Devices that need the old output drainer. */
    open val oldDrainerExportDevices: List<DeviceModel> get() = emptyList()

    /** Export width for the devices listed under it. */
    open val overriddenWidthDevices: Map<Int, List<DeviceModel>> get() = emptyMap()

    /** Memory size to keep the export within, for the devices listed under it. */
    open val safeMemoryDevices: Map<Int, List<DeviceModel>> get() = emptyMap()

    /** The settings screen this screen opens, if any. */
    open val settingsActivityClass: Class<*>? get() = null

    fun getAudioEncOrder(): List<String> = audioPreferredOrder

    /**
     * Returns safeMemoryDevices, keyed by memory size, so overriding that property changes this
     * result as well.
     */
    fun getPendingExports(): Map<Int, List<DeviceModel>> = safeMemoryDevices

    /**
     * Returns overriddenWidthDevices, keyed by export width.
     */
    fun getSavedExports(): Map<Int, List<DeviceModel>> = overriddenWidthDevices

    // The screens' other spellings of logEvent.
    fun logEvent(story: Story? = null, eventName: String, label: String = "", category: String = "",
                 params: Map<String, String> = emptyMap(), context: Context?) =
        logEvent(story = story, action = eventName, name = label, type = category, params = params, context = context)

    /**
     * value becomes the event's name, and params is left to logEvent's default.
     */
    fun logStoryEvent(story: Story?, action: String, category: String = "", value: String = "", context: Context?) =
        logEvent(story = story, action = action, name = value, type = category, context = context)

    /**
     * Passes no name or params, leaving both to logEvent's defaults.
     */
    fun track(config: Story?, action: String, category: String = "", context: Context?) =
        logEvent(story = config, action = action, type = category, context = context)

    /**
     * Passes only the story and the action. Type, name and params take logEvent's defaults.
     */
    fun logUserEvent(action: String, story: Story?, context: Context?) =
        logEvent(story = story, action = action, context = context)

    /**
     * Same call as logUserEvent, with the arguments given in a different order.
     */
    fun createAnalytics(story: Story?, action: String, context: Context?) = logUserEvent(action, story, context)
}
