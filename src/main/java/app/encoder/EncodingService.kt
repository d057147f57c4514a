/*
 * Base for the export service. jobs is keyed by exporter name, the key every lookup here uses, and
 * each job's EncoderThread writes the MP4. Every Exporter event passes through onExportEvent,
 * which persists the step, progress and result uri through Dispatcher.storageInterface and
 * forwards a status to sendStatusUpdate. A terminal event is stored as the job's result and then
 * passed to finishJob, which by default drops the job; binding is not offered.
 */
package app.encoder

import android.app.Service
import android.content.Intent
import android.media.MediaMuxer
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.ParcelFileDescriptor
import app.animation4.EncodeStep
import app.callbacks.Dispatcher
import app.logging.Log2
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs export jobs, each on its own EncoderThread, and keeps the export-job store and the job's
 * status in step with the events of its Exporter.
 */
abstract class EncodingService : Service() {
    @JvmField
    val jobs: MutableMap<String, JobData> = ConcurrentHashMap()

    /** A running job; result is the terminal event it ended with. */
    class JobData(
        val exporter: Exporter,
        val position: Int,
        val thread: EncoderThread,
        var progress: Int = 0,
        var result: Exporter.ExportEvent? = null,
    )

    override fun onBind(intent: Intent?): IBinder? = null

    /** Shows the job's status: 1 preparing, 2 in progress, 3 adding music, 4 done. */
    abstract fun sendStatusUpdate(jobId: String, position: Int, uri: Uri?, status: Int, progress: Int)

    /** The job has ended with its terminal event. */
    open fun finishJob(jobId: String, result: Exporter.ExportEvent) {
        jobs.remove(jobId)
    }

    fun logListener(): (EncodeLogEvent.LogEvent) -> Unit = { event ->
        when (event) {
            is EncodeLogEvent.LogEvent.Failure -> Log2.error(event.exception, event.message)
            is EncodeLogEvent.LogEvent.Analytics -> Log2.log("${event.message} ${event.params}")
        }
    }

    /** Saves the event's step, progress and share uri to the job's export row and shows the status. */
    fun onExportEvent(event: Exporter.ExportEvent, exporter: Exporter) {
        val jobId = exporter.name
        val job = jobs[jobId]
        val store = Dispatcher.storageInterface
        // DONE always counts as 100; otherwise the fractional progress is scaled and truncated, so
        // 0.427 gives 42, and a null progress leaves the stored percent alone.
        val percent = if (event.step == EncodeStep.DONE) 100 else event.progress?.let { (it * 100).toInt() }
        if (percent != null) {
            job?.progress = percent
            store.saveInt(jobId, percent)
        }
        event.resultUri?.let { store.saveString(jobId, it.toString()) }
        store.saveEnum(jobId, event.step)
        // Status 1 is never sent from here; every step but DONE and RECODE_AUDIO, errors included,
        // shows as 2.
        val status = when (event.step) {
            EncodeStep.DONE -> 4
            EncodeStep.RECODE_AUDIO -> 3
            else -> 2
        }
        // Without a new percent the last known job progress is shown; with neither, 0.
        sendStatusUpdate(jobId, job?.position ?: 0, event.resultUri, status, percent ?: job?.progress ?: 0)
        // run holds its own JobData reference, so it still sees this result after finishJob
        // removes the entry.
        if (event.isTerminal) {
            job?.result = event
            finishJob(jobId, event)
        }
    }

    /** Stops a running job; it ends with ERROR_STARTING and the message "canceled encoding". */
    fun cancel(jobId: String) {
        // Does nothing for an id not in jobs; otherwise it clears the audio importer's running
        // flag and interrupts the thread, which run notices at its isInterrupted check.
        jobs[jobId]?.apply {
            exporter.audioImporter?.running = false
            thread.interrupt()
        }
    }

    /**
     * Writes the job's MP4: into a MediaStore entry where the output gives one (Android Q and
     * later), else into its file; the video is encoded when the muxer is ready, alongside the
     * music when there is some.
     */
    inner class EncoderThread(val exporter: Exporter) : Thread("encoder ${exporter.name}") {
        override fun run() {
            val started = System.currentTimeMillis()
            val job = jobs[exporter.name]
            val output = exporter.settings
            // On Android Q and later a MediaStore uri is used; the file path is asked for only
            // when there is no uri, so at most one of the two is set.
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) output.getUri() else null
            val file = if (uri == null) output.getFileName() else null
            var descriptor: ParcelFileDescriptor? = null
            var muxer: MediaMuxer? = null
            try {
                exporter.eventListener(Exporter.ExportEvent(EncodeStep.ENCODE_VIDEO, progress = 0f), exporter)
                muxer = if (uri != null) {
                    // rw mode gives the muxer a seekable, writable descriptor; a null descriptor
                    // fails the !! and ends the job through the catch.
                    descriptor = contentResolver.openFileDescriptor(uri, "rw")!!
                    MediaMuxer(descriptor.fileDescriptor, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                } else MediaMuxer(checkNotNull(file) { "no output" }, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                exporter.pipeline2.onStart()
                exporter.exportAudio(muxer, started, exporter.params.audioUri, exporter.params.audioOffset)
                // A cancel becomes an exception here, so it takes the catch path's cleanup and
                // terminal event.
                if (isInterrupted) throw IllegalStateException("canceled encoding")
                // A restart request has ended the job
                if (job?.result != null) return discard(uri, file)
                // stop finishes the MP4 before setUri publishes it and before its uri is handed
                // on.
                muxer.stop()
                if (uri != null) output.setUri(uri)
                // Before Q the path becomes a file uri; file is non-null here, since a null one
                // already failed checkNotNull.
                ExporterUriHandler(exporter)(uri ?: Uri.fromFile(File(file!!)))
            } catch (e: Exception) {
                // Any failure from opening, muxing or stopping lands here, and the partial output
                // is deleted before the terminal event.
                exporter.logger(EncodeLogEvent.LogEvent.ErrorEvent(e, "Error encoding", emptyMap()))
                discard(uri, file)
                exporter.eventListener(Exporter.ExportEvent(EncodeStep.ERROR_STARTING, message = e.message, isTerminal = true), exporter)
            } finally {
                // Runs on every path, the restart return included; muxer release errors are caught
                // so the descriptor still closes.
                exporter.pipeline.value.release()
                try {
                    muxer?.release()
                } catch (e: Exception) {
                    Log2.error(e, "releasing muxer")
                }
                descriptor?.close()
            }
        }

        private fun discard(uri: Uri?, file: String?) {
            if (uri != null) contentResolver.delete(uri, null, null) else file?.let { File(it).delete() }
        }
    }
}
