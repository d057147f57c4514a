package app.callbacks

import android.view.View
import android.view.animation.LinearInterpolator
import brush.AspectRatioMode
import app.utils.createAnimator
import com.obnotra.storymaker.MainActivity
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.CustomImageView
import com.obnotra.storymaker.ui.ResourceImage
import com.obnotra.storymaker.utils.LinearValue
import com.obnotra.storymaker.utils.extraanimations.penanimations.BrushExtraAnimation
import com.obnotra.storymaker.utils.extraanimations.penanimations.BrushInfo
import com.obnotra.storymaker.utils.extraanimations.penanimations.brush_strategies.PaintByLinePatternStrategyData
import com.github.zawadz88.materialpopupmenu.popupMenu
import androidx.appcompat.app.AppCompatActivity

/**
 * ClickActionHandler's other kind as R8 merged it: the brush preview of MainActivity, a developer screen
 * that nothing starts and that does not build. Set apart until MainActivity builds.
 */
fun ClickActionHandler.previewBrush() {
            run {
                // Non-zero actions need target to be a MainActivity, or the cast throws.
                with(target as MainActivity) {
                    val mimg :CustomImageView = findViewById(R.id.masked_img)
                    mimg.setUseMask(true)
                    val brushes = lazyBrushes.value
                    // The index is read before the increment, so each click previews the next
                    // brush; it wraps to 0 after alphaMasks.lastIndex, e.g. with lastIndex 2 the
                    // clicks use 0, 1, 2, 0.
                    val index = selectedIndex
                    val brush = brushes.getOrNull(index)
                    selectedIndex++
                    if (selectedIndex > alphaMasks.lastIndex) selectedIndex = 0
                    val ex = BrushExtraAnimation(
                        BrushInfo(
                            ResourceImage(brush!!),
                            LinearValue.Relative(0.1f),
                            LinearValue.Relative(0.1f),
                            AspectRatioMode.NO_RATIO
                        ),
                        PaintByLinePatternStrategyData(0.2f)
                    )
                    // A null result means no animation could be built, so nothing starts;
                    // otherwise it plays for 3000 ms at constant speed.
                    ex.createAnimationSafe(
                        "test",
                        findViewById(R.id.masked_img),
                        3000L,
                        LinearInterpolator(),
                        null
                    )?.let { createAnimator(it).start() }
                }
            }
}
