package app.callbacks

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.helpers.StoryHelper
import com.obnotra.storymaker.App
import com.obnotra.storymaker.FullEditFullscreenActivity
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditorActivityTest {
    private val template = StoryHelper.getAvailableCategories(App.getInstance()).first { it.name == "Catalog" }.stories.first() as AntiguaStoryV2

    private fun open(): FullEditFullscreenActivity {
        val intent = Intent(App.getInstance(), FullEditFullscreenActivity::class.java).putExtra("CONFIG", template)
        return Robolectric.buildActivity(FullEditFullscreenActivity::class.java, intent).setup().get().also {
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        }
    }

    @Test
    fun theEditorOpensATemplateAndShowsItsTexts() {
        val editor = open()
        assertEquals(template.layout, editor.curHost.story.layout)
        val text = editor.curHost.findViewByTag("TEXT1") as TextView
        assertEquals(editor.getString(R.string.scene_text_placeholder), text.text.toString())
    }
}
