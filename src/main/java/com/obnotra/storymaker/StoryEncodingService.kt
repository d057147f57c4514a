/*
 * An intent runs onStartCommand. startJob reads the extras that buildArgs writes, sizes the
 * export, enters the foreground and builds the view, and the view's load callback posts
 * EncodingStartTask onto the main thread. Progress arrives in sendStatusUpdate and the end in
 * finishJob; both reuse the notification id jobId.hashCode() and the name kept in storyNames. The
 * service stops itself once the base class's jobs is empty after a finish or a failed load.
 */
package com.obnotra.storymaker

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.animation4.EncodeStep
import app.animation4.ExportItem
import app.animation4.PermissionState
import app.callbacks.Dispatcher
import app.callbacks.EncodingStartTask
import app.callbacks.ExportNotifications
import app.callbacks2.ExportMode
import app.callbacks2.PreviewMode
import app.callbacks2.SizeProvider
import app.encoder.EncoderServiceParams
import app.encoder.EncodingService
import app.encoder.Exporter
import app.logging.Log2
import app.reveal.VideoOutput
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import com.obnotra.storymaker.ui.MultiSceneView
import java.util.concurrent.ConcurrentHashMap

/**
 * Renders stories to MP4: ACTION_ENCODE builds the story's MultiSceneView off screen, stores the
 * job's export row and starts it once the view has loaded; ACTION_CANCEL with ARG_JOB_ID stops a job.
 * While jobs run the service is in the foreground with the progress notification.
 */
