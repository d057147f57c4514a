package app.reveal;

import app.functional.Consumer;
import app.logging.Logger;
import app.util.NullChecks;
import app.videoframes.BitmapProxy;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.Iterator;

/**
 * Puts one decoded frame into every view, then always passes the frame to releaseCallback, even if
 * drawing failed.
 */
public final class FrameShowRunnable implements Runnable {

    public final FrameAnimatorImpl viewer;
    public final BitmapProxy bitmapFrame;
    public final Consumer releaseCallback;

    @Override
    public final void run() {
        FrameAnimatorImpl viewer = this.viewer;
        BitmapProxy bitmapFrame = this.bitmapFrame;
        Consumer releaseCallback = this.releaseCallback;

        NullChecks.checkParameterNotNull(viewer, "this$0");
        NullChecks.checkParameterNotNull(bitmapFrame, "$bitmap");
        NullChecks.checkParameterNotNull(releaseCallback, "$releaseCallback");
        NullChecks.checkParameterNotNull(NullChecks.concat("FRAME SHOWN: ", bitmapFrame.frameNum), "msg");
        try {
            Iterator it = viewer.views.iterator();
            while (it.hasNext()) {
                PhotoView view = (PhotoView) it.next();
                // The same inverse matrix goes in before the bitmap is set and comes back after
                // it, around the image swap.
                view.d(viewer.matrixInverseDraw);
                view.setImageBitmap(bitmapFrame.bitmap);
                view.g(viewer.matrixInverseDraw);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        // Runs after the loop in every case, so the frame is released once per run.
        releaseCallback.invoke(bitmapFrame);
    }

    public FrameShowRunnable(FrameAnimatorImpl viewer, BitmapProxy bitmapFrame, Consumer releaseCallback) {
        this.viewer = viewer;
        this.bitmapFrame = bitmapFrame;
        this.releaseCallback = releaseCallback;
    }
}
