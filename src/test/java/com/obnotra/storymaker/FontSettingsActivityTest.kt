/*
 * Checks the font settings screen: importing through the system document picker after storage
 * permission is denied, how imported files are accepted or refused, and the two buttons that open
 * font sites in a browser. The import writes a file in the cache, answers the permission request
 * with a denial so the screen opens ACTION_OPEN_DOCUMENT, and returns the file's URI as the
 * picker's result.
 */
package com.obnotra.storymaker

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import app.animation.FontRegistry
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FontSettingsActivityTest {
    @Before
    fun copyOnThisThread() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun reset() = RxJavaPlugins.reset()

    /** Adds the file as the user does without storage access: through the system's document picker. */
    private fun pickThroughTheSystemPicker(fileName: String): FontSettingsActivity {
        val activity = Robolectric.buildActivity(FontSettingsActivity::class.java).setup().get()
        val file = File(activity.cacheDir, fileName)
        // Both cases copy the same bundled font, so notes.txt is refused on its name alone.
        activity.assets.open("fonts/constantine.ttf").use { input -> file.outputStream().use { input.copyTo(it) } }
        activity.findViewById<View>(R.id.addIcon).performClick()
        // 300 is the request code the screen's permission request is answered on.
        activity.onRequestPermissionsResult(300, arrayOf("android.permission.READ_EXTERNAL_STORAGE"),
            intArrayOf(PackageManager.PERMISSION_DENIED))
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Idling delivers the import's results to the list and the toast.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun anImportedFontIsListedAndOfferedToTheEditor() {
        val activity = pickThroughTheSystemPicker("MyFont.ttf")

        assertEquals(listOf("MyFont.ttf"), activity.fontAdapter.items.map { it?.name })
        // The registry must list the import among its custom fonts, which is how it reaches the
        // editor.
        assertEquals(listOf("MyFont.ttf"), FontRegistry.instance.loadFonts(activity).filter { it.custom }.map { it.name })
        assertEquals(activity.getString(R.string.add_font_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFileThatIsNoFontIsRefused() {
        val activity = pickThroughTheSystemPicker("notes.txt")

        assertEquals(emptyList<String>(), activity.fontAdapter.items.map { it?.name })
        assertEquals(emptyList<String>(), FontRegistry.loadFonts(activity).filter { it.custom }.map { it.name })
        assertEquals(activity.getString(R.string.add_font_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theFontSitesOpenInTheBrowser() {
        val activity = Robolectric.buildActivity(FontSettingsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.googleFontsBtn).performClick()
        activity.findViewById<View>(R.id.fontSquirrelFontsBtn).performClick()

        assertEquals("https://www.fontsquirrel.com/", shadowOf(activity).nextStartedActivity.dataString)
        // Started intents come back newest first, so the second button's site is read first.
        assertEquals("https://fonts.google.com/", shadowOf(activity).nextStartedActivity.dataString)
    }
}
