/*
 * Checks what App sets up when Robolectric starts it: the singleton instance, the story database
 * and repository, the globals in AppGlobals and the remote-config billing default.
 */
package com.obnotra.storymaker

import app.animation.UriUtils
import app.animation4.TagRegistry
import app.callbacks.AppConfig
import app.callbacks.AppGlobals
import app.storage.UserStory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun theAppOpensItsDatabaseAndDeletesASavedStoryOnRequest() {
        val app = RuntimeEnvironment.getApplication() as App
        assertSame(app, App.getInstance())

        app.storyDao().insert(UserStory(payload = null, payloadJson = "{}", name = "Mine"))
        // single() requires exactly one row, and its id is the one the database assigned.
        val saved = app.storyDao().getAll().single()
        assertEquals("Mine", saved.name)
        // Deleting goes through the repository, and the DAO then sees the row gone.
        app.repository.removeStory(saved.id)
        assertTrue(app.storyDao().getAll().isEmpty())
    }

    @Test
    fun theAppsStartSetsTheGlobalsAndTheRemoteConfigDefaults() {
        val app = RuntimeEnvironment.getApplication() as App
        assertSame(app, AppGlobals.context)
        assertSame(app.repository, AppGlobals.storageInterface)
        // TagRegistry and UriUtils are objects, so assertSame compares against their single
        // instances.
        assertSame(TagRegistry, AppGlobals.tagStringProvider)
        assertSame(UriUtils, AppGlobals.billingDelegateProvider)
        // BILLING_ENABLED comes from res/xml/remoteconfig_defaults.xml: premium items stay locked
        assertTrue(AppConfig().isBillingEnabled())
    }
}
