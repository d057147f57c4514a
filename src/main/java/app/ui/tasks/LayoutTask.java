package app.ui.tasks;

import android.view.View;
import android.widget.RelativeLayout;

import com.obnotra.storymaker.R;
import com.obnotra.storymaker.ui.SceneView;

import kotlin.jvm.internal.Intrinsics;

import app.callbacks.StoryPickerActivity;
import app.callbacks2.StoryPreviewAdapter;
import ui.util.ViewUtilsKt;

/**
 * Kind 1 shows the preview root and hands the scene view to the activity,
 * any other kind offsets a story holder's buttons.
 */
public final class LayoutTask implements Runnable {
    public final int kind; public final Object target;
    public LayoutTask(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void run() {
        switch (kind) {
            // kind 0, Room's query callback, is in LayoutTaskLibraryFragments
            case 1: {
        StoryPickerActivity activity = (StoryPickerActivity) target;
        int defaultFlag = StoryPickerActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RelativeLayout previewRoot = (RelativeLayout)activity.findViewById(R.id.previewRoot);
        Intrinsics.checkNotNullExpressionValue(previewRoot, "previewRoot");
        ViewUtilsKt.setVisibleOrGone(previewRoot, true);
        SceneView sceneView = (SceneView)activity.findViewById(R.id.sceneview);
        Intrinsics.checkNotNullExpressionValue(sceneView, "sceneview");
        activity.onSceneViewReady(sceneView);
    } break;
            default: {
      StoryPreviewAdapter.StoryViewHolder holder = (StoryPreviewAdapter.StoryViewHolder) target;
      Intrinsics.checkNotNullParameter(holder, "$holder");
      // Shift the buttons outward by half their width
      View button = holder.leftButton;
      // Uses measured width, so this must run after layout; before measurement the width is 0 and
      // nothing moves. A 100 px button shifts 50 px left.
      button.setTranslationX((float)(-button.getMeasuredWidth()) / 2.0F);
      button = holder.rightButton;
      button.setTranslationX((float) button.getMeasuredWidth() / 2.0F);
    } break;
        }
    }
}
