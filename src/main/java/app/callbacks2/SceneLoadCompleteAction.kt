/*
 * Assigns the scene view's host from HostResolver, then calls its loader listener if one is set;
 * this order lets the listener read the new host.
 */
package app.callbacks2

import app.anim.HostResolver
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import com.obnotra.storymaker.ui.SceneView

class SceneLoadCompleteAction(private val sceneView: SceneView) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        sceneView.host = HostResolver.resolve(sceneView)
        sceneView.loaderListener?.invoke()
    }
}
