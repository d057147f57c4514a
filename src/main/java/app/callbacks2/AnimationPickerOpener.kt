/*
 * On click, passes the text properties' rotatableTextLayout to animationPicker. When no layout is
 * set, the safe call skips it and nothing happens.
 */
package app.callbacks2

import android.view.View
import com.obnotra.storymaker.ui.RotatableTextLayout
import com.obnotra.storymaker.ui.TextPropertiesView

class AnimationPickerOpener(private val textProperties: TextPropertiesView) : (View) -> Unit {
    override fun invoke(view: View) {
        textProperties
                .rotatableTextLayout
                ?.apply(textProperties.animationPicker::invoke)
    }
}
