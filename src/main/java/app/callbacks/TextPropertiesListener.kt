/*
 * Receives the current property page or null; only a non-null page acts, and a null page leaves
 * the general sheet untouched.
 */
package app.callbacks

import app.properties.PropertyPage

/** While a property page is up, the general panel under it is hidden. */
class TextPropertiesListener(private val editor: EditorActivity) : (PropertyPage?) -> Unit {
    override fun invoke(page: PropertyPage?) {
        if (page != null) editor.hideGeneralSheet()
    }
}
