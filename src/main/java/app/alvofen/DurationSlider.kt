/*
 * Slider callback that writes the progress as seconds to valDuration and as milliseconds to
 * durationRef. Example: 0.8 gives "0.8s" and 800. Nothing happens unless alvoFen holds an
 * AnimPreviewAdapter.
 */
package app.alvofen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref.LongRef
import com.obnotra.storymaker.R
import com.warkiz.widget.IndicatorSeekBar

class DurationSlider(val view: View, val durationRef: LongRef) : (IndicatorSeekBar, Float, Boolean) -> Unit {
    override fun invoke(seekBar: IndicatorSeekBar, progress: Float, fromUserTouch: Boolean) {
        (view.findViewById<RecyclerView>(R.id.alvoFen).adapter as? AnimPreviewAdapter)?.let {
            view.findViewById<TextView>(R.id.valDuration).text = (progress).toString() + "s";
            durationRef.element = (1000 * progress).toLong()
        }
    }

}
