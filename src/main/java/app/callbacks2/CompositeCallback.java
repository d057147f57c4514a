/*
 * Copies a PhotoView's supplementary matrix into a StoryImage's matrix array each time PhotoView
 * reports a change. The three untyped fields are cast on every call, so they must be given in the
 * order PhotoView, Matrix, StoryImage.
 */
package app.callbacks2;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.obnotra.storymaker.data.StoryImage;
import com.github.chrisbanes.photoview.PhotoView;

import kotlin.jvm.internal.Intrinsics;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;

/**
 * Stores the photo view's matrix in the story image whenever the user moves or zooms the photo.
 */
public final class CompositeCallback implements OnMatrixChangedListener {
    public final Object first;
    public final Object second;
    public final Object third;

    public CompositeCallback(Object arg1, Object arg2, Object arg3) {
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
    }

    @Override
    public void onMatrixChanged(RectF rectF) {
        // A wrong argument order at construction fails here with a ClassCastException, not in the
        // constructor.
        PhotoView photoView = (PhotoView) this.first;
        Matrix matrix = (Matrix) this.second;
        StoryImage storyImage = (StoryImage) this.third;
        Intrinsics.checkNotNullParameter(photoView, "$imgView");
        Intrinsics.checkNotNullParameter(matrix, "$tempMatrix");
        Intrinsics.checkNotNullParameter(storyImage, "$storyImage");
        // The shared Matrix is reused as scratch space. getValues then writes its nine values into
        // the StoryImage's array, which must hold at least nine floats. The rectangle argument is
        // not used.
        photoView.getSuppMatrix(matrix);
        matrix.getValues(storyImage.getMatrix());
    }

}
