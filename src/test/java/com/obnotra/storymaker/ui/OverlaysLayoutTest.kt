/*
 * Feeds synthetic touch events to an OverlaysLayout filling a 1080 x 1920 activity and checks how
 * a sticker follows the finger. Dropping the sticker at the bottom edge emits STARTED,
 * ENTERED_DELETE_REGION and FINISHED on dragStates and removes it. After a pinch whose first
 * finger lifts, the other finger carries the drag on.
 */
package com.obnotra.storymaker.ui

import android.app.Activity
import android.view.MotionEvent
import android.view.ViewGroup
import com.obnotra.storymaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OverlaysLayoutTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val overlays = OverlaysLayout(activity, null).also { activity.setContentView(it, ViewGroup.LayoutParams(1080, 1920)) }

    /**
     * A one-pointer event at the horizontal centre, x 540, where only y varies.
     */
    private fun touch(action: Int, y: Float) = overlays.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 540f, y, 0))
    /**
     * Builds one event with a pointer for each y, ids 0, 1 and so on, all at x 540.
     */
    private fun fingers(action: Int, vararg ys: Float) = overlays.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ys.size,
        Array(ys.size) { MotionEvent.PointerProperties().apply { id = it } }, Array(ys.size) { MotionEvent.PointerCoords().apply { x = 540f; y = ys[it] } },
        0, 0, 1f, 1f, 0, 0, 0, 0))

    @Test
    fun aStickerDroppedOnTheBottomBarIsDeleted() {
        // Idling before and after addSticker lets the layout and the new sticker settle, so
        // exactly one element exists when the drag starts.
        ShadowLooper.idleMainLooper()
        overlays.addSticker(ResourceImage(R.drawable.ic_pro))
        ShadowLooper.idleMainLooper()
        val states = mutableListOf<OverlaysLayout.DragState>()
        overlays.dragStates.subscribe { states.add(it.second) }
        assertEquals(1, overlays.elements.size)

        touch(MotionEvent.ACTION_DOWN, 960f)
        touch(MotionEvent.ACTION_MOVE, 1400f)
        // The sticker moves by the finger's travel, 1400 − 960 = 440.
        assertEquals(440f, overlays.elements.single().translationY, 1f)
        // 1910 is 10 px above the bottom of the 1920 px layout.
        touch(MotionEvent.ACTION_MOVE, 1910f)
        touch(MotionEvent.ACTION_UP, 1910f)

        assertEquals(listOf(OverlaysLayout.DragState.STARTED, OverlaysLayout.DragState.ENTERED_DELETE_REGION, OverlaysLayout.DragState.FINISHED), states)
        assertTrue(overlays.elements.isEmpty())
    }

    @Test
    fun aStickerDraggedOnByTheFingerLeftFromAPinchMovesWithThatFinger() {
        ShadowLooper.idleMainLooper()
        overlays.addSticker(ResourceImage(R.drawable.ic_pro))
        ShadowLooper.idleMainLooper()

        touch(MotionEvent.ACTION_DOWN, 960f)
        // Pointer index 1 is packed above ACTION_POINTER_INDEX_SHIFT, so this is the second
        // finger, at 1200, going down.
        fingers(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 960f, 1200f)
        fingers(MotionEvent.ACTION_POINTER_UP, 960f, 1200f) // the first finger lifts
        touch(MotionEvent.ACTION_MOVE, 1230f)
        // 30 = 1230 − 1200 counts from the remaining finger's last y; counting from the first
        // finger's 960 would give 270.
        assertEquals(30f, overlays.elements.single().translationY, 1f)
    }
}
