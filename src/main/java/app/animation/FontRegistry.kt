package app.animation

import android.content.Context
import android.graphics.Typeface
import app.reveal.StoryFont
import java.io.File

/**
 * The fonts a text can take: the app's own, in assets/fonts and named by their file name there,
 * and the custom ones the user imported into [getFontsDir].
 */
object FontRegistry {
    /** The font a text takes when its layout names none. */
    const val defaultFont = "constantine.ttf"

    /** The imported fonts as last read from [getFontsDir]; null until first read. */
    @JvmField
    var customFonts: List<StoryFont>? = null

    private var assetFonts: List<StoryFont>? = null

    val instance: FontRegistry get() = this

    fun instance(context: Context): FontRegistry = this

    fun getFontsDir(context: Context): String = File(context.filesDir, "fonts").path

    fun loadCustomFonts(context: Context): List<StoryFont> =
        File(getFontsDir(context)).listFiles().orEmpty().sortedBy { it.name }
            .map { StoryFont(it.name, Typeface.createFromFile(it), custom = true) }

    /** The app's fonts, then the imported ones. */
    fun getFonts(context: Context): ArrayList<StoryFont> {
        val own = assetFonts ?: context.assets.list("fonts").orEmpty().sorted()
            .map { StoryFont(it, Typeface.createFromAsset(context.assets, "fonts/$it")) }
            .also { assetFonts = it }
        val custom = customFonts ?: loadCustomFonts(context).also { customFonts = it }
        return ArrayList(own + custom)
    }

    /** [getFonts] with the imported fonts read again. */
    fun loadFonts(context: Context): ArrayList<StoryFont> {
        customFonts = loadCustomFonts(context)
        return getFonts(context)
    }

    /** A name that no font has gives the system's default typeface. */
    fun getTypeface(name: String, context: Context): Typeface =
        getFonts(context).firstOrNull { it.name == name }?.typeface ?: Typeface.DEFAULT
}
