/*
 * Click handler for the text properties panel that loads every entry from the app-wide background
 * provider's allStories into the background picker and selects the one whose id equals the current
 * text layout's backId. It also calls setParentVisibility on both the background picker and the
 * font background colour picker.
 */
package app.callbacks2

import android.view.View
import app.callbacks.AppGlobals
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.BackgroundsListView
import com.obnotra.storymaker.ui.ColorsListView
import com.obnotra.storymaker.ui.TextPropertiesView
import ui.util.setParentVisibility

class BackgroundPickerAction(private val textProperties: TextPropertiesView) : (View) -> Unit {
    override fun invoke(v: View) {
        val backPicker = textProperties.findViewById<BackgroundsListView>(R.id.backPicker)
        backPicker.setParentVisibility()
        val backId = textProperties.rotatableTextLayout?.backId
        val backgroundProvider = AppGlobals.backgroundProvider
        val allBackgrounds = backgroundProvider.allStories()
        // A null text layout, or no entry with that id, leaves the selected item null.
        textProperties.findViewById<BackgroundsListView>(R.id.backPicker).selectedItem = allBackgrounds.find { it.id == backId }
        textProperties.findViewById<BackgroundsListView>(R.id.backPicker).setItems(allBackgrounds)
        textProperties.findViewById<ColorsListView>(R.id.fontBgColorPicker).setParentVisibility()
    }
}
