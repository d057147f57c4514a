/*
 * Binds stories to a SceneView and checks four things: tagged views are found and moved by their
 * reveals, a layout's markoutColor attribute is read, a typing reveal types text into a
 * RotatableTextLayout, and a catalogue template hides its revealed texts until their reveal and
 * shows them all by its end.
 */
package com.obnotra.storymaker.ui

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.callbacks2.ExportMode
import app.callbacks2.PreviewMode
import android.view.LayoutInflater
import app.reveal.RevealAnimation
import app.reveal.TypeInRevealParams
import app.stories.AlbumStories
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.StoryImage
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SceneViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The scene is the activity's content at 1080×1920.
     */
    private val scene = SceneView(activity).also { activity.setContentView(it, ViewGroup.LayoutParams(1080, 1920)) }

    // scene_bigone_lady holds TEXT1, TEXT2 and the image slot limg1
    private val story = AntiguaStoryV2(
        name = R.string.scene_text_placeholder, originalId = "test", layout = R.layout.scene_bigone_lady,
        tagFullTimeAnimations = mapOf(
            "TEXT1" to RevealAnimation(fromAlpha = 0f, toAlpha = 1f, animationDuration = 1000),
            "TEXT2" to RevealAnimation(fromAlpha = 0f, toAlpha = 1f, animationDelay = 1000, animationDuration = 1000)
        )
    )

    @Test
    fun boundSceneFindsItsTaggedViewsAndItsAnimationMovesThemAsTheRevealsSay() {
        story.createView(scene)
        scene.bind(story, story, PreviewMode.FULL_PREVIEW, ExportMode.BY_FRAME)
        // Idling lets work posted by bind finish before views are looked up.
        ShadowLooper.idleMainLooper()

        val title = scene.findView("TEXT1")!!
        val text = scene.findView("TEXT2")!!
        assertTrue(title is RotatableTextLayout && text is RotatableTextLayout)
        assertEquals(listOf("limg1"), scene.layeredImageViews.map { it.tag })

        // At 500, TEXT1 is half faded in. At 1500, TEXT1 is done and TEXT2 is (1500 − 1000) / 1000
        // = 0.5 of the way.
        val animation = scene.createAnimation(2000)
        animation.seek(500, onComplete = null)
        assertEquals(0.5f, title.alpha, 0.01f)
        animation.seek(1500, onComplete = null)
        assertEquals(1f, title.alpha, 0.01f)
        assertEquals(0.5f, text.alpha, 0.01f)
    }

    @Test
    fun aTextThatItsLayoutGivesAMarkoutColourIsMarkedOutInIt() {
        // The "#ff0000" attribute value must come back as Color.RED, paired with 1f.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.markoutColor, "#ff0000").build()
        assertEquals(Color.RED to 1f, EditableTextView(activity, attrs).markoutCompositeCoLor)
    }

    @Test
    fun aTypingRevealOfATextLayoutTypesIntoItsTextView() {
        story.createView(scene)
        // The layout is inflated without attaching, then tagged TEXT3 and added by hand so the
        // bind below can find it by tag.
        val layout = LayoutInflater.from(activity).inflate(R.layout.overlay_text, scene, false) as RotatableTextLayout
        layout.tag = "TEXT3"
        scene.addView(layout)
        // tagAnimations is emptied so the typing reveal on TEXT3 is the only animation.
        val typed = story.copy(tagAnimations = emptyMap(), tagFullTimeAnimations = mapOf("TEXT3" to RevealAnimation(typingParams = TypeInRevealParams(splitCharacter = "", keepSize = false), animationDuration = 1000)))
        scene.bind(typed, typed, PreviewMode.FULL_PREVIEW, ExportMode.BY_FRAME)
        ShadowLooper.idleMainLooper()
        // The full text is read after bind and before any seek.
        val full = layout.textView.text.toString()

        val animation = scene.createAnimation(1000)
        animation.seek(500, onComplete = null)
        val half = layout.textView.text.toString()
        // Halfway through, the text must be a non-empty prefix that is strictly shorter than the
        // full text.
        assertTrue(half, half.isNotEmpty() && half.length < full.length && full.startsWith(half))
        animation.seek(1000, onComplete = null)
        assertEquals(full, layout.textView.text.toString())
    }

    @Test
    fun aCatalogueTemplateHidesTheTextsItRevealsUntilTheirRevealAndShowsThemAtItsEnd() {
        // Corfu: TEXT1 shown at once (NONE), TEXT2 sliding in from the top
        val template = AlbumStories.album.stories[1] as AntiguaStoryV2
        val catalogueScene = SceneView(activity).also { activity.setContentView(it, ViewGroup.LayoutParams(1080, 1920)) }
        template.createView(catalogueScene)
        val story = template.copy(layeredImages = catalogueScene.layeredImageViews.associate { it.tag.toString() to listOf(StoryImage("file:///a.jpg")) })
        catalogueScene.bind(story, story, PreviewMode.FULL_PREVIEW, ExportMode.BY_FRAME)
        ShadowLooper.idleMainLooper()
        val reveals = story.tagFullTimeAnimations
        assertEquals(setOf("TEXT1", "TEXT2"), reveals.keys)
        // A text counts as shown only when it is visible and at full alpha.
        fun shown(tag: String) = catalogueScene.findView(tag)!!.let { it.visibility == View.VISIBLE && it.alpha == 1f }

        val animation = catalogueScene.createAnimation(null)
        animation.seek(0, onComplete = null)
        // At time 0, a text counts as shown only if its reveal starts opaque with no delay. The
        // tag is the failure message.
        reveals.forEach { (tag, reveal) -> assertEquals(tag, reveal.fromAlpha == 1f && reveal.animationDelay == 0L, shown(tag)) }
        // frame by frame, as the export's clock seeks it
        (40..animation.duration step 40).forEach { animation.seek(it, onComplete = null) }
        reveals.keys.forEach { assertTrue(it, shown(it)) }
    }
}
