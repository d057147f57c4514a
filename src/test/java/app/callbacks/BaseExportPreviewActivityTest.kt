/*
 * Drives FullPreviewFullscreenActivity through its modes. Each test builds it from an intent that
 * carries a story under "CONFIG", a PreviewMode under "PREVIEWMODE" and an optional "ARG_JOB_ID".
 * View mode plays and sizes the scenes, REC starts StoryEncodingService, and REC_OBSERVE waits for
 * the repository row of its job. A finished-export notification's intent reopens the done state.
 * Time only moves when a test idles the paused main looper, so animations and posted work run at
 * those points alone.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.preference.PreferenceManager
import app.animation4.EncodeStep
import app.animation4.ExportItem
import app.animation4.PermissionState
import app.animation4.Story
import app.callbacks2.GlobalProps
import com.obnotra.storymaker.App
import com.obnotra.storymaker.FullPreviewFullscreenActivity
import com.obnotra.storymaker.R
import com.obnotra.storymaker.StoryEncodingService
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import com.obnotra.storymaker.ui.MultiSceneView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BaseExportPreviewActivityTest {
    private val app = RuntimeEnvironment.getApplication() as App

    @Before
    fun joins() {
        // as App joins the preview once it builds
        AppGlobals.previewClassName = FullPreviewFullscreenActivity::class.java
    }

    /**
     * A single scene lasting SCENE_MS with its own premium flag. story() nests two of these, so
     * the whole story lasts 2 × SCENE_MS = 6000 ms.
     */
    private fun scene(id: String, premium: Boolean) = AntiguaStoryV2(name = R.string.app_name, originalId = id, isPremium = premium,
        layout = R.layout.scene_bigone_lady, globalProps = GlobalProps(animationDuration = SCENE_MS))
    /**
     * The premium flag passed in goes to the outer story and to the second scene; the first scene
     * is always free.
     */
    private fun story(premium: Boolean) = AntiguaStoryV2(name = R.string.app_name, originalId = "two", isPremium = premium,
        subsequentStories = listOf(scene("first", false), scene("second", premium)))

    /**
     * setup() runs the activity through create, start and resume. When no jobId is given, the
     * extra is still put, holding null.
     */
    private fun open(story: Story, mode: BaseExportPreviewActivity.PreviewMode, jobId: String? = null) = Robolectric.buildActivity(FullPreviewFullscreenActivity::class.java,
        Intent(app, FullPreviewFullscreenActivity::class.java).putExtra("CONFIG", story).putExtra("PREVIEWMODE", mode).putExtra("ARG_JOB_ID", jobId)).setup().get()

    @Test
    fun viewModePlaysTheStoryToItsEnd() {
        val preview = open(story(premium = false), BaseExportPreviewActivity.PreviewMode.PREVIEWMODE_VIEW)
        // Advances 6500 ms of looper time: the 6000 ms of both scenes plus 500 ms of slack, so
        // playback reaches its end.
        shadowOf(Looper.getMainLooper()).idleFor(2 * SCENE_MS + 500, TimeUnit.MILLISECONDS)

        val progress = preview.findViewById<ProgressBar>(R.id.animation_progress)
        // The bar's max is the total duration in ms (2 × 3000 = 6000), and at the end its progress
        // equals that max.
        assertEquals((2 * SCENE_MS).toInt(), progress.max)
        assertEquals(progress.max, progress.progress)
        assertTrue(preview.isAnimating)
        // A story that is free throughout shows no watermark.
        assertEquals(View.GONE, preview.findViewById<View>(R.id.watermarkText).visibility)
    }

    @Test
    fun viewModeShowsTheScenesAtTheStorysSizeCentredAndNotAtTheExportSize() {
        // commit() writes synchronously, so this 270×480 export size is stored before the activity
        // reads it. It differs from the story's 114×204, which lets the check tell which size the
        // scenes take.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("ENCODER_PARAMS_WIDTH", 270).putInt("ENCODER_PARAMS_HEIGHT", 480).commit()
        val preview = open(story(premium = false).copy(initWidth = 114, initHeight = 204), BaseExportPreviewActivity.PreviewMode.PREVIEWMODE_VIEW)
        shadowOf(Looper.getMainLooper()).idle()

        val host = preview.findViewById<MultiSceneView>(R.id.multiHost)
        val root = preview.findViewById<View>(R.id.exportRoot)
        // The first scene takes the story's own initWidth and initHeight.
        assertEquals(listOf(114, 204), listOf(host.sceneAt(0).width, host.sceneAt(0).height))
        val (at, rootAt) = IntArray(2).also { host.getLocationInWindow(it) } to IntArray(2).also { root.getLocationInWindow(it) }
        // Centring is checked in window coordinates against exportRoot. A root 400 px wide, for
        // example, puts the host (400 − 114) / 2 = 143 px from its left edge.
        assertEquals(listOf((root.width - 114) / 2, (root.height - 204) / 2), listOf(at[0] - rootAt[0], at[1] - rootAt[1]))
    }

    @Test
    fun aPremiumStoryShowsTheWatermarkToAnUnpaidUser() {
        val preview = open(story(premium = true), BaseExportPreviewActivity.PreviewMode.PREVIEWMODE_VIEW)
        shadowOf(Looper.getMainLooper()).idle()

        // The premium flag on the second scene is enough to show the watermark from the start.
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.watermarkText).visibility)
    }

    @Test
    fun recModeStartsTheEncodingOfTheStory() {
        val preview = open(story(premium = false), BaseExportPreviewActivity.PreviewMode.PREVIEWMODE_REC)

        // REC mode starts the service during setup, so the launch is already recorded without
        // idling. nextStartedService removes it from the shadow's queue.
        val started = shadowOf(app).nextStartedService
        assertEquals(StoryEncodingService::class.java.name, started.component!!.className)
        assertEquals("ACTION_ENCODE", started.action)
        // The activity's jobId and the service's ARG_JOB_ID must match, since the observing test
        // finds its export row by that id.
        assertEquals(preview.jobId, started.getStringExtra("ARG_JOB_ID"))
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.render_overlay).visibility)
    }

    @Test
    fun aFinishedJobHandsItsVideoOn() {
        // REC_OBSERVE with id "job" starts no encoding. It waits for the row whose export_id is
        // "job", saved below.
        val preview = open(story(premium = false), BaseExportPreviewActivity.PreviewMode.PREVIEWMODE_REC_OBSERVE, "job")
        val movie = "content://media/external/video/media/7"
        // the row as the encoding service leaves it
        app.repository.save(ExportItem(storyName = "two", export_id = "job", progress = 100, rewardStatus = PermissionState.NOT_REQUIRED,
            event = EncodeStep.DONE, exportUri = null, shareUri = movie))
        // the store hands the row on from a background thread
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20)
        // Polls for at most 20 s of wall time. Each round runs 100 ms of looper time and sleeps 5
        // ms so the background delivery can arrive.
        while (preview.bakedStoryUri == null && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        // Two more seconds of looper time let any work posted after the uri arrives run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)

        // The row's shareUri, not its null exportUri, becomes bakedStoryUri.
        assertEquals(Uri.parse(movie), preview.bakedStoryUri)
        assertEquals(100, preview.findViewById<ProgressBar>(R.id.render_progress).progress)
        // single() fails unless exactly one media-scanner broadcast was sent, and that broadcast
        // must carry the video's uri.
        val scan = shadowOf(app).broadcastIntents.single { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE }
        assertEquals(Uri.parse(movie), scan.data)
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.btn_progress_view).visibility)
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.btn_progress_share).visibility)
    }

    @Test
    fun theNotificationOfAFinishedExportOpensItsDoneState() {
        val movie = Uri.parse("content://media/external/video/media/8")
        // contentIntent is a PendingIntent; its shadow's savedIntent is the Intent it wraps, which
        // builds the preview directly.
        val tap = ExportNotifications().buildNotification("done", "two", movie, 4, 100).contentIntent
        val preview = Robolectric.buildActivity(FullPreviewFullscreenActivity::class.java, shadowOf(tap).savedIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)

        // The uri given to the notification becomes bakedStoryUri, and the view and share buttons
        // appear as they do after an encode finishes.
        assertEquals(movie, preview.bakedStoryUri)
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.btn_progress_view).visibility)
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.btn_progress_share).visibility)
    }

    companion object {
        /**
         * Length of each test scene in ms; the viewing tests derive their idle time and progress
         * max from it.
         */
        const val SCENE_MS = 3_000L
    }
}
