/*
 * Starts preview playback for a BaseExportPreviewActivity. It picks a duration from the story,
 * starts the activity's audio player, then runs a scene animator and a progress bar animator
 * together and stores the set in the activity's runningAnimator. The progress bar's max and end
 * value both equal the duration in milliseconds, so its progress reads as elapsed time. Listeners
 * on the progress animator notify the activity when playback is cancelled or ends.
 */
package app.ui.tasks;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import com.obnotra.storymaker.R;
import com.obnotra.storymaker.ui.MultiSceneView;

import kotlin.jvm.internal.Intrinsics;

import app.animation.AnimatorExtensions;
import app.animation4.Story;
import app.callbacks.BaseExportPreviewActivity;
import app.callbacks.EditorAnimationEndListener;
import app.callbacks.EditorCancelListener;
import app.reveal.AnimationController;
import app.logging.Log2;
import app.util.StoryDurations;


/**
 * Plays the previewed story of a BaseExportPreviewActivity target, with its music and progress
 * bar (the library role R8 merged in as kind 0 stands in PlaybackAnimationTaskLibraryFragments).
 */
public final class PlaybackAnimationTask implements Runnable {
    public final int kind; public final Object target;
    public PlaybackAnimationTask(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void run() {
        switch (kind) {
            // Every kind takes this branch, so the target must always be a
            // BaseExportPreviewActivity.
            default: {
        BaseExportPreviewActivity activity = (BaseExportPreviewActivity) target;
        int defaultFlag = BaseExportPreviewActivity.defaultFlag;
        Story config = activity.getStoryConfig();
        // Without a story the playback runs for 15 seconds
        long durationMs = config == null ? (long) 15000 : StoryDurations.durationOf(config);
        // Audio failures are logged and swallowed, so the animations below still start.
        try {
            MediaPlayer player = activity.getAudioPlayer();
            if (player != null) {
                player.start();
            }
        } catch (Exception e) {
            Log2.logError(e);
        }

        MultiSceneView multiHost = (MultiSceneView)activity.findViewById(R.id.multiHost);
        AnimationController controller = multiHost.getAnimationController();
        AnimatorSet animatorSet = new AnimatorSet();
        Animator[] animators = new Animator[2];
        // The scene animator gets a linear interpolator, the same kind the progress animator uses.
        Animator sceneAnimator = AnimatorExtensions.createAnimator(controller);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        sceneAnimator.setInterpolator(linearInterpolator);
        animators[0] = sceneAnimator;
        ProgressBar progressBar = (ProgressBar)activity.findViewById(R.id.animation_progress);
        Intrinsics.checkNotNullExpressionValue(progressBar, "animation_progress");
        // The duration is cast to int and used as both the max and the end value. For example,
        // 15000 ms gives a max of 15000, and the animator moves progress from 0 to 15000 over
        // 15000 ms, one unit per millisecond.
        progressBar.setMax((int)durationMs);
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", new int[]{0, (int)durationMs});
        LinearInterpolator linearInterpolator2 = new LinearInterpolator();
        new DecelerateInterpolator();

        progressAnimator.setDuration(durationMs);
        progressAnimator.setInterpolator(linearInterpolator2);
        progressAnimator.addListener(new EditorCancelListener(activity));
        progressAnimator.addListener(new EditorAnimationEndListener(activity));
        animators[1] = progressAnimator;
        // Both animators start at once in one AnimatorSet, and the set is stored on the activity
        // only after it has started.
        animatorSet.playTogether(animators);
        animatorSet.start();
        activity.runningAnimator = animatorSet;
    }
        }
    }
}
