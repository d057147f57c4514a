/*
 * Checks where each editor button leads: preview, timeline and scene list, export, adding a scene,
 * the actions menu, and long presses to settings. Robolectric records started activities and
 * services instead of running them. The tests read request codes and extras from the shadow
 * activity and feed results back with receiveResult. Permission prompts are answered by calling
 * onRequestPermissionsResult directly. Premium paths are expected to show a dialog holding
 * skuButtons and go no further.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.animation.ExportRepository
import app.helpers.StoryHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.customview.getCustomView
import com.obnotra.storymaker.App
import com.obnotra.storymaker.FullEditFullscreenActivity
import com.obnotra.storymaker.FullPreviewFullscreenActivity
import com.obnotra.storymaker.R
import com.obnotra.storymaker.SettingsActivity
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import com.obnotra.storymaker.ui.MusicPickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditorButtonsTest {
    /**
     * Flattens the stories of every bundled category; the cast requires each one to be an
     * AntiguaStoryV2.
     */
    private val templates = StoryHelper.getAvailableCategories(App.getInstance()).flatMap { it.stories }.map { it as AntiguaStoryV2 }

    /**
     * Opens the editor on the first template whose premium flag matches the argument.
     */
    private fun start(premium: Boolean): FullEditFullscreenActivity =
        Robolectric.buildActivity(FullEditFullscreenActivity::class.java, Intent(App.getInstance(), FullEditFullscreenActivity::class.java)
            .putExtra("CONFIG", templates.first { it.isPremium == premium })).setup().get().also { idle() }

    /**
     * Five rounds of 200 ms make one second of looper time.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }

    /**
     * A view inside the latest MaterialDialog's custom layout, such as an option row of the export
     * or save-photo dialog.
     */
    private fun dialogOption(id: Int) = (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView().findViewById<View>(id)

    /** Answers the editor's last permission request as the system does when the user allows it. */
    private fun grant(editor: Activity, requestCode: Int) {
        // Fails if the last permission request used another code. This also checks each flow's own
        // code: 300 for export, 303 for saving a photo.
        assertEquals(requestCode, shadowOf(editor).lastRequestedPermission.requestCode)
        // Each 0 is PackageManager.PERMISSION_GRANTED, one for each of two permissions; the
        // requested names are passed back unchanged.
        editor.onRequestPermissionsResult(requestCode, shadowOf(editor).lastRequestedPermission.requestedPermissions, intArrayOf(0, 0))
        idle()
    }

    /**
     * Opens the actions popup from fab_action and finds the one item whose title is the label's
     * string; single() fails on no match or several.
     */
    private fun chooseAction(editor: Activity, label: Int) {
        editor.findViewById<View>(R.id.fab_action).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val item = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.single { it.title == editor.getString(label) }
        // The item is fired through the shadow's listener, as a tap on the menu row would do.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
    }

    @Test
    fun thePreviewButtonOpensThePreviewInViewModeWithTheStory() {
        val editor = start(premium = false)
        editor.findViewById<View>(R.id.fab_preview).performClick()

        // nextStartedActivityForResult removes the oldest recorded launch, so each call sees the
        // next one.
        val started = shadowOf(editor).nextStartedActivityForResult
        // The preview is launched with request code 1013, here and in the export and music flows.
        assertEquals(1013, started.requestCode)
        assertEquals(FullPreviewFullscreenActivity::class.java.name, started.intent.component!!.className)
        assertEquals(BaseExportPreviewActivity.PreviewMode.PREVIEWMODE_VIEW, started.intent.getSerializableExtra("PREVIEWMODE"))
        // The scenes sent to the preview must match the editor's story in count, order and layout.
        assertEquals(editor.fullConfig.subsequentStories.map { it.layout }, (started.intent.getSerializableExtra("CONFIG") as AntiguaStoryV2).subsequentStories.map { it.layout })
    }

    @Test
    fun theTimelineAndScenesListButtonsStartTheirScreensAndTheSceneThatTheListReturnsIsEdited() {
        val editor = start(premium = false)
        var list: Intent? = null
        // Each button is clicked in turn. The loop keeps the last started intent, the scene
        // list's, and answers it after the loop.
        for ((button, screen, code) in listOf(Triple(R.id.fab_timeline, "FullTimelineFullscreenActivity", 1016),
                Triple(R.id.icon_stories_list, "FullStoriesListActivity", 321))) {
            editor.findViewById<View>(button).performClick()
            val started = shadowOf(editor).nextStartedActivityForResult
            assertEquals(code, started.requestCode)
            assertEquals("com.obnotra.storymaker.$screen", started.intent.component!!.className)
            assertEquals(editor.fullConfig.layout, (started.intent.getSerializableExtra("CONFIG") as AntiguaStoryV2).layout)
            list = started.intent
        }
        // The list returns RESULT_SELECTION 1. The editor then starts a new copy of itself on
        // scene 1 and finishes the current one.
        shadowOf(editor).receiveResult(list, Activity.RESULT_OK, Intent().putExtra("RESULT_SELECTION", 1).putExtra("RESULT_CONFIG", editor.fullConfig))
        val restarted = shadowOf(editor).nextStartedActivity
        assertEquals(FullEditFullscreenActivity::class.java.name, restarted.component!!.className)
        // getIntExtra's default of 0 would fail this check, so the extra must be present and equal
        // 1.
        assertEquals(1, restarted.getIntExtra("STORY_NUMBER", 0))
        assertTrue(editor.isFinishing)
    }

    @Test
    fun exportOfAPremiumStoryPromptsWhileUnpaid() {
        val editor = start(premium = true)
        editor.findViewById<View>(R.id.fab_export).performClick()
        idle()

        // The purchase dialog is recognised by its skuButtons view. No permission request and no
        // activity start follow it.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.skuButtons))
        assertNull(shadowOf(editor).lastRequestedPermission)
        assertNull(shadowOf(editor).nextStartedActivity)
    }

    @Test
    fun exportOfAFreeStoryGoesThroughTheExportOptionsToThePreviewInRecModeWhichEncodesIt() {
        val editor = start(premium = false)
        editor.findViewById<View>(R.id.fab_export).performClick()
        // Export first asks for permissions with code 300 and shows the options dialog only once
        // they are granted.
        grant(editor, 300)
        // This option sets FOR_INSTAGRAM on the launch.
        dialogOption(R.id.instagram_option).performClick()

        val started = shadowOf(editor).nextStartedActivityForResult
        assertEquals(1013, started.requestCode)
        assertEquals(BaseExportPreviewActivity.PreviewMode.PREVIEWMODE_REC, started.intent.getSerializableExtra("PREVIEWMODE"))
        assertEquals(true, started.intent.getBooleanExtra("FOR_INSTAGRAM", false))
        // No music was picked, so the launch carries no AUDIOFILE.
        assertNull(started.intent.getParcelableExtra("AUDIOFILE"))
        // the preview starts the encoding of the story the editor built
        Robolectric.buildActivity(FullPreviewFullscreenActivity::class.java, started.intent).setup()
        // The preview built from the same intent starts encoding during setup. Its ARG_STORY keeps
        // the editor's scene layouts.
        val encoding = shadowOf(App.getInstance()).nextStartedService
        assertEquals("ACTION_ENCODE", encoding.action)
        assertEquals(editor.fullConfig.subsequentStories.map { it.layout }, (encoding.getSerializableExtra("ARG_STORY") as AntiguaStoryV2).subsequentStories.map { it.layout })
    }

    @Test
    fun aFreeStoryWithMusicDeclinedAtThePromptIsExportedWithoutIt() {
        val editor = start(premium = false)
        // Setting a music uri straight on the picker makes export ask about the music before any
        // permission request.
        editor.findViewById<MusicPickerView>(R.id.musicpicker).selectedAudioUri = Uri.parse("content://media/external/audio/media/1")
        editor.findViewById<View>(R.id.fab_export).performClick()
        idle()
        assertNull(shadowOf(editor).lastRequestedPermission)
        // Declining with no_btn drops the music, so the launch carries no AUDIOFILE even though a
        // track was set.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.no_btn).performClick()
        grant(editor, 300)
        dialogOption(R.id.best_option).performClick()

        val started = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(BaseExportPreviewActivity.PreviewMode.PREVIEWMODE_REC, started.getSerializableExtra("PREVIEWMODE"))
        // The read uses a default of true, so this passes only if FOR_INSTAGRAM is present and
        // false.
        assertEquals(false, started.getBooleanExtra("FOR_INSTAGRAM", true))
        assertNull(started.getParcelableExtra("AUDIOFILE"))
    }

    @Test
    fun addingASceneOpensTheMainScreenInPickerModeAndTheChosenTemplateBecomesTheCurrentScene() {
        val editor = start(premium = false)
        val scenes = editor.fullConfig.subsequentStories.size
        val list = editor.findViewById<RecyclerView>(R.id.configMiniPicker)
        // The last cell of the mini picker is the add-scene cell.
        list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.performClick()

        val started = shadowOf(editor).nextStartedActivityForResult
        assertEquals(1077, started.requestCode)
        // Request code 1077 opens the picker with PARAM_REQUEST_STORY set.
        assertEquals(true, started.intent.getBooleanExtra(StoryPickerActivity.PARAM_REQUEST_STORY, false))
        val chosen = templates.last { !it.isPremium }
        // The returned template is added as the new last scene, at index scenes. With 3 scenes,
        // for example, it becomes scene 3 of 4 and the current one.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(StoryPickerActivity.RESULT_SELECTED_STORY, chosen))
        idle()
        assertEquals(scenes + 1, editor.fullConfig.subsequentStories.size)
        assertEquals(scenes, editor.storyNumber)
        assertEquals(chosen.layout, editor.selectedConfig.layout)

        // Back on the first scene, a picker closed without a pick leaves the editor where it was
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the first cell moves the selection back to scene 0 before the second picker
        // launch.
        idle()
        assertEquals(0, editor.storyNumber)
        list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.performClick()
        // A cancelled result with null data adds no scene and leaves the selection on scene 0.
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(scenes + 1, editor.fullConfig.subsequentStories.size)
        assertEquals(0, editor.storyNumber)
    }

    @Test
    fun theActionsMenuSavesOpensAndSharesTheFrameAsAPhoto() {
        val editor = start(premium = false)
        // Each round opens the actions menu, grants code 303, then taps one option of the save
        // dialog.
        fun saveDialogOption(id: Int) {
            chooseAction(editor, R.string.dlg_actions_save_photo)
            grant(editor, 303)
            dialogOption(id).performClick()
            idle()
        }
        saveDialogOption(R.id.save_option)
        // The save option ends with a toast showing the photo-saved message.
        assertEquals(editor.getString(R.string.photo_save_dialog_message), ShadowToast.getTextOfLatestToast())

        saveDialogOption(R.id.open_option)
        // The started intent wraps the real one in EXTRA_INTENT, as a chooser does. Open wraps
        // ACTION_VIEW and share wraps ACTION_SEND.
        assertEquals(Intent.ACTION_VIEW, (shadowOf(editor).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
        saveDialogOption(R.id.share_option)
        assertEquals(Intent.ACTION_SEND, (shadowOf(editor).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
    }

    @Test
    fun theActionsMenuSavesANewStoryUnderTheNameGiven() {
        val editor = start(premium = false)
        chooseAction(editor, R.string.dlg_actions_save_template)
        val prompt = ShadowDialog.getLatestDialog() as MaterialDialog
        prompt.getInputField().setText("My trip")
        // Confirming the typed name stores a new story, so the repository then holds exactly that
        // one.
        prompt.getActionButton(WhichButton.POSITIVE).performClick()
        idle()

        assertEquals(listOf("My trip"), ExportRepository().getStories(App.getInstance()).map { it.customName })
    }

    @Test
    fun savingAFrameOfAPremiumStoryPromptsWhileUnpaid() {
        val editor = start(premium = true)
        chooseAction(editor, R.string.dlg_actions_save_photo)
        grant(editor, 303)
        dialogOption(R.id.save_option).performClick()
        idle()

        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.skuButtons))
        // For a premium frame the purchase dialog shows instead, and the saved-photo toast never
        // appears.
        assertFalse(ShadowToast.showedToast(editor.getString(R.string.photo_save_dialog_message)))
    }

    @Test
    fun aLongPressOnHelpOrTheActionsButtonOpensSettings() {
        val editor = start(premium = false)
        // Both buttons open settings on a long press; each launch is checked before the next
        // press.
        for (button in listOf(R.id.btn_help, R.id.fab_action)) {
            editor.findViewById<View>(button).performLongClick()
            assertEquals(SettingsActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
        }
    }
}
