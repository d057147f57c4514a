package app.animation

import android.content.Context
import android.graphics.Typeface
import java.io.File

/**
 * The fonts text is set in, by file name: the app's own in assets/fonts and those the user added
 * to the fonts directory, which win over an asset of the same name. Each typeface is loaded once;
 * a name that neither holds gives the default typeface.
 */
object FontRegistry {
    private val typefaces = mutableMapOf<String, Typeface>()

    /** The font of text that names none. */
    val defaultFont = "constantine.ttf"

    /** There is one registry for the whole app. */
    fun instance(context: Context): FontRegistry = this

    fun getFontsDir(context: Context): String = File(context.filesDir, "fonts").path

    fun getTypeface(name: String, context: Context): Typeface = typefaces.getOrPut(name) {
        val custom = File(getFontsDir(context), name)
        try {
            if (custom.exists()) Typeface.createFromFile(custom) else Typeface.createFromAsset(context.assets, "fonts/$name")
        } catch (e: RuntimeException) {
            Typeface.DEFAULT
        }
    }
}
