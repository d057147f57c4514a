/*
 * Drives the full timeline screen on a story whose only scene uses scene_bigone_lady, passed as
 * CONFIG with STORY_NUMBER 0 and optional default timing. The chart shows a row per animated
 * element at its start; dragging a bar or pin retimes the row, scrubbing the time marker plays the
 * screen's own scene to that moment, tapping an exit pin opens the animation picker, and a picked
 * colour restarts the screen. Results leave on onBackPressed as RESULT_OK and through lastState;
 * the last test chains the editor's timeline button, a parcel round trip and the result back into
 * the editor.
 */
package com.obnotra.storymaker

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import app.animation3.TextAnimationConfig
import app.animation4.InOutReveal
import com.obnotra.storymaker.data.StoryImage
import com.obnotra.storymaker.data.animatiofactories.BindingInfo
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimInit
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimPhase
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimationConfig
import app.callbacks.TimelineFullscreenActivity
import app.callbacks2.GlobalProps
import app.reveal.RevealAnimation
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import com.obnotra.storymaker.ui.timeline.TimeLinesView
import configmerge.withItem
import androidx.recyclerview.widget.RecyclerView
import app.animtype.ItemAnimationType
import app.swipe.ItemAnimationPayload
import app.timeline.drawer.TimeLinePin
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import org.robolectric.shadows.ShadowDialog
import storymodel.AnimationCategory
import android.graphics.Color
import app.timeline.drawer.TimelineColors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.helpers.StoryHelper
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FullTimelineFullscreenActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    // scene_bigone_lady holds TEXT1, TEXT2 and the image slot limg1
    private val scene = AntiguaStoryV2(name = R.string.app_name, originalId = "lady", layout = R.layout.scene_bigone_lady,
        globalProps = GlobalProps(animationDuration = 4000),
        tagFullTimeAnimations = mapOf(
            "TEXT1" to RevealAnimation(animationDuration = 1000),
            "TEXT2" to RevealAnimation(animationDelay = 1000, animationDuration = 1000)))
    /**
     * STORY_NUMBER 0 in open selects this story's only subsequent scene.
     */
    private val story = AntiguaStoryV2(name = R.string.app_name, originalId = "story", subsequentStories = listOf(scene), initWidth = 270, initHeight = 480)

    /**
     * defaults goes in as DEFAULT_FULL_CONFIG and stays null unless a test passes one; a second of
     * main-looper time lets delayed layout and chart work finish before any assertion.
     */
    private fun open(story: AntiguaStoryV2 = this.story, defaults: FullAnimationConfig? = null) = Robolectric.buildActivity(FullTimelineFullscreenActivity::class.java,
        Intent(app, FullTimelineFullscreenActivity::class.java).putExtra("CONFIG", story).putExtra("STORY_NUMBER", 0).putExtra("DEFAULT_FULL_CONFIG", defaults))
        .setup().get().also { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS) }

    @Test
    fun opensWithAStoryAndChartsItsElements() {
        val timeline = open()
        val chart = timeline.findViewById<TimeLinesView>(R.id.chart)
        // A row's startValue is its element's delay in ms: TEXT1 at 0, TEXT2 at 1000.
        assertEquals(listOf("TEXT1" to 0f, "TEXT2" to 1000f), chart.items.map { (it.bindingInfo as BindingInfo.Tag).viewTag to it.startValue })
    }

    // limg1 swipes between two photos: shown 300 ms after the start, the second photo 1000 ms later
    private val swipe = SwipeAnimationConfig(originalStoryId = "lady", overallDelay = 300, bindInfo = BindingInfo.Tag("limg1"),
        phases = listOf(SwipeAnimInit(1000, 500, null), SwipeAnimPhase(1000, 500, InOutReveal(), null)))

    @Test
    fun aMovedRowComesBackAsTheTimingTheEditorApplies() {
        // The swipe is both the scene's own timing and the default handed in, so the screen starts
        // out matching the template.
        val withPhotos = scene.copy(fullAnimationConfig = FullAnimationConfig(listOf(swipe), emptyList()),
            layeredImages = mapOf("limg1" to listOf(StoryImage("file:///one.jpg"), StoryImage("file:///two.jpg"))))
        val timeline = open(story.copy(subsequentStories = listOf(withPhotos)), FullAnimationConfig(listOf(swipe), emptyList()))
        val chart = timeline.findViewById<TimeLinesView>(R.id.chart)
        // Rows keep their config as tag, and this row is found by equality with swipe.
        val row = chart.items.first { it.tag == swipe }
        // Hidden while every row keeps the template's timing.
        assertEquals(View.GONE, timeline.findViewById<View>(R.id.proModeView).visibility)

        chart.activeTimeLineItem = row
        // Dragging the bar puts the row's start at 1000 ms, from its 300 ms overallDelay.
        chart.barDragListener(TimeLinesView.BarDragInfo(row, null, 1000f, 0f))
        // a timing other than the template's is a pro feature
        assertEquals(View.VISIBLE, timeline.findViewById<View>(R.id.proModeView).visibility)
        // Going back finishes with RESULT_OK and leaves the edited rows in the static lastState.
        timeline.onBackPressed()

        assertEquals(Activity.RESULT_OK, shadowOf(timeline).resultCode)
        val returned = TimelineFullscreenActivity.lastState!!.items.single { it.tag == swipe }
        // EditorActivity.applyTimelineResult writes each returned row back into its config this way
        assertEquals(1000L, swipe.withItem(returned).overallDelay)
    }

    @Test
    fun aTappedExitPinPicksTheElementsExitAnimation() {
        val timeline = open()
        val chart = timeline.findViewById<TimeLinesView>(R.id.chart)
        val row = chart.items.first()
        // The exit pin is the fraction whose payload has type HIDE.
        val exitPin = row.fractions.first { (it.tag as? ItemAnimationPayload)?.type == ItemAnimationType.HIDE }
        chart.activeTimeLineItem = row
        // The pin is rebuilt at the exit fraction's position, carrying that fraction, so the click
        // targets it.
        chart.timeLineItemClickListener(TimeLinesView.ClickInfo(row, row, TimeLinePin(exitPin.value, null, exitPin) { true }))

        val picker = ShadowDialog.getLatestDialog() as MaterialDialog
        // The picker lists one entry per AnimationCategory in enum order, so an ordinal serves as
        // an adapter position.
        val list = picker.getCustomView().findViewById<RecyclerView>(R.id.alvoFen)
        assertEquals(AnimationCategory.values().size, list.adapter!!.itemCount)
        list.measure(0, 0)
        // Measuring and laying out the list creates its view holders; without that,
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 500, 2000)
        list.findViewHolderForAdapterPosition(AnimationCategory.TO_LEFT.ordinal)!!.itemView.performClick()
        // Idling lets the click's work finish before the positive button confirms the choice.
        shadowOf(Looper.getMainLooper()).idle()
        picker.getActionButton(WhichButton.POSITIVE).performClick()

        // Read back from the same pin the click carried, so the choice lands in that fraction's
        // payload.
        assertEquals(AnimationCategory.TO_LEFT.anim.toOffsetX, ((exitPin.tag as ItemAnimationPayload).anim).toOffsetX)
    }

    @Test
    fun aPickedSwatchColourRecoloursTheChartByReopeningTheScreen() {
        val timeline = open()
        // crossColorCode selects the chart colour the pick applies to, here crossColor.
        timeline.onColorSelected(timeline.crossColorCode, Color.MAGENTA)

        assertEquals(Color.MAGENTA, TimelineColors.colorConfig.crossColor)
        // The colour is global in TimelineColors, and the screen restarts with its own intent so
        // the chart is drawn again with it.
        assertEquals(timeline.intent, shadowOf(timeline).nextStartedActivity)
        assertTrue(timeline.isFinishing)
    }

    @Test
    fun seekingOnTheChartPlaysTheSceneToThatTime() {
        val timeline = open()
        // 1500 ms is halfway through TEXT2's reveal, so alpha is (1500 − 1000) / 1000 = 0.5.
        timeline.findViewById<TimeLinesView>(R.id.chart).selectedTimePositionDragListener(1500f)

        // TEXT2 comes in from 1000 to 2000 ms
        assertEquals(0.5f, timeline.getSceneView().findView("TEXT2")!!.alpha, 0.01f)
    }

    @Test
    fun aRowMovedInTheChartPlaysSoInTheTimelinesOwnScene() {
        val timeline = open()
        val chart = timeline.findViewById<TimeLinesView>(R.id.chart)
        val text2 = chart.items.first { (it.bindingInfo as BindingInfo.Tag).viewTag == "TEXT2" }
        // scrubbed first, as a user does: back at 0 s, TEXT2 stands before its reveal
        chart.selectedTimePositionDragListener(1600f)
        // (1600 − 1000) / 1000 = 0.6 under the template's timing.
        assertEquals(0.6f, timeline.getSceneView().findView("TEXT2")!!.alpha, 0.05f)
        chart.selectedTimePositionDragListener(0f)
        chart.activeTimeLineItem = text2
        // The bar's start goes to 0, so TEXT2's delay is now 0 while its 1000 ms length stays.
        chart.barDragListener(TimeLinesView.BarDragInfo(text2, null, 0f, 0f))

        // TEXT2 now comes in from 0 to 1000 ms, no longer from 1000 ms
        chart.selectedTimePositionDragListener(600f)
        // 600 / 1000 = 0.6 under the new timing.
        assertEquals(0.6f, timeline.getSceneView().findView("TEXT2")!!.alpha, 0.05f)
        chart.selectedTimePositionDragListener(1600f)
        // At 1600 ms the reveal has ended, so TEXT2 is fully shown, where the old timing gave 0.6.
        assertEquals(1f, timeline.getSceneView().findView("TEXT2")!!.alpha, 0.01f)
        chart.selectedTimePositionDragListener(300f)
        // 300 ms is 0.3 of the way through, so the new timing holds when scrubbing backwards too.
        assertEquals(0.3f, timeline.getSceneView().findView("TEXT2")!!.alpha, 0.05f)
    }

    @Test
    fun theEditorsTimelineButtonOpensThisScreenWhoseResultRetimesTheEditorsScene() {
        // A catalogue template on the same layout, given two photos for limg1 so its swipe row has
        // a second photo.
        val template = StoryHelper.getAvailableCategories(app).flatMap { it.stories }.map { it as AntiguaStoryV2 }
            .first { it.layout == R.layout.scene_bigone_lady }.copy(layeredImages = mapOf("limg1" to listOf(StoryImage("file:///one.jpg"), StoryImage("file:///two.jpg"))))
        // Opened with the template as CONFIG; a second of main-looper time lets the editor build
        // its scene.
        val editor = Robolectric.buildActivity(FullEditFullscreenActivity::class.java, Intent(app, FullEditFullscreenActivity::class.java)
            .putExtra("CONFIG", template)).setup().get().also { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS) }
        editor.findViewById<View>(R.id.fab_timeline).performClick()
        val started = shadowOf(editor).nextStartedActivityForResult
        // 1016 is the request code the editor starts the timeline with and gets its result back
        // under.
        assertEquals(1016, started.requestCode)

        // parcelled as the system does, so that the screen edits its own copy of the scene
        val parcel = Parcel.obtain().apply { started.intent.writeToParcel(this, 0); setDataPosition(0) }
        val timeline = Robolectric.buildActivity(FullTimelineFullscreenActivity::class.java, Intent.CREATOR.createFromParcel(parcel)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val chart = timeline.findViewById<TimeLinesView>(R.id.chart)
        // the photos' row fills the 10 s scene, so its first photo's end (4.5 s) is dragged to 3 s
        val row = chart.items.first { it.tag is SwipeAnimationConfig }
        chart.activeTimeLineItem = row
        chart.pinDragListener(TimeLinesView.PinDragInfo(TimeLinePin(4500f, null, row.fractions[1]) { true }, row, 3000f))
        // and TEXT2's reveal is drawn out from 1.5 s to 3 s
        val text = chart.items.first { (it.tag as? TextAnimationConfig)?.tag == "TEXT2" }
        chart.activeTimeLineItem = text
        chart.pinDragListener(TimeLinesView.PinDragInfo(TimeLinePin(1500f, null, text.fractions[0]) { true }, text, 3000f))
        timeline.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(timeline).resultCode)

        // The editor receives the timeline's result intent under the original request, as it would
        // on return.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(timeline).resultIntent)
        // The first swipe phase now lasts 3000 ms, where its end pin was dropped.
        assertEquals(3000L, (editor.selectedConfig.fullAnimationConfig!!.configs.single() as SwipeAnimationConfig).phases[0].duration)
        // TEXT2's text entry in the editor's host carries the new 3000 ms reveal length.
        assertEquals(3000L, editor.curHost.textEntries.single { it.first.tag == "TEXT2" }.second.animationDuration)
    }
}
