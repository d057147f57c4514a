/*
 * Builds a touch listener that turns a single tap on the watched view into performClick on target.
 * Other gestures do nothing.
 */
package app.callbacks

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/** The editor scene's touch listener: a tap on the scene that no element takes is a click on the target. */
class GestureTracker {
    fun createListener(context: Context, target: View): View.OnTouchListener {
        val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true on down lets the listener consume the first event of the gesture, so
            // the view keeps receiving the gesture and onSingleTapUp can fire.
            override fun onDown(e: MotionEvent) = true
            override fun onSingleTapUp(e: MotionEvent) = target.performClick()
        })
        return View.OnTouchListener { _, event -> detector.onTouchEvent(event) }
    }
}
