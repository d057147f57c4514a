/*
 * Loads typefaces by file name and caches them. A file in the app's fonts directory is preferred
 * over the bundled asset. Also lists bundled and imported fonts for pickers.
 */
package app.animation

import android.content.Context
import android.graphics.Typeface
import app.reveal.StoryFont
import java.io.File

/**
 * The fonts text is set in, by file name: the app's own in assets/fonts and those the user added
 * to the fonts directory, which win over an asset of the same name. Each typeface is loaded once;
 * a name that neither holds gives the default typeface.
 */
object FontRegistry {
    /**
     * Never cleared, so a loaded typeface, or its fallback, stays for the life of the process even
     * if the file behind it changes.
     */
    private val typefaces = mutableMapOf<String, Typeface>()

    /** The font of text that names none. */
    val defaultFont = "constantine.ttf"

    /** The imported fonts as last read from the fonts directory; null until first read. */
    @JvmField
    var customFonts: List<StoryFont>? = null

    /** There is one registry for the whole app. */
    val instance: FontRegistry get() = this

    fun instance(context: Context): FontRegistry = this

    fun getFontsDir(context: Context): String = File(context.filesDir, "fonts").path

    /**
     * getOrPut runs the loader only when the name is missing from the cache.
     */
    fun getTypeface(name: String, context: Context): Typeface = typefaces.getOrPut(name) {
        val custom = File(getFontsDir(context), name)
        try {
            // A file in the fonts directory wins. Otherwise the asset path fonts/name is tried.
            if (custom.exists()) Typeface.createFromFile(custom) else Typeface.createFromAsset(context.assets, "fonts/$name")
        } catch (e: RuntimeException) {
            // A load failure thrown as a RuntimeException falls back to the default typeface, and
            // that fallback is cached under the name.
            Typeface.DEFAULT
        }
    }

    /**
     * listFiles gives null when the directory does not exist; orEmpty turns that into an empty
     * list. Names are sorted alphabetically.
     */
    fun loadCustomFonts(context: Context): List<StoryFont> =
        File(getFontsDir(context)).listFiles().orEmpty().map { it.name }.sorted()
            .map { StoryFont(it, getTypeface(it, context), custom = true) }

    /** The app's fonts, then the imported ones. */
    fun getFonts(context: Context): ArrayList<StoryFont> {
        val own = context.assets.list("fonts").orEmpty().sorted().map { StoryFont(it, getTypeface(it, context)) }
        // The imported list is read once and kept. Later calls reuse it until loadFonts reads the
        // directory again.
        val custom = customFonts ?: loadCustomFonts(context).also { customFonts = it }
        return ArrayList(own + custom)
    }

    /** [getFonts] with the imported fonts read again. */
    fun loadFonts(context: Context): ArrayList<StoryFont> {
        // Set before getFonts runs, so getFonts uses the fresh list instead of the kept one.
        customFonts = loadCustomFonts(context)
        return getFonts(context)
    }
}
