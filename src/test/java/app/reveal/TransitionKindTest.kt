/*
 * TransitionKind.byName looks a kind up by its constant name and returns null for an unknown name
 * or for null. The kind found carries its animation parameters.
 */
package app.reveal

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TransitionKindTest {
    @Test
    fun findsAKindByItsName() {
        val kind = TransitionKind.byName("FROM_LEFT")
        assertEquals(TransitionKind.FROM_LEFT, kind)
        // FROM_LEFT starts one view width to the left.
        assertEquals(-1f, kind!!.animation.fromOffsetX, 0f)
    }

    @Test
    fun anUnknownOrMissingNameFindsNothing() {
        assertNull(TransitionKind.byName("FROM_NOWHERE"))
        assertNull(TransitionKind.byName(null))
    }
}
