package com.obnotra.storymaker

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.callbacks.TimelineFullscreenActivity
import app.callbacks2.GlobalProps
import app.reveal.RevealAnimation
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import com.obnotra.storymaker.ui.timeline.TimeLinesView
import org.junit.Assert.assertEquals
import org.junit.Test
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
        tagAnimations = mapOf(
            "TEXT1" to RevealAnimation(animationDuration = 1000),
            "TEXT2" to RevealAnimation(animationDelay = 1000, animationDuration = 1000)))
    private val story = AntiguaStoryV2(name = R.string.app_name, originalId = "story", subsequentStories = listOf(scene), initWidth = 270, initHeight = 480)

    private fun open() = Robolectric.buildActivity(FullTimelineFullscreenActivity::class.java,
        Intent(app, FullTimelineFullscreenActivity::class.java).putExtra("CONFIG", story).putExtra("STORY_NUMBER", 0))
        .setup().get().also { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS) }

    @Test
    fun opensWithAStoryAndChartsItsElements() {
        val timeline = open()
        val chart = timeline.findViewById<TimeLinesView>(R.id.chart)
        assertEquals(2, chart.items.size)
    }
}
