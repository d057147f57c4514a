/*
 * Runnable that copies the scene view's cached bitmap into the story holder's preview image; both
 * references pass a null check before the work starts.
 */
package app.callbacks2;

import android.graphics.Bitmap;

import com.obnotra.storymaker.ui.SceneView;
import app.logging.Log2;

public final class SceneBitmapApplier implements Runnable {
    public final SceneView host;
    public final StoriesAdapter.StoryViewHolder holder;

    @Override
    public final void run() {
        SceneView host = this.host;
        StoriesAdapter.StoryViewHolder holder = this.holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "$host");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$holder");
        // Any exception is logged instead of thrown, which leaves the previous preview in place.
        try {
            Bitmap bitmap = host.getCacheBitmap();
            // setImageBitmap changes a view, so this runnable is meant to run on the thread that
            // owns the preview.
            holder.preview.setImageBitmap(bitmap);
        } catch (Exception ex) {
            Log2.logException(ex);
        }
    }

    public SceneBitmapApplier(SceneView host, StoriesAdapter.StoryViewHolder holder) {
        this.host = host;
        this.holder = holder;
    }
}
