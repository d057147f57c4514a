/*
 * Seek bar listener that shows the raw progress in the bottom-padding label and passes the same
 * integer unchanged to the animation index subject; for example, progress 3 shows 3 and emits 3.
 */
package app.callbacks2

import android.widget.TextView
import kotlin.jvm.internal.Lambda
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.TextPropertiesView
import com.warkiz.widget.IndicatorSeekBar

class PaddingBottomSeekListener(private val textPropertiesView: TextPropertiesView) : Lambda<Unit>(3), Function3<IndicatorSeekBar?, Int, Boolean, Unit> {
    override fun invoke(t1: IndicatorSeekBar?, t2: Int, t3: Boolean) {
        textPropertiesView.findViewById<TextView>(R.id.valPaddingB).text = t2.toString()
        textPropertiesView.animationIndexSubject.onNext(t2)
    }
}
