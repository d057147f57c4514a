/*
 * Click handler that first asks the activity to hide its colour pickers, then shows the general
 * background colour picker list.
 */
package app.callbacks

import android.view.View
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.ColorsListView
import ui.util.show

class BackgroundColorClickAction(private val activity: EditorActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.hideColorPickers()
        activity.findViewById<ColorsListView>(R.id.generalBgColorPicker).show()
    }
}
