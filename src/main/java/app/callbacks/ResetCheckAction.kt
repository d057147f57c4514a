/*
 * Starts the watermark rotation when adsOk is false or still null; only a value of true skips it.
 */
package app.callbacks

/**
 * A previewed scene uses an animation that needs the premium version: unless the user owns it,
 * the watermark shows.
 */
class ResetCheckAction(val activity: BaseExportPreviewActivity) : () -> Unit {
    override fun invoke() {
        if (activity.adsOk != true) activity.startWatermarkRotation()
    }
}
