/*
 * Test prompt that records each action passed to showWithCallbacks without running it; invoking a
 * recorded action acts as a finished purchase.
 */
package app.alvofen

import android.app.Activity
import app.animation4.Story
import app.reveal.PromptController

/** An unpaid user's premium prompt for the picker tests: it shows nothing and keeps the action that buying would run. */
class RecordedPrompt : PromptController {
    val pendingPurchases = mutableListOf<() -> Unit>()

    /**
     * The hide callback is ignored and isShowing stays false, so the prompt never reports itself
     * open.
     */
    override fun showWithCallbacks(cancelable: Boolean, cancelableOnTouchOutside: Boolean, value: CharSequence, onShowCallback: () -> Unit, onHideCallback: (() -> Unit)?) {
        pendingPurchases += onShowCallback
    }
    override fun show(activity: Activity, message: CharSequence) {}
    override fun hide() {}
    override fun start() {}
    override fun attach(story: Story) {}
    override fun dismiss() {}
    override fun isShowing() = false
}
