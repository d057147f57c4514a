/*
 * Slider callback that shows the progress in seconds in the valDuration label and stores it in
 * milliseconds. It does either only while the alvoFen list holds an AnimPreviewAdapter.
 */
package app.alvofen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref.LongRef
import com.obnotra.storymaker.R
import com.warkiz.widget.IndicatorSeekBar

class DurationSeekBarListener(private val view: View, private val durationRef: LongRef) : Function3<IndicatorSeekBar, Float, Boolean, Unit> {
    override fun invoke(seekBar: IndicatorSeekBar, progress: Float, fromUserTouch: Boolean) {
        (view.findViewById<RecyclerView>(R.id.alvoFen).adapter as? AnimPreviewAdapter)?.let {
            view.findViewById<TextView>(R.id.valDuration).text = (progress).toString() + "s"
            // Example: 2.5 becomes 2500. toLong truncates, so 0.0015 becomes 1.
            durationRef.element = (1000 * progress).toLong()
        }
    }
}
