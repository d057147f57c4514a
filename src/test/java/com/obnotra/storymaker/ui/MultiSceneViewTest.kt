/*
 * Builds a MultiSceneView from a story with two subsequent scenes, lays it out at 540×960 in
 * export mode, and waits for it to load. It then checks the reported load count, the export
 * duration, which scene is visible at a given time, and that refreshing one scene rebuilds only
 * that scene's views.
 */
package com.obnotra.storymaker.ui

import android.view.View
import app.callbacks2.ExportMode
import app.callbacks2.GlobalProps
import app.callbacks2.PreviewMode
import app.callbacks2.SceneRefreshTask
import app.callbacks2.SizeProvider
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MultiSceneViewTest {
    /**
     * Each scene's animation lasts 1000 ms.
     */
    private fun scene() = AntiguaStoryV2(name = R.string.scene_text_placeholder, originalId = "test",
        layout = R.layout.scene_bigone_lady, globalProps = GlobalProps(animationDuration = 1000))

    @Test
    fun playsItsScenesOneAfterAnotherOffScreen() {
        val view = MultiSceneView(RuntimeEnvironment.getApplication(), null)
        var loaded = 0
        // The error callback rethrows, so a failed load fails the test. The size provider matches
        // the measure and layout below.
        view.setUp(scene().copy(subsequentStories = listOf(scene(), scene())), PreviewMode.EXPORT, ExportMode.BY_FRAME, 0,
            { loaded++ }, { throw it }, object : SizeProvider { override fun getSize() = 540 to 960 }, 540, 960)
        view.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 540, 960)
        view.refresh()
        // Up to one second of main-looper time is run so loading can finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertEquals(1, loaded)
        assertEquals(2000L, view.exportDuration)
        // 1500 ms is past the first 1000 ms, so the second scene should be showing and the first
        // hidden.
        view.createAnimationController().seek(1500, onComplete = null)
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf(view.sceneAt(0).visibility, view.sceneAt(1).visibility))

        // refreshing a scene makes that scene's views again, and no other's
        val views = (0..1).map { view.sceneAt(it).getChildAt(0) }
        // The refresh task is run directly for scene 0. Identity of each scene's first child then
        // shows which scene was rebuilt.
        SceneRefreshTask(view, 0).run()
        assertEquals(listOf(false, true), (0..1).map { view.sceneAt(it).getChildAt(0) === views[it] })
    }
}
