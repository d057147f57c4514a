/*
 * Checks the full path of a text reveal. The editor opens on the first template and gets a new
 * text overlay. The animation picker is opened for it, ZOOM_OUT is chosen with a delay of 1, and
 * the choice is confirmed. The test then checks that the text entry holds that reveal. Finally the
 * preview is started from the editor's request and seeked to show the text hidden during the
 * delay, zooming, then at rest.
 */
package app.callbacks

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obnotra.storymaker.FullPreviewFullscreenActivity
import com.obnotra.storymaker.ui.MultiSceneView
import com.warkiz.widget.IndicatorSeekBar
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import app.callbacks2.AnimationPickerOpener
import app.helpers.StoryHelper
import app.reveal.AnimationBuilder
import app.reveal.TransitionKind
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.obnotra.storymaker.FullEditFullscreenActivity
import com.obnotra.storymaker.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TextAnimationPickTest {
    /**
     * Restoring RxJava's default schedulers after each test keeps the trampoline io scheduler from
     * leaking into other tests.
     */
    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun theTextsAnimationButtonOpensThePickerAndThePickedRevealPlaysInThePreview() {
        // io work runs at once on the calling thread, so results are ready when the main looper is
        // idled.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val story = StoryHelper.getAvailableCategories(RuntimeEnvironment.getApplication()).first().stories.first()
        val intent = Intent(RuntimeEnvironment.getApplication(), FullEditFullscreenActivity::class.java).putExtra("CONFIG", story)
        val editor = Robolectric.buildActivity(FullEditFullscreenActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // OverlayAddAction appends a text entry to the current host, so the last entry's view is
        // the new text.
        OverlayAddAction(editor)(editor.curHost)
        val text = editor.curHost.textEntries.last().first

        // The picker is opened for the text page's view, so the confirmed choice is applied to
        // that text entry.
        AnimationPickerOpener(editor.textPropertiesPage.textView)(editor.curHost)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val kind = TransitionKind.ZOOM_OUT
        val list = dialog.getCustomView().findViewById<RecyclerView>(R.id.alvoFen)
        // List positions follow TransitionKind's ordinal; scrolling first makes that holder exist
        // before the click.
        list.scrollToPosition(kind.ordinal)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(kind.ordinal)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog.getCustomView().findViewById<IndicatorSeekBar>(R.id.sbDelay).setProgress(1f)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()

        // textEntries pairs each text view with its reveal, and the entry is found by view
        // identity.
        val reveal = editor.curHost.textEntries.single { it.first == text }.second
        assertTrue(AnimationBuilder.isSameAnimation(kind.animation, reveal, false))
        assertTrue(text.isShown) // the editor shows it at rest

        // the preview's text: hidden until 1 s, then zooming out to its place
        editor.findViewById<View>(R.id.fab_preview).performClick()
        // The preview is built from the intent the editor started for a result, so it gets exactly
        // the story the editor passed on.
        val preview = Robolectric.buildActivity(FullPreviewFullscreenActivity::class.java, shadowOf(editor).nextStartedActivityForResult.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = preview.findViewById<MultiSceneView>(R.id.multiHost)
        val shown = host.sceneAt(0).textEntries.last().first
        // at seeks the scene controller to a time in ms and reads the text's alpha and scaleX at
        // that moment.
        fun at(time: Long) = host.animationController!!.seek(time, false, null).let { listOf(shown.alpha, shown.scaleX) }
        // At 500 ms the reveal is still in its 1 s delay, so alpha is 0.
        assertEquals(0f, at(500)[0])
        // At 1200 ms the zoom is under way and the scale is still above 1.1.
        assertTrue(at(1200)[1] > 1.1f)
        // At 3000 ms the reveal has ended, with the text fully opaque at normal size.
        assertEquals(listOf(1f, 1f), at(3000))
    }
}
