/*
 * Checks the story table of AppDatabase through storyDao on an in-memory Room database: an insert
 * with no key gets one, a second insert under that key replaces the row instead of adding one, and
 * deleteById leaves the table empty.
 */
package com.obnotra.storymaker.db

import androidx.room.Room
import app.storage.UserStory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    @Test
    fun aStoryGetsAKeyOnInsertAndIsReplacedUnderTheSameKey() {
        // allowMainThreadQueries lets the DAO calls run straight on the test thread, which Room
        // would otherwise refuse as main-thread queries.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val stories = db.storyDao()
        // id 0 is bound as NULL, so SQLite assigns the key
        stories.insert(UserStory(payload = "first", payloadJson = null))
        // single() fails unless the first insert left exactly one row.
        val saved = stories.getAll().single()
        assertNotEquals(0L, saved.id)
        // the same id replaces the row instead of adding one
        stories.insert(UserStory(saved.id, "second", null))
        assertEquals(listOf("second"), stories.getAll().map { it.payload })
        stories.deleteById(saved.id)
        assertTrue(stories.getAll().isEmpty())
        db.close()
    }
}
