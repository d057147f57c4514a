/*
 * Deferred task that, for kind 0, builds the story picker's preview animation from a SceneView and
 * schedules it to start. It syncs the scene's story with the current overlay elements, creates an
 * animation controller of the scene's default duration, prepares each keyframe's settings, turns
 * the controller into a linear Animator and posts its start half a second later. The controller
 * and the animator are stored on the activity as activeTransition and activeAnimator; other kinds
 * do nothing.
 */
package app.callbacks;

import android.animation.Animator;
import android.content.ContextWrapper;
import android.os.Handler;
import android.view.animation.LinearInterpolator;

import app.reveal.AnimationController;
import app.reveal.AutomationRegionEntity;
import app.reveal.ParallelCustomAnimation;
import app.animation4.Story;
import app.timeline.drawer.AnimatorExtensions;
import com.obnotra.storymaker.ui.OverlaysLayout;
import com.obnotra.storymaker.ui.SceneView;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * Runnable that starts the preview animation for a scene for kind 0.
 */
public final class PlaybackStarter implements Runnable {

    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * For kind 0, target must be a StoryPickerActivity and extra a SceneView, because run casts
     * both.
     */
    public PlaybackStarter(ContextWrapper target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                StoryPickerActivity storyPickerActivity = (StoryPickerActivity) target;
                SceneView sceneView = (SceneView) extra;
                Intrinsics.checkNotNullParameter(storyPickerActivity, "this$0");
                Intrinsics.checkNotNullParameter(sceneView, "$sceneView");
                Animator animator = null;
                // Nothing is built while the picker is scrolling, so activeTransition and
                // activeAnimator keep their earlier values.
                if (!storyPickerActivity.isScrolling) {
                    Story story = sceneView.story;
                    if (story == null) {
                        // A scene whose story was never set throws here instead of animating.
                        Intrinsics.throwUninitializedPropertyAccessException("story");
                        throw null;
                    }
                    OverlaysLayout overlaysLayout = sceneView.overlaysLayout;
                    // Stickers come from the overlay layout's elements, or are null when the scene
                    // has no overlay layout.
                    story.setStickers(overlaysLayout == null ? null : overlaysLayout.getElements());
                    AnimationController createAnimation2 = sceneView.createAnimation2(sceneView.getDefaultAnimationDuration());
                    storyPickerActivity.activeTransition = createAnimation2;
                    Iterator<AutomationRegionEntity> it = ((ParallelCustomAnimation) createAnimation2).getKeyframes().iterator();
                    while (it.hasNext()) {
                        AutomationRegionEntity next = it.next();
                    }
                    Iterator<AutomationRegionEntity> it2 = ((ParallelCustomAnimation) storyPickerActivity.activeTransition).getKeyframes().iterator();
                    while (it2.hasNext()) {
                        it2.next().getAutomations().getSettings().prepare();
                    }
                    AnimationController animationController = storyPickerActivity.activeTransition;
                    if (animationController != null) {
                        animator = AnimatorExtensions.toAnimator(animationController, sceneView.getDefaultAnimationDuration());
                        animator.setInterpolator(new LinearInterpolator());
                        // Posted on a Handler bound to the current thread's Looper, so run must be
                        // called on a thread that has one.
                        new Handler().postDelayed(new AnimatorStarter(animator, 0), 500L);
                    }
                    // activeAnimator is set at once, so for the first 500 ms it refers to an
                    // animator that has not started yet.
                    storyPickerActivity.activeAnimator = animator;
                    break;
                }
                break;
            }
            default:
                // kind 1, a datatransport job's end, is in PlaybackStarterLibraryFragments
                break;
        }
    }
}
