/*
 * Checks how AppConfig reads its switches and lists from Firebase Remote Config, first from the
 * bundled defaults loaded by initAnalyticsAndConfig and then from defaults set directly on the
 * shared instance. Each list getter parses a JSON string, and a value that is not JSON of the
 * expected shape gives an empty list or map.
 */
package app.callbacks

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppConfigTest {
    private val config = AppConfig()

    @Test
    fun theDefaultsFileKeepsBillingOnAndHoldsEmptyDeviceAndCodecLists() {
        config.initAnalyticsAndConfig(RuntimeEnvironment.getApplication())

        assertTrue(config.isBillingEnabled())
        assertEquals(emptyList<String>(), config.videoPreferredOrder)
        assertEquals(emptyList<DeviceModel>(), config.getGlExportDevices())
        assertEquals(emptyMap<Int, List<DeviceModel>>(), config.getSafeMemoryDevices())
    }

    @Test
    fun listsAreReadFromTheConfigAndAMalformedOneIsEmpty() {
        // Set on FirebaseRemoteConfig.getInstance() without calling initAnalyticsAndConfig, so the
        // checks below only pass if AppConfig reads that shared instance.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(
            "ENC_AUDIO_PREFERRED_ORDER" to """["c2.android.aac.encoder", "OMX.google.aac.encoder"]""",
            "ENC_VIDEO_PREFERRED_ORDER" to "not a list",
            "GL_EXPORT_DEVICES" to """["samsung::SM-G973F", "Pixel 3"]""",
            "OVERRIDEN_WIDTH_DEVICES" to """[{"value": 720, "matcher": ["xiaomi::Redmi 4"]}, {"matcher": []}]""",
            "SAFE_MEMORY_DEVICES" to "{"))

        assertEquals(listOf("c2.android.aac.encoder", "OMX.google.aac.encoder"), config.audioPreferredOrder)
        assertEquals(emptyList<String>(), config.videoPreferredOrder)
        // An entry holding "::" splits into both DeviceModel fields. An entry without it fills
        // only the first field and leaves the second empty.
        assertEquals(listOf(DeviceModel("samsung", "SM-G973F"), DeviceModel("Pixel 3", "")), config.getGlExportDevices())
        // Only the object with a value survives. The second one, which has no value and an empty
        // matcher, adds no key.
        assertEquals(mapOf(720 to listOf(DeviceModel("xiaomi", "Redmi 4"))), config.getOverriddenWidthDevices())
        assertEquals(emptyMap<Int, List<DeviceModel>>(), config.getSafeMemoryDevices())
    }
}
