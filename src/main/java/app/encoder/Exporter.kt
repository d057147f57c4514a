/*
 * Drives one export. It lazily builds a muxer drainer and a transcoding pipeline chosen by the
 * service params, optionally transcodes audio into the shared MediaMuxer, and reports progress,
 * errors and restart requests through eventListener. Nothing is built until pipeline2 is first
 * read, and building the pipeline also builds the drainer it takes. exportAudio hands the muxer to
 * the pipeline through onMuxerReady.
 */
package app.encoder

import android.content.ContentResolver
import android.media.MediaMuxer
import android.net.Uri
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import app.animation4.EncodeStep
import app.logging.Log2

class Exporter  (
  val name: String,
  val source: Any,
  val params: EncoderServiceParams,
  val clip: FrameRenderer,
  val settings: FileNameProvider,
  val resolver: ContentResolver,
  val dispatcher: ActionHandler,
  val logger: (EncodeLogEvent.LogEvent) -> Unit,
  val eventListener: (ExportEvent, Exporter) -> Unit,
) {
  init {
    Handler()
  }

  /**
   * oldEncoderDrainer selects SimpleMuxerDrainer; otherwise FrameRateDrainer is used. Both share
   * the logger.
   */
  val encoder = lazy {
    if (params.oldEncoderDrainer) SimpleMuxerDrainer(logger)
    else FrameRateDrainer(logger)
  }

  /**
   * useGL selects the GL or the plain callback. Either one gets the same encoder settings, drainer
   * and video codec preferences.
   */
  val pipeline = lazy {
    if (params.useGL) GlTranscodeCallback(params.encParams, encoder.value, params.preferencedVideoCodecs, logger)
    else PlainTranscodeCallback(params.encParams, encoder.value, params.preferencedVideoCodecs, logger)
  }
  /**
   * Reading this forces the lazy pipeline on first access and returns the same instance
   * afterwards.
   */
  val pipeline2: TranscodeCallback get() = pipeline.value

  /**
   * Replaced on every exportAudio call, and null when that call had no audio Uri.
   */
  var audioImporter: AudioTranscoder? = null


  fun exportAudio(muxer: MediaMuxer, started: Long, audioUri: Uri?,
    audioDurationUs: Long,
  ) {
    // The clip's render duration becomes the audio cut length, truncated to Int. The
    // audioDurationUs argument becomes the cut offset.
    val endTs = clip.renderDuration
    audioImporter = audioUri?.let {
      AudioTranscoder(audioUri, resolver, logger)
    }
    // A local copy lets the null check smart-cast the mutable property.
    val audioImporter = audioImporter
    // With audio, the nested callback readies the pipeline and then returns true only if at least
    // 3000 ms have passed since started. At 2500 ms it sends a restart and returns false; at 3200
    // ms it sends RECODE_AUDIO and returns true. Progress of 0.01 or less is not reported.
    if ( audioImporter == null ) {
      // no audio included
      pipeline2.onMuxerReady(clip, muxer)
      // When the muxer becomes ready less than 3000 ms after started, a restart event is sent
      // instead of going on; this branch does not send RECODE_AUDIO.
      if (System.currentTimeMillis() - started < 3000)
        notifyRestart()
    } else try {
      // include audio
      audioImporter.transcode(
        cutDuration = endTs.toInt(),
        cutOffset = audioDurationUs.toInt(),
        fadeInDuration = -1,
        fadeOutDuration = -1,
        reportProgress = {
          val value = it.toFloat()
          if (value > 0.01) eventListener(ExportEvent(EncodeStep.RECODE_AUDIO, progress = value), this)
        },
        muxer = muxer,
        nested = {
          pipeline2.onMuxerReady(clip, muxer)
          val elapsedEnough = System.currentTimeMillis() - started >= 3000
          if (!elapsedEnough)
            notifyRestart()
          else
            eventListener(ExportEvent(EncodeStep.RECODE_AUDIO), this)
          elapsedEnough
        }
      )
    } catch (e: Exception) {
      // Any exception from transcode, including ones raised inside its callbacks, becomes a
      // non-terminal ERROR_RECODE_AUDIO event carrying the message, and is then logged.
      eventListener(ExportEvent(EncodeStep.ERROR_RECODE_AUDIO, message = e.message), this)
      logger(EncodeLogEvent.LogEvent.ErrorEvent(e, "Error converting", emptyMap())).also {
        Log2.error(e, "error importing audio")
      }
    }
  }

  /**
   * The restart request is marked terminal, with progress 0 and the message "restart".
   */
  fun notifyRestart(): Unit {
    eventListener(ExportEvent(EncodeStep.REQUEST_RESTART_SAFE, progress = 0f, message = "restart", isTerminal = true), this)
  }

  /**
   * A step with optional progress, message and result Uri. isTerminal marks an event after which
   * no further events for the export are expected.
   */
  data class ExportEvent(
    val step: EncodeStep,
    val progress: Float? = null,
    val message: String? = null,
    val resultUri: Uri? = null,
    val isTerminal: Boolean = false,
  ): Parcelable {
    override fun describeContents() = 0

    /**
     * step is stored by enum name and read back with valueOf, so renaming a EncodeStep constant
     * breaks events that are already parceled; progress uses the same 0/1 presence flag as the
     * nullable fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(step.name)
      if (progress == null) out.writeInt(0)
      else {
        out.writeInt(1)
        out.writeFloat(progress)
      }
      out.writeString(message)
      out.writeParcelable(resultUri, flags)
      out.writeInt(if (isTerminal) 1 else 0)
    }

    companion object {
      @JvmField
      val CREATOR = object: Parcelable.Creator<ExportEvent> {
        override fun createFromParcel(parcel: Parcel) = ExportEvent(
          step = EncodeStep.valueOf(parcel.readString()!!),
          progress = if (parcel.readInt() == 0) null else parcel.readFloat(),
          message = parcel.readString(),
          resultUri = parcel.readParcelable(ExportEvent::class.java.classLoader),
          isTerminal = parcel.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<ExportEvent>(size)
      }
    }
  }
  companion object {
    @JvmStatic
    fun reportError(exporter: Exporter, e: Exception, message: String, map: Map<*, *>) = exporter.logger(
      EncodeLogEvent.LogEvent.ErrorEvent(e, "", emptyMap())
    )
  }
}
