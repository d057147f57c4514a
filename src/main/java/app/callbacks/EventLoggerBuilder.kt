/*
 * Taps the editor's toolbar button of kind 2 from code and passes no view to its click handler.
 */
package app.callbacks

/** The preview item of the editor's actions popup (ClickActionHandler): the preview button's job. */
class EventLoggerBuilder(val editor: EditorActivity) : () -> Unit {
    override fun invoke() = ToolbarClickListener(editor, 2).onClick(null)
}
