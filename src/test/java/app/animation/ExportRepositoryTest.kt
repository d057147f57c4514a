/*
 * Checks the export repository of the Robolectric application: that per-field saves by id update a
 * stored job, and that loadItem emits only once the job exists and again after each change.
 */
package app.animation

import app.animation4.EncodeStep
import app.animation4.ExportItem
import app.animation4.PermissionState
import com.obnotra.storymaker.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExportRepositoryTest {
    private val repository = (RuntimeEnvironment.getApplication() as App).repository

    private fun job(id: String) = ExportItem(storyName = "Alps", export_id = id, progress = 0,
        rewardStatus = PermissionState.NONE, event = null, exportUri = "content://exports/$id")

    @Test
    fun aJobKeepsItsProgressStepAndShareUri() {
        repository.save(job("job1"))
        repository.saveInt("job1", 40)
        repository.saveEnum("job1", EncodeStep.MUX_FINAL)
        repository.saveString("job1", "content://share/job1")
        repository.saveSetting("job1", PermissionState.GRANTED)

        val item = repository.loadItem("job1").blockingFirst()!!
        assertEquals(40, item.progress)
        assertEquals(EncodeStep.MUX_FINAL, item.event)
        assertEquals("content://share/job1", item.shareUri)
        assertEquals(PermissionState.GRANTED, item.rewardStatus)
        assertEquals("content://exports/job1", item.exportUri)
        // loadAll must hold only this job, so no stored job may be left from elsewhere.
        assertEquals(listOf(item), repository.loadAll().blockingFirst())
    }

    @Test
    fun aJobIsEmittedOnceItIsStoredAndAgainOnEachChange() {
        val updates = repository.loadItem("job2").test()
        repository.saveInt("job2", 10)
        // Saving a field for an id that has no stored job yet emits nothing.
        updates.assertNoValues()

        repository.save(job("job2"))
        // Emissions may arrive on another thread, so the test waits up to 5000 ms for the first
        // one.
        updates.awaitCount(1, {}, 5000)
        assertEquals(0, updates.values().first()!!.progress)
        repository.saveInt("job2", 60)
        val deadline = System.currentTimeMillis() + 5000
        // Polls until the latest emission shows 60 or five seconds pass, since intermediate values
        // may come first.
        while (updates.values().last()!!.progress != 60 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(60, updates.values().last()!!.progress)
        updates.dispose()
    }
}
