/*
 * Sets up one scene of a MultiSceneView for a story when run. It builds the story's default
 * animation config for the host SceneView. It then creates and resets an animation for the story's
 * duration and stores it in the owner's per-index map. Next it compares the story's own configs
 * against that default and reports when pro is needed. Finally it applies the host's stickers and
 * notifies the optional loader listener.
 */
package app.callbacks2;

import com.obnotra.storymaker.data.animatiofactories.BaseAnimatonConfig;
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig;
import com.obnotra.storymaker.ui.MultiSceneView;
import com.obnotra.storymaker.ui.SceneView;

import java.util.Iterator;
import java.util.Map;

import app.animation.FreeAnimations;
import app.animation4.Story;
import app.animation4.StoryAnimationSource;
import app.reveal.AnimationController;
import app.reveal.ParallelCustomAnimation;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class ShowSceneRunnable implements Runnable {
    public final Story story;
    public final SceneView host;
    public final MultiSceneView owner;
    public final int index;

    @Override // java.lang.Runnable
    public final void run() {
        Story story = this.story;
        SceneView sceneView = this.host;
        MultiSceneView multiSceneView = this.owner;
        int index = this.index;
        Intrinsics.checkNotNullParameter(story, "$story");
        Intrinsics.checkNotNullParameter(sceneView, "$host");
        Intrinsics.checkNotNullParameter(multiSceneView, "this$0");
        // The story must also be a StoryAnimationSource, or this cast throws. This default is what
        // each of the story's configs is checked against below.
        FullAnimationConfig fullAnimationConfig = ((StoryAnimationSource) story).createDefaultAnimationConfig(sceneView);
        Map<Integer, AnimationController> sceneAnimations = multiSceneView.sceneAnimations;
        Integer num = index;
        AnimationController animation = sceneView.createAnimation(story.getDuration());
        ((ParallelCustomAnimation) animation).reset();
        // put replaces any animation already stored for this index. The new animation was reset
        // before being stored.
        sceneAnimations.put(num, animation);
        FullAnimationConfig storyAnimationConfig = story.getFullAnimationConfig();
        // Any animation that differs from the free default requires the pro version
        boolean requiresPro = false;
        // A story with no config, or with a config that has no list, never triggers the pro
        // listener.
        if (storyAnimationConfig != null) {
            Iterable configs = storyAnimationConfig.getConfigs();
            if (configs != null) {
                Iterator it = configs.iterator();
                while (it.hasNext()) {
                    // The loop stops at the first config that isAllowed rejects, so the pro
                    // listener fires at most once per run.
                    if (!FreeAnimations.isAllowed((BaseAnimatonConfig) it.next(), fullAnimationConfig)) {
                        requiresPro = true;
                        break;
                    }
                }
            }
        }
        if (requiresPro) {
            multiSceneView.getProRequireListener().invoke();
        }
        sceneView.applyStickers();

        // This runs last, after the stickers are applied. A null listener is skipped.
        Function0<Unit> loaderListener = multiSceneView.getLoaderListener();
        if (loaderListener != null) {
            loaderListener.invoke();
        }
    }

    public ShowSceneRunnable(Story story, SceneView host, MultiSceneView owner, int index) {
        this.story = story;
        this.host = host;
        this.owner = owner;
        this.index = index;
    }
}
