/*
 * Dialog action that deletes an overlay view. A RotatableTextLayout is flagged deleted and the
 * overlays layout is redrawn. A CustomImageView is looked up by its tag among the layout's
 * elements and removed.
 */
package app.callbacks

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.obnotra.storymaker.ui.CustomImageView
import com.obnotra.storymaker.ui.OverlaysLayout
import com.obnotra.storymaker.ui.RotatableTextLayout

class DeleteOverlayAction(private val view: View?, private val layout: OverlaysLayout?) : (MaterialDialog) -> Unit {
	override fun invoke(dialog: MaterialDialog) {
		if (view is RotatableTextLayout) {
			view.setDeleted(true)
			layout?.postInvalidate()
		} else if (view is CustomImageView) {
			if (layout != null) {
				val info = layout.elementsByTag[view.tag]
				// An image whose tag has no entry, or a null layout, leaves the overlays
				// unchanged.
				if (info != null) {
					layout.removeElement(info)
				}
			}
		}
	}
}
