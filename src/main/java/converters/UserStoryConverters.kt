/*
 * Turns a stored row back into a story. The payload is Base64 text holding a Java-serialized
 * object: it is decoded, deserialized, kept only if it is an AntiguaStoryV2, and given the row's
 * id. Any exception on the way is logged through Log2 and yields null, so an unreadable payload
 * and an object of another class both come back as null.
 */
package converters

import android.util.Base64
import app.animation4.CategoryInfo
import app.animation4.Story
import app.logging.Log2
import app.storage.UserStory
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import java.io.ByteArrayInputStream
import java.io.ObjectInputStream

/**
 * The saved story of this row, with the row's id, or null when its payload does not read back as a
 * story of the current class (AppConfig.migrateStories converts the older ones). The story keeps its
 * template's id (originalId), through which the template's animation is found again, so it takes
 * nothing from [categories].
 */
fun UserStory.toStory(categories: List<CategoryInfo>? = null): Story? = try {
    // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which the catch below
    // turns into null.
    val bytes = Base64.decode(payload, Base64.DEFAULT)
    (ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as? AntiguaStoryV2)?.apply { id = this@toStory.id }
} catch (e: Exception) {
    Log2.logException(e)
    null
}
