/*
 * Completable source that prepares a CustomPhotoView for a story image once the view has been laid
 * out. On subscribe it makes the view's parent visible. It then hands the owner, the image, the
 * view and the emitter to a SetupPhotoRunnable that runs after layout. This method never signals
 * the emitter itself, so any completion must come from that runnable.
 */
package app.callbacks2;

import android.view.View;

import com.obnotra.storymaker.data.StoryImage;
import com.obnotra.storymaker.ui.CustomPhotoView;
import com.obnotra.storymaker.ui.LayeredAnimatedImageView;

import app.callbacks.ViewExtensionsKt;
import ui.util.ViewUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class CustomPhotoLoadCallback implements CompletableOnSubscribe {
    public final CustomPhotoView imgView;
    public final LayeredAnimatedImageView owner;
    public final StoryImage storyImage;

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        CustomPhotoView customPhotoView = this.imgView;
        LayeredAnimatedImageView layeredAnimatedImageView = this.owner;
        StoryImage storyImage = this.storyImage;
        int initMarker = LayeredAnimatedImageView.INIT_MARKER;
        Intrinsics.checkNotNullParameter(customPhotoView, "$imgView");
        Intrinsics.checkNotNullParameter(layeredAnimatedImageView, "this$0");
        Intrinsics.checkNotNullParameter(storyImage, "$storyImage");
        View parentView = ViewUtilsKt.getParentView(customPhotoView);
        // A view without a parent skips this step and is still scheduled below.
        if (parentView != null) {
            ViewUtilsKt.setParentVisibility(parentView, true);
        }
        // The emitter is passed on rather than completed, so subscribers keep waiting until the
        // runnable acts on it.
        ViewExtensionsKt.runWhenLaidOut(customPhotoView, new SetupPhotoRunnable(layeredAnimatedImageView, storyImage, customPhotoView, emitter));
    }

    public CustomPhotoLoadCallback(CustomPhotoView imgView, LayeredAnimatedImageView owner, StoryImage storyImage) {
        this.imgView = imgView;
        this.owner = owner;
        this.storyImage = storyImage;
    }
}
