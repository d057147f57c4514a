package app.animation4

import androidx.annotation.StringRes
import app.callbacks.AppGlobals
import app.callbacks.TagResolver

object TagRegistry : TagResolver {
    val bindings = mutableListOf<TagString>()

    /**
     * Returns the tag itself when no binding matches, so an unbound tag is shown raw instead of
     * failing.
     */
    override fun resolve(tag: String): String {
        val b = bindings.find { it.tag == tag }
        return b?.let { AppGlobals.appContext.getString(it.res) } ?: tag
    }

    /**
     * Bind a tag to a resource.
     * Checks for conflicts: if the tag is already bound to a different resource, throws.
     */
    fun bind(tag: String, @StringRes res: Int): String {
        // Lookup is a linear scan over all bindings, and the first match wins.
        val existing = bindings.find { it.tag == tag }
        if (existing == null) {
            bindings.add(TagString(tag, res))
        } else {
            // If binding exists but resource ID differs, it's a conflict
            if (existing.res != res) {
                // Rebinding a tag to the same resource is allowed, but a different resource
                // throws.
                throw IllegalStateException("Conflicting bindings! at [$tag]")
            }
            // Identical binding already exists, do nothing.
        }
        // Returns the tag so a call can both register and yield the key in one expression.
        return tag
    }

    /** BeforeAfterStories' name for [bind]. */
    fun register(tag: String, @StringRes res: Int): String = bind(tag, res)

    /** ExtraRevealConfigs' name for the registry. */
    val instance: TagRegistry get() = this
}
