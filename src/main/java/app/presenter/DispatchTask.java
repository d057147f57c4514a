/*
 * Defers one action as a Runnable whose behaviour is picked by kind when it runs. Kind 1 restarts
 * story playback on a picker screen, and any other kind falls to the default branch, which
 * refreshes fonts on a text properties view. All three fields are fixed at construction, and run
 * casts target and argument per kind.
 */
package app.presenter;

import com.obnotra.storymaker.ui.SceneView;
import com.obnotra.storymaker.ui.TextPropertiesView;
import app.reveal.StoryFont;


import kotlin.jvm.internal.Intrinsics;

import app.callbacks.PlaybackStarter;
import app.callbacks.StoryPickerActivity;

import app.reveal.StoryFont;

import app.logging.Log2;

/**
 * One runnable serving unrelated targets; kind selects how target and argument are cast, so
 * they must match.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Kind 0, a presenter's error display, is in DispatchTaskLibraryFragments.
            case 1:
                StoryPickerActivity storyPickerActivity = (StoryPickerActivity) this.target;
                SceneView sceneView = (SceneView) this.argument;
                int defaultPosition = StoryPickerActivity.DEFAULT_POSITION;
                // Both checks fail fast on a null picker or scene before any state is read.
                Intrinsics.checkNotNullParameter(storyPickerActivity, "this$0");
                Intrinsics.checkNotNullParameter(sceneView, "$sceneView");
                // No playback is scheduled while the picker is scrolling.
                if (storyPickerActivity.isScrolling) {
                    return;
                }
                try {
                    // The first launch waits 600 ms before starting; later starts wait 1 ms.
                    long delay = storyPickerActivity.firstLaunch ? 600L : 1L;
                    sceneView.applyStickers();
                    // Clearing every pending callback and message leaves only the newest start
                    // queued, so repeated runs don't stack several starts.
                    storyPickerActivity.delayHandler.removeCallbacksAndMessages(null);
                    storyPickerActivity.delayHandler.postDelayed(new PlaybackStarter(storyPickerActivity, sceneView, 0), delay);
                    return;
                } catch (Exception e) {
                    Log2.errorWithMessage(e, "Error starting animation");
                    return;
                }
            default:
                TextPropertiesView.updateFonts((TextPropertiesView) this.target, (StoryFont) this.argument);
                return;
        }
    }
}
