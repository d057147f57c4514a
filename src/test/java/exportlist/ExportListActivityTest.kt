/*
 * Saves two finished export jobs into the App's repository and opens FullExportListActivity, which
 * must list them. The test waits for both rows, checks their names, order and finished look, then
 * clicks the second row and checks the intent it starts. That intent then opens
 * FullPreviewFullscreenActivity. Given only the job id, the preview must reach the job's finished
 * state: bakedStoryUri becomes the job's export URI and the progress button shows.
 */
package exportlist

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.animation4.EncodeStep
import app.animation4.ExportItem
import app.animation4.PermissionState
import app.callbacks.BaseExportPreviewActivity
import com.obnotra.storymaker.App
import com.obnotra.storymaker.FullExportListActivity
import com.obnotra.storymaker.FullPreviewFullscreenActivity
import com.obnotra.storymaker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExportListActivityTest {
    private val repository = (RuntimeEnvironment.getApplication() as App).repository

    /**
     * Each job is stored as done: progress 100, step DONE, with export and share URIs built from
     * its id.
     */
    private fun job(id: String, name: String) = ExportItem(storyName = name, export_id = id, progress = 100,
        rewardStatus = PermissionState.NONE, event = EncodeStep.DONE, exportUri = "content://exports/$id", shareUri = "content://exports/$id")

    @Test
    fun storedJobsAreListedAndATapFollowsThatJobToItsDoneStateInThePreview() {
        repository.save(job("job1", "Alps"))
        repository.save(job("job2", "Sea"))
        val list = Robolectric.buildActivity(FullExportListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Rows arrive after asynchronous work, so the loop sleeps in real time and drains the main
        // looper until two rows show or 5 s pass; on a timeout the assert below fails.
        val deadline = System.currentTimeMillis() + 5000
        while (rows.childCount < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(2, rows.childCount)
        val names = (0 until 2).map { rows.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
        assertEquals(listOf("Alps", "Sea"), names)
        // a stored job shows as finished: play and share, no progress bar
        val second = rows.getChildAt(1)
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.btn_play).visibility)
        assertEquals(View.GONE, second.findViewById<View>(R.id.progress).visibility)

        second.performClick()
        // Robolectric records the started intent instead of launching it.
        val started = shadowOf(list).nextStartedActivity
        assertEquals(FullPreviewFullscreenActivity::class.java.name, started.component!!.className)
        // The preview is told to observe a recorded job rather than play a story, and ARG_JOB_ID
        // tells it which job.
        assertEquals(BaseExportPreviewActivity.PreviewMode.PREVIEWMODE_REC_OBSERVE, started.getSerializableExtra("PREVIEWMODE"))
        assertEquals("job2", started.getStringExtra("ARG_JOB_ID"))

        // the preview, given no story, follows the finished job to its done state
        val preview = Robolectric.buildActivity(FullPreviewFullscreenActivity::class.java, started).setup().get()
        // Polls for up to 15 s past the list's deadline, advancing the looper clock 100 ms each
        // round so delayed posts run.
        while (preview.bakedStoryUri == null && System.currentTimeMillis() < deadline + 15000) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // Two more seconds of looper time let work queued after the URI arrives run before the
        // button is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(Uri.parse("content://exports/job2"), preview.bakedStoryUri)
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.btn_progress_view).visibility)
    }
}
