/*
 * Checks the move from the older AntiguaStory form to AntiguaStoryV2. An older story goes through
 * Java serialization and Base64, as the database payload does, and toStoryV2 matches it to its
 * template by name and layout. toEntity must then write the converted story both as a Base64
 * payload and as JSON.
 */
package app.conversion

import android.util.Base64
import app.helpers.StoryHelper
import com.obnotra.storymaker.data.StoryImage
import com.obnotra.storymaker.data.stories.AntiguaStory
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
class StoryConversionsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val categories = StoryHelper.getAvailableCategories(context)

    /** As the app writes a story to its database's payload, and AppConfig.migrateStories reads it. */
    private fun writeAndRead(story: Any): Any? {
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(story) }.toByteArray()
        return readPayload(Base64.encodeToString(bytes, Base64.DEFAULT))
    }

    /**
     * The payload is decoded from its UTF-8 bytes with Base64.DEFAULT before deserialization.
     */
    private fun readPayload(payload: String): Any? =
        ObjectInputStream(ByteArrayInputStream(Base64.decode(payload.toByteArray(Charsets.UTF_8), Base64.DEFAULT))).readObject()

    @Test
    fun aStorySavedInTheOlderFormIsReadBackAsTheStoryOfItsTemplate() {
        val template = categories.first().stories.first() as AntiguaStoryV2
        val photos = listOf(StoryImage("file:///first.jpg"))
        // The older form keeps only the name resource and layout of its template, plus the user's
        // data.
        val older = AntiguaStory(name = template.name, layout = template.layout, customName = "Trip", images = photos)

        // Setting id 7 lets the test see that the database id survives conversion.
        val story = (writeAndRead(older) as AntiguaStory).copy(id = 7).toStoryV2(categories, context)

        assertEquals(template.originalId, story.originalId)
        assertEquals(listOf(7L, "Trip", listOf(photos[0].uri)), listOf(story.id, story.customName, story.images.map { it.uri }))
        // The converted story takes the custom animation function from its template.
        assertNotNull(story.createCustomAnimationFun)

        val entity = story.toEntity()
        // The entity's payload must deserialize to a V2 story with the same id, originalId and
        // image URIs.
        val saved = readPayload(entity.payload!!) as AntiguaStoryV2
        assertEquals(listOf(7L, template.originalId, listOf(photos[0].uri)), listOf(saved.id, saved.originalId, saved.images.map { it.uri }))
        assertTrue(entity.payloadJson!!.contains(template.originalId))
    }

    @Test
    fun aStoryWhoseTemplateIsGoneKeepsItsNameAsId() {
        // Layout 0 with a system string matches no template, so originalId falls back to the
        // resolved name text.
        val older = AntiguaStory(name = android.R.string.ok, layout = 0)
        assertEquals(context.getString(android.R.string.ok), older.toStoryV2(categories, context).originalId)
    }
}
