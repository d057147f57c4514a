/*
 * A property page over a TextPropertiesView. On creation it wires in the billing delegate, the
 * fonts-screen starter and the animation-picker callback, then calls setup with the colour picker
 * listener. The callbacks are stored on the view, not on the page.
 */
package app.properties

import app.reveal.PromptController
import com.obnotra.storymaker.ui.ColorsListView
import com.obnotra.storymaker.ui.RotatableTextLayout
import com.obnotra.storymaker.ui.TextPropertiesView

/**
 * The text's properties (bs_props_text_view): font, colours, spacing, padding and angle; its
 * premium items ask [billing], its font list opens the fonts screen, its animation button the
 * animation picker, and its custom colours the colour dialog of [colorPicker].
 */
class TextPropertiesPage(
    val textView: TextPropertiesView,
    billing: PromptController,
    fontsManagerStarter: () -> Unit,
    animationPicker: (RotatableTextLayout) -> Unit,
    colorPicker: ColorsListView.ColorPickerListener
) : PropertyPage(textView) {
    init {
        textView.billingDelegate = billing
        textView.fontsManagerStarter = fontsManagerStarter
        textView.animationPicker = animationPicker
        textView.setup(colorPicker)
    }
}
