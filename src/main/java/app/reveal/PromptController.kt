/*
 * Contract for a prompt that shows text, can be tied to a story, and reports whether it is
 * visible.
 */
package app.reveal

import android.app.Activity
import app.animation4.Story

interface PromptController {
    /**
     * The defaulted flags come before the required value, so a caller who skips them must pass
     * value by name.
     */
    fun showWithCallbacks(
        cancelable: Boolean = false,
        cancelableOnTouchOutside: Boolean = true,
        value: CharSequence,
        onShowCallback: () -> Unit,
        onHideCallback: (() -> Unit)? = null)

    fun show(activity: Activity, message: CharSequence)
    fun hide()
    fun start()
    fun attach(story: Story)
    fun dismiss()
    fun isShowing(): Boolean
}
