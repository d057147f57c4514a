package app.encoder

import android.net.Uri
import app.animation4.EncodeStep

class ExporterUriHandler(
  val exporter: Exporter
): (Uri) -> Unit {

  /**
   * Each saved Uri becomes a terminal DONE event for the exporter.
   */
  override fun invoke(input: Uri) {
    exporter.eventListener(Exporter.ExportEvent(EncodeStep.DONE, isTerminal = true, resultUri = input), exporter)
  }
}
