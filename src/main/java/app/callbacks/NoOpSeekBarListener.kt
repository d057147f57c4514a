/*
 * Seek bar callback that ignores every change, user-made or not.
 */
package app.callbacks

import android.widget.SeekBar

internal object NoOpSeekBarListener : (SeekBar?, Int, Boolean) -> Unit {
	override fun invoke(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
}
