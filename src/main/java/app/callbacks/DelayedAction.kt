/*
 * Used as a callback for the timeline screen's scene host; invoking it does nothing and returns
 * Unit.
 */
package app.callbacks

/**
 * The timeline's scene host has loaded its story. Nothing is left to do here: the chart is built
 * by DelayedActionRunnable, which the screen posts once the host is set up.
 */
class DelayedAction(val activity: TimelineFullscreenActivity) : () -> Unit {
    override fun invoke() = Unit
}
