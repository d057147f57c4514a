/*
 * Long-click listener that publishes the story config paired with the holder's scene view on the
 * adapter's longClickEvents subject, a separate stream from the ordinary clicks that
 * SceneConfigClickListener sends.
 */
package app.callbacks2;

import android.view.View;

import com.obnotra.storymaker.ui.SceneView;

import app.animation4.Story;
import kotlin.Pair;
import io.reactivex.subjects.PublishSubject;

public final class SceneConfigLongClickListener implements View.OnLongClickListener {
    public final StoriesAdapter owner;
    public final Story config;
    public final StoriesAdapter.StoryViewHolder holder;

    @Override
    public final boolean onLongClick(View view) {
        StoriesAdapter owner = this.owner;
        Story config = this.config;
        StoriesAdapter.StoryViewHolder holder = this.holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "$config");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$holder");
        PublishSubject longClickEvents = owner.longClickEvents;
        SceneView sceneView = holder.sceneView;
        // The scene view is read from the holder at press time, while the config is fixed at
        // construction.
        longClickEvents.onNext(new Pair<>(config, sceneView));
        // Returning true marks the long press as consumed, so Android does not also perform an
        // ordinary click for the same press.
        return true;
    }

    public SceneConfigLongClickListener(StoriesAdapter owner, Story config, StoriesAdapter.StoryViewHolder holder) {
        this.owner = owner;
        this.config = config;
        this.holder = holder;
    }
}
