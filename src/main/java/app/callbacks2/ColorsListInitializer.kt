/*
 * Builds the color picker adapter for a colors list, fills it with the list's color items and
 * reacts to item changes on the main thread. Custom entries defer to the external color picker.
 * Preset entries update the shared colorState and the visible selection.
 */
package app.callbacks2

import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotra.storymaker.ui.ColorsListView
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.util.updateSelection as refreshVisibleItems

class ColorsListInitializer(private val colorsList: ColorsListView) : Function0<ColorPickerAdapter> {
    override fun invoke(): ColorPickerAdapter {
        val adapter = ColorPickerAdapter()
        adapter.items = colorsList.buildColorItems()

        adapter.observeItemChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { pair ->
                    val newColor = pair.first
                    val type = pair.second

                    if (type == ColorPickerAdapter.ColorSourceType.CUSTOM) {
                        // A custom entry does not emit newColor. It passes the current colorState
                        // value, which must be set, to colorPicker along with dialogId and
                        // colorsEnabled.
                        colorsList.colorPicker?.onColorChanged(colorsList.colorState.value!!, colorsList.dialogId, colorsList.colorsEnabled)
                    } else {
                        colorsList.colorState.onNext(newColor)
                        // The list must use a LinearLayoutManager, otherwise this cast throws.
                        val lm = colorsList.layoutManager as LinearLayoutManager
                        refreshVisibleItems(lm, adapter, Pair(newColor, type))
                    }
                }

        return adapter
    }
}
