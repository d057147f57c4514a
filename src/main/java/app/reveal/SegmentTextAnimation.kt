package app.reveal

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import app.text.buildColoredText as buildSpannable2

class SegmentTextAnimation(
    private val segments: List<Pair<String, Int>>,
    private val textView: TextView,
    private val separator: String,
    private val state: TypeInRevealParams,
) : (Float, (() -> Unit)?) -> Unit {


    override fun invoke(value: Float, callback: (() -> Unit)?) {
        //indice del segmento actual
        val i = (segments.size * value).toInt()
        //valor de transición del segmento actual
        val av = segments.size * value - i
        val charSequence = buildSpannable2(segments.mapIndexed { index, pair ->
            //texto del segmento. se muestra si su índice no supera al actual, o siempre si se muestra el texto completo.
            Pair(

                if (index <= i || state.keepSize) pair.first + (if (index != segments.size - 1) separator else "") else "", when {
                    //si el segmento está más atrás
                    segments[index].second < i -> 1f
                    //si el segmento es el actual
                    segments[index].second == i -> av
                    //si el segmento está después
                    else -> 0f
                }
            )
        }, textView.currentTextColor)
        textView.setText(charSequence, TextView.BufferType.SPANNABLE)
        // The callback is handed to a runnable posted on the main looper (not the view's, whose posts an
        // export's unattached text never runs), so it runs only after the new text is applied.
        Handler(Looper.getMainLooper()).post { callback?.invoke() }
    }
}
