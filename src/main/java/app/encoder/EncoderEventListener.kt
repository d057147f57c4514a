/*
 * Lets an Exporter report to its service through a plain function value; each call forwards
 * straight to onExportEvent.
 */
package app.encoder

/** Hands each exporter event to the service that runs the job. */
class EncoderEventListener(private val service: EncodingService) : (Exporter.ExportEvent, Exporter) -> Unit {
    override fun invoke(event: Exporter.ExportEvent, exporter: Exporter) = service.onExportEvent(event, exporter)
}
