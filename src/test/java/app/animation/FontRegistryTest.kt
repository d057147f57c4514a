/*
 * Checks that loadFonts lists the fonts bundled in assets before those imported into the fonts
 * folder, and how getTypeface resolves known, imported and unknown names.
 */
package app.animation

import android.graphics.Typeface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FontRegistryTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theAppsFontsComeFromTheAssetsAndTheImportedOnesFromTheFontsFolder() {
        // The imported file is a byte copy of a bundled font, so only its folder can mark it
        // custom.
        File(FontRegistry.getFontsDir(context)).apply { mkdirs() }.resolve("Imported.ttf")
            .writeBytes(context.assets.open("fonts/constantine.ttf").use { it.readBytes() })

        val fonts = FontRegistry.loadFonts(context)

        assertEquals(listOf("Cormorantinfantsemibold.ttf" to false, "constantine.ttf" to false, "Imported.ttf" to true),
            fonts.map { it.name to it.custom })
        // Passes only if defaultFont names the entry whose loaded typeface is the very instance
        // getTypeface returns for constantine.ttf.
        assertSame(fonts.first { it.name == FontRegistry.defaultFont }.typeface, FontRegistry.getTypeface("constantine.ttf", context))
        assertSame(Typeface.DEFAULT, FontRegistry.getTypeface("missing.ttf", context))
        assertNotSame(Typeface.DEFAULT, FontRegistry.getTypeface("Imported.ttf", context))
    }
}
