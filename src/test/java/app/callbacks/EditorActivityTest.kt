/*
 * Opens FullEditFullscreenActivity on the first story of the bundled "Catalog" category, or on a
 * story read back from storage. It checks texts, fonts, scene duration, ratio, deletion with undo,
 * and saving under a name. Steps go through real clicks, touch events and MaterialDialog buttons,
 * each followed by idle() so posted UI work settles. Saved stories are read back through
 * ExportRepository, so save, read and reopen form one round trip.
 */
package app.callbacks

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.animation.FontRegistry
import com.warkiz.widget.IndicatorSeekBar
import app.animation.ExportRepository
import app.animation4.Story
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.getInputField
import com.google.android.material.tabs.TabLayout
import org.robolectric.shadows.ShadowDialog
import app.helpers.StoryHelper
import com.obnotra.storymaker.App
import com.obnotra.storymaker.FullEditFullscreenActivity
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import com.obnotra.storymaker.ui.RotatableTextLayout
import app.conversion.toEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditorActivityTest {
    /**
     * JUnit creates a new instance for each test, so every test loads its own template object.
     */
    private val template = StoryHelper.getAvailableCategories(App.getInstance()).first { it.name == "Catalog" }.stories.first() as AntiguaStoryV2

    /**
     * Ten rounds of 100 ms make one second of looper time. Work queued by an earlier round can
     * still run in a later one.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun open(story: Story = template): FullEditFullscreenActivity {
        val intent = Intent(App.getInstance(), FullEditFullscreenActivity::class.java).putExtra("CONFIG", story)
        // Idling after setup lets the views lay out and fill before any test inspects them.
        return Robolectric.buildActivity(FullEditFullscreenActivity::class.java, intent).setup().get().also { idle() }
    }

    /** The latest dialog, its input (the text dialog's, else the name prompt's) set to [text]. */
    private fun enter(text: String): MaterialDialog = (ShadowDialog.getLatestDialog() as MaterialDialog).apply {
        (getCustomView().findViewById<EditText>(R.id.text) ?: getInputField()).setText(text)
    }

    /**
     * Clicks one of the dialog's action buttons, then idles so the callback's effects are in
     * place.
     */
    private fun MaterialDialog.click(button: WhichButton) = getActionButton(button).performClick().also { idle() }

    /**
     * Reads every stored story; the cast fails if anything other than an AntiguaStoryV2 is stored.
     */
    private fun saved() = ExportRepository().getStories(App.getInstance()).map { it as AntiguaStoryV2 }

    @Test
    fun theEditorOpensATemplateAndShowsItsTexts() {
        val editor = open()
        assertEquals(template.layout, editor.curHost.story.layout)
        val text = editor.curHost.findViewByTag("TEXT1") as RotatableTextLayout
        // The TEXT1 view is expected to show the placeholder string from resources.
        assertEquals(editor.getString(R.string.scene_text_placeholder), text.textView.text.toString())
    }

    /** Taps the tab of the editor's general panel whose icon is tagged [tag]. */
    private fun tab(editor: FullEditFullscreenActivity, tag: String) {
        (editor.findViewById<TabLayout>(R.id.generalPropsTab).findViewWithTag<View>(tag).parent.parent as View).performClick()
        idle()
    }

    @Test
    fun aTextTakesTheFontChosenInItsPanel() {
        val editor = open()
        // tab() finds the icon by tag and clicks its grandparent, the clickable tab. The add-text
        // tab leaves the text to work on as the last entry of the host.
        tab(editor, "TAB_ADD_TEXT_TAG")
        val fonts = editor.findViewById<RecyclerView>(R.id.fontPicker)
        // The first font cell is clicked, and its font must reach the last text.
        fonts.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(FontRegistry.getFonts(editor)[0].name, editor.curHost.texts.last().first.font)
    }

    @Test
    fun theSceneDurationAndRatioGoIntoTheStory() {
        val editor = open()
        tab(editor, "TAB_RATIO_TAG")
        // A seek bar value of 7 is read as seconds: buildStoryFromView stores 7000 ms on the first
        // scene. With the ratio tab opened, the ratio mode comes out as "4:5".
        editor.findViewById<IndicatorSeekBar>(R.id.sbxSceneDuration).setProgress(7f)
        val story = editor.buildStoryFromView()
        assertEquals("4:5", story.ratioMode)
        assertEquals(7000L, story.subsequentStories[0].globalProps?.animationDuration)
    }

    @Test
    fun aTextChangedAndSavedUnderANameReopensWithTheNewText() {
        val editor = open()
        tab(editor, "TAB_ADD_TEXT_TAG")
        val layout = editor.curHost.textEntries.last().first
        layout.showTextEditDialog()
        // enter() types into the text dialog's R.id.text field, and the positive button applies it
        // to the layout.
        enter("Hello sea").click(WhichButton.POSITIVE)

        editor.onBackPressed() // closes the text's panel
        idle()
        // With the panel closed, back asks whether to leave; its neutral button leads to the name
        // prompt.
        editor.onBackPressed()
        (ShadowDialog.getLatestDialog() as MaterialDialog).click(WhichButton.NEUTRAL)
        enter("My trip").click(WhichButton.POSITIVE)
        // Confirming a name finishes the editor and stores exactly one story.
        assertTrue(editor.isFinishing)
        val story = saved().single()
        assertEquals("My trip", story.customName)

        val reopened = open(story)
        // Reopening the stored story must restore the text typed before saving.
        assertEquals("Hello sea", reopened.curHost.texts.last().first.text)
    }

    @Test
    fun aTextDroppedOnTheDeleteAreaIsDeletedAndUndoBringsItBackInPlace() {
        val editor = open()
        tab(editor, "TAB_ADD_TEXT_TAG")
        val layout = editor.curHost.textEntries.last().first
        val overlays = editor.overlays!!
        // The text's centre in its parent's coordinates, translation included, so the touch lands
        // on it.
        val x = layout.left + layout.translationX + layout.width / 2f
        val y = layout.top + layout.translationY + layout.height / 2f
        val before = layout.translationY
        // Down on the text, then move and up 5 px above the bottom of the overlays, where the drop
        // deletes the text.
        listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to overlays.height - 5f, MotionEvent.ACTION_UP to overlays.height - 5f).forEach { (action, at) ->
            overlays.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, at, 0))
        }
        idle()
        // The text stays in the host's list with its deleted flag set, which lets undo bring back
        // the same layout.
        assertTrue(editor.curHost.texts.last().first.isDeleted)
        val undo = editor.findViewById<View>(R.id.btn_undo)
        assertEquals(View.VISIBLE, undo.visibility)

        undo.performClick()
        // Undo is checked without idling: the flag, visibility and position are restored at once.
        // translationY must be within half a pixel of its value before the drag, and the undo
        // button hides again.
        assertFalse(layout.textView.deleted)
        assertEquals(View.VISIBLE, layout.visibility)
        assertEquals(before, layout.translationY, 0.5f)
        assertEquals(View.GONE, undo.visibility)
    }

    /** A saved story opened in the editor; leaving it asks, and its "save" overwrites it through the name prompt. */
    private fun renameSaved(name: String): MaterialDialog {
        // Inserted directly through the DAO, so saved() returns exactly this one story named "My
        // trip".
        App.getInstance().storyDao().insert(template.copy(customName = "My trip").toEntity())
        val editor = open(saved().single())
        editor.onBackPressed()
        (ShadowDialog.getLatestDialog() as MaterialDialog).click(WhichButton.NEUTRAL)
        // Returns the prompt with the name typed but not confirmed, so each test chooses whether
        // to press save.
        return enter(name)
    }

    @Test
    fun renameChangesTheStoredName() {
        renameSaved("Summer").click(WhichButton.POSITIVE)
        // Saving an opened story renames it in place: there is still one stored story, now named
        // "Summer".
        assertEquals(listOf("Summer"), saved().map { it.customName })
    }

    @Test
    fun anEmptyNameIsRefused() {
        val prompt = renameSaved("")
        // An empty name disables the positive button, so the stored name stays "My trip".
        assertFalse(prompt.getActionButton(WhichButton.POSITIVE).isEnabled)
        assertEquals(listOf("My trip"), saved().map { it.customName })
    }
}