class StoryEncodingService : EncodingService() {
    private val notifications = ExportNotifications()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Written when a job starts and read by status updates; as a ConcurrentHashMap it can be read
     * from threads other than the main one.
     */
    private val storyNames = ConcurrentHashMap<String, String>()
    /**
     * Only grows, so each job gets the next position in the order jobs start.
     */
    private var jobsStarted = 0

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "ACTION_ENCODE" -> startJob(intent.extras!!)
            "ACTION_CANCEL" -> intent.getStringExtra("ARG_JOB_ID")?.let(::cancel)
        }
        // With START_NOT_STICKY the service is not recreated with a null intent after its process
        // is killed. Unknown actions do nothing.
        return START_NOT_STICKY
    }

    private fun startJob(args: Bundle) {
        // A missing job id, story or params throws here, before any call to startForeground.
        val jobId = args.getString("ARG_JOB_ID")!!
        val story = args.getSerializable("ARG_STORY") as AntiguaStoryV2
        val width = args.getInt("ARG_WIDTH")
        // A height of 0 follows the story's ratio, "9:16" giving 1920 for 1080
        val height = args.getInt("ARG_HEIGHT").takeIf { it > 0 }
            ?: story.ratioMode.split(":").let { (w, h) -> width * h.toInt() / w.toInt() }
        val given = args.getParcelable<EncoderServiceParams>("ARG_PARAMS")!!
        // Only the width and height of encParams are replaced; every other field of the given
        // params is kept.
        val params = given.copy(encParams = given.encParams.copy(width = width, height = height))
        val name = story.customName ?: getString(story.name)
        // Taken before the increment, so the first job gets position 0.
        val position = jobsStarted++
        storyNames[jobId] = name
        val notification = notifications.buildNotification(jobId, name, null, 1, INITIAL_STATE)
        // From Q on a foreground service type is passed, here data sync; older versions have no
        // such argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) startForeground(jobId.hashCode(), notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        else startForeground(jobId.hashCode(), notification)
        // The export row starts at progress 0 with no URI, so it exists before the view has
        // loaded.
        Dispatcher.storageInterface.save(ExportItem(storyName = name, export_id = jobId, progress = INITIAL_STATE,
            rewardStatus = PermissionState.NONE, event = null, exportUri = null))

        // Off screen: laid out by hand, as no window does it, in a frame of the export size that the
        // export draws (FrameCaptureAction draws the view's parent). The scenes take the story's size,
        // which its texts' and stickers' px are of, as in the preview, and are scaled to the export size.
        val (sceneWidth, sceneHeight) = story.initWidth?.let { w -> story.initHeight?.let { w to it } } ?: (width to height)
        val frame = FrameLayout(this)
        val view = MultiSceneView(this, null)
        // The pivot is at the top-left, so scaling grows the scenes right and down to fill the
        // frame. A 540×960 story exported at 1080×1920 is scaled by 2.
        view.pivotX = 0f
        view.pivotY = 0f
        view.scaleX = width.toFloat() / sceneWidth
        view.scaleY = height.toFloat() / sceneHeight
        frame.addView(view, FrameLayout.LayoutParams(sceneWidth, sceneHeight))
        // Uses exact specs at the export size, because the frame has no parent to measure it.
        val layOut = {
            frame.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            frame.layout(0, 0, width, height)
        }
        // laid out again once the scenes have applied their texts' params, so that the texts take their size
        view.setUp(story, PreviewMode.EXPORT, ExportMode.BY_FRAME, args.getInt("ARG_SAFE_MEMORY"),
            { handler.post { layOut(); EncodingStartTask(this, jobId, position, story, view, VideoOutput(null), params).run() } },
            { e -> storyNotLoaded(jobId, e) },
            object : SizeProvider { override fun getSize() = Pair(sceneWidth, sceneHeight) },
            sceneWidth, sceneHeight)
        // This first layout gives the scenes their size before refresh loads them; the load
        // callback posts its layout and EncodingStartTask to the main looper.
        layOut()
        view.refresh()
    }

    private fun storyNotLoaded(jobId: String, e: Throwable) {
        Log2.error(e, "loading story for export")
        // The job's stored step becomes ERROR_STARTING, because it never reached
        // EncodingStartTask.
        Dispatcher.storageInterface.saveEnum(jobId, EncodeStep.ERROR_STARTING)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(jobId.hashCode())
        // Other running jobs keep the service alive.
        if (jobs.isEmpty()) stopSelf()
    }

    override fun sendStatusUpdate(jobId: String, position: Int, uri: Uri?, status: Int, progress: Int) {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // A job id with no stored name shows an empty name instead of failing.
        manager.notify(jobId.hashCode(), notifications.buildNotification(jobId, storyNames[jobId] ?: "", uri, status, progress))
    }

    override fun finishJob(jobId: String, result: Exporter.ExportEvent) {
        super.finishJob(jobId, result)
        // A finished job keeps its "Done!" notification; the others' go
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (result.step != EncodeStep.DONE) manager.cancel(jobId.hashCode())
        // Checked again inside the post, so a job started before the post runs keeps the service
        // running.
        if (jobs.isEmpty()) handler.post {
            if (jobs.isEmpty()) {
                // DETACH leaves the "Done!" notification showing after the service leaves the
                // foreground, while REMOVE takes it away.
                stopForeground(if (result.step == EncodeStep.DONE) STOP_FOREGROUND_DETACH else STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }
    }

    companion object {
        /**
         * Used both as the progress in the first notification and as the progress of the stored
         * export row.
         */
        const val INITIAL_STATE = 0

        /** The extras of an ACTION_ENCODE intent. */
        @JvmStatic
        fun buildArgs(jobId: String, story: AntiguaStoryV2, params: EncoderServiceParams, width: Int, height: Int, safeMemory: Int): Bundle =
            Bundle().apply {
                // These keys match what startJob reads; an ARG_HEIGHT of 0 lets the story's ratio
                // decide the height.
                putString("ARG_JOB_ID", jobId)
                putSerializable("ARG_STORY", story)
                putParcelable("ARG_PARAMS", params)
                putInt("ARG_WIDTH", width)
                putInt("ARG_HEIGHT", height)
                putInt("ARG_SAFE_MEMORY", safeMemory)
            }

        /**
         * Builds the same bundle as buildArgs.
         */
        @JvmStatic
        fun createEncodeExtras(jobId: String, story: AntiguaStoryV2, params: EncoderServiceParams, width: Int, height: Int, safeMemory: Int) =
            buildArgs(jobId, story, params, width, height, safeMemory)
    }
}
