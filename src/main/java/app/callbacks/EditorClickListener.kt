/*
 * Routes one click to one of three targets chosen by kind. With 1, an EditorActivity opens its
 * timeline. With 2, a TimelineSandboxActivity puts its image view in small preview, resets it and
 * plays a show transition on its text view. With any other kind, a LayeredAnimatedImageView
 * restarts. Because target is typed Any, each caller must pair kind with the matching type, or the
 * cast throws ClassCastException.
 */
package app.callbacks

import android.view.View
import android.widget.EditText
import app.anim.prepare
import app.animation4.SliceType
import app.callbacks2.PreviewMode
import app.reveal.TransitionKind
import app.reveal.build
import app.reveal.createAnimator
import app.reveal.createTransition
import app.reveal.defaultInterpolator
import app.reveal.withDuration
import app.reveal.withTranslation
import codec.MediaCodecs
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.obnotra.storymaker.BaseCodecSettingsActivity
import com.obnotra.storymaker.R
import com.obnotra.storymaker.TimelineSandboxActivity
import com.obnotra.storymaker.data.animatiofactories.BindingInfo
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimInit
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimationConfig
import com.obnotra.storymaker.ui.LayeredAnimatedImageView
import com.obnotra.storymaker.ui.RotatableTextLayout

class EditorClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> (target as EditorActivity).run {
                openTimeline()
            }
            2 -> (target as TimelineSandboxActivity).run {
                try {
                    val quadrant = SliceType.SLICE_1
                    val pi = BindingInfo.Tag("DUMMY-TAG")
                    val swipeAnim = SwipeAnimInit(3000L, 2000L, quadrant.initialReveal.copy())
                    SwipeAnimationConfig("", delay = 0L, template = listOf(swipeAnim), key = pi)
                    // Preview mode is set before resetAnimation, so the reset runs with small
                    // preview already in place.
                    findViewById<LayeredAnimatedImageView>(R.id.img).previewMode = PreviewMode.SMALL_PREVIEW
                    findViewById<LayeredAnimatedImageView>(R.id.img).resetAnimation()
                    // Builds a 2000 ms show transition for the R.id.text layout; the safe calls
                    // skip prepare and start if createAnimator returns null.
                    createTransition(TransitionKind.SHOW.code, 1f)
                            .withTranslation(0.5f, -1f, 1f, 0f, 0f)
                            .withDuration(2000L)
                            .build()
                            .createAnimator(findViewById<RotatableTextLayout>(R.id.text), defaultInterpolator)
                            ?.prepare()
                            ?.start()
                } catch (e: Exception) { } }
            else -> (target as LayeredAnimatedImageView).run { restart() }
        }
    }
}
