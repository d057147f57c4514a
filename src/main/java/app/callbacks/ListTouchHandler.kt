/*
 * Touch listener for the story picker's list that passes each event to the RecyclerView and also
 * tells taps from long presses. ACTION_DOWN records where and when the finger went down.
 * ACTION_MOVE and ACTION_UP drop the tap once the finger leaves the editor's slop. ACTION_UP then
 * acts on what remains: a quick tap opens a story or pages the list, and a long press in a custom
 * category shows a copy-or-delete dialog.
 */
package app.callbacks

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.R

class ListTouchHandler(private val editor: StoryPickerActivity) : View.OnTouchListener {
    /**
     * These are -1 until the first ACTION_DOWN; tapCandidate is false before then, so they never
     * drive an action.
     */
    private var downX = -1
    private var downY = -1
    private var downTime: Long = 0
    private var tapCandidate = false

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // The RecyclerView sees the event before the tap logic, so scrolling and flinging keep
        // working. Its result is returned only on the two early exits.
        val handledByRecycler = editor.findViewById<RecyclerView>(R.id.recycler).onTouchEvent(event)
        event ?: return handledByRecycler

        // While the list is scrolling, no tap is tracked.
        if (editor.isScrolling) return handledByRecycler

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x.toInt()
                downY = event.y.toInt()
                downTime = System.currentTimeMillis()
                tapCandidate = true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!editor.isTapWithinSlop(downX, event.x, downY, event.y)) {
                    tapCandidate = false
                }
            }
            MotionEvent.ACTION_UP -> {
                val currentTime = System.currentTimeMillis()
                val elapsed = currentTime - downTime

                if (!editor.isTapWithinSlop(downX, event.x, downY, event.y)) {
                    tapCandidate = false
                }

                // A quick tap opens the centred story; taps on the sides page through the list.
                if (tapCandidate && elapsed < 500) {
                    val width = editor.findViewById<RecyclerView>(R.id.recycler).width.toFloat()
                    // The centred preview spans previewScale of the width. For example, a width of
                    // 1000 and a scale of 0.8 give 800 and borders of (1000 - 800) / 2 = 100. Then
                    // x from 100 to 900 opens the story, x above 900 pages forward and x below 100
                    // pages back.
                    val mainPreviewWidth = (width * editor.previewScale).toInt()
                    val previewBorderWidth = (editor.findViewById<RecyclerView>(R.id.recycler).width - mainPreviewWidth) / 2
                    val rightBorder = editor.findViewById<RecyclerView>(R.id.recycler).width - previewBorderWidth
                    val leftBorder = previewBorderWidth.toFloat()
                    if (event.x >= leftBorder && event.x <= rightBorder) {
                        // getOrNull covers a currentPosition of -1, which the scroll listener
                        // stores when nothing snapped, or one past the end of a filtered list.
                        editor.storyAdapter.items.getOrNull(editor.currentPosition)?.let {
                            editor.openStory(it)
                        }
                    } else if (event.x > rightBorder) {
                        editor.scrollToNextStory()
                    } else if (event.x < leftBorder) {
                        editor.scrollToPreviousStory()
                    }
                } else if (tapCandidate && elapsed > 900 && editor.currentCategory?.custom == true) {
                    // A long press in a custom category offers copy or delete.
                    editor.storyAdapter.items.getOrNull(editor.currentPosition)?.let {
                        MaterialDialog(editor).show {
                            negativeButton(R.string.general_copy_and_edit, click = CopyStoryAction(editor, it))
                            positiveButton(R.string.general_delete, click = RemoveItemAction(editor, it))
                        }
                    }
                }
                // Reset on every release. Presses from 500 to 900 ms, and long presses outside a
                // custom category, match neither branch and end here with no action.
                tapCandidate = false
            }
        }

        // Every event that gets this far is consumed, whatever the RecyclerView returned.
        return true
    }
}
