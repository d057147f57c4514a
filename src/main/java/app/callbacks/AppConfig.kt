/*
 * Reads app settings from Firebase Remote Config, turns its JSON string values into lists and maps
 * of strings, DeviceModel and news items, and sends analytics events and errors to Firebase. The
 * Remote Config instance is created lazily on first use. initAnalyticsAndConfig must run before
 * logEvent does anything, because it attaches analytics; it also sets the XML defaults and starts
 * a fetch. Each parser reads one key, parses it as a JSON array and drops entries that fail.
 * migrateStories is a separate conversion of stored stories, guarded by a preference flag.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.util.Base64
import app.animation4.CategoryInfo
import app.animation4.NewsInfo
import app.animation4.Story
import app.conversion.toEntity
import app.conversion.toStoryV2
import app.helpers.StoryHelper
import app.logging.Log2
import app.media.MediaHelper
import app.mux.ProgressStepCodec
import app.news.NewsCache
import app.reveal.logEvent
import com.obnotra.storymaker.App
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.stories.AntiguaStory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.io.ByteArrayInputStream
import java.io.ObjectInputStream
import org.json.JSONArray

class AppConfig : AppConfigSource {
    /**
     * Only getInformation(context) is used, as the preference store that holds the migration flag.
     */
    private val migrationLock = MediaHelper()

    /**
     * Created on the first read of remoteConfig through remoteConfigFactory; later reads reuse the
     * same instance.
     */
    private val remoteConfigLazy: Lazy<FirebaseRemoteConfig> = lazy(remoteConfigFactory)

    private var analytics: FirebaseAnalytics? = null
    val remoteConfig: FirebaseRemoteConfig
        get() = remoteConfigLazy.value

    /**
     * Builds the shared instance with a one-hour minimum fetch interval; the Task returned by
     * setConfigSettingsAsync is not awaited.
     */
    object remoteConfigFactory : () -> FirebaseRemoteConfig {
        override fun invoke(): FirebaseRemoteConfig {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val settings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build()
            remoteConfig.setConfigSettingsAsync(settings)
            return remoteConfig
        }
    }

    override val audioPreferredOrder: List<String>
        get() {
            // Read again on every access, so a newly activated value is picked up; unparsable JSON
            // is logged and gives an empty list.
            val value = remoteConfig.getString("ENC_AUDIO_PREFERRED_ORDER")
            return try {
                parseStringList(value)
            } catch (e: Exception) {
                Log2.logError(e, "error parsing devices list")
                emptyList()
            }
        }

    override val videoPreferredOrder: List<String>
        get() {
            val value = remoteConfig.getString("ENC_VIDEO_PREFERRED_ORDER")
            return try {
                parseStringList(value)
            } catch (e: Exception) {
                Log2.logError(e, "error parsing devices list")
                emptyList()
            }
        }

    fun isBillingDisabled() = !isBillingEnabled()

    /**
     * Any exception while reading the flag counts as billing off, and isBillingDisabled returns
     * the inverse of this result.
     */
    override fun isBillingEnabled(): Boolean {
        return try {
            remoteConfig.getBoolean("BILLING_ENABLED")
        } catch (e: Exception) { false }
    }

    fun getAvailableFilters(context: Context): List<CategoryInfo> {
        return StoryHelper.getAvailableCategories(context)
    }

    fun getNewsItems(context: Context): List<NewsInfo> {
        val newsUrls = mapOf(
            0 to remoteConfig.getString("NEWS_1_1_URL"),
            1 to remoteConfig.getString("NEWS_1_2_URL")
        )
        // The list is built once and kept in NewsCache.pending, so later calls return it even if
        // the URLs change; an empty first URL is stored as null.
        if (NewsCache.pending == null) {
            NewsCache.pending = listOf(
                NewsInfo(
                    R.drawable.whatsnew4f,
                    context.getString(R.string.news_4_title),
                    context.getString(R.string.news_4_message),
                    newsUrls[0]?.takeIf { it.isNotEmpty() }
                )
            )
        }
        return NewsCache.pending ?: emptyList()
    }

    /**
     * Does nothing until initAnalyticsAndConfig has set analytics; context is not used, and the
     * other arguments go to the logEvent extension from app.reveal.
     */
    override fun logEvent(id: String, story: Story?, action: String, name: String, type: String, params: Map<String, String>, context: Context?) {
        analytics?.let {
            it.logEvent(id, story, action, name, type, params)
        }
    }

    /**
     * The message is always logged to Crashlytics; the exception is recorded only when it is not
     * null.
     */
    override fun logError(throwable: Exception?, message: String?) {
        FirebaseCrashlytics.getInstance().log(message)
        if (throwable != null) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    /**
     * The same settings are applied again, then defaults are loaded from
     * R.xml.remoteconfig_defaults; fetchAndActivate runs only when context is an Activity, and its
     * listener is tied to that activity's lifecycle.
     */
    fun initAnalyticsAndConfig(context: Context?) {
        analytics = Firebase.analytics
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remoteconfig_defaults)
        var activity: Activity? = null
        activity = when(context) {
            is Activity -> context
            else -> null
        }
        if (activity != null) {
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, ProgressStepCodec.ALT_INSTANCE)
        }
    }

    fun parseDeviceList(input: String): List<DeviceModel> {
        // Malformed JSON makes this constructor throw out of the method, because only the reads of
        // single entries are caught.
        val array = JSONArray(input)
        // The range includes array.length(), one past the last index; getString throws there, and
        // the catch turns that case and any other failing entry into null, which filterNotNull
        // removes.
        val modelsConfig = (0..array.length()).map { index ->
            try { array.getString(index) } catch (ignored: Exception) { null }
        }.filterNotNull()

        return modelsConfig.map {
            // Each entry is split on "::", so "a::b" gives DeviceModel("a", "b") and "a" gives
            // ("a", ""); parts after the second are ignored.
            val parts = it.split("::")
            DeviceModel(parts.getOrNull(0) ?: "", parts.getOrNull(1) ?: "")
        }
    }

    fun parseDeviceMap(input: String): Map<Int, List<DeviceModel>> {
        val array = JSONArray(input)
        // Expects objects with a "value" that getInt can read and a "matcher" string array; an
        // object missing either is dropped whole.
        val entriesConfig = (0..array.length()).map { index ->
            try {
                val obj = array.getJSONObject(index)
                val matcherArr = obj.getJSONArray("matcher")

                obj.getInt("value") to (0..matcherArr.length()).map { i ->
                    try { matcherArr.getString(i) } catch (ignored: Exception) { null }
                }.filterNotNull()
            } catch (ignored: Exception) { null }
        }.filterNotNull()

        val map = entriesConfig.map {
            it.first to it.second.map {
                val parts = it.split("::")
                DeviceModel(parts.getOrNull(0) ?: "", parts.getOrNull(1) ?: "")
            }
        }

        // If two objects share a value, toMap keeps the list of the later one.
        return map.toMap()
    }

    fun parseStringList(input: String): List<String> {
        val array = JSONArray(input)
        return (0..array.length()).map { index ->
            try { array.getString(index) } catch (ignored: Exception) { null }
        }.filterNotNull()
    }

    /**
     * Unlike the map getters, these list getters don't catch parse errors, so invalid JSON under
     * the key throws to the caller.
     */
    fun getGlExportDevices(): List<DeviceModel> {
        return parseDeviceList(remoteConfig.getString("GL_EXPORT_DEVICES"))
    }

    fun getX2ExportDevices(): List<DeviceModel> {
        return parseDeviceList(remoteConfig.getString("X2_EXPORT_DEVICES"))
    }

    /**
     * A parse error is logged and gives an empty map, so callers see no devices instead of an
     * exception.
     */
    fun getSafeMemoryDevices(): Map<Int, List<DeviceModel>> {
        val modelsConfig = remoteConfig.getString("SAFE_MEMORY_DEVICES")
        return try {
            parseDeviceMap(modelsConfig)
        } catch (e: Exception) {
            Log2.logError(e, "error parsing devices list")
            mapOf()
        }
    }

    fun getOverriddenWidthDevices(): Map<Int, List<DeviceModel>> {
        val modelsConfig = remoteConfig.getString("OVERRIDEN_WIDTH_DEVICES")
        return try {
            parseDeviceMap(modelsConfig)
        } catch (e: Exception) {
            Log2.logError(e, "error parsing devices list")
            mapOf()
        }
    }

    fun getOldDrainerExportDevices(): List<DeviceModel> {
        return parseDeviceList(remoteConfig.getString("OLD_DRAINER_EXPORT_DEVICES"))
    }

    // Converts stories saved in the old serialized format to the V2 format, once.
    fun migrateStories(context: Context) {
        val done = migrationLock.getInformation(context).getBoolean("MIGRATION_1_2_DONE", false)
        if (!done) {
            // The flag is written before any story is read, so the migration runs at most once
            // even if it stops partway.
            migrationLock.getInformation(context).edit().putBoolean("MIGRATION_1_2_DONE", true).apply()
            val categories = StoryHelper.loadCategories(context)

            // Each payload is Base64 text of a Java-serialized object; only AntiguaStory instances
            // are converted, taking the entity's id, and the V2 results are inserted through the
            // same DAO.
            App.getInstance().storyDao().getAll().mapNotNull { entity ->
                try {
                    val encoded = entity.payload?.toByteArray(Charsets.UTF_8)
                    val decoded = Base64.decode(encoded, Base64.DEFAULT)
                    val `is` = ObjectInputStream(ByteArrayInputStream(decoded))
                    val anyInstance = `is`.readObject()
                    val anyStory = anyInstance as? Story
                    anyStory?.let { story ->
                        (story as? AntiguaStory)
                            ?.copy(id = entity.id)
                            ?.toStoryV2(categories, context)
                    }
                } catch (e: Exception) {
                    // A failing entry is logged, reported and skipped, so one bad payload does not
                    // stop the others.
                    Log2.logException(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    null
                }
            }
                .forEach { App.getInstance().storyDao().insert(it.toEntity()) }
        }
    }
}
