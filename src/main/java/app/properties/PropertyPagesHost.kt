/*
 * Keeps the given pages mutually exclusive: it hides all other pages before showing one, then
 * reports the change to the listener.
 */
package app.properties

/**
 * Shows one property page at a time; [listener] hears of the page shown, or null once all are
 * hidden.
 */
class PropertyPagesHost(val pages: List<PropertyPage>, private val listener: (PropertyPage?) -> Unit) {

    /**
     * Pages are compared by identity, so the page being shown is never hidden first, even if
     * another page equals it.
     */
    fun show(page: PropertyPage) {
        pages.filter { it !== page }.forEach { it.hide() }
        page.show()
        listener(page)
    }

    fun hideAll() {
        pages.forEach { it.hide() }
        listener(null)
    }

    /** Folds the pages away while another panel opens. */
    fun collapse() = hideAll()
}
