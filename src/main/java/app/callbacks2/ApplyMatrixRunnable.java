/*
 * Restores a story image's saved transform onto a PhotoView and then starts tracking later
 * changes. It first clears the owner's pending load. It then applies any saved nine-value matrix
 * through a scratch Matrix and installs a CompositeCallback that shares that same Matrix and
 * StoryImage. Last, it signals the optional emitter.
 */
package app.callbacks2;

import android.graphics.Matrix;

import com.obnotra.storymaker.data.StoryImage;
import com.obnotra.storymaker.ui.LayeredAnimatedImageView;
import com.github.chrisbanes.photoview.PhotoView;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.CompletableEmitter;

public final class ApplyMatrixRunnable implements Runnable {
    public final LayeredAnimatedImageView owner;
    public final float[] matrixValues;
    public final Matrix tempMatrix;
    public final PhotoView imgView;
    public final CompletableEmitter callback;
    public final StoryImage storyImage;

    @Override // java.lang.Runnable
    public final void run() {
        LayeredAnimatedImageView layeredAnimatedImageView = this.owner;
        float[] matrixValues = this.matrixValues;
        Matrix matrix = this.tempMatrix;
        PhotoView photoView = this.imgView;
        CompletableEmitter callback = this.callback;
        StoryImage storyImage = this.storyImage;
        Intrinsics.checkNotNullParameter(layeredAnimatedImageView, "this$0");
        Intrinsics.checkNotNullParameter(matrix, "$tempMatrix");
        Intrinsics.checkNotNullParameter(photoView, "$imgView");
        Intrinsics.checkNotNullParameter(storyImage, "$storyImage");
        // This is cleared first, so the owner no longer holds this load as pending once it runs.
        LayeredAnimatedImageView.setPendingLoad(layeredAnimatedImageView, null);
        // A null array leaves the view's current supplementary matrix as it is. Matrix.setValues
        // needs at least nine values.
        if (matrixValues != null) {
            matrix.setValues(matrixValues);
            photoView.setSuppMatrix(matrix);
        }

        // The listener is installed after the restore, so the restore itself is not reported to
        // this new listener. Later moves and zooms are written into the StoryImage through the
        // shared scratch Matrix.
        photoView.setOnMatrixChangeListener(new CompositeCallback(photoView, matrix, storyImage));
        // The callback is optional; when it is given it is completed.
        if (callback != null) {
            callback.onComplete();
        }
    }

    public ApplyMatrixRunnable(LayeredAnimatedImageView owner, float[] matrixValues, Matrix tempMatrix, PhotoView imgView, CompletableEmitter callback, StoryImage storyImage) {
        this.owner = owner;
        this.matrixValues = matrixValues;
        this.tempMatrix = tempMatrix;
        this.imgView = imgView;
        this.callback = callback;
        this.storyImage = storyImage;
    }
}
