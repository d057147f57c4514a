/*
 * Applies optional text parameters to a RotatableTextLayout and focuses it in edit mode; as a
 * Runnable it can be queued to run later.
 */
package app.callbacks2;

import app.animation4.TextParams;

import com.obnotra.storymaker.ui.RotatableTextLayout;
import com.obnotra.storymaker.ui.SceneView;

public final class TextLayoutUpdater implements Runnable {
    public final TextParams textParams;
    public final RotatableTextLayout view;
    public final SceneView sceneView;
    public final boolean requestFocus;

    public TextLayoutUpdater(TextParams textParams, RotatableTextLayout view, SceneView sceneView, boolean requestFocus) {
        this.textParams = textParams;
        this.view = view;
        this.sceneView = sceneView;
        this.requestFocus = requestFocus;
    }

    @Override
    public final void run() {
        TextParams textParams = this.textParams;
        RotatableTextLayout rotatableTextLayout = this.view;
        // A null TextParams skips styling but still lets the focus step run.
        if (textParams != null) {
            rotatableTextLayout.applyTextParams(textParams);
        }
        // Focus needs both the scene in PreviewMode.EDIT and requestFocus set at construction; in
        // any other mode the layout is left unfocused.
        if (this.sceneView.previewMode == PreviewMode.EDIT && this.requestFocus) {
            rotatableTextLayout.requestFocus();
        }
    }
}
