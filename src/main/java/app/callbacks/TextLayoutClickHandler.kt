/*
 * Opens the text edit dialog when the clicked view is a RotatableTextLayout; any other view is
 * left alone.
 */
package app.callbacks

import android.view.View
import com.obnotra.storymaker.ui.LayeredAnimatedImageView
import com.obnotra.storymaker.ui.RotatableTextLayout

object TextLayoutClickHandler : (View) -> Unit {
    override fun invoke(view: View) {
    	if (view is RotatableTextLayout) {
    		view.showTextEditDialog()
    	} else if (view is LayeredAnimatedImageView) {
    	}
    }
}
