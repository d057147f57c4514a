/*
 * Declares the ten callbacks an editor host receives for text and image selection, text edits,
 * layout creation, scene changes, resets, refreshes and finished edits.
 */
package app.callbacks2

import com.obnotra.storymaker.ui.LayeredAnimatedImageView
import com.obnotra.storymaker.ui.RotatableTextLayout

interface TextEditorCallbacks {
    fun onTextSelected(layout: RotatableTextLayout)
    fun onImageSelected(image: LayeredAnimatedImageView)
    fun onTextDeselected()
    fun onSceneChanged()
    fun onTextChanged(layout: RotatableTextLayout)
    fun onEditFinished()
    fun onReset()
    fun onRefresh()
    fun onTextLayoutCreated(layout: RotatableTextLayout)
    fun onResetSelection()
}
