/*
 * Turns one layer of a layered image view into a video playback controller. createImageAnimator
 * looks up the layer's view and image, and picks a frame rate from the view's preview and video
 * modes. It then asks the shared player cache for a player bound to the photo view, whose animator
 * runs from startTime over totalDuration. A failing video is replaced by a placeholder image and a
 * one-unit dummy animator.
 */
package app.swipe;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnotra.storymaker.R;
import com.obnotra.storymaker.data.StoryImage;
import com.obnotra.storymaker.ui.CustomPhotoView;
import com.obnotra.storymaker.ui.LayeredAnimatedImageView;

import java.util.Objects;

import app.animation.UriUtils;
import app.animation4.PlayerCache;
import app.callbacks.AppGlobals;
import app.callbacks.ImageSource;
import app.callbacks2.ExportMode;
import app.callbacks2.PreviewMode;
import app.reveal.AnimationController;
import app.reveal.FrameSource;
import app.reveal.LinearFloatAnimator;
import kotlin.Pair;
import kotlin.text.StringsKt;

/**
 * Controllers for the photos and videos in the layers of a LayeredAnimatedImageView.
 */
public final class LayerAnimators {

    /**
     * Returns null when the layer is absent, has no image or uri, or its uri is not a video, so
     * callers drop nulls, as the overlay builder does with mapNotNull.
     */
    public static @Nullable AnimationController createImageAnimator(@NonNull LayeredAnimatedImageView that, int layerIndex, long startTime, long totalDuration, @NonNull PlayerCache mediaAnimationPool) {
        final Pair<CustomPhotoView, StoryImage> layer = that.getPhotoPair(layerIndex);
        AnimationController renderer = null;
        if (layer != null) {
            final CustomPhotoView photoView = layer.getFirst();
            final StoryImage photoImage = layer.getSecond();
            final String uri = photoImage == null ? null : photoImage.getUri();
            int defaultFrameRate;
            // Export mode wins over the video mode: 1000 for export, 10 for retriever, 20
            // otherwise.
            if (that.getPreviewMode() == PreviewMode.EXPORT) {
                defaultFrameRate = 1000;
            } else if (that.getVideoMode() == ExportMode.RETRIEVER) {
                defaultFrameRate = 10;
            } else {
                // Throws NullPointerException if the lazy marker's value is null.
                Objects.requireNonNull(AppGlobals.INSTANCE.getLazyMarker().getValue());
                defaultFrameRate = 20;
            }

            if ((uri != null) && UriUtils.isVideoUri(uri)) {
                try {
                    // A sample prefix selects an asset, so "[SAMPLE:VIDEO]://clip.mp4" loads asset
                    // "clip.mp4". Any other video uri loads as a Uri.
                    renderer = mediaAnimationPool.getOrCreate(
                            uri.startsWith("[SAMPLE:VIDEO]://") ? new ImageSource.Asset(StringsKt.removePrefix(uri, "[SAMPLE:VIDEO]://")) : new ImageSource.Uri(uri),
                            startTime,
                            photoView,
                            new FrameSource.Config(defaultFrameRate, that.getVideoMode()))
                            .createAnimator(startTime, totalDuration);
                } catch (Exception ignore) {
                    // Any exception while getting the player or its animator lands here. The dummy
                    // keeps the layer timed from startTime.
                    photoView.setImageResource(R.drawable.ic_missing_video);
                    photoView.setBackgroundColor(Color.WHITE);

                    renderer = new LinearFloatAnimator("DUMMY - MISSING VIDEO", 1L, startTime);
                }
            }
        }
        return renderer;
    }
}
