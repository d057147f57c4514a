/*
 * Handles a click according to kind: 0 calls handle() on an ActionHandler target, 1 asks for
 * confirmation before closing a TimelineFullscreenActivity, and any other value opens a color
 * picker. The picker is filled with the predefined color array and the current timeline color.
 */
package app.presenter

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.animation.AnimationPresets2
import app.callbacks.CancelResultAction
import app.callbacks.DismissDialogAction
import app.callbacks.TimelineFullscreenActivity
import app.callbacks2.ColorPickerAdapter
import app.timeline.drawer.TimelineColors
import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.R
import com.jaredrummler.android.colorpicker.d_2

/**
 * The target is cast according to kind only when a click arrives, so a target of the wrong type
 * fails with ClassCastException at that point rather than at construction.
 */
class ColorClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when(kind) {
      0 -> {
        (target as ActionHandler).handle()
      }
      1 -> {
        val activity = target as TimelineFullscreenActivity
        val dialog = MaterialDialog(activity)
        dialog.title(R.string.dlg_close_timeline)
        dialog.positiveButton(R.string.general_yes, click = CancelResultAction(activity))
        dialog.negativeButton(R.string.general_no, click = DismissDialogAction(dialog))
        dialog.show()
      }
      else -> {
        val context = target as Context
        val selectedColor = TimelineColors.colorConfig.color
        val colors = AnimationPresets2.run {
          // The array is read from resources only on the first picker click and kept on
          // AnimationPresets2, so later clicks reuse it; if it is still null, orEmpty leaves an
          // empty color list.
          if (predefinedColors == null) {
            predefinedColors = context.resources.getIntArray(R.array.predefined_colors)
          }
          predefinedColors
        }?.map {
          Pair(
            it,
            ColorPickerAdapter.ColorSourceType.PREDEFINED
          )
        }.orEmpty()

        // configure the color picker builder and show it
        val builder = d_2.j_2()
        builder.h = true
        builder.b = 0
        builder.e = 10023
        builder.c = colors.map { it.first }.toIntArray()
        builder.g = true
        builder.f = false
        builder.d = selectedColor
        builder.j = 1
        // The context passed in must also be a FragmentActivity, not just any Context, or this
        // cast throws.
        builder.b(context as FragmentActivity)
      }
    }
  }
}
