/*
 * Shares one color config, which is built the first time colorConfig is read.
 */
package app.timeline.drawer

object TimelineColors {
    val colorConfigLazy = lazy { TimelineColorCofig() }

    val colorConfig: TimelineColorCofig
        get() = colorConfigLazy.value
}
