/*
 * Builds a fresh array of SceneView instances, one per entry in MultiSceneView.scenesOf(view), all
 * created with the given context.
 */
package app.callbacks2

import android.content.Context
import com.obnotra.storymaker.ui.MultiSceneView
import com.obnotra.storymaker.ui.SceneView

class CreateSceneViewsTask(private val view: MultiSceneView, private val context: Context): () -> Array<SceneView> {
    override fun invoke(): Array<SceneView> {
        return Array(MultiSceneView.scenesOf(view).size) { SceneView(context) }
    }
}
