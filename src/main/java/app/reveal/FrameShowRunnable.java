/*
 * Puts one frame's bitmap into every PhotoView held by a FrameAnimatorImpl, then hands the frame
 * back through a release callback. For each view it copies the current supplementary matrix into
 * the viewer's shared matrix, sets the new bitmap, and writes the matrix back, so the view's
 * transform carries over the image swap. Exceptions from the views are logged, and the release
 * callback runs afterwards either way.
 */
package app.reveal;

import kotlin.jvm.functions.Function1;
import app.logging.Log2;
import kotlin.jvm.internal.Intrinsics;
import app.videoframes.BitmapProxy;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.Iterator;

public final class FrameShowRunnable implements Runnable {

    public final FrameAnimatorImpl viewer;
    public final BitmapProxy bitmapFrame;
    public final Function1<BitmapProxy, ?> releaseCallback;

    @Override
    public final void run() {
        FrameAnimatorImpl viewer = this.viewer;
        BitmapProxy bitmapFrame = this.bitmapFrame;
        Function1<BitmapProxy, ?> releaseCallback = this.releaseCallback;

        // A null captured value fails here, before any view is touched or the callback runs.
        Intrinsics.checkNotNullParameter(viewer, "this$0");
        Intrinsics.checkNotNullParameter(bitmapFrame, "$bitmap");
        Intrinsics.checkNotNullParameter(releaseCallback, "$releaseCallback");
        Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("FRAME SHOWN: ", bitmapFrame.frameNum), "msg");
        try {
            Iterator it = viewer.views.iterator();
            while (it.hasNext()) {
                PhotoView view = (PhotoView) it.next();
                // matrixInverseDraw is one matrix owned by the viewer and reused as scratch space
                // for each view in turn, so its contents are valid only between the get and the
                // set.
                view.getSuppMatrix(viewer.matrixInverseDraw);
                view.setImageBitmap(bitmapFrame.bitmap);
                view.setSuppMatrix(viewer.matrixInverseDraw);
            }
        } catch (Exception e) {
            Log2.error(e);
        }
        // This call is outside the try block, so the frame is released even when updating a view
        // threw.
        releaseCallback.invoke(bitmapFrame);
    }

    public FrameShowRunnable(FrameAnimatorImpl viewer, BitmapProxy bitmapFrame, Function1<BitmapProxy, ?> releaseCallback) {
        this.viewer = viewer;
        this.bitmapFrame = bitmapFrame;
        this.releaseCallback = releaseCallback;
    }
}
