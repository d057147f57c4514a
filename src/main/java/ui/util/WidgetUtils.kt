/*
 * Helpers for seek bars and selectable lists: two adapt the seek bar's listener interface into a
 * single lambda, and one sets a new selected item and refreshes every row.
 */
package ui.util

import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks2.SelectableAdapter
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

/**
 * Only onSeeking reaches the action, with integer progress and whether the user moved the thumb;
 * calls with null params and touch start or stop are dropped.
 */
fun IndicatorSeekBar.onIndicatorSeekChanged(action: (IndicatorSeekBar, Int, Boolean) -> Unit) {
    this.setOnSeekChangeListener(object: OnSeekChangeListener {
        override fun onSeeking(seekParams: SeekParams?) {
            if (seekParams != null) {
                action(this@onIndicatorSeekChanged, seekParams.progress, seekParams.fromUser)
            }
        }

        override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) { }

        override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) { }
    })
}

/**
 * Works like onIndicatorSeekChanged but passes progressFloat instead of the integer progress.
 */
fun IndicatorSeekBar.onIndicatorSeekChangedFloat(action: (IndicatorSeekBar, Float, Boolean) -> Unit) {
    this.setOnSeekChangeListener(object: OnSeekChangeListener {
        override fun onSeeking(seekParams: SeekParams?) {
            if (seekParams != null) {
                action(this@onIndicatorSeekChangedFloat, seekParams.progressFloat, seekParams.fromUser)
            }
        }

        override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) { }

        override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) { }
    })
}

// Stores the selection and notifies every adapter position with a payload.
fun <T> updateSelection(layoutManager: LinearLayoutManager, adapter: SelectableAdapter<T, *>, selected: T) {
    // Set before the notifications so every row that rebinds already sees the new selected item.
    adapter.selectedItem = selected
    // All positions are refreshed, so cached rows rebind too; the payload lets rows rebind just the selection
    // state.
    for (position in 0 until adapter.itemCount) {
        adapter.notifyItemChanged(position, true)
    }
}
