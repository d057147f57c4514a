/*
 * Appends images to a LayeredAnimatedImageView's shared images list when called, and returns that
 * same list. In full-preview and export modes each incoming image is first expanded into a run of
 * copies whose length depends on the view's repeat count. In any other mode the images are
 * appended unchanged.
 */
package app.callbacks2;

import com.obnotra.storymaker.data.StoryImage;
import com.obnotra.storymaker.ui.LayeredAnimatedImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class AddImagesCallable implements Callable {
    public final LayeredAnimatedImageView imageView;
    public final List imagesToAdd;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LayeredAnimatedImageView layeredAnimatedImageView = this.imageView;
        List list = this.imagesToAdd;
        int initMarker = LayeredAnimatedImageView.INIT_MARKER;
        Intrinsics.checkNotNullParameter(layeredAnimatedImageView, "this$0");
        Intrinsics.checkNotNullParameter(list, "$imagesToAdd");
        List list2 = layeredAnimatedImageView.images;
        // Only these two modes expand images. For example, with a repeat count of 2, input [A, B]
        // becomes [A, A, A, B, B, B], because each image contributes itself plus two repeats.
        if (layeredAnimatedImageView.getPreviewMode() == PreviewMode.FULL_PREVIEW || layeredAnimatedImageView.getPreviewMode() == PreviewMode.EXPORT) {
            int repeatCount = layeredAnimatedImageView.getRepeatCount();
            ArrayList arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                StoryImage storyImage = (StoryImage) it.next();
                List singletonList = CollectionsKt.listOf(storyImage);
                ArrayList arrayList2 = new ArrayList(repeatCount);
                int added = 0;
                while (added < repeatCount) {
                    added++;
                    arrayList2.add(storyImage);
                }
                // plus puts the single image ahead of its repeats, so with a repeat count of 0
                // each image still appears once.
                CollectionsKt.addAll(arrayList, CollectionsKt.plus(singletonList, arrayList2));
            }
            list = arrayList;
        }
        list2.addAll(list);
        // Returns the view's own list, not a copy, so the caller sees any later change to it.
        return layeredAnimatedImageView.images;
    }

    public AddImagesCallable(LayeredAnimatedImageView layeredAnimatedImageView, List list) {
        this.imageView = layeredAnimatedImageView;
        this.imagesToAdd = list;
    }
}
