/*
 * Click listener that dispatches on an action code, casting target to the type that code expects:
 * 1 sends back to the editor, 3 shows the feedback dialog with the full list's items, 4 clears the
 * music picker's track and waveform, and any other code toggles a sticker's animation. A target of
 * the wrong type throws at the cast.
 */
package app.callbacks

import android.view.View
import android.widget.ImageView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.obnotra.storymaker.FontSettingsActivity
import com.obnotra.storymaker.FullStoriesListActivity
import com.obnotra.storymaker.R
import com.obnotra.storymaker.soundcore.WaveformView
import com.obnotra.storymaker.ui.MusicPickerView
import com.obnotra.storymaker.ui.StickerPropsView
import com.google.android.material.button.MaterialButton
import app.reveal.showFeedbackDialog
import app.util.openUrl
import com.airbnb.lottie.LottieAnimationView as AudioPlayer

class ViewActionClickListener2(val target: Any,val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action){
            1->{
                 val editor = target as EditorActivity
                editor.onBackPressed()
            }
            3->{
                val activity = target as StoriesListActivityBase
                activity.showFeedbackDialog((activity as FullStoriesListActivity).itemsMap)
            }
            4->{
                val editor = target as MusicPickerView
                editor.cancelAnimation()
                editor.selectedAudioUri = null
                editor.trackReady = false
                // Clearing the data alone does not redraw; invalidate asks the waveform to draw
                // again.
                editor.findViewById<WaveformView>(R.id.waveform).audioData = null
                editor.findViewById<WaveformView>(R.id.waveform).invalidate()
            }
            else->{
                val props = target as StickerPropsView
                val element = props.stickerElement
                val e = element?.view

                // Only Lottie views, imported as AudioPlayer, toggle; other sticker views are
                // ignored.
                if (e is AudioPlayer) {
                    val p1 = e.isAnimating
                    // The icon shows the next state: pausing a running animation shows play,
                    // starting one shows stop.
                    val b2 = if(p1){
                        R.drawable.play_m
                    } else{
                        R.drawable.stop_m
                    }
                    props.findViewById<ImageView>(R.id.play).setImageResource(b2)
                    if (p1) e.pauseAnimation() else e.playAnimation()
                }
            }
        }
    }
}
