/*
 * One click listener serves two screens, and the action number passed at construction picks
 * between them. The target is cast to EditorActivity or MainActivity to match, so a mismatched
 * pairing throws ClassCastException on click. The editor branch builds a one-section popup whose
 * items hand their work to callback objects that hold the editor, and it anchors the popup to the
 * actions_popup_anchor view. The main-screen branch moves through brushes on each click using the
 * activity's shared selectedIndex, then builds an animator on the masked image and starts it.
 */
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

// Action 0 opens the editor's actions popup; any other action plays a brush animation preview on the main screen
class ClickActionHandler(val target: AppCompatActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // This cast happens only when the click arrives, so a wrong target type fails at that
            // point and not at construction.
            0 -> with(target as EditorActivity) {
                popupMenu {
                    section {
                        item {
                            icon = R.drawable.ic_play
                            labelRes = R.string.dlg_preview
                            // Inside the item builder, this refers to the item, so this@with is
                            // needed to pass the editor itself to the callback.
                            callback = EventLoggerBuilder(this@with)
                        }
                        item {
                            icon = R.drawable.ic_export
                            labelRes = R.string.dlg_export_label
                            callback = RefreshLambda(this@with)
                        }
                        // These two items come from initializer objects that take the editor,
                        // instead of inline builder blocks.
                        item(SavePhotoItemInit(this@with))
                        item(SaveTemplateItem(this@with))
                    }
                }.show(this, findViewCached<View>(R.id.actions_popup_anchor))
            }
            else -> run {
                with(target as MainActivity) {
                    val mimg :CustomImageView = findViewById(R.id.masked_img)
                    mimg.useMask = true
                    val brushes = lazyBrushes.value
                    val index = selectedIndex
                    // getOrNull returns null for an index outside brushes; in that case the
                    // brush!! below throws.
                    val brush = brushes.getOrNull(index)
                    // The index is read before it advances, and it wraps by alphaMasks rather than
                    // brushes. For example, with 3 masks, index 2 is used and selectedIndex then
                    // goes to 3, which is past lastIndex 2, so it resets to 0.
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
                    // createAnimationSafe may return null, and then nothing starts; otherwise its
                    // result is wrapped by createAnimator and started at once.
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
    }

}
