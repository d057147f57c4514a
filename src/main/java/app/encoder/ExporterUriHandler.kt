package app.encoder

import android.net.Uri

class ExporterUriHandler(
  val exporter: Exporter
): (Uri) -> Unit {

  /**
   * Each saved Uri becomes a terminal STEP_SAVED event for the exporter.
   */
  override fun invoke(input: Uri) {
    exporter.eventListener(Exporter.ExportEvent(ProgressStep.STEP_SAVED, isTerminal = true, resultUri = input), exporter)
  }
}
