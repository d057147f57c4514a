/*
 * Tests SettingsActivity against the code that reads its values. The switches and the memory-mode
 * dialog write settings that a fresh MediaHelper reads back and that a newly opened activity shows
 * again. The codec and font rows start their own activities. Each activity goes through the full
 * setup, and dialog clicks are followed by idling the main looper so that posted updates land
 * before the assertions.
 */
package com.obnotra.storymaker

import android.os.Looper
import android.widget.CompoundButton
import android.widget.TextView
import app.callbacks.DeviceModel
import app.media.MediaHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val noDevices = emptyList<DeviceModel>()

    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * Opens the memory-mode dialog from its row and clicks the button with the given id inside the
     * dialog's custom view. It then idles the main looper so the choice is applied before the
     * caller asserts.
     */
    private fun chooseMemoryMode(activity: SettingsActivity, button: Int) {
        activity.findViewById<TextView>(R.id.memoryMode).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView().findViewById<TextView>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun exportSwitchesAreStoredReadByTheExportPathAndShownAgain() {
        val activity = open()
        // Each click toggles one switch; x2Export is left alone and is expected unchecked, both in
        // the helper and after reopening.
        activity.findViewById<CompoundButton>(R.id.glExport).performClick()
        activity.findViewById<CompoundButton>(R.id.oldDrainerExport).performClick()

        val export = MediaHelper()
        assertTrue(export.isGlExportEnabled(activity, noDevices))
        assertFalse(export.isX2ExportEnabled(activity, noDevices))
        assertTrue(export.isOldDrainerExportEnabled(activity, noDevices))
        // A second activity instance has only the stored settings to go by, so its checked states
        // show that the clicks were persisted.
        val again = open()
        assertTrue(again.findViewById<CompoundButton>(R.id.glExport).isChecked)
        assertFalse(again.findViewById<CompoundButton>(R.id.x2Export).isChecked)
        assertTrue(again.findViewById<CompoundButton>(R.id.oldDrainerExport).isChecked)
    }

    @Test
    fun theMemoryDialogSetsTheModeTheExportUses() {
        val activity = open()
        val memoryMode = activity.findViewById<TextView>(R.id.memoryMode)
        assertEquals("Memory saving mode: None", memoryMode.text.toString())

        chooseMemoryMode(activity, R.id.full_btn)
        // With an empty device map, Full gives 10 and the default button gives 5.
        assertEquals(10, MediaHelper().getSafeMemory(activity, emptyMap<Int, List<DeviceModel>>()))
        assertEquals("Memory saving mode: Full", memoryMode.text.toString())
        chooseMemoryMode(activity, R.id.def_btn)
        assertEquals(5, MediaHelper().getSafeMemory(activity, emptyMap<Int, List<DeviceModel>>()))
        chooseMemoryMode(activity, R.id.no_btn)
        // With mode None the result is 0, even though the map now holds an entry under 10.
        assertEquals(0, MediaHelper().getSafeMemory(activity, mapOf(10 to listOf(DeviceModel("", "")))))
    }

    @Test
    fun withoutAPurchaseTheSubscriptionShowsInactive() {
        val activity = open()
        // Idled so that anything the subscription presenter posts reaches the view before its text
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.subscriptionPresenter.value.isShowing())
        assertEquals("Subscription: inactive", activity.findViewById<TextView>(R.id.subscription).text.toString())
    }

    @Test
    fun theCodecSettingsAndTheFontsOpenFromTheSettings() {
        val activity = open()
        activity.findViewById<TextView>(R.id.codecSettings).performClick()
        val codec = shadowOf(activity).nextStartedActivity
        assertEquals(BaseCodecSettingsActivity::class.java.name, codec.component?.className)
        // The codec settings intent must carry the same encoder order the activity reports, under
        // the EXTRA_PREFERED_VIDEO_CODECS key.
        assertEquals(activity.getVideoEncOrder(), codec.getStringArrayListExtra("EXTRA_PREFERED_VIDEO_CODECS"))

        activity.findViewById<TextView>(R.id.fontsSettings).performClick()
        assertEquals(FontSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
